package com.mellaro.merchant.android.auction.finance;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

/**
 * 提现申请页回调
 */
public final class AuctionCashApplyListener implements ResultListener {
    public final AuctionCashApplyAct activity;

    public AuctionCashApplyListener(AuctionCashApplyAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a String. Any other type throws ClassCastException.
        AuctionCashApplyAct.onApplyConfirmed(this.activity, (String) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object result) {
        // Failures are passed on unchanged to ResultUtils.dispatchResult.
        ResultUtils.dispatchResult(this, result);
    }
}
