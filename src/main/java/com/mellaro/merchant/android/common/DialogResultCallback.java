package com.mellaro.merchant.android.common;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Listener tied to a context and mobile number. Success is forwarded to ServiceCallDialogs with
 * both, and failure goes to ResultUtils.dispatchResult.
 */
public final class DialogResultCallback implements ResultListener {
    public final Context context;
    public final String mobile;
    public DialogResultCallback(final Context context, final String mobile) { super(); this.context = context;  this.mobile = mobile;
    }

    @Override
    public final void onSuccess(final Object value) {
        ServiceCallDialogs.callMobile(this.context, this.mobile, value);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object value) {
        ResultUtils.dispatchResult(this, value);
    }
}
