/*
 * XUI image banner whose pages are inflated from xui_adapter_radius_image and load their image
 * into the view with id riv. Each page is made narrower than the base width by a fixed margin.
 */
package com.mellaro.merchant.android.retail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mellaro.merchant.android.retail.R;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseImageBanner;

public class RadiusImageBanner extends BaseImageBanner<RadiusImageBanner> {
    @Override
    protected int getImageViewId() {
        return R.id.riv;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.xui_adapter_radius_image;
    }

    @Override
    public int getItemWidth() {
        // dp2px turns 32 dp into pixels for the screen density. At a density of 2.0 that is 64 px,
        // so a base width of 1080 px becomes 1016 px.
        return super.getItemWidth() - DensityUtils.dp2px(getContext(), 32.0f);
    }

    public RadiusImageBanner(Context context) {
        super(context);
    }

    public RadiusImageBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RadiusImageBanner(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
