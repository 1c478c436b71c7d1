package com.mellaro.merchant.android.retail.activities.groupbuy.finance;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.DataTime;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.common.ResultListener;

/**
 * Forwards a chosen DataTime to the finance order screen it holds.
 */
public final class GroupBuyFinanceOrderDateCallback implements ResultListener {
    public final GroupBuyFinanceOrderAct activity;

    public GroupBuyFinanceOrderDateCallback(GroupBuyFinanceOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result of any other type throws ClassCastException; a null result throws
        // NullPointerException, since updateDateTime takes a non-null DataTime.
        activity.updateDateTime((DataTime) result);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object failCode) {
        // failCode may be null.
        ResultUtils.dispatchResult(this, failCode);
    }
}
