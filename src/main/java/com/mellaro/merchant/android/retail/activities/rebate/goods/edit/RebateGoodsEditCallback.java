/*
 * Keeps a row position and the editing activity, then on a String result calls
 * RebateGoodsEditAct.updateGoodsName with them, position first, activity second, text third.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.edit;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;

public final class RebateGoodsEditCallback implements ResultListener {
    public final int position;
    public final RebateGoodsEditAct activity;

    public RebateGoodsEditCallback(int position, RebateGoodsEditAct activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-String result throws ClassCastException, while null reaches updateGoodsName.
        RebateGoodsEditAct.updateGoodsName(position, activity, (String) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        ResultListener.super.onFailure(error);
    }
}
