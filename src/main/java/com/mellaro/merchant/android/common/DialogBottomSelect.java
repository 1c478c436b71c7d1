/*
 * Variant of DialogComBottom that uses dialog_bottom_select as its layout and forces bottom
 * gravity. Its getContentViewId returns 0.
 */
package com.mellaro.merchant.android.common;

import android.view.Gravity;

import com.elmetec.live.common.R;

public class DialogBottomSelect<T> extends DialogComBottom<T> {


    public DialogBottomSelect(DialogBuilder<T> builder) {
        super(builder);
    }

    @Override
    protected void initOptions() {
        super.initOptions();
        // Assigned after super.initOptions, so BOTTOM replaces any gravity the parent set.
        gravity = Gravity.BOTTOM;
    }

    public DialogBottomSelect() {
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_select;
    }

}
