package com.mellaro.merchant.android.retail.data.finance;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

/**
 * Opens CashRecordAct from the captured activity when the cash apply tip dialog is confirmed.
 */
public final class CashApplyCallback implements ResultListener {
    public final CashApplyAct activity;

    public CashApplyCallback(CashApplyAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result itself is not used.
        this.activity.openActivity(CashRecordAct.class);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object error) {
        ResultUtils.dispatchResult(this, error);
    }
}
