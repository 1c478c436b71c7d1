/*
 * Extends the dot-indicator pager with an XML-inflation constructor that hands the context and
 * attributes straight to the parent.
 */
package com.elmetec.live.common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

public class AutoIndicatorViewPager extends IndicatorViewPager{
    private String tag = "IAILV";
    private static final int DEFAULT_START_INDEX = 0;
    private int autoScrollInterval = 5000;

    public AutoIndicatorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
