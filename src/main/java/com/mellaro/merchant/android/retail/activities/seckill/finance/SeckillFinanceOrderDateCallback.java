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
    public final void onSuccess(final Object value) {
        // The value must be a DataTime; null fails applyDateTime's null check and anything else
        // fails the cast with ClassCastException.
        activity.applyDateTime((DataTime) value);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onFailure(@Nullable final Object value) {
        // Empty results go to ResultUtils and are not passed to the activity.
        ResultUtils.dispatchResult(this, value);
    }
}
