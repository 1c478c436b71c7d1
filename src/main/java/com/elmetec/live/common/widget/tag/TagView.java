/*
 * Shows a horizontal, vertically centred row of text labels built in code. setTags clears the row
 * and adds one outlined TextView per non-empty string, in the order given. createTag styles each
 * label, and dp converts density-independent sizes to whole pixels.
 */
package com.elmetec.live.common.widget.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of small outlined labels, one per tag (e.g. a goods item's labels). Empty tags are
 * skipped.
 */
public class TagView extends LinearLayout {

    private static final int TAG_COLOR = 0xFFFF6A00;

    public TagView(Context context) {
        super(context);
        init();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Replaces the tags shown.
     */
    public void setTags(String... tags) {
        // Old labels are dropped first, so a second setTags call shows only the second set; with
        // no arguments the row ends up empty.
        removeAllViews();
        for (String tag : tags) {
            // Null and "" are both skipped, so ("A", null, "B") shows two labels.
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            addView(createTag(tag));
        }
    }

    public void removeAllTags() {
        removeAllViews();
    }

    private TextView createTag(String tag) {
        TextView view = new TextView(getContext());
        view.setText(tag);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setTextColor(TAG_COLOR);
        GradientDrawable background = new GradientDrawable();
        background.setStroke(dp(0.5f), TAG_COLOR);
        background.setCornerRadius(dp(2));
        view.setBackground(background);
        view.setPadding(dp(4), dp(1), dp(4), dp(1));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = dp(4);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Rounds to the nearest pixel but never below 1, so the half-dp stroke stays visible: at
     * density 3 it gives 2 px (1.5 rounded up), and at density 0.75 it gives 1 px instead of 0.
     */
    private int dp(float value) {
        return Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics())));
    }
}
