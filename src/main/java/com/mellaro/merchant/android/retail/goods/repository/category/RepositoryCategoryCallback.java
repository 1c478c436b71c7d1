/*
 * Result listener bound to one category on the repository category manager screen. Success passes
 * the activity, that category and the String result to
 * GoodsRepositoryCategoryManagerAct.onCategoryResult, and failure passes this listener and the
 * value to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.goods.repository.category;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory;

public final class RepositoryCategoryCallback implements ResultListener {
    public final GoodsRepositoryCategoryManagerAct activity;
    public final GoodsCategory category;

    public RepositoryCategoryCallback(GoodsRepositoryCategoryManagerAct activity, GoodsCategory category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException for any non-String result; a null result reaches the
        // handler as null.
        GoodsRepositoryCategoryManagerAct.onCategoryResult(this.activity, this.category, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
