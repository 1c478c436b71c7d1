/*
 * Loads a paged list of rebate activities filtered by a state code, and sends publish and start
 * actions for single activities. PagingPresenter drives the paging: it calls createRequest to
 * build each page query and getDataType to learn how to parse the reply. publishRebate and
 * startRebate each send a one-off request through the same loader. Each keeps a loading indicator
 * up until the reply arrives, then runs the caller's onSuccess or toasts the failure message.
 */
package com.mellaro.merchant.android.retail.activities.rebate.list

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.rebate.RebateActivity
import java.lang.reflect.Type

/**
 * state is mutable and is read only when createRequest builds a query, so changing it affects the
 * next page loaded, not pages already shown.
 */
class RebateActivityListPresenter(
    model: MvpContracts.DataLoader, var state: Int
) : PagingPresenter<RebateListC.View, PageBean<RebateActivity>>(model),
    RebateListC.Presenter {
    override fun createRequest(): RepoRequest {
        // pageCurr and pageSize are read at build time, so each request carries the paging
        // position current at that call.
        return RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("activity/recommendRebate/list")
                .param("pageCurr", pageCurr)
                .param("state", state)
                .param("pageSize", pageSize)
        )
    }

    override fun getDataType(): Type {
        // A TypeToken subclass keeps the nested generic type at runtime, which a plain class
        // literal would lose to erasure.
        return RebateActivityListType().type
    }

    override fun publishRebate(activityId: Long?, onSuccess: () -> Unit) {
        view?.showLoading()
        loader.toLoadData(object : HttpDataListener<String>() {
            // The returned string body is ignored; a successful reply alone triggers the callback.
            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                onSuccess()
            }

            override fun getClassType(): Type {
                return PublishResponseType().type
            }

            // The error code is unused; only the message reaches the user.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("activity/recommendRebate/publish")
                .param("activityId", activityId)
        ))
    }

    override fun startRebate(activityId: Long?, onSuccess: () -> Unit) {
        view?.showLoading()
        // Same flow as publishRebate, differing only in the endpoint path and the response token.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                onSuccess()
            }

            override fun getClassType(): Type {
                return StartResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("activity/recommendRebate/start")
                .param("activityId", activityId)
        ))
    }

    private class RebateActivityListType :
        TypeToken<HttpResponse<PageBean<RebateActivity>>>()

    private class PublishResponseType : TypeToken<HttpResponse<String>>()

    private class StartResponseType : TypeToken<HttpResponse<String>>()
}
