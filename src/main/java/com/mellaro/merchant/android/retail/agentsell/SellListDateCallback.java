/*
 * Forwards a picked date as a DataTime to SellListFrag.onDatePicked for the held fragment. onEmpty
 * passes the callback and value on to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.agentsell;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.DataTime;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

// Forwards a selected date to SellListFrag.
public final class SellListDateCallback implements ResultListener {
    public final SellListFrag fragment;

    public SellListDateCallback(final SellListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Object value) {
        // The value must be a DataTime or null, because any other type throws ClassCastException
        // before onDatePicked runs.
        SellListFrag.onDatePicked(this.fragment, (DataTime) value);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onEmpty(@Nullable final Object value) {
        ResultUtils.dispatchResult(this, value);
    }
}
