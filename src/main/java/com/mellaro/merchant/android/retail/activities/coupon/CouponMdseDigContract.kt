package com.mellaro.merchant.android.retail.activities.coupon

import com.elmetec.live.common.fragment.MvpContracts

class CouponMdseDigContract {
    interface Model : MvpContracts.DataLoader {
    }

    interface View2 : MvpContracts.MvpView {
        fun onLoadFinished()
    }

    interface Presenter : MvpContracts.Presenter<View2> {
        /**
         * Loads one page of coupons for the given filters. The text filters may be null; the
         * numeric ones always need a value.
         */
        fun requestCoupons(
            keyword: String?,
            page: Int,
            pageSize: Int,
            startTime: String?,
            endTime: String?,
            status: Int,
            amount: Double,
            type: Int,
            state: Int,
            couponName: String?,
            sort: Int,
            orderBy: Int,
        )
    }
}
