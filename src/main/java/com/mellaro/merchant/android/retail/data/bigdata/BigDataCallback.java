/*
 * Hands a successful result, cast to DataTime, to BigDataAct.DatePickerProvider.dispatchDateRange
 * for the captured activity. A result of another type throws ClassCastException. A failure goes to
 * ResultUtils.dispatchResult together with this callback.
 */
package com.mellaro.merchant.android.retail.data.bigdata;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.DataTime;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class BigDataCallback implements ResultListener {
    public final BigDataAct activity;

    public BigDataCallback(BigDataAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        BigDataAct.DatePickerProvider.dispatchDateRange(this.activity, (DataTime) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object error) {
        ResultUtils.dispatchResult(this, error);
    }
}
