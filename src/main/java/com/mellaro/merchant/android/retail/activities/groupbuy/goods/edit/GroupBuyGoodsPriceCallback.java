/*
 * Remembers a position and a GroupBuyGoodsEditAct, and on success passes both, with the result
 * cast to String, to the companion's notifyDetailGridDelete; failures are handed to
 * ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.edit;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.common.ResultListener;

public final class GroupBuyGoodsPriceCallback implements ResultListener {
    public final int index;
    public final GroupBuyGoodsEditAct activity;

    public GroupBuyGoodsPriceCallback(int index, GroupBuyGoodsEditAct activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-String result throws ClassCastException, while a null result passes through the
        // cast.
        GroupBuyGoodsEditAct.Companion.notifyDetailGridDelete(index, activity, (String) result);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object failCode) {
        ResultUtils.dispatchResult(this, failCode);
    }
}
