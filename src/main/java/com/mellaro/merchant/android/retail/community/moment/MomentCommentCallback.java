/*
 * Holds a Moment, a MomentListFrag and a list position, so that a success reaches
 * MomentListFrag.deleteMomentFrom with this context. A failure goes to ResultUtils.dispatchResult
 * together with this callback.
 */
package com.mellaro.merchant.android.retail.community.moment;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.message.Moment;

public final class MomentCommentCallback implements ResultListener {
    public final Moment moment;

    public final MomentListFrag fragment;

    public final int position;

    public MomentCommentCallback(Moment moment, MomentListFrag fragment, int position) {
        this.moment = moment;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        // The arguments follow the field order, Moment before fragment. The result is cast to
        // String, and any other type throws ClassCastException.
        MomentListFrag.deleteMomentFrom(this.moment, this.fragment, position, (String) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object error) {
        ResultUtils.dispatchResult(this, error);
    }
}
