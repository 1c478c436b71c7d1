/*
 * Hands a start time picked on the auction publish screen to
 * AuctionPublishAct.callStartTimePicked, and passes failures, with this listener and their result,
 * to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.auction.auction;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

import java.util.Calendar;

/**
 * @des 发起竞拍受理时间回调
 */
public final class AuctionPublishTimeListener implements ResultListener<Calendar> {
    /**
     * Screen that receives the result; fixed in the constructor.
     */
    public final AuctionPublishAct activity;

    public AuctionPublishTimeListener(AuctionPublishAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Calendar result) {
        // The result is the picked start time.
        this.activity.callStartTimePicked(result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Calendar result) {
        ResultUtils.dispatchResult(this, result);
    }
}
