/*
 * Adapts the ResultListener interface to an ActivityInfoEditAct screen: a successful result goes
 * to that screen's end-time handler as a Calendar, and a failure is passed, with this listener, to
 * ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.activities.basic;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.common.ResultListener;

import java.util.Calendar;

public final class ActivityInfoEditEndDateCallback implements ResultListener {
    /**
     * The screen that receives the chosen end time; it is assigned once in the constructor.
     */
    public final ActivityInfoEditAct activity;

    public ActivityInfoEditEndDateCallback(ActivityInfoEditAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-Calendar result throws ClassCastException; null is passed on to
        // onEndTimeSelected, whose non-null assertion fails on it.
        activity.onEndTimeSelected((Calendar) result);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object failCode) {
        ResultUtils.dispatchResult(this, failCode);
    }
}
