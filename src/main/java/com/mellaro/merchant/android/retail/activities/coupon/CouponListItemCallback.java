/*
 * Binds a CouponListFrag, one Coupon and its list position, then on success calls the static
 * CouponListFrag.openCouponFor with all three and the uncast result; failures go with this
 * listener to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.activities.coupon;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.retail.bean.basicactivity.Coupon;

public final class CouponListItemCallback implements ResultListener {
    public final CouponListFrag activity;
    public final Coupon coupon;
    /**
     * The position of the coupon in the list, passed through unchanged; no range check is made
     * here.
     */
    public final int position;

    public CouponListItemCallback(CouponListFrag activity, Coupon coupon, int position) {
        this.activity = activity;
        this.coupon = coupon;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        CouponListFrag.openCouponFor(activity, coupon, position, result);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object failCode) {
        ResultUtils.dispatchResult(this, failCode);
    }
}
