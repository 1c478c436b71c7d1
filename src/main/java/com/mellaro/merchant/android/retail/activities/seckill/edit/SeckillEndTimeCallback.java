package com.mellaro.merchant.android.retail.activities.seckill.edit;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;

import java.util.Calendar;

public final class SeckillEndTimeCallback implements ResultListener {
    public final SeckillEditAct activity;

    public SeckillEndTimeCallback(SeckillEditAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a Calendar or null; other types throw ClassCastException before
        // pickEndTime runs.
        SeckillEditAct.pickEndTime(activity, (Calendar) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        // Failure keeps the interface default behaviour.
        ResultListener.super.onFailure(error);
    }
}
