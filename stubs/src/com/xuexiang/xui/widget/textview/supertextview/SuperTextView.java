// Stand-in for XUI (not served by the registry): a settings row with left, centre and right texts, a right icon and an optional switch.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * The left text sits at the start, the centre text in the middle, and at the end the right text,
 * the right icon (empty until something is put in it) and the switch (shown once a switch member
 * is used). A layout can give the texts with the attributes sLeftTextString, sCenterTextString
 * and sRightTextString. The callers use the obfuscated names (u0, o0, M0, S0, D0, i1, j1, k1).
 */
public class SuperTextView extends RelativeLayout {
    private final TextView leftTextView;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final ImageView rightIconIV;
    private final Switch switchView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(15);
        setMinimumHeight(dp(48));

        leftTextView = text(context, 15, Color.rgb(0x33, 0x33, 0x33));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        leftParams.setMarginStart(padding);
        addView(leftTextView, leftParams);

        centerTextView = text(context, 14, Color.rgb(0x66, 0x66, 0x66));
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerTextView, centerParams);

        LinearLayout end = new LinearLayout(context);
        end.setOrientation(LinearLayout.HORIZONTAL);
        end.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView = text(context, 14, Color.rgb(0x99, 0x99, 0x99));
        end.addView(rightTextView);
        rightIconIV = new ImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.setMarginStart(dp(8));
        end.addView(rightIconIV, iconParams);
        switchView = new Switch(context);
        switchView.setVisibility(GONE);
        end.addView(switchView);
        LayoutParams endParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        endParams.addRule(ALIGN_PARENT_END);
        endParams.addRule(CENTER_VERTICAL);
        endParams.setMarginEnd(padding);
        addView(end, endParams);

        leftTextView.setText(attrText(context, attrs, "sLeftTextString"));
        centerTextView.setText(attrText(context, attrs, "sCenterTextString"));
        rightTextView.setText(attrText(context, attrs, "sRightTextString"));
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static TextView text(Context context, float sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    /** The string a layout gives to the attribute name (a literal or a string resource), or null. */
    private static CharSequence attrText(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                int resId = attrs.getAttributeResourceValue(i, 0);
                return resId != 0 ? context.getText(resId) : attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftTextView.setText(text);
        return this;
    }

    /** Obfuscated name of setLeftString(). */
    public SuperTextView u0(CharSequence text) {
        return setLeftString(text);
    }

    public String getLeftString() {
        return leftTextView.getText().toString();
    }

    public SuperTextView setCenterString(CharSequence text) {
        centerTextView.setText(text);
        return this;
    }

    /** Obfuscated setter of the value text (a row's value, a phone number); the centre text here. */
    public SuperTextView o0(CharSequence text) {
        return setCenterString(text);
    }

    public String getCenterString() {
        return centerTextView.getText().toString();
    }

    public SuperTextView setRightString(CharSequence text) {
        rightTextView.setText(text);
        return this;
    }

    /** Obfuscated setter of the status text at the end of a row; the right text here. */
    public SuperTextView M0(CharSequence text) {
        return setRightString(text);
    }

    public String getRightString() {
        return rightTextView.getText().toString();
    }

    public ImageView getRightIconIV() {
        return rightIconIV;
    }

    /** The listener gets this view when the row is clicked. */
    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClick(this));
        return this;
    }

    /** Obfuscated name of setOnSuperTextViewClickListener(). */
    public SuperTextView D0(OnSuperTextViewClickListener listener) {
        return setOnSuperTextViewClickListener(listener);
    }

    /** The listener gets the centre TextView (the one o0 fills) when it is clicked. */
    public SuperTextView setCenterTvClickListener(OnCenterTvClickListener listener) {
        centerTextView.setOnClickListener(listener == null ? null : v -> listener.onClick(centerTextView));
        return this;
    }

    /** Obfuscated name of setCenterTvClickListener(). */
    public SuperTextView S0(OnCenterTvClickListener listener) {
        return setCenterTvClickListener(listener);
    }

    public SuperTextView setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setVisibility(VISIBLE);
        switchView.setOnCheckedChangeListener(listener);
        return this;
    }

    /** Obfuscated name of setSwitchCheckedChangeListener(). */
    public SuperTextView i1(CompoundButton.OnCheckedChangeListener listener) {
        return setSwitchCheckedChangeListener(listener);
    }

    /** A change of state calls the switch's change listener. */
    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchView.setVisibility(VISIBLE);
        switchView.setChecked(checked);
        return this;
    }

    /** Obfuscated name of setSwitchIsChecked(). */
    public SuperTextView j1(boolean checked) {
        return setSwitchIsChecked(checked);
    }

    /**
     * Obfuscated setSwitchIsChecked with a second flag, which the stand-in does not act on: the
     * callers toggle with it on a tap and expect their change listener to run.
     */
    public SuperTextView k1(boolean checked, boolean flag) {
        return setSwitchIsChecked(checked);
    }

    public boolean getSwitchIsChecked() {
        return switchView.isChecked();
    }

    public interface OnSuperTextViewClickListener {
        void onClick(SuperTextView superTextView);
    }

    public interface OnCenterTvClickListener {
        void onClick(TextView textView);
    }
}
