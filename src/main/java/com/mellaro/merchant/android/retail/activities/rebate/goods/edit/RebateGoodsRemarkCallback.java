/*
 * Keeps a row position and the editing activity, then on a String result calls
 * RebateGoodsEditAct.updateGoodsRemark with position first, activity second, text third.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.edit;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;

public final class RebateGoodsRemarkCallback implements ResultListener {
    public final int position;
    public final RebateGoodsEditAct activity;

    public RebateGoodsRemarkCallback(int position, RebateGoodsEditAct activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-String result throws ClassCastException before updateGoodsRemark runs, while null
        // passes through.
        RebateGoodsEditAct.updateGoodsRemark(position, activity, (String) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        ResultListener.super.onFailure(error);
    }
}
