package com.mellaro.merchant.android.retail.activities.member;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;

import java.util.Calendar;

public final class MemberSkuEndDateCallback implements ResultListener {
    public final MemberActSkuListAct activity;

    public MemberSkuEndDateCallback(MemberActSkuListAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a Calendar; any other type throws ClassCastException before
        // onEndTimeSelected runs, and null fails its non-null assertion.
        activity.onEndTimeSelected((Calendar) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        // Failure keeps the interface default behaviour.
        ResultListener.super.onFailure(error);
    }
}
