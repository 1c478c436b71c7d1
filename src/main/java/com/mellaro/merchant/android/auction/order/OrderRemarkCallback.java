/*
 * When a result arrives, forwards it as a String to AuctionOrderListFrag.dispatchRefuse, together
 * with the order and position stored at construction. Failures are routed through
 * ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.auction.order;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.auction.bean.AuctionOrder;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class OrderRemarkCallback implements ResultListener {
    public final AuctionOrderListFrag fragment;
    public final AuctionOrder order;
    /**
     * Fixed at construction and never updated here, so it is the row index as it was when the
     * callback was made, even if the list has changed since.
     */
    public final int position;

    public OrderRemarkCallback(AuctionOrderListFrag fragment, AuctionOrder order, int position) {
        this.fragment = fragment;
        this.order = order;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        AuctionOrderListFrag.dispatchRefuse(fragment, order, position, (String) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable final Object throwable) {
        ResultUtils.dispatchResult(this, throwable);
    }
}
