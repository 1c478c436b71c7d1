package com.mellaro.merchant.android.retail.activities.coupon

import com.elmetec.live.common.fragment.MvpContracts

class CouponMdseDigContract {
    interface Model : MvpContracts.DataLoader {
    }

    interface View2 : MvpContracts.MvpView {
        fun onAddCouponSuccess()
    }

    interface Presenter : MvpContracts.Presenter<View2> {
        /**
         * Sends a new coupon. The text fields may be null; the numeric ones always need a value.
         */
        fun requestCoupons(
            couponName: String?,
            state: Int,
            couponType: Int,
            startTime: String?,
            endTime: String?,
            confine: Int,
            discount: Double,
            deduct: Int,
            total: Int,
            commodityIds: String?,
            getInt: Int,
            getConditions: Int,
        )
    }
}
