/*
 * Casts a successful result to Calendar and passes it to GroupBuyEditAct.handleStartTimeSelected;
 * a failure code, possibly null, is delegated to ResultUtils.dispatchResult with this listener.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.edit;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.common.ResultListener;

import java.util.Calendar;

public final class GroupBuyEditStartDateCallback implements ResultListener {
    public final GroupBuyEditAct activity;

    public GroupBuyEditStartDateCallback(GroupBuyEditAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-Calendar result throws ClassCastException; null is rejected by the non-null
        // Calendar parameter.
        activity.handleStartTimeSelected((Calendar) result);
    }

    /**
     * Failure handling is the same for start and end dates; the lint suppression affects only this
     * method's API-level check.
     */
    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object failCode) {
        ResultUtils.dispatchResult(this, failCode);
    }
}
