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
        // The result must be a Share or null. Any other type throws ClassCastException before
        // shareFromOutside is called.
        AuctionShareAct.shareFromOutside(activity, (Share) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable final Object throwable) {
        ResultUtils.dispatchResult(this, throwable);
    }
}
