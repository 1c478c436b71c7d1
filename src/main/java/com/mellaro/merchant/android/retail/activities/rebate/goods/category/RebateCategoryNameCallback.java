/*
 * Keeps a goods category until a String result arrives, then passes the activity, the category and
 * that string to RebateCategoryManagerAct.confirmDelete; failures fall back to ResultListener's
 * default.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.category;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory;

public final class RebateCategoryNameCallback implements ResultListener {
    public final RebateCategoryManagerAct activity;
    public final GoodsCategory category;

    public RebateCategoryNameCallback(RebateCategoryManagerAct activity, GoodsCategory category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void onSuccess(Object result) {
        // Any non-String result throws ClassCastException here, while null is passed through to
        // confirmDelete.
        RebateCategoryManagerAct.confirmDelete(activity, category, (String) result);
    }

    @Override
    public void onFailure(@Nullable Object error) {
        ResultListener.super.onFailure(error);
    }
}
