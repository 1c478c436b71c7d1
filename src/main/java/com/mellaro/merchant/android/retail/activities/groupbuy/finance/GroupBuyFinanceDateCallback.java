/*
 * On success, casts the result to DataTime and calls the static
 * GroupBuyFinanceAct.onDateTimeChosen with the held screen; failures go with this listener to
 * ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.finance;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.DataTime;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.common.ResultListener;

public final class GroupBuyFinanceDateCallback implements ResultListener {
    public final GroupBuyFinanceAct activity;

    public GroupBuyFinanceDateCallback(GroupBuyFinanceAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result of any other type throws ClassCastException here, before the screen is reached.
        GroupBuyFinanceAct.onDateTimeChosen(activity, (DataTime) result);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object failCode) {
        ResultUtils.dispatchResult(this, failCode);
    }
}
