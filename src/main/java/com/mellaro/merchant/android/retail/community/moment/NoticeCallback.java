/*
 * Holds a NoticeListAct, a Notice and its list position, so that a successful result reaches
 * NoticeListAct.removeNotice with this context. A failure goes to ResultUtils.dispatchResult
 * together with this callback.
 */
package com.mellaro.merchant.android.retail.community.moment;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.message.Notice;

public final class NoticeCallback implements ResultListener {
    public final NoticeListAct activity;

    public final Notice notice;

    public final int position;

    public NoticeCallback(NoticeListAct activity, Notice notice, int position) {
        this.activity = activity;
        this.notice = notice;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        // A success value that is not a String fails this cast with ClassCastException.
        NoticeListAct.removeNotice(this.activity, notice, position, (String) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object error) {
        ResultUtils.dispatchResult(this, error);
    }
}
