/*
 * Loads the paged list of withdrawal requests and submits an audit decision for one of them.
 * createRequest reads the filters from the view when the request is built. auditWithdraw is a
 * one-off call, and on success it passes only the row position back to the view.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.dist.DistCash
import java.lang.reflect.Type

class WithdrawPresenter(loader: MvpContracts.DataLoader) : PagingPresenter<WithdrawContract.View2,PageBean<DistCash>>(loader), WithdrawContract.Presenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(RetailServer().path("distribution/withdraw")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
                .param("state",view?.state)
                .param("nickName",view?.nickName)
                )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<DistCash>>>() {}.type
    }

    override fun auditWithdraw(id: Int, state: Int,position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(RetailServer().path("distribution/withdrawAudit")
                .param("id",id)
                .param("state",state)
                )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(info: String) {
                if (!isViewAttached) return
                view?.dismissLoading()
                // Only the row position is reported, and the list is not reloaded here.
                view?.onWithdrawAudited(position)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) return
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

}
