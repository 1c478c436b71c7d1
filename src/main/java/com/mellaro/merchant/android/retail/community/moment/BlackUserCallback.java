/*
 * Holds a BlackListAct, a BlackUser and that user's list position, so that a successful result
 * reaches BlackListAct.removeBlack with this context. A failure is handed to
 * ResultUtils.dispatchResult together with this callback.
 */
package com.mellaro.merchant.android.retail.community.moment;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.BlackUser;

public final class BlackUserCallback implements ResultListener {
    public final BlackListAct activity;

    public final BlackUser user;

    public final int position;

    public BlackUserCallback(BlackListAct activity, BlackUser user, int position) {
        this.activity = activity;
        this.user = user;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to String, so a success value of any other type throws
        // ClassCastException.
        BlackListAct.removeBlack(this.activity, user, position, (String) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object error) {
        ResultUtils.dispatchResult(this, error);
    }
}
