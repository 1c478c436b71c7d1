/*
 * Defines the model, view and presenter interfaces for the editable menu list. The presenter
 * loads, saves and flags menus, and the view gets one callback per outcome.
 */
package com.mellaro.merchant.android.retail.main.homepage.tool

import com.elmetec.live.common.fragment.ListContracts
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.home.HomeMenu

class MenuListContract {
    interface MenuListModelContract : MvpContracts.DataLoader {
    }

    interface MenuListView : ListContracts.ListContractView<PageBean<HomeMenu>> {
        fun onSaveSuccess()
        fun onSaveFail()
        fun showError(code: Int, error: String)
        fun showMenus(menus: List<HomeMenu>)
        fun onIsBaseUpdated(position: Int)
    }

    interface MenuListPresenterContract :
        ListContracts.ListPresenter<MenuListView, PageBean<HomeMenu>> {
        fun loadMenuList()
        fun saveMenus(menuIds: List<String?>?)
        /**
         * Callers may omit isBase, which defaults to 1. The implementations also treat an explicit
         * null as 1.
         */
        fun openingFunction(appMenuId: String?, isBase: Int? = 1, position: Int)
    }
}
