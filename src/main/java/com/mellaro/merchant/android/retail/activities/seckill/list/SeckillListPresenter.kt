/*
 * Loads paged lists of seckill activities for one state from the retail server, and sends publish
 * and start actions for a single activity. createRequest builds the list request from the base
 * class's pageCurr and pageSize plus this presenter's state, and getDataType tells the parser to
 * read the reply as an HttpResponse wrapping a PageBean of SeckillActivity. publishActivity and
 * startActivity follow the same steps. Each shows loading, sends a request with only activityId
 * through the loader, and dismisses loading on either outcome. Then it runs the caller's callback
 * on success or toasts the server message on failure.
 */
package com.mellaro.merchant.android.retail.activities.seckill.list

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.seckill.SeckillActivity
import java.lang.reflect.Type

/**
 * state is a var and is read only inside createRequest, so a new value takes effect from the next
 * list request.
 */
class SeckillListPresenter(model: MvpContracts.DataLoader, var state: Int) :
    PagingPresenter<SeckillListContract.View2, PageBean<SeckillActivity>>(model),
    SeckillListContract.Presenter {
    /**
     * A fresh request is built on each call, so it always carries the current page number and
     * state rather than values captured earlier.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(
            mContext
        ).build(
            RetailServer().path("activity/secondsKill/list")
                .param("pageCurr", pageCurr)
                .param("state", state)
                .param("pageSize", pageSize)
        )
    }

    /**
     * The anonymous TypeToken subclass keeps the nested generic arguments at runtime, which Gson
     * needs to build PageBean<SeckillActivity> rather than an untyped map.
     */
    override fun getDataType(): Type =
        object : TypeToken<HttpResponse<PageBean<SeckillActivity>>>() {}.type

    /**
     * The callback runs only on success; on failure the caller hears nothing and the user sees
     * only the toast.
     */
    override fun publishActivity(activityId: Long?, callback: () -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("activity/secondsKill/publish")
                .param("activityId", activityId)
        )
        // The reply body is read as a nullable String and never used, so any successful response
        // counts as done.
        loader.toLoadData(object : HttpDataListener<String?>() {

            override fun onLoadDataSuccess(t: String?) {
                view?.dismissLoading()
                callback.invoke()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            // The error code is ignored; only msg reaches the user.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Same flow as publishActivity but against the start path, so a change to one usually needs
     * the same change here.
     */
    override fun startActivity(activityId: Long?, callback: () -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("activity/secondsKill/start")
                .param("activityId", activityId)
        )
        loader.toLoadData(object : HttpDataListener<String?>() {

            override fun onLoadDataSuccess(t: String?) {
                view?.dismissLoading()
                callback.invoke()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

}
