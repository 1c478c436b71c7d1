/*
 * Bridges a picker result into VisitorMonthAct: it holds the activity given at construction and,
 * on accept, passes that activity and the result cast to Calendar to the static onMonthSelected.
 */
package com.mellaro.merchant.android.retail.shop.customer;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

import java.util.Calendar;

public final class VisitorMonthCallback implements ResultListener {
    public final VisitorMonthAct activity;

    public VisitorMonthCallback(VisitorMonthAct visitorMonthAct) {
        this.activity = visitorMonthAct;
    }

    @Override
    public final void accept(Object obj) {
        // A value that is not a Calendar throws ClassCastException at this cast, while null passes
        // through unchanged.
        VisitorMonthAct.onMonthSelected(this.activity, (Calendar) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void acceptNullable(@Nullable Object obj) {
        ResultUtils.acceptNullable(this, obj);
    }
}
