/*
 * A RelativeLayout whose height can follow its width: the wh_rate float from XML attributes makes
 * height equal to width times that rate during measurement, and a rate of 0 keeps normal
 * measuring. Only the constructors taking an AttributeSet read the rate, so one built from code
 * alone keeps rate 0.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elmetec.live.widget.R;

public class RateRelative extends RelativeLayout {

    float rate = 0;

    public RateRelative(Context context) {
        super(context);
    }

    public RateRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    public RateRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.WHRate);
        rate = typedArray.getFloat(R.styleable.WHRate_wh_rate,0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example a width of 400 px with rate 0.5 gives an EXACTLY height of 200; the product
        // is truncated to int.
        super.onMeasure(widthMeasureSpec, rate==0?heightMeasureSpec:MeasureSpec.makeMeasureSpec((int) (MeasureSpec.
                getSize(widthMeasureSpec)*rate),MeasureSpec.EXACTLY));
    }
}
