package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory;

/**
 * Binds one category so the handler knows which entry to delete; the returned text is ignored.
 */
public final class GroupBuyCategoryNameCallback implements ResultListener {
    public final GroupBuyCategoryManagerAct activity;
    public final GoodsCategory category;

    public GroupBuyCategoryNameCallback(GroupBuyCategoryManagerAct activity, GoodsCategory category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is not used; any value, including null, deletes the bound category.
        activity.deleteCategory(category);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object failCode) {
        // failCode may be null.
        ResultUtils.dispatchResult(this, failCode);
    }
}
