// Stand-in for XUI (not served by the registry): the base of image banners; subclasses name the item layout and image view.
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** T is the subclass itself. An item is as wide as the screen unless getItemWidth() says less. */
public abstract class BaseImageBanner<T extends BaseImageBanner<T>> extends FrameLayout {
    public BaseImageBanner(Context context) {
        super(context);
    }

    public BaseImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The id of the image view inside the item layout. */
    protected abstract int getImageViewId();

    /** The layout of one banner item. */
    protected abstract int getItemLayoutId();

    public int getItemWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
