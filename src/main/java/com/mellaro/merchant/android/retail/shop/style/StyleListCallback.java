/*
 * Holds a style fragment, a list, a position and a mode until a result arrives, then passes all
 * four with the result to deletePicture on a new StyleListFrag.NinePlaceDeleteListener built on
 * that fragment. Failures are passed, with this callback, to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.shop.style;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

import java.util.List;

public final class StyleListCallback implements ResultListener {
    public final StyleListFrag fragment;
    public final int mode;
    public final int position;
    public final List styleList;

    public StyleListCallback(StyleListFrag styleListFrag, List list, int i, int i2) {
        this.fragment = styleListFrag;
        this.styleList = list;
        this.position = i;
        this.mode = i2;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is cast to String, so a non-null result of any other type throws
        // ClassCastException here, while null passes the cast unchanged.
        new StyleListFrag.NinePlaceDeleteListener(this.fragment).deletePicture(this.fragment, this.styleList, this.position, this.mode, (String) obj);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
