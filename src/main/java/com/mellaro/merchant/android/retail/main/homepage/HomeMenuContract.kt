/*
 * Contract between the home menu view and the presenter that loads its entries.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.mellaro.merchant.android.retail.bean.home.HomeMenu

class HomeMenuContract {
    interface View2 {
        fun showMenus(menus: List<HomeMenu>)
        fun showMenuError()
    }

    interface Presenter {
        fun loadData()
    }
}
