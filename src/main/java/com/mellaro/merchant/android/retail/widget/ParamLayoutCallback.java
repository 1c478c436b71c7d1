/*
 * Passes a String result to ParamLayout.handleInputResult for the stored layout. Failures go to
 * ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.widget;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class ParamLayoutCallback implements ResultListener {
    public final ParamLayout layout;

    public ParamLayoutCallback(ParamLayout paramLayout) {
        this.layout = paramLayout;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The String cast throws ClassCastException for any other non-null result type.
        ParamLayout.handleInputResult(this.layout, (String) obj);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
