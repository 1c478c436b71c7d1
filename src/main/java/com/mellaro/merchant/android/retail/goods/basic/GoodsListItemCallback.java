/*
 * Result listener for one goods-list row. It carries the manager, the row's item and its position,
 * and on success forwards them with the String result to GoodsListFragManager.deleteGoods;
 * failures go to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.goods.basic;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem;

public final class GoodsListItemCallback implements ResultListener {
    public final GoodsListFragManager manager;
    public final GoodsListItem goodsListItem;
    /**
     * Index captured when the callback is made; it is passed on unchanged, not looked up again.
     */
    public final int position;

    public GoodsListItemCallback(GoodsListFragManager manager, GoodsListItem goodsListItem, int position) {
        this.manager = manager;
        this.goodsListItem = goodsListItem;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object obj) {
        GoodsListFragManager.deleteGoods(this.manager, this.goodsListItem, this.position, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
