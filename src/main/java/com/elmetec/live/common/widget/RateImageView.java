/*
 * An AppCompat image view whose height is derived from its width by the wh_rate attribute, read in
 * the attribute constructors. Without attributes the ratio stays 0 and the view measures normally.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.elmetec.live.widget.R;

public class RateImageView extends AppCompatImageView {
    // height to width ratio; 0 keeps the given height spec
    float aspectRate = 0.0f;

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WHRate);
        aspectRate= ta.getFloat(R.styleable.WHRate_wh_rate,0.0f);
    }

    public RateImageView(Context context) {
        super(context);
    }

    public RateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public RateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context,attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A nonzero ratio replaces the height spec with an exact size of the width size times the
        // ratio, truncated: 300 wide at 1.5 gives 450.
        super.onMeasure(widthMeasureSpec, aspectRate==0.0f?heightMeasureSpec:
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * aspectRate),
                        MeasureSpec.EXACTLY));
    }
}
