/*
 * Takes the asynchronous result for one goods row and passes it to
 * AuctionGoodsListAct.deleteGoodsFrom, together with the goods and row position captured at
 * construction. Failures go to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.auction.goods;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.auction.bean.AuctionGoods;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class GoodsListCallback implements ResultListener {
    public final AuctionGoodsListAct activity;
    public final AuctionGoods goods;
    public final int position;

    public GoodsListCallback(AuctionGoodsListAct activity, AuctionGoods goods, int position) {
        this.activity = activity;
        this.goods = goods;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-String result throws ClassCastException before deleteGoodsFrom runs. A null result
        // passes the cast and is forwarded as null.
        AuctionGoodsListAct.deleteGoodsFrom(activity, goods, position, (String) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable final Object throwable) {
        ResultUtils.dispatchResult(this, throwable);
    }
}
