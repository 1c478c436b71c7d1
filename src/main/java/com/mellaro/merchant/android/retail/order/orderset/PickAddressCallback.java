/*
 * Routes a ResultListener result back to a pickup address list. It holds the PickAddressListAct,
 * the PickAddress concerned and its list position, all captured when it was created. On success
 * the data is cast to String and passed with all three to PickAddressListAct.onAddressResult. On
 * failure the data goes to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.order.orderset;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.shop.PickAddress;

public final class PickAddressCallback implements ResultListener {
    public final PickAddressListAct listAct;
    public final PickAddress address;
    public final int position;

    public PickAddressCallback(PickAddressListAct listAct, PickAddress address, int position) {
        this.listAct = listAct;
        this.address = address;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object data) {
        PickAddressListAct.onAddressResult(listAct, address, position, (String) data);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object data) {
        ResultUtils.dispatchResult(this, data);
    }
}
