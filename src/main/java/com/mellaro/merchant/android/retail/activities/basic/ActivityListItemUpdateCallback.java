/*
 * Holds an ActivityListAct and one ActiveItem, and on success calls the screen's confirmStart with
 * that item and the raw result, so each listener instance serves a single list entry. Failures are
 * delegated to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.activities.basic;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveItem;

public final class ActivityListItemUpdateCallback implements ResultListener {
    public final ActivityListAct activity;
    public final ActiveItem item;

    public ActivityListItemUpdateCallback(ActivityListAct activity, ActiveItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is passed on as a plain Object, without a cast.
        activity.confirmStart(item, result);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object failCode) {
        ResultUtils.dispatchResult(this, failCode);
    }
}
