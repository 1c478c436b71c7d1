/*
 * Opens AuctionCashRecordAct on AuctionCashApplyAct once the cash apply result succeeds, and
 * passes failures, with this listener and their result, to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.auction.finance;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

/**
 * 提现申请页回调
 */
public final class AuctionCashApplyListener implements ResultListener {
    /**
     * Screen used to open the records page; fixed in the constructor.
     */
    public final AuctionCashApplyAct activity;

    public AuctionCashApplyListener(AuctionCashApplyAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is ignored; like the screen's TipDialog listener, this opens the cash records.
        this.activity.openActivity(AuctionCashRecordAct.class);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object result) {
        ResultUtils.dispatchResult(this, result);
    }
}
