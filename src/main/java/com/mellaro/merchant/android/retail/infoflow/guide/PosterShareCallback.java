/*
 * Result listener for the poster share screen. A successful result is cast to Share and handed
 * straight to the activity's shareCover, and a failure is passed with this listener to
 * ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.infoflow.guide;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.Share;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class PosterShareCallback implements ResultListener {
    public final PosterShareActivity activity;

    public PosterShareCallback(PosterShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.activity.shareCover((Share) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
