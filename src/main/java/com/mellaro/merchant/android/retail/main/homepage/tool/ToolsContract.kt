/*
 * Pairs a presenter that loads paged HomeMenu lists and runs task and menu-opening calls with
 * callbacks, and a view that adds item clicks to the list view.
 */
package com.mellaro.merchant.android.retail.main.homepage.tool

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.home.HomeMenu
import com.mellaro.merchant.android.retail.bean.role.PlatformMenuTaskData

class ToolsContract {
    interface Presenter : ListContracts.ListPresenter<View2, PageBean<HomeMenu>> {
        fun loadOpeningTask(callback: () -> Unit)
        fun fetchPlatformTask(callback: (PlatformMenuTaskData) -> Unit)
        /**
         * isBase is 1 when omitted; position has no default.
         */
        fun openingFunction(appMenuId: String?, isBase: Int? = 1, position: Int)
    }

    interface View2 : ListContracts.ListContractView<PageBean<HomeMenu>> {
        fun onItemClick(position: Int)
    }
}
