package com.mellaro.merchant.android.retail.activities.rebate.edit;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;

import java.util.Calendar;

public final class RebateStartTimeCallback implements ResultListener {
    public final RebateEditAct activity;

    public RebateStartTimeCallback(RebateEditAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a Calendar; other types throw ClassCastException before
        // onStartTimePicked runs, and null fails its non-null Calendar parameter.
        activity.onStartTimePicked(activity, (Calendar) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        // Failure keeps the interface default behaviour.
        ResultListener.super.onFailure(error);
    }
}
