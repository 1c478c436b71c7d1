/*
 * Passes a successful result, cast to String, to NoticeListAct.handleNoticeResult for the captured
 * activity. Any other result type throws ClassCastException. A failure goes to
 * ResultUtils.dispatchResult with this callback.
 */
package com.mellaro.merchant.android.retail.community.moment;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class NoticeListCallback implements ResultListener {
    public final NoticeListAct activity;

    public NoticeListCallback(NoticeListAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        NoticeListAct.handleNoticeResult(activity, (String) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object error) {
        ResultUtils.dispatchResult(this, error);
    }
}
