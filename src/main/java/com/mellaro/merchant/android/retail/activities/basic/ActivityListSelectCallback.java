/*
 * Delivers the selected ActiveItem to ActivityListAct.handleItemAction on success and hands
 * failure codes to ResultUtils.dispatchResult; unlike the per-item callbacks, it carries no item
 * of its own.
 */
package com.mellaro.merchant.android.retail.activities.basic;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveItem;

public final class ActivityListSelectCallback implements ResultListener {
    public final ActivityListAct activity;

    public ActivityListSelectCallback(ActivityListAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The item comes from the result itself, so a result of any other type throws
        // ClassCastException.
        activity.handleItemAction((ActiveItem) result);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object failCode) {
        ResultUtils.dispatchResult(this, failCode);
    }
}
