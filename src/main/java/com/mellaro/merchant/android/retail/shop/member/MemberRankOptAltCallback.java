package com.mellaro.merchant.android.retail.shop.member;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.member.MemberRankOpt;

public final class MemberRankOptAltCallback implements ResultListener {
    public final MemberRankAct activity;

    public MemberRankOptAltCallback(MemberRankAct memberRankAct) {
        this.activity = memberRankAct;
    }

    @Override
    public final void accept(Object obj) {
        // Sends the chosen option to onRankOptAltSelected; MemberRankOptSelectCallback takes the
        // same MemberRankOpt type but routes it to onRankOptSelected.
        MemberRankAct.onRankOptAltSelected(this.activity, (MemberRankOpt) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void acceptNullable(@Nullable Object obj) {
        ResultUtils.acceptNullable(this, obj);
    }
}
