/*
 * Captures a fragment, a goods item and its list position, so a String result is handed to
 * SeckillGoodsManagerFrag.deleteGoodsFrom with all three. onResult does the cast and the call, and
 * onEmpty passes the callback and value on to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.manager;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.seckill.SeckillGoods;

// Passes the result for a goods item at a position back to SeckillGoodsManagerFrag.
public final class SeckillGoodsManagerCallback implements ResultListener {
    public final SeckillGoodsManagerFrag fragment;
    public final SeckillGoods goods;
    /**
     * The position is recorded at construction alongside the goods object, so both describe the
     * same row only if the list has not shifted before the result arrives.
     */
    public final int position;

    public SeckillGoodsManagerCallback(final SeckillGoodsManagerFrag fragment, final SeckillGoods goods, final int position) {
        this.fragment = fragment;
        this.goods = goods;
        this.position = position;
    }

    @Override
    public final void onResult(final Object value) {
        // A value that is not a String throws ClassCastException before deleteGoodsFrom runs,
        // while null passes the cast unchanged.
        SeckillGoodsManagerFrag.deleteGoodsFrom(this.fragment, this.goods, this.position, (String) value);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onEmpty(@Nullable final Object value) {
        ResultUtils.dispatchResult(this, value);
    }
}
