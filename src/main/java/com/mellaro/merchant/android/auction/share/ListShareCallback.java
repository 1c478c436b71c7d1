package com.mellaro.merchant.android.auction.share;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.Share;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class ListShareCallback implements ResultListener {
    public final AuctionListShareAct activity;

    public ListShareCallback(AuctionListShareAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result that is not a Share throws ClassCastException here. Null passes the cast and
        // reaches toShare as null.
        activity.toShare((Share) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable final Object throwable) {
        ResultUtils.dispatchResult(this, throwable);
    }
}
