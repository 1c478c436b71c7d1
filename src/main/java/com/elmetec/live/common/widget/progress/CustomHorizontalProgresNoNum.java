/*
 * Gives a ProgressBar that uses the platform's horizontal progress style as its default style, so
 * it draws as a bar even when the layout names no style.
 */
package com.elmetec.live.common.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with no number beside it; the owner sets max and progress.
 */
public class CustomHorizontalProgresNoNum extends ProgressBar {

    public CustomHorizontalProgresNoNum(Context context) {
        this(context, null);
    }

    public CustomHorizontalProgresNoNum(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
