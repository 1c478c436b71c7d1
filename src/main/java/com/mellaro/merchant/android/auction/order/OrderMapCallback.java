/*
 * Holds an order and its list position from the moment a request starts until its result arrives.
 * It then hands both, with the result, to AuctionOrderListFrag.dispatchSend; failures go to
 * ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.auction.order;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.auction.bean.AuctionOrder;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

import java.util.Map;

public final class OrderMapCallback implements ResultListener {
    public final AuctionOrderListFrag fragment;
    public final AuctionOrder order;
    public final int position;

    public OrderMapCallback(AuctionOrderListFrag fragment, AuctionOrder order, int position) {
        this.fragment = fragment;
        this.order = order;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast is to the raw Map type, so any Map passes whatever its key and value types. A
        // non-Map throws ClassCastException, and null is forwarded.
        AuctionOrderListFrag.dispatchSend(fragment, order, position, (Map) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable final Object throwable) {
        ResultUtils.dispatchResult(this, throwable);
    }
}
