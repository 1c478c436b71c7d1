/*
 * Fetches pages of group-buy activities filtered by a state, and sends two commands for a single
 * activity: start and publish. For paging, createRequest builds a request from the current page
 * number, page size and groupState, and getDataType gives the Gson type that the response is read
 * as. startGroupBuy and publishActivity follow the same flow. Each shows loading, builds a request
 * carrying the activity id and hands it to loader with a String-typed listener. It then dismisses
 * loading and either runs the callback on success or toasts the error message on failure.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.list

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyActivity
import java.lang.reflect.Type

/**
 * groupState is mutable and createRequest reads it every time it builds a request, so setting it
 * changes the state filter of every later page request.
 */
class GroupBuyListPresenter(
        model: MvpContracts.DataLoader,
        var groupState: Int
) : PagingPresenter<GroupBuyListC.View, PageBean<GroupBuyActivity>>(model),
        GroupBuyListC.Presenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
                RetailServer().path("activity/groupBooking/list")
                        .param("pageCurr", pageCurr)
                        .param("state", groupState)
                        .param("pageSize", pageSize)
        )
    }

    override fun getDataType(): Type {
        return GroupBuyListTypeToken().type
    }

    /**
     * Subclassing TypeToken keeps the full generic type HttpResponse<PageBean<GroupBuyActivity>>
     * available at runtime, which type erasure would otherwise drop.
     */
    private class GroupBuyListTypeToken : TypeToken<HttpResponse<PageBean<GroupBuyActivity>>>()

    private class StartListener {
        class StartResultType : TypeToken<HttpResponse<String>>()
    }

    private class PublishListener {
        class PublishResultType : TypeToken<HttpResponse<String>>()
    }

    /**
     * The callback runs only after a successful response. On failure the user sees the message
     * passed to onLoadDataFail, and the callback is never called.
     */
    override fun startGroupBuy(activityId: Long?, callback: () -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("activity/groupBooking/start")
                .param("activityId", activityId)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(t: String?) {
                view?.dismissLoading()
                callback()
            }

            override fun getClassType(): Type {
                return StartListener.StartResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun publishActivity(activityId: Long?, callback: () -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("activity/groupBooking/publish")
                .param("activityId", activityId)
        )
        // Same listener shape as startGroupBuy, but its result type comes from PublishListener.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(t: String?) {
                view?.dismissLoading()
                callback()
            }

            override fun getClassType(): Type {
                return PublishListener.PublishResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
