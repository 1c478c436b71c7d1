/*
 * Holds one MemberRankAct and passes a chosen MemberRankOpt to it on success; a failure goes to
 * ResultUtils.dispatchResult together with this listener.
 */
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

    /**
     * addRankAlt is called on the stored activity and also receives that same activity as its
     * first argument.
     */
    @Override
    public final void onSuccess(Object obj) {
        // Sends the chosen option to addRankAlt; MemberRankOptSelectCallback takes the
        // same MemberRankOpt type but routes it to addRank.
        this.activity.addRankAlt(this.activity, (MemberRankOpt) obj);
    }

    /**
     * Only this listener and the raw value reach the helper; the activity is not used on this
     * path.
     */
    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
