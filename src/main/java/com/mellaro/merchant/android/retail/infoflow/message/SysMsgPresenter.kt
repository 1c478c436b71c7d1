/*
 * Loads system notifications of one notifyType page by page and marks single notifications read.
 * createRequest sends the current page, page size and type to the server, and getDataType supplies
 * the parse type. readNotify posts one id and, on success, tells the view which row position
 * changed.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.message.XsSysMsg
import java.lang.reflect.Type

class SysMsgPresenter(loader: MvpContracts.DataLoader?, private val notifyType: String?) :
    PagingPresenter<SysMsgContract.View2, PageBean<XsSysMsg>>(loader),
    SysMsgContract.Presenter {

    override fun createRequest(): RepoRequest {
        // notifyType is fixed at construction, so one presenter serves one kind of notification; a
        // null type is passed through to param as it is.
        val request = RequestFactory.getInstance(mContext)
            .build(RetailServer().path("merchant/selectMerchantNotifyNew")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("notifyType", notifyType)
            )
        return request
    }

    override fun getDataType(): Type {
        // An anonymous TypeToken subclass keeps the generic arguments that Gson needs to parse the
        // page.
        return object : TypeToken<HttpResponse<PageBean<XsSysMsg>>>() {}.type
    }

    class ReadNotifyResponseType : TypeToken<HttpResponse<String>>()
    /**
     * Only the id is sent; position never leaves the device and only tells the view which row to
     * update.
     */
    override fun readNotify(id: Long?, position: Int) {
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("merchant/readNotify").param("id", id)
        )
        loader.toLoadData(object : HttpDataListener<String>() {

            override fun onLoadDataSuccess(result: String?) {
                // Both paths dismiss loading, though this method never shows it, so the caller
                // shows it before calling.
                view?.dismissLoading()
                view?.onNotifyRead(position)
            }

            override fun getClassType(): Type {
                return ReadNotifyResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
