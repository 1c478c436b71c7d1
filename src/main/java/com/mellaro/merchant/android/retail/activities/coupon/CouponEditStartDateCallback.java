/*
 * Sends a non-null success result to CouponEditAct.onStartTimePicked as a Calendar and routes
 * failure codes, with this listener, through ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.activities.coupon;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.common.ResultListener;

import java.util.Calendar;

public final class CouponEditStartDateCallback implements ResultListener {
    /**
     * A final reference to the coupon screen, set once in the constructor; the null check in
     * onSuccess guards only the result, not this field.
     */
    public final CouponEditAct activity;

    public CouponEditStartDateCallback(CouponEditAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-Calendar result throws ClassCastException; a null result is skipped, as the
        // screen's own listener does.
        if (result != null) activity.onStartTimePicked((Calendar) result);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object failCode) {
        ResultUtils.dispatchResult(this, failCode);
    }
}
