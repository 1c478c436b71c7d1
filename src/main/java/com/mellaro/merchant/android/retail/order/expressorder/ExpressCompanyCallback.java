/*
 * Routes a ResultListener result back to an express order screen. It holds the
 * ExpressOrderDetailAct and the ExpressOrder captured when it was created. On success the data is
 * cast to ExpressCompany and passed with that order to onExpressCompanyChosen. On failure the data
 * goes to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.order.expressorder;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.bean.ExpressCompany;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.order.ExpressOrder;

public final class ExpressCompanyCallback implements ResultListener {
    public final ExpressOrderDetailAct detailAct;
    /**
     * Fixed at construction, so the chosen company is paired with this order.
     */
    public final ExpressOrder order;

    public ExpressCompanyCallback(ExpressOrderDetailAct detailAct, ExpressOrder order) {
        this.detailAct = detailAct;
        this.order = order;
    }

    @Override
    public final void onSuccess(Object data) {
        detailAct.onExpressCompanyChosen(order, (ExpressCompany) data);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object data) {
        ResultUtils.dispatchResult(this, data);
    }
}
