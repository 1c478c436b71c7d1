package com.mellaro.merchant.android.retail.shop.member;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.member.MemberRank;

/**
 * Holds the rank and its position from when deletion was requested; the rank is passed before the
 * activity, matching the parameter order of removeRank.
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
    public final void onSuccess(Object obj) {
        this.activity.removeRank(this.rank, this.activity, this.position, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
