/*
 * Waits for a date choice and passes the picked DataTime to StaticsListAct.onDateSelected for the
 * stored screen. Failures go to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.supplier.statics;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.DataTime;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class StaticsDateCallback implements ResultListener {
    public final StaticsListAct activity;

    public StaticsDateCallback(StaticsListAct staticsListAct) {
        this.activity = staticsListAct;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast accepts only a DataTime or null. Any other result throws ClassCastException.
        StaticsListAct.onDateSelected(this.activity, (DataTime) obj);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
