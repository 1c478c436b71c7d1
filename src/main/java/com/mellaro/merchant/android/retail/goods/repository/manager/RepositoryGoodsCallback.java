/*
 * Result listener for one goods row in the repository manager fragment. It keeps the fragment, the
 * goods entry and its list position, and on success passes them with the String result to
 * GoodsRepositoryManagerFrag.handleDelete; failures go to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.goods.repository.manager;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods;

public final class RepositoryGoodsCallback implements ResultListener {
    public final GoodsRepositoryManagerFrag fragment;
    public final ReopsotoryGoods goods;
    /**
     * Row index at creation time; it is not refreshed if the list changes.
     */
    public final int position;

    public RepositoryGoodsCallback(GoodsRepositoryManagerFrag fragment, ReopsotoryGoods goods, int position) {
        this.fragment = fragment;
        this.goods = goods;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object obj) {
        GoodsRepositoryManagerFrag.handleDelete(this.fragment, this.goods, this.position, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
