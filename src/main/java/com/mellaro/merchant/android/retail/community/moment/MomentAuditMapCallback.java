/*
 * Holds a MomentAuditListFrag, a Moment and its list position, so that a successful result reaches
 * MomentAuditListFrag.callRefuseMoment with this context. A failure goes to
 * ResultUtils.dispatchResult together with this callback.
 */
package com.mellaro.merchant.android.retail.community.moment;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.message.Moment;

import java.util.Map;

public final class MomentAuditMapCallback implements ResultListener {
    public final MomentAuditListFrag fragment;

    public final Moment moment;

    public final int position;

    public MomentAuditMapCallback(MomentAuditListFrag fragment, Moment moment, int position) {
        this.fragment = fragment;
        this.moment = moment;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast targets the raw Map type, so any Map is accepted whatever its key and value
        // types; a non-Map result throws ClassCastException.
        MomentAuditListFrag.callRefuseMoment(this.fragment, moment, position, (Map) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object error) {
        ResultUtils.dispatchResult(this, error);
    }
}
