/*
 * Result listener for one city-order list item. Success passes the fragment, the item and the raw
 * result to CityOrderListFrag.onRefreshResult, and failure passes this listener and the value to
 * ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.order.cityorder;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.elmetec.live.common.adapter.MutItem;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class CityOrderRefreshCallback implements ResultListener {
    public final CityOrderListFrag fragment;
    public final MutItem item;

    public CityOrderRefreshCallback(CityOrderListFrag fragment, MutItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is forwarded with no cast, so no ClassCastException can arise at this step.
        CityOrderListFrag.onRefreshResult(this.fragment, this.item, obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
