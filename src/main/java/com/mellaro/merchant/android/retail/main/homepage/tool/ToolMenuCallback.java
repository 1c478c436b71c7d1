/*
 * Result listener for one menu entry in the tool center fragment. Success passes the fragment, the
 * menu, its position and the String result to ToolCenterFrag.onMenuResult, and failure passes this
 * listener and the value to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.main.homepage.tool;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.home.HomeMenu;

public final class ToolMenuCallback implements ResultListener {
    public final ToolCenterFrag fragment;
    public final HomeMenu menu;
    /**
     * Position captured at construction and forwarded unchanged.
     */
    public final int position;

    public ToolMenuCallback(ToolCenterFrag fragment, HomeMenu menu, int position) {
        this.fragment = fragment;
        this.menu = menu;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object obj) {
        ToolCenterFrag.onMenuResult(this.fragment, this.menu, this.position, (String) obj);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object obj) {
        ResultUtils.dispatchResult(this, obj);
    }
}
