/*
 * Passes a String result to ActiveGoodsSkuLayout.handleInputResult for the stored layout. Failures
 * go to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.widget;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class ActiveGoodsSkuCallback implements ResultListener {
    public final ActiveGoodsSkuLayout layout;

    public ActiveGoodsSkuCallback(ActiveGoodsSkuLayout activeGoodsSkuLayout) {
        this.layout = activeGoodsSkuLayout;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A non-null result that is not a String throws ClassCastException, so handleInputResult
        // runs only for String or null results.
        ActiveGoodsSkuLayout.handleInputResult(this.layout, (String) obj);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
