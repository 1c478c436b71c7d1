/*
 * Captures a union shop and its position in the search results when the request is made. On
 * success it passes them, with the String result, to UnionShopSearchAct.handleBindCallback for the
 * stored screen. On failure it hands the value to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.shop.union;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.shop.UnionShop;

public final class UnionShopSearchCallback implements ResultListener {
    public final UnionShopSearchAct activity;
    public final int position;
    public final UnionShop unionShop;

    public UnionShopSearchCallback(UnionShopSearchAct unionShopSearchAct, UnionShop unionShop2, int i) {
        this.activity = unionShopSearchAct;
        this.unionShop = unionShop2;
        this.position = i;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A non-null result that is not a String throws ClassCastException here, so
        // handleBindCallback never runs for it.
        UnionShopSearchAct.handleBindCallback(this.activity, this.unionShop, this.position, (String) obj);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
