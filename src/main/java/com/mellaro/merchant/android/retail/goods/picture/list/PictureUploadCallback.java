/*
 * Result listener for one upload slot in the picture repository upload dialog. Success hands the
 * dialog, the slot position and the String result to PictureRepositoryUploadDig.onUploadResult;
 * failure goes to ResultUtils.dispatchResult with this listener.
 */
package com.mellaro.merchant.android.retail.goods.picture.list;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

public final class PictureUploadCallback implements ResultListener {
    public final PictureRepositoryUploadDig dialog;
    public final int position;

    public PictureUploadCallback(PictureRepositoryUploadDig dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A non-String result makes this cast throw ClassCastException.
        PictureRepositoryUploadDig.onUploadResult(this.dialog, this.position, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
