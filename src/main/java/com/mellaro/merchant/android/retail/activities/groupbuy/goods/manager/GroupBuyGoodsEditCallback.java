/*
 * Holds a group-buy goods item and its list position until a String result arrives, then passes
 * all three to GroupBuyGoodsManagerFrag.deleteGoods; failures go to the interface's default
 * onFailure.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.manager;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods;

public final class GroupBuyGoodsEditCallback implements ResultListener {
    public final GroupBuyGoodsManagerFrag fragment;
    public final GroupBuyGoods goods;
    public final int position;

    public GroupBuyGoodsEditCallback(GroupBuyGoodsManagerFrag fragment, GroupBuyGoods goods, int position) {
        this.fragment = fragment;
        this.goods = goods;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        // A null result passes the cast, while any non-String result throws ClassCastException
        // before deleteGoods runs.
        GroupBuyGoodsManagerFrag.deleteGoods(fragment, goods, position, (String) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        ResultListener.super.onFailure(error);
    }
}
