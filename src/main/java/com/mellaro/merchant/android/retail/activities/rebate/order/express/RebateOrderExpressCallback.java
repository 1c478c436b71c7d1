/*
 * Keeps a rebate order until an ExpressCompany result arrives, then passes the fragment, order and
 * company to RebateExpressOrderListFrag.sendExpressForOrder; failures use ResultListener's default
 * handling.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.express;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.ExpressCompany;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder;

public final class RebateOrderExpressCallback implements ResultListener {
    public final RebateExpressOrderListFrag fragment;
    public final RebateOrder order;

    public RebateOrderExpressCallback(RebateExpressOrderListFrag fragment, RebateOrder order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public final void onSuccess(Object result) {
        // A null result reaches sendExpressForOrder unchanged, while a result of another type
        // throws ClassCastException before the call.
        RebateExpressOrderListFrag.sendExpressForOrder(fragment, order, (ExpressCompany) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        ResultListener.super.onFailure(error);
    }
}
