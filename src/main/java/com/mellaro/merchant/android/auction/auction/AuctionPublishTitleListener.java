/*
 * Hands a string result from the auction publish screen to AuctionPublishAct.callSaveAuction, and
 * passes failures, with this listener and their result, to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.auction.auction;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

/**
 * @des 发起竞拍字符串结果回调
 */
public final class AuctionPublishTitleListener implements ResultListener<String> {
    public final AuctionPublishAct activity;

    public AuctionPublishTitleListener(AuctionPublishAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        // The string is passed on as it is, with no check for null or empty.
        this.activity.callSaveAuction(result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable String result) {
        ResultUtils.dispatchResult(this, result);
    }
}
