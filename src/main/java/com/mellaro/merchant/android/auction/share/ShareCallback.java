package com.mellaro.merchant.android.auction.share;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.Share;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class ShareCallback implements ResultListener {
    public final AuctionShareAct activity;

    public ShareCallback(AuctionShareAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a Share. Any other type throws ClassCastException, and null throws
        // NullPointerException, before toShare runs, since toShare takes a non-null Share.
        activity.toShare((Share) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable final Object throwable) {
        ResultUtils.dispatchResult(this, throwable);
    }
}
