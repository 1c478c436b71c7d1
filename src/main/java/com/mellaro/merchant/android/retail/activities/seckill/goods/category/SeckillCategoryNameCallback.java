/*
 * Ties a category and its manager activity to a text result, so the result reaches
 * SeckillCategoryManagerAct.confirmDelete together with that category. onResult casts the value to
 * String, and onEmpty passes the callback and value on to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.category;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory;

// Passes the entered text for a category back to SeckillCategoryManagerAct.
public final class SeckillCategoryNameCallback implements ResultListener {
    public final SeckillCategoryManagerAct activity;
    /**
     * The category is fixed when the callback is built, so later changes to the activity's
     * selection do not change it.
     */
    public final GoodsCategory category;

    public SeckillCategoryNameCallback(final SeckillCategoryManagerAct activity, final GoodsCategory category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void onResult(final Object value) {
        // A value that is not a String throws ClassCastException before confirmDelete runs, while
        // null passes the cast unchanged.
        SeckillCategoryManagerAct.confirmDelete(this.activity, this.category, (String) value);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onEmpty(@Nullable final Object value) {
        ResultUtils.dispatchResult(this, value);
    }
}
