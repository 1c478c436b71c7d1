/*
 * Appends the unit in setText(CharSequence, BufferType), so both text from XML and every setText
 * call get it.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows an amount followed by "元": setText("12.5") shows "12.5元". The amount is shown as given,
 * unrounded; empty text stays empty.
 */
public class TextViewPriceYuan extends AppCompatTextView {

    private static final String UNIT = "元";

    public TextViewPriceYuan(Context context) {
        super(context);
    }

    public TextViewPriceYuan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Joining text and unit makes a plain String, so any spans on the text are dropped.
        super.setText(TextUtils.isEmpty(text) ? text : text + UNIT, type);
    }
}
