/*
 * Pager title view that, besides the base class's selection handling, copies the indicator's
 * selected tab into the view's own selected state, so state-dependent drawables and text colours
 * follow it.
 */
package com.mellaro.merchant.android.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CustomMagicTitle extends SimplePagerTitleView {
    public CustomMagicTitle(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        this.setSelected(false);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        this.setSelected(true);
    }
}
