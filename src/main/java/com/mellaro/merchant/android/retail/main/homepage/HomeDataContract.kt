/*
 * Contract between the home data widget and the presenter that loads its summary data.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.mellaro.merchant.android.retail.bean.home.HomeDataMore

class HomeDataContract {
    interface View2 {
        fun onDataMore(dataMore: HomeDataMore)
    }

    interface Presenter {
        fun loadData()
    }
}
