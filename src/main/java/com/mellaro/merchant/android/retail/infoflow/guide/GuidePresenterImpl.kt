/*
 * Loads the guide article home index and content lists from the analysis server as JSON POST
 * requests, then passes the parsed results to the GuideContract view. onUpdateCheckDone starts by
 * calling loadHomeIndex. Content lists load only when loadContentList is called with a type. Each
 * request goes through a new HttpModel built on the application context, not the presenter's
 * loader.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.AnalysisServer
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.home.GuideHomeIndexData
import com.mellaro.merchant.android.retail.bean.home.GuideItem
import java.lang.reflect.Type

/**
 * -------------------------------------------
 * 导购文章
 *
 */
class GuidePresenterImpl(model: MvpContracts.DataLoader): BasePresenter<GuideContract.View>(model), GuideContract.Presenter {
    override fun loadContentList(contentType: Int) {
        view?.showDefaultLoading()
        // location is fixed at 1 for every list request; only contentType changes between calls.
        val request = RequestFactory.getInstance(context)
            .createRequest(
                AnalysisServer()
                    .path("operate/content/list")
                    .param("location", 1)
                    .param("contentType", contentType),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.JSON)
        HttpModel(BaseApplication.context).toLoadData(object : HttpDataListener<PageBean<GuideItem>>() {
            override fun onLoadDataSuccess(data: PageBean<GuideItem>) {
                view?.dismissLoading()
                // contentType comes from the enclosing call, so each page is tagged with the type
                // it was requested for, even when several lists load at once.
                view?.showContentList(contentType, data)
            }

            override fun getClassType(): Type {
                // The token must match the listener's generic type so the body parses as an
                // HttpResponse holding a PageBean of GuideItem.
                return object : TypeToken<HttpResponse<PageBean<GuideItem>>>() {}.getType()
            }

            // The error message and code are dropped; the view only leaves the loading state.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
            }
        }, request)
    }

    override fun onUpdateCheckDone() {
       // Once the update check finishes, the home index is the first data fetched.
       loadHomeIndex()
    }

    override fun loadHomeIndex() {
        view?.showDefaultLoading()
        // Same JSON POST setup as the list request, but with no parameters.
        val request = RequestFactory.getInstance(context).createRequest(AnalysisServer().path("operate/content/index"), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)
        HttpModel(BaseApplication.context).toLoadData(object : HttpDataListener<GuideHomeIndexData>() {
            override fun onLoadDataSuccess(data: GuideHomeIndexData) {
                view?.dismissLoading()
                view?.showHomeIndex(data)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<GuideHomeIndexData>>() {}.getType()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
            }
        }, request)
    }
}
