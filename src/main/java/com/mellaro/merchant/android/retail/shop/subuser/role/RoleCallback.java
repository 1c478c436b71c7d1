/*
 * Captures a role and its list position when the request is made. On success it passes them, with
 * the String result, to RoleListAct.deleteRoleExternal for the stored screen. On failure it hands
 * the value to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.shop.subuser.role;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.role.RoleBean;

public final class RoleCallback implements ResultListener {
    public final RoleListAct activity;
    public final int position;
    public final RoleBean roleBean;

    public RoleCallback(RoleListAct roleListAct, RoleBean roleBean2, int i) {
        this.activity = roleListAct;
        this.roleBean = roleBean2;
        this.position = i;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A non-null result that is not a String fails here with ClassCastException, before
        // deleteRoleExternal runs.
        RoleListAct.deleteRoleExternal(this.activity, this.roleBean, this.position, (String) obj);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
