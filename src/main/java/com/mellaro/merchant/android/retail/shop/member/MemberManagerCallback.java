/*
 * Bridges an edited integral value back to MemberManagerFrag: it holds the fragment from
 * construction and, on accept, passes that fragment and the result cast to Integer to
 * MemberManagerFrag$IntegralEditClick.onIntegralEdited.
 */
package com.mellaro.merchant.android.retail.shop.member;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class MemberManagerCallback implements ResultListener {
    public final MemberManagerFrag fragment;

    public MemberManagerCallback(MemberManagerFrag memberManagerFrag) {
        this.fragment = memberManagerFrag;
    }

    @Override
    public final void accept(Object obj) {
        // Any result that is not an Integer throws ClassCastException at this cast.
        MemberManagerFrag$IntegralEditClick.onIntegralEdited(this.fragment, (Integer) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void acceptNullable(@Nullable Object obj) {
        ResultUtils.acceptNullable(this, obj);
    }
}
