/*
 * Declares the MVP contract for the statistics screen: the presenter loads paged BigData for a
 * time range and an optional commodity, and hands the page to the view.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.BigData

class ActivityPrizeContract {
    interface View2 : MvpContracts.MvpView {

        /**
         * Receives the page, or null when the server sent no data.
         */
        fun onBigDataLoaded(it: PageBean<BigData>?)
    }

    interface Presenter : MvpContracts.Presenter<View2> {

        fun loadBigData(beginTime: String?, endTime: String?, commodityid: Long?)
    }
}
