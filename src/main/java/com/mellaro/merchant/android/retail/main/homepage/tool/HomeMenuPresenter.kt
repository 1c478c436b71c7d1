/*
 * Backs the tools home page. It pages through quarter-grouped menu entries and runs three one-off
 * requests: marking the opening task, fetching the platform task, and switching a menu's isBase
 * flag. createRequest and getDataType supply the paged POST request and the Gson type its response
 * is parsed into. Each one-off method builds a request from a fresh RetailServer path and hands it
 * to the shared loader with an anonymous HttpDataListener. Results come back through the view,
 * which is checked for null before every use, or through a caller-supplied lambda.
 */
package com.mellaro.merchant.android.retail.main.homepage.tool

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.home.HomeMenu
import com.mellaro.merchant.android.retail.bean.role.PlatformMenuTaskData
import java.lang.reflect.Type

class HomeMenuPresenter(model: MvpContracts.DataLoader) : PagingPresenter<ToolsContract.View2, PageBean<HomeMenu>>(model),
    ToolsContract.Presenter {
    /**
     * 营业中任务
     */
    override fun loadOpeningTask(callback: () -> Unit) {
        // The loading indicator goes up before the request. Success dismisses it and then runs the
        // callback; failure shows a toast and then dismisses it.
        if (view != null) {
            view.showDefaultLoading()
        }
        val api = RetailServer()
        val request =
            RequestFactory.getInstance(mContext).build(api.path("marchant/task/opening"))
        loader.toLoadData(object : HttpDataListener<Any>() {
            // The wildcard response type means any payload is parsed and then discarded, because
            // only success or failure matters here.
            override fun getClassType(): Type = object : TypeToken<HttpResponse<*>>() {}.type
            override fun onLoadDataSuccess(data: Any?) {
                if (view != null) {
                    view?.dismissLoading()
                }
                // The callback runs even when the view has already detached, so the caller's
                // follow-up still happens. Failure never calls it.
                callback?.invoke()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (view != null) {
                    view?.showToast(msg)
                }
                if (view != null) {
                    view?.dismissLoading()
                }
            }

        }, request)
    }

    /**
     * 构建请求
     * @return RepoRequest
     */
    override fun createRequest(): RepoRequest {
        val api = RetailServer()
        // pageCurr and pageSize are read when the request is created, so each page gets its own
        // request. For example, page 2 with size 20 sends pageCurr=2 and pageSize=20 in the JSON
        // body.
        return RequestFactory.getInstance(mContext).createRequest(
            api.path("app/menu/list/quarterGroup").param("pageCurr", pageCurr)
                .param("pageSize", pageSize), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
    }

    /**
     * 获取数据类型
     * @return Type
     */
    override fun getDataType(): Type {
        // An anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // PageBean<HomeMenu> items rather than untyped maps.
        return object : TypeToken<HttpResponse<PageBean<HomeMenu>>>() {}.type
    }

    /**
     * 获取平台任务
     */
    override fun fetchPlatformTask(callback: (PlatformMenuTaskData) -> Unit) {
        if (view != null) {
            // This method uses showLoading instead of showDefaultLoading, so the view may show a
            // different indicator than the other requests do.
            view.showLoading()
        }
        val api = RetailServer()
        val request = RequestFactory.getInstance(mContext).build(api.path("marchant/task/get"))
        loader.toLoadData(object : HttpDataListener<PlatformMenuTaskData>() {
            override fun onLoadDataSuccess(data: PlatformMenuTaskData) {
                if (view != null) {
                    view?.dismissLoading()
                }
                callback?.invoke(data)
            }

            override fun getClassType(): Type {
                // The payload type is nullable in the token, but onLoadDataSuccess declares a
                // non-null parameter.
                return object : TypeToken<HttpResponse<PlatformMenuTaskData?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (view != null) {
                    view?.dismissLoading()
                }
                if (view != null) {
                    view?.showToast(msg)
                }
            }
        }, request)
    }

    /**
     * A null isBase is sent as 1. The merchant id is read from the current shop account each time
     * the method is called, so it follows account switches.
     */
    override fun openingFunction(appMenuId: String?, isBase: Int?, position: Int) {
        if (view != null) {
            view.showDefaultLoading()
        }
        val api = RetailServer()
        val request =
            RequestFactory.getInstance(mContext).build(api.path("store/menu/editIsBase")
                .param("appMenuId", appMenuId).param("isBase", isBase ?: 1)
                .param("marchantId", AccountManager.getInstance().getShopAccount().marchantId))
        loader.toLoadData(object : HttpDataListener<Any>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<*>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (view != null) {
                    view?.showToast(msg)
                }
                if (view != null) {
                    view?.dismissLoading()
                }
            }

            override fun onLoadDataSuccess(data: Any?) {
                if (view != null) {
                    // Only a successful update triggers onItemClick for the tapped position, so
                    // the click goes through only after the server accepts the change. A failure
                    // shows the message and leaves the item untouched.
                    view?.onItemClick(position)
                }
                if (view != null) {
                    view?.dismissLoading()
                }
            }

        }, request)
    }
}
