/*
 * Result listener for saving the entry at one position on the repository edit screen. Success
 * passes position, activity and the String result to GoodsRepositoryEditAct.onSaveResult, and
 * failure passes this listener and the value to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.goods.repository.edit;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class RepositoryEditSaveCallback implements ResultListener {
    public final int position;
    public final GoodsRepositoryEditAct activity;

    public RepositoryEditSaveCallback(int position, GoodsRepositoryEditAct activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A non-String result makes this cast throw ClassCastException.
        GoodsRepositoryEditAct.onSaveResult(this.position, this.activity, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
