package com.mellaro.merchant.android.retail.activities.seckill.finance;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.DataTime;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

// Forwards a selected date to SeckillFinanceAct.
public final class SeckillFinanceDateCallback implements ResultListener {
    /**
     * The activity is kept for the callback's lifetime and its onDateSelected handles each
     * result.
     */
    public final SeckillFinanceAct activity;

    public SeckillFinanceDateCallback(final SeckillFinanceAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object value) {
        // The value must be a DataTime; any other type throws ClassCastException before the
        // activity sees it, and null fails onDateSelected's non-null assertion.
        this.activity.onDateSelected((DataTime) value);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onFailure(@Nullable final Object value) {
        // Empty results go to ResultUtils, not to the activity.
        ResultUtils.dispatchResult(this, value);
    }
}
