/*
 * Keeps a group-buy order until an ExpressCompany result arrives, then hands both to
 * GroupBuyExpressOrderListFrag.onCompanySelected; the fragment is passed as an argument to a
 * static call, not used as the receiver.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.express;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.ExpressCompany;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder;

public final class GroupBuyOrderExpressCallback implements ResultListener {
    public final GroupBuyExpressOrderListFrag fragment;
    public final GroupBuyOrder order;

    public GroupBuyOrderExpressCallback(GroupBuyExpressOrderListFrag fragment, GroupBuyOrder order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public final void onSuccess(Object result) {
        // Null reaches onCompanySelected unchanged, while a result of any other type throws
        // ClassCastException here.
        GroupBuyExpressOrderListFrag.onCompanySelected(fragment, order, (ExpressCompany) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        ResultListener.super.onFailure(error);
    }
}
