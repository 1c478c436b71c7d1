/*
 * Holds a rebate goods item and its list position until a String result arrives, then passes the
 * fragment, goods, position and string to RebateGoodsManagerFrag.deleteItem; errors take
 * ResultListener's default onFailure.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.manager;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods;

public final class RebateGoodsManagerCallback implements ResultListener {
    public final RebateGoodsManagerFrag fragment;
    public final RebateGoods goods;
    public final int position;

    public RebateGoodsManagerCallback(RebateGoodsManagerFrag fragment, RebateGoods goods, int position) {
        this.fragment = fragment;
        this.goods = goods;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        // Null passes the cast, while any non-String result throws ClassCastException before
        // deleteItem runs.
        RebateGoodsManagerFrag.deleteItem(fragment, goods, position, (String) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        ResultListener.super.onFailure(error);
    }
}
