/*
 * Routes a ResultListener result back to an express freight list. It holds the
 * ExpressFreightListAct and a list position captured when it was created. On success the data is
 * cast to ExpressFreight and passed with both to the static
 * ExpressFreightListAct.dispatchSaveFreight. On failure the data goes to
 * ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.order.orderset;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.order.ExpressFreight;

public final class ExpressFreightCallback implements ResultListener {
    public final ExpressFreightListAct listAct;
    public final int position;

    public ExpressFreightCallback(ExpressFreightListAct listAct, int position) {
        this.listAct = listAct;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object data) {
        ExpressFreightListAct.dispatchSaveFreight(listAct, position, (ExpressFreight) data);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object data) {
        ResultUtils.dispatchResult(this, data);
    }
}
