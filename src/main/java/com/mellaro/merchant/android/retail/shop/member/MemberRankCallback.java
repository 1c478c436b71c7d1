package com.mellaro.merchant.android.retail.shop.member;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.member.MemberRank;

/**
 * Holds the rank and its position from when input was requested; the rank is passed before the
 * activity, matching the parameter order of onRankInput.
 */
public final class MemberRankCallback implements ResultListener {
    public final MemberRank rank;
    public final MemberRankAct activity;
    public final int position;

    public MemberRankCallback(MemberRank memberRank, MemberRankAct memberRankAct, int i) {
        this.rank = memberRank;
        this.activity = memberRankAct;
        this.position = i;
    }

    @Override
    public final void accept(Object obj) {
        MemberRankAct.onRankInput(this.rank, this.activity, this.position, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void acceptNullable(@Nullable Object obj) {
        ResultUtils.acceptNullable(this, obj);
    }
}
