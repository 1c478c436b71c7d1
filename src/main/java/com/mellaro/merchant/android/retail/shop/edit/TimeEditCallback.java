package com.mellaro.merchant.android.retail.shop.edit;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class TimeEditCallback implements ResultListener {
    public final TimeEditAct activity;

    public TimeEditCallback(TimeEditAct timeEditAct) {
        this.activity = timeEditAct;
    }

    @Override
    public final void accept(Object obj) {
        // The result must be a String; any other type fails this cast with a ClassCastException
        // before the activity sees it.
        TimeEditAct.onTimeSelected(this.activity, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void acceptNullable(@Nullable Object obj) {
        ResultUtils.acceptNullable(this, obj);
    }
}
