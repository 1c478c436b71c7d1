/*
 * Holds a BankListAct and a raw Map, so that a successful result reaches
 * BankListAct$initView$2$1.handleResult together with both. A failure goes to
 * ResultUtils.dispatchResult with this callback.
 */
package com.mellaro.merchant.android.retail.data.finance;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

import java.util.Map;

public final class BankMapCallback implements ResultListener {
    public final BankListAct activity;

    public final Map map;

    public BankMapCallback(BankListAct activity, Map map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to String, so a result of any other type throws ClassCastException.
        BankListAct$initView$2$1.handleResult(this.activity, this.map, (String) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object error) {
        ResultUtils.dispatchResult(this, error);
    }
}
