/*
 * A String-typed listener bound to one TimeEditAct; each onSuccess call passes its value, null
 * included, to that activity's applyTimeRange.
 */
package com.mellaro.merchant.android.retail.shop.edit;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;

public final class TimeEditCallback implements ResultListener<String> {
    public final TimeEditAct activity;

    public TimeEditCallback(TimeEditAct timeEditAct) {
        this.activity = timeEditAct;
    }

    @Override
    public final void onSuccess(@Nullable String obj) {
        // The picker's "start-end" range goes to the activity.
        this.activity.applyTimeRange(obj);
    }
}
