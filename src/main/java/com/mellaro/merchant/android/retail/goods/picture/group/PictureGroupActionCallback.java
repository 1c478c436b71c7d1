/*
 * Result listener bound to one picture group on the group manager screen. Success passes the
 * activity, that group and the String result to PictureGroupManagerAct.onPictureGroupResult, while
 * failure passes this listener and the value to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.goods.picture.group;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.picture.PictureGroup;

public final class PictureGroupActionCallback implements ResultListener {
    public final PictureGroupManagerAct activity;
    /**
     * Fixed at construction, so the handler gets the group the action started from.
     */
    public final PictureGroup pictureGroup;

    public PictureGroupActionCallback(PictureGroupManagerAct activity, PictureGroup pictureGroup) {
        this.activity = activity;
        this.pictureGroup = pictureGroup;
    }

    @Override
    public final void onSuccess(Object obj) {
        PictureGroupManagerAct.onPictureGroupResult(this.activity, this.pictureGroup, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
