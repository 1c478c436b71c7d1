/*
 * Captures a union shop and its list position when the request is made. On success it calls
 * confirmUnbind on the stored screen with them and the String result. On failure it passes the
 * value to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.shop.union;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.shop.UnionShop;

public final class UnionShopCallback implements ResultListener {
    public final UnionShopListAct activity;
    public final int position;
    public final UnionShop unionShop;

    public UnionShopCallback(UnionShopListAct unionShopListAct, UnionShop unionShop2, int i) {
        this.activity = unionShopListAct;
        this.unionShop = unionShop2;
        this.position = i;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The String cast runs before confirmUnbind, so a result of another type throws
        // ClassCastException and nothing is unbound.
        this.activity.confirmUnbind(this.unionShop, this.position, (String) obj);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
