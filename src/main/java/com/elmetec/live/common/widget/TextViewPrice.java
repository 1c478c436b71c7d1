/*
 * Prepends the sign in setText(CharSequence, BufferType), the overload that TextView's other
 * setText forms and its XML text reach.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows an amount with the yuan sign in front: setText("12.5") shows "¥12.5". The amount is shown
 * as given, unrounded (a missing price passed as "null" shows "¥null"); empty text stays empty.
 */
public class TextViewPrice extends AppCompatTextView {

    private static final String SIGN = "¥";

    public TextViewPrice(Context context) {
        super(context);
    }

    public TextViewPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // null and "" pass through untouched. Other text is joined into a plain String, so any
        // spans are dropped.
        super.setText(TextUtils.isEmpty(text) ? text : SIGN + text, type);
    }
}
