package com.mellaro.merchant.android.retail.activities.rebate.edit;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;

import java.util.Calendar;

public final class RebateEndTimeCallback implements ResultListener {
    public final RebateEditAct activity;

    public RebateEndTimeCallback(RebateEditAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a Calendar; other types throw ClassCastException before
        // onEndTimePicked runs, and null fails its non-null Calendar parameter.
        activity.onEndTimePicked(activity, (Calendar) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        // Failure keeps the interface default behaviour.
        ResultListener.super.onFailure(error);
    }
}
