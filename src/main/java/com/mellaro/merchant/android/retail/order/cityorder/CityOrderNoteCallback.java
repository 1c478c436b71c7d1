/*
 * Result listener for a note on one city-order list item. Success passes the fragment, the item
 * and the String result to CityOrderListFrag.onNoteResult, and failure passes this listener and
 * the value to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.order.cityorder;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.elmetec.live.common.adapter.MutItem;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class CityOrderNoteCallback implements ResultListener {
    public final CityOrderListFrag fragment;
    public final MutItem item;

    public CityOrderNoteCallback(CityOrderListFrag fragment, MutItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A non-String result makes this cast throw ClassCastException.
        CityOrderListFrag.onNoteResult(this.fragment, this.item, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
