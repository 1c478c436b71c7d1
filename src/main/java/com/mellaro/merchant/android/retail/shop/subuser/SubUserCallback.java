/*
 * Captures a sub account and its list position when the request is made. On success it passes
 * them, with the String result, to SubUserListAct.confirmDeleteSubUser for the stored screen. On
 * failure it hands the value to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.shop.subuser;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.shop.SubAccount;

public final class SubUserCallback implements ResultListener {
    public final SubUserListAct activity;
    public final int position;
    public final SubAccount subAccount;

    public SubUserCallback(SubUserListAct subUserListAct, SubAccount subAccount2, int i) {
        this.activity = subUserListAct;
        this.subAccount = subAccount2;
        this.position = i;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException for any non-String, non-null result; null passes
        // through to confirmDeleteSubUser.
        SubUserListAct.confirmDeleteSubUser(this.activity, this.subAccount, this.position, (String) obj);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
