/*
 * Keeps the order the user is acting on while an express company is chosen. On success it passes
 * the fragment, that order and the chosen company to OrderListFrag.onExpressCompanySelected.
 * Failures go to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.supplier.order;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.ExpressCompany;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.supplier.bean.Order;

public final class OrderExpressCallback implements ResultListener {
    public final OrderListFrag fragment;
    public final Order order;

    public OrderExpressCallback(OrderListFrag orderListFrag, Order order2) {
        this.fragment = orderListFrag;
        this.order = order2;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be an ExpressCompany or null, because any other type throws
        // ClassCastException at this cast.
        OrderListFrag.onExpressCompanySelected(this.fragment, this.order, (ExpressCompany) obj);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
