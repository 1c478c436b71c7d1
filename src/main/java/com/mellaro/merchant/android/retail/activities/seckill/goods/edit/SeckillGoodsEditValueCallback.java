/*
 * Binds a list position and the edit activity, so a chosen String value reaches
 * SeckillGoodsEditAct.Companion.onDropDeleteResult for that position. onFailure hands the callback
 * and value on to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.edit;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

// Passes the chosen value for the item at a position back to SeckillGoodsEditAct.
public final class SeckillGoodsEditValueCallback implements ResultListener<String> {
    /**
     * The index is fixed when the callback is built and is passed through unchanged, so it must
     * still match the intended item when the result arrives.
     */
    public final int position;
    public final SeckillGoodsEditAct activity;

    public SeckillGoodsEditValueCallback(final int position, final SeckillGoodsEditAct activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final String value) {
        // The value arrives already typed as String, so no cast can fail here, and null is
        // forwarded as is.
        SeckillGoodsEditAct.Companion.onDropDeleteResult(position, this.activity, value);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onFailure(@Nullable final String value) {
        ResultUtils.dispatchResult(this, value);
    }
}
