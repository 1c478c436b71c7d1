/*
 * Drives the editable menu list screen. Paging through grouped menus uses createRequest and
 * getDataType. loadMenuList fetches the full unpaged store list for showMenus. openingFunction
 * switches one menu's isBase flag and reports the row position back. saveMenus posts the chosen
 * menu ids as a single comma-joined string. Every callback checks that the view is still attached,
 * and the two flows that show a loading indicator dismiss it on both success and failure.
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
import java.lang.reflect.Type

class MenuListPresenter(model: MvpContracts.DataLoader) : PagingPresenter<MenuListContract.MenuListView, PageBean<HomeMenu>>(model),
    MenuListContract.MenuListPresenterContract {
    /**
     * This unpaged store/menu/list call is separate from the paged app/menu/list/group source. Its
     * result goes straight to showMenus, and failures pass both code and message to showError.
     */
    override fun loadMenuList() {
        val api = RetailServer()
        val request = RequestFactory.getInstance(mContext).build(api.path("store/menu/list"))
        loader.toLoadData(object : HttpDataListener<MutableList<HomeMenu>>() {
            override fun onLoadDataSuccess(data: MutableList<HomeMenu>) {
                if (view != null) {
                    view?.showMenus(data)
                }
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<MutableList<HomeMenu>>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (view != null) {
                    view?.showError(code, msg)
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
        return RequestFactory.getInstance(mContext).createRequest(
            api.path("app/menu/list/group").param("pageCurr", pageCurr)
                .param("pageSize", pageSize), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
    }

    /**
     * 获取数据类型
     * @return Type
     */
    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<HomeMenu>>>() {}.type
    }

    /**
     * The request, including the merchant id from the shop account, is built before the indicator
     * appears. An exception while building it therefore leaves no indicator showing.
     */
    override fun openingFunction(appMenuId: String?, isBase: Int?, position: Int) {
        val api = RetailServer()
        val request =
            RequestFactory.getInstance(mContext).build(api.path("store/menu/editIsBase")
                .param("appMenuId", appMenuId).param("isBase", isBase ?: 1)
                .param("marchantId", AccountManager.getInstance().shopAccount.marchantId))
        if (view != null) {
            view.showDefaultLoading()
        }
        loader.toLoadData(object : HttpDataListener<Any?>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<*>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (view != null) {
                    view?.showError(code, msg)
                }
                if (view != null) {
                    view?.dismissLoading()
                }
            }

            override fun onLoadDataSuccess(data: Any?) {
                if (view != null) {
                    // Passing the position back lets the view refresh just the affected row.
                    // Failure skips this and reports through showError instead.
                    view?.onIsBaseUpdated(position)
                }
                if (view != null) {
                    view?.dismissLoading()
                }
            }
        }, request)
    }

    /**
     * The join uses the list's current order. For example, ["3","7","9"] becomes "3,7,9". A null
     * or empty list still sends the request, with an empty menuIds value.
     */
    override fun saveMenus(menuIds: List<String?>?) {
        val buffer = StringBuffer()
        menuIds?.forEachIndexed { index, s ->
            buffer.append(s)
            // The separator is added only before the last index, so there is no trailing comma. A
            // single id such as ["5"] yields "5".
            if (index < menuIds.size - 1) {
                buffer.append(",")
            }
        }
        if (view != null) {
            view.showDefaultLoading()
        }
        val api = RetailServer()
        val request = RequestFactory.getInstance(mContext).build(
            api.path("store/menu/save").param(
                "menuIds", buffer.toString()
            )
        )
        loader.toLoadData(object : HttpDataListener<Any>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<Any>>() {}.type
            }

            // The indicator is dismissed before onSaveFail or onSaveSuccess, so the view's
            // handling runs with it already gone. The failure message and code are not passed on.
            override fun onLoadDataFail(msg: String, code: Int) {
                if (view != null) {
                    view?.dismissLoading()
                }
                if (view != null) {
                    view?.onSaveFail()
                }
            }

            override fun onLoadDataSuccess(data: Any) {
                if (view != null) {
                    view?.dismissLoading()
                }
                if (view != null) {
                    view?.onSaveSuccess()
                }
            }
        }, request)
    }
}
