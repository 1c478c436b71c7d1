package com.mellaro.merchant.android.auction.auction;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

import java.util.Calendar;

/**
 * @des 发起竞拍受理时间回调
 */
public final class AuctionPublishTimeListener implements ResultListener {
    public final AuctionPublishAct activity;

    public AuctionPublishTimeListener(AuctionPublishAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a Calendar holding the picked start time. Any other type throws
        // ClassCastException.
        AuctionPublishAct.callStartTimePicked(this.activity, (Calendar) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object result) {
        // Failures are passed on unchanged to ResultUtils.dispatchResult.
        ResultUtils.dispatchResult(this, result);
    }
}
