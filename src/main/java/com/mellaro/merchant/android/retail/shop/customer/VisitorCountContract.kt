/*
 * Pairs an empty visitor-count view with a presenter contract that loads visitor counts for one
 * user over a start–end time range.
 */
package com.mellaro.merchant.android.retail.shop.customer

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.member.VisitorCount

class VisitorCountContract {

    interface VisitorCountView : MvpContracts.MvpView {

    }

    interface VisitorCountModel : MvpContracts.Presenter<VisitorCountView> {
        fun loadVisitorCount(userId: Long, startTime: String, endTime: String, block: (List<VisitorCount>) -> Unit)
    }
}
