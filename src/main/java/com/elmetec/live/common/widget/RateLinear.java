/*
 * A RelativeLayout whose height is tied to its width by the wh_rate attribute, read in the
 * attribute constructors. A ratio of 0, the default, keeps the height spec it was given.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elmetec.live.widget.R;

public class RateLinear extends RelativeLayout {
    // height to width ratio; 0 keeps the given height spec
    float aspectRate = 0.0f;

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WHRate);
        aspectRate = ta.getFloat(R.styleable.WHRate_wh_rate, 0.0f);
    }

    public RateLinear(Context context) {
        super(context);
    }

    public RateLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RateLinear(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height becomes exactly the width size times the ratio, truncated, so 360 wide at 0.5
        // gives 180. The children are then measured inside that fixed height.
        super.onMeasure(widthMeasureSpec, aspectRate == 0.0f ? heightMeasureSpec :
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * aspectRate),
                        MeasureSpec.EXACTLY));
    }
}
