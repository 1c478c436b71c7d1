package com.mellaro.merchant.android.retail.shop.style;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.picture.Picture;

/**
 * Callback that has PhotoListAct delete the picture at the list position captured when the
 * request was made.
 */
public final class PhotoListCallback implements ResultListener {
    public final PhotoListAct activity;
    public final Picture picture;
    public final int position;

    public PhotoListCallback(PhotoListAct photoListAct, Picture picture2, int i) {
        this.activity = photoListAct;
        this.picture = picture2;
        this.position = i;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is ignored, as in the screen's own delete dialog, so this line cannot throw a
        // ClassCastException whatever type arrives.
        this.activity.deletePic(this.picture, this.position);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onFailure(@Nullable Object obj) {
        // Failures go to the shared dispatcher; the captured picture and position are not used on
        // this path.
        ResultUtils.dispatchResult(this, obj);
    }
}
