package com.mellaro.merchant.android.retail.activities.seckill.finance;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.DataTime;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

// Forwards a selected date to SeckillFinanceOrderAct.
public final class SeckillFinanceOrderDateCallback implements ResultListener {
    public final SeckillFinanceOrderAct activity;

    public SeckillFinanceOrderDateCallback(final SeckillFinanceOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final Object value) {
        // The value must be a DataTime or null; anything else fails the cast with
        // ClassCastException.
        SeckillFinanceOrderAct.onDateSelected(activity, (DataTime) value);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onEmpty(@Nullable final Object value) {
        // Empty results go to ResultUtils and are not passed to the activity.
        ResultUtils.dispatchResult(this, value);
    }
}
