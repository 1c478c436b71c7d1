/*
 * Carries the member audit and its list position, both captured at construction. On accept it
 * passes them, the activity and the String result to MemberAuditListAct.onAuditPass.
 */
package com.mellaro.merchant.android.retail.shop.member;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.member.MemberAudit;

public final class MemberAuditPassCallback implements ResultListener {
    public final MemberAuditListAct activity;
    public final MemberAudit audit;
    /**
     * The position is fixed at construction and is not updated if the list changes before the
     * result arrives.
     */
    public final int position;

    public MemberAuditPassCallback(MemberAuditListAct memberAuditListAct, MemberAudit memberAudit, int i) {
        this.activity = memberAuditListAct;
        this.audit = memberAudit;
        this.position = i;
    }

    @Override
    public final void accept(Object obj) {
        MemberAuditListAct.onAuditPass(this.activity, this.audit, this.position, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void acceptNullable(@Nullable Object obj) {
        ResultUtils.acceptNullable(this, obj);
    }
}
