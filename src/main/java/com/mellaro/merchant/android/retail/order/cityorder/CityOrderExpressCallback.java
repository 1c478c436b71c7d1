/*
 * Result listener for choosing an express company for one city-order list item. Success casts the
 * result to ExpressCompany and passes it with the fragment and item to
 * CityOrderListFrag.onExpressCompanySelected; failure goes to ResultUtils.dispatchResult with this
 * listener.
 */
package com.mellaro.merchant.android.retail.order.cityorder;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.elmetec.live.common.adapter.MutItem;
import com.mellaro.merchant.android.bean.ExpressCompany;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class CityOrderExpressCallback implements ResultListener {
    public final CityOrderListFrag fragment;
    public final MutItem item;

    public CityOrderExpressCallback(CityOrderListFrag fragment, MutItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be an ExpressCompany or null, otherwise the cast throws
        // ClassCastException.
        CityOrderListFrag.onExpressCompanySelected(this.fragment, this.item, (ExpressCompany) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
