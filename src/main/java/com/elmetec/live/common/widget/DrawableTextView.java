/*
 * Adds no behaviour of its own to AppCompatTextView. Both constructors pass straight to the
 * superclass, so the icon and label come only from layout attributes or from callers.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view used as an icon-and-label button; the icon is its compound drawable.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
