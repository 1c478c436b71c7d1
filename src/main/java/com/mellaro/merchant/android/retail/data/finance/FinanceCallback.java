/*
 * Hands a successful result, cast to DataTime, to
 * FinanceAct.DatePickerProvider.DateTimeSelector.selectTimeRange for the captured activity. Any
 * other type throws ClassCastException. A failure goes to ResultUtils.dispatchResult with this
 * callback.
 */
package com.mellaro.merchant.android.retail.data.finance;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.DataTime;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class FinanceCallback implements ResultListener {
    public final FinanceAct activity;

    public FinanceCallback(FinanceAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        FinanceAct.DatePickerProvider.DateTimeSelector.selectTimeRange(this.activity, (DataTime) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object error) {
        ResultUtils.dispatchResult(this, error);
    }
}
