/*
 * Routes a ResultListener result back to a city freight list. It holds the CityFreightListAct and
 * a list position captured when it was created. On success the data is cast to CityFreight and
 * passed with both to the static CityFreightListAct.saveFreight2. On failure the data goes to
 * ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.order.orderset;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.order.CityFreight;

public final class CityFreightCallback implements ResultListener {
    public final CityFreightListAct listAct;
    public final int position;

    public CityFreightCallback(CityFreightListAct listAct, int position) {
        this.listAct = listAct;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object data) {
        CityFreightListAct.saveFreight2(listAct, position, (CityFreight) data);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object data) {
        ResultUtils.dispatchResult(this, data);
    }
}
