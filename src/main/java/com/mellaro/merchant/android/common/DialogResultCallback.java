package com.mellaro.merchant.android.common;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Listener tied to a context and tag. Success is forwarded to ServiceCallDialogs with both, and
 * failure goes to ResultUtils.dispatchResult.
 */
public final class DialogResultCallback implements ResultListener {
    public final Context context;
    public final String tag;
    public DialogResultCallback(final Context context, final String str) { super(); this.context = context;  this.tag = str;
    }

    @Override
    public final void onSuccess(final Object value) {
        ServiceCallDialogs.callMobile(this.context, this.tag, value);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object value) {
        ResultUtils.dispatchResult(this, value);
    }
}
