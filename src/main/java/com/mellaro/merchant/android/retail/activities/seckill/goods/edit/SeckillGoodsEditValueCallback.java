package com.mellaro.merchant.android.retail.activities.seckill.goods.edit;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

// Passes the chosen value for the item at a position back to SeckillGoodsEditAct.
public final class SeckillGoodsEditValueCallback implements ResultListener {
    /**
     * Fixed at construction, so a list reordered before the result arrives leaves this pointing at
     * the old index.
     */
    public final int position;
    public final SeckillGoodsEditAct activity;

    public SeckillGoodsEditValueCallback(final int position, final SeckillGoodsEditAct activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onResult(final Object value) {
        // The chosen value must be a String or null, otherwise ClassCastException.
        SeckillGoodsEditAct.applyEditValue(position, this.activity, (String) value);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onEmpty(@Nullable final Object value) {
        // Empty results go to ResultUtils.
        ResultUtils.dispatchResult(this, value);
    }
}
