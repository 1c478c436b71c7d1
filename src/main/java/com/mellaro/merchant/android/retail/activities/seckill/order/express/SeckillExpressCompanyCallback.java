/*
 * Keeps a fragment and one order, so the express company picked for that order is sent through
 * SeckillExpressOrderListFrag.sendExpressForOrder. onSuccess casts the value to ExpressCompany,
 * and onFailure passes the callback and value on to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.express;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.ExpressCompany;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder;

// Passes the chosen express company for an order back to SeckillExpressOrderListFrag.
public final class SeckillExpressCompanyCallback implements ResultListener {
    public final SeckillExpressOrderListFrag fragment;
    /**
     * The order is fixed when the callback is built, so each pick applies only to the order the
     * callback was made for.
     */
    public final SeckillOrder order;

    public SeckillExpressCompanyCallback(final SeckillExpressOrderListFrag fragment, final SeckillOrder order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public final void onSuccess(final Object value) {
        // The value must be an ExpressCompany or null, because any other type throws
        // ClassCastException before sendExpressForOrder is called.
        this.fragment.sendExpressForOrder(this.order, (ExpressCompany) value);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onFailure(@Nullable final Object value) {
        ResultUtils.dispatchResult(this, value);
    }
}
