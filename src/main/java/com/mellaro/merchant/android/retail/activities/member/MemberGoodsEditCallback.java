/*
 * Holds a member goods item and its list position until a String result arrives, then passes them
 * to MemberActGoodsListFrag.removeMemberGoods; errors use ResultListener's default onFailure.
 */
package com.mellaro.merchant.android.retail.activities.member;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.retail.bean.member.MemberGoods;

public final class MemberGoodsEditCallback implements ResultListener {
    public final MemberActGoodsListFrag fragment;
    public final MemberGoods goods;
    public final int position;

    public MemberGoodsEditCallback(MemberActGoodsListFrag fragment, MemberGoods goods, int position) {
        this.fragment = fragment;
        this.goods = goods;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        // The position passed on is the value fixed at construction, and a non-String result
        // throws ClassCastException before removeMemberGoods is called.
        MemberActGoodsListFrag.removeMemberGoods(fragment, goods, position, (String) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        ResultListener.super.onFailure(error);
    }
}
