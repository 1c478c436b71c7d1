/*
 * Loads the merchant's saved bank accounts page by page and adds two one-off calls, delete and
 * WeChat bind. Each one-off call shows loading, sends a request through the shared loader and
 * dismisses loading on both success and failure, so the indicator closes whichever way the call
 * ends. Failures surface the server message as a toast.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.finance.Bank
import java.lang.reflect.Type

internal class BankManagePresenter(model: MvpContracts.DataLoader?) : PagingPresenter<BankManageContract.View2, PageBean<Bank>>(model), BankManageContract.Presenter {

    /**
     * Only id goes to the server; position is held by the listener closure and echoed to
     * onBankDeleted so the view can drop that row.
     */
    override fun deleteBank(id: Long, position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
                RetailServer().path("merchant/deleteBank").param("id", id))
        loader.toLoadData(object : HttpDataListener<String>() {
            // The String body is ignored; reaching this callback is itself the confirmation.
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                view?.onBankDeleted(position)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }
        }, request)
    }

    /**
     * Sends only the four WeChat profile fields, with no code or phone number, unlike the bind
     * call in WeChatBindPresenter.
     */
    override fun bindWeChat(headImgUrl: String?, nickName: String?, openId: String?, unionId: String?) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
                RetailServer().path("merchant/weCahtauthorization")
                        .param("openId", openId)
                        .param("unionId", unionId)
                        .param("headImgUrl", headImgUrl)
                        .param("nickName", nickName))
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                // Echoes the caller's own arguments back rather than anything taken from the
                // response.
                view?.onWeChatBound(headImgUrl, nickName, openId, unionId)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }
        }, request)
    }

    /**
     * Reads the inherited pageCurr and pageSize when the request is built, so each call uses the
     * current values of those fields.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
                RetailServer()
                        .path("merchant/selectBankList")
                        .param("pageCurr", pageCurr)
                        .param("pageSize", pageSize))
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<Bank>>>() {}.type
    }
}
