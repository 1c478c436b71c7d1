/*
 * Forwards a picked month as a Calendar to MonthCenterAct.showMonth for the held activity. onEmpty
 * passes the callback and value on to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.agentsell;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

import java.util.Calendar;

// Forwards a selected month to MonthCenterAct.
public final class MonthCenterDateCallback implements ResultListener {
    public final MonthCenterAct activity;

    public MonthCenterDateCallback(final MonthCenterAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final Object value) {
        // The value must be a Calendar or null, because any other type throws ClassCastException
        // before showMonth runs.
        MonthCenterAct.showMonth(this.activity, (Calendar) value);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onEmpty(@Nullable final Object value) {
        ResultUtils.dispatchResult(this, value);
    }
}
