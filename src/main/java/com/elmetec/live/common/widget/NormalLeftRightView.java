/*
 * Builds a horizontal row of two TextViews in code, with no inflation. The constructor reads the
 * standard text and hint attributes and creates a label sized to its text. It also creates a value
 * view that takes the remaining width. The getter and setter reach only the value view.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings-style row: a label on the left and a value on the right (e.g. "店铺名称 ... 我的小店").
 * The label comes from android:text in the layout, the value's hint from android:hint; the value
 * is set with setRightText.
 */
public class NormalLeftRightView extends LinearLayout {

    /**
     * Order matters: the constructor reads index 0 as the label and index 1 as the hint.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private final TextView leftView;
    private final TextView rightView;

    public NormalLeftRightView(Context context) {
        // Passes null attributes, so both the label and the hint start empty.
        this(context, null);
    }

    public NormalLeftRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence leftText = array.getText(0);
        CharSequence hint = array.getText(1);
        // Recycled right after reading, before any view is made, and not used again.
        array.recycle();

        leftView = new TextView(context);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftView.setTextColor(0xFF333333);
        leftView.setText(leftText);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextColor(0xFF999999);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightView.setSingleLine(true);
        rightView.setEllipsize(TextUtils.TruncateAt.END);
        rightView.setHint(hint);
        // Zero width with weight 1 makes the value take all the space the label leaves. Long
        // values then ellipsize at the end instead of pushing the label out.
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        // 12dp converted to pixels for the current screen density and rounded to the nearest
        // pixel.
        rightParams.leftMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics()));
        addView(rightView, rightParams);
    }

    public String getRightText() {
        // Returns the value text only, never the hint.
        return rightView.getText().toString();
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }
}
