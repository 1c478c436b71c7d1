/*
 * Adds a strike-through to TextViewPrice by OR-ing the paint flag in after construction. This
 * keeps flags already set, and the sign prefix still comes from the parent.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A struck-through TextViewPrice, for the original or market price shown beside the selling price.
 */
public class TextViewPriceLine extends TextViewPrice {

    public TextViewPriceLine(Context context) {
        super(context);
        init();
    }

    public TextViewPriceLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
