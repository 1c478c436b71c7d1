/*
 * Result listener for deleting the entry at one position on the repository edit screen. Success
 * calls GoodsRepositoryEditAct.onDeleteResult with position, activity and the String result, in
 * that order, and failure goes to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.goods.repository.edit;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class RepositoryEditDeleteCallback implements ResultListener {
    /**
     * Index captured at construction and passed on unchanged.
     */
    public final int position;
    public final GoodsRepositoryEditAct activity;

    public RepositoryEditDeleteCallback(int position, GoodsRepositoryEditAct activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        GoodsRepositoryEditAct.onDeleteResult(this.position, this.activity, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
