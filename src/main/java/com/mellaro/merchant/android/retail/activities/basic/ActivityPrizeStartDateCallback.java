/*
 * Forwards a successful result, cast to Calendar, to ActivityPrizeEditAct.onStartTimeSet; a
 * failure code, which may be null, goes with this listener to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.activities.basic;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.common.ResultListener;

import java.util.Calendar;

public final class ActivityPrizeStartDateCallback implements ResultListener {
    public final ActivityPrizeEditAct activity;

    public ActivityPrizeStartDateCallback(ActivityPrizeEditAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-Calendar result throws ClassCastException; null passes through to onStartTimeSet.
        activity.onStartTimeSet((Calendar) result);
    }

    /**
     * The failure path matches the other date callbacks, and the lint suppression applies only to
     * this method.
     */
    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object failCode) {
        ResultUtils.dispatchResult(this, failCode);
    }
}
