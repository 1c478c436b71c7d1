/*
 * Passes a String result to GoodsSkuLayout.handleInputResult for the stored layout. Failures go to
 * ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.widget;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class GoodsSkuCallback implements ResultListener {
    public final GoodsSkuLayout layout;

    public GoodsSkuCallback(GoodsSkuLayout goodsSkuLayout) {
        this.layout = goodsSkuLayout;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A non-null result of any type other than String throws ClassCastException here, before
        // handleInputResult runs.
        GoodsSkuLayout.handleInputResult(this.layout, (String) obj);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
