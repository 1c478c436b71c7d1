/*
 * Holds what a share needs (activity, view, text and a UMShareListener) while a Share result is
 * fetched. On success it passes them, in that order and followed by the result, to
 * CoverShareDefaultsKt.INSTANCE.shareCoverBridge. Failures go to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.supplier.share;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mellaro.merchant.android.bean.Share;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.umeng.socialize.UMShareListener;

public final class ShareCallback implements ResultListener {
    public final FragmentActivity activity;
    public final UMShareListener listener;
    public final String text;
    public final View view;

    public ShareCallback(FragmentActivity fragmentActivity, View view2, String str, UMShareListener uMShareListener) {
        this.activity = fragmentActivity;
        this.view = view2;
        this.text = str;
        this.listener = uMShareListener;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is cast to Share, so a non-null result of another type throws
        // ClassCastException here. In that case the stored listener is never passed on.
        CoverShareDefaultsKt.INSTANCE.shareCoverBridge(this.activity, this.view, this.text, this.listener, (Share) obj);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
