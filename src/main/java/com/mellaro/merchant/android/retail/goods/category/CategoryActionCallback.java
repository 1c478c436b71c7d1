/*
 * Result listener bound to one category on the category manager screen. Success forwards the
 * activity, that category and the String result to CategoryManagerAct.onCategoryResult, and
 * failure hands this listener and the value to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.goods.category;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory;

public final class CategoryActionCallback implements ResultListener {
    public final CategoryManagerAct activity;
    public final GoodsCategory category;

    public CategoryActionCallback(CategoryManagerAct activity, GoodsCategory category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException for a non-String result; null passes through.
        CategoryManagerAct.onCategoryResult(this.activity, this.category, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
