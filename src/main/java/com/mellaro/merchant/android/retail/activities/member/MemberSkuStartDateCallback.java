package com.mellaro.merchant.android.retail.activities.member;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;

import java.util.Calendar;

public final class MemberSkuStartDateCallback implements ResultListener {
    public final MemberActSkuListAct activity;

    public MemberSkuStartDateCallback(MemberActSkuListAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a Calendar; any other type throws ClassCastException before
        // onStartTimeSelected runs, and null fails its non-null assertion.
        activity.onStartTimeSelected((Calendar) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        // Failure keeps the interface default behaviour.
        ResultListener.super.onFailure(error);
    }
}
