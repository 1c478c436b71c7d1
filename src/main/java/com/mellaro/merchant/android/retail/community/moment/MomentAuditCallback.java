/*
 * Holds a MomentAuditListFrag, the Moment under audit and its list position, so that a success
 * reaches MomentAuditListFrag.callPassMoment with this context. A failure goes to
 * ResultUtils.dispatchResult together with this callback.
 */
package com.mellaro.merchant.android.retail.community.moment;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.message.Moment;

public final class MomentAuditCallback implements ResultListener {
    public final MomentAuditListFrag fragment;

    public final Moment moment;

    public final int position;

    public MomentAuditCallback(MomentAuditListFrag fragment, Moment moment, int position) {
        this.fragment = fragment;
        this.moment = moment;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        // The success value is cast to Integer, so a result of any other type throws
        // ClassCastException.
        MomentAuditListFrag.callPassMoment(this.fragment, moment, position, (Integer) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object error) {
        ResultUtils.dispatchResult(this, error);
    }
}
