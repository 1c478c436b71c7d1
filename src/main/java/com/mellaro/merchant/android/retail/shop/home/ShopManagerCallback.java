/*
 * Bridges a text input result into ShopManagerAct: it keeps the activity from construction and, on
 * accept, passes that activity and the result cast to String to the static onInputResult.
 */
package com.mellaro.merchant.android.retail.shop.home;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class ShopManagerCallback implements ResultListener {
    public final ShopManagerAct activity;

    public ShopManagerCallback(ShopManagerAct shopManagerAct) {
        this.activity = shopManagerAct;
    }

    @Override
    public final void accept(Object obj) {
        // A null result passes through this cast unchanged.
        ShopManagerAct.onInputResult(this.activity, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void acceptNullable(@Nullable Object obj) {
        ResultUtils.acceptNullable(this, obj);
    }
}
