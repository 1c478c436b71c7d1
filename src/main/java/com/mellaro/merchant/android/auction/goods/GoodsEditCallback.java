package com.mellaro.merchant.android.auction.goods;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class GoodsEditCallback implements ResultListener {
    public final AuctionGoodsEditAct activity;

    public GoodsEditCallback(AuctionGoodsEditAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-String result throws ClassCastException here before the activity sees it. A null
        // result passes the cast and reaches submitAuctionItem as null.
        activity.submitAuctionItem((String) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable final Object throwable) {
        ResultUtils.dispatchResult(this, throwable);
    }
}
