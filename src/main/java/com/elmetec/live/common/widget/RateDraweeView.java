/*
 * A drawee image view whose height follows its width through the wh_rate attribute, read once at
 * construction. The one-argument constructor leaves the ratio at 0, so that view measures
 * normally.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elmetec.live.widget.R;

public class RateDraweeView extends SimpleDraweeView {
    // height to width ratio; 0 keeps the given height spec
    float aspectRate = 0.0f;

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WHRate);
        aspectRate= ta.getFloat(R.styleable.WHRate_wh_rate,0.0f);
    }

    public RateDraweeView(Context context) {
        super(context);
    }

    public RateDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public RateDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context,attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a ratio, the height is set exactly to the width size times the ratio, truncated:
        // 400 wide at 0.75 gives 300. The width spec is passed on unchanged.
        super.onMeasure(widthMeasureSpec, aspectRate==0.0f?heightMeasureSpec:
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * aspectRate),
                        MeasureSpec.EXACTLY));
    }
}
