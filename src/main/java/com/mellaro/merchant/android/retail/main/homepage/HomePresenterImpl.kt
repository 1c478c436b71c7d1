/*
 * Presenter for the home page, which loads data over HTTP through the injected loader and forwards
 * the results to the attached view. Once the update check is done, it starts two independent
 * requests, one for unread data and one for home info, and nothing here orders their callbacks.
 * Both requests report failure through the same showError, so the view can receive it twice, or
 * alongside a success from the other request. Results are dropped when no view is attached,
 * because view is read null-safely.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.home.HomeData
import com.mellaro.merchant.android.retail.bean.home.HomeUnRead
import java.lang.reflect.Type

class HomePresenterImpl(loader: MvpContracts.DataLoader?) : BasePresenter<HomeContract.HomeView>(loader),
    HomeContract.HomePresenter {

    override fun onUpdateCheckDone() {
        loadUnRead()
        loadHomeData()
    }

    private fun loadUnRead() {
        // This request is built with the presenter's context, while loadHomeData uses
        // BaseApplication.context.
        val request = RequestFactory.getInstance(context).build(RetailServer().path("merchant/homeUnRead"))
        loader.toLoadData(object : HttpDataListener<HomeUnRead>() {
            // The anonymous TypeToken subclass keeps the full generic type, HttpResponse wrapping
            // HomeUnRead, which type erasure would otherwise lose for Gson.
            override fun getClassType(): Type = object : TypeToken<HttpResponse<HomeUnRead?>?>() {}.type

            override fun onLoadDataSuccess(data: HomeUnRead) {
                view?.showUnRead(data)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.showError()
            }
        }, request)
    }

    override fun loadHomeData() {
        val request = RequestFactory.getInstance(BaseApplication.context)
            .build(
                RetailServer().path("system/index/info")
            )
        loader.toLoadData(object : HttpDataListener<HomeData>() {
            override fun getClassType(): Type = object : TypeToken<HttpResponse<HomeData>>() {}.type

            override fun onLoadDataSuccess(data: HomeData) {
                view?.showHomeData(data)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.showError()
            }
        }, request)
    }
}
