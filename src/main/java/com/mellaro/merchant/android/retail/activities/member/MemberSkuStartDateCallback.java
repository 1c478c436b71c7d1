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
        // The result must be a Calendar or null; any other type throws ClassCastException before
        // applyEndTime runs.
        MemberActSkuListAct.applyEndTime(activity, (Calendar) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        // Failure keeps the interface default behaviour.
        ResultListener.super.onFailure(error);
    }
}
