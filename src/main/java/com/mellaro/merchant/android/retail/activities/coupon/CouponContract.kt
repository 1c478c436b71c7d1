/*
 * Pairs a paged PageBean<Coupon> list view with a presenter that can also change a coupon's state
 * or delete it, and hands the row position back to the view's callback.
 */
package com.mellaro.merchant.android.retail.activities.coupon

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.Coupon

class CouponContract {
    interface CouponView : ListContracts.ListContractView<PageBean<Coupon>> {
        fun onStateUpdated(state: Int, position: Int)
        fun onDeleted(position: Int)
    }

    interface CouponPresenter : ListContracts.ListPresenter<CouponView, PageBean<Coupon>> {
        fun updateCouponState(id: Long, state: Int, position: Int)
        fun deleteCoupon(id: Long,position: Int)
    }
}
