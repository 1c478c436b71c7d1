package com.mellaro.merchant.android.retail.data.finance;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

/**
 * Routes the cash apply response to CashApplyAct.openCashRecordAfterApplyStatic for the captured
 * activity.
 */
public final class CashApplyCallback implements ResultListener {
    public final CashApplyAct activity;

    public CashApplyCallback(CashApplyAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a String or null.
        CashApplyAct.openCashRecordAfterApplyStatic(this.activity, (String) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object error) {
        ResultUtils.dispatchResult(this, error);
    }
}
