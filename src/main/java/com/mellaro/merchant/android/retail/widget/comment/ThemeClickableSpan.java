/*
 * Base for clickable text spans that draw in one fixed color, with no underline and no shadow.
 * Subclasses supply only onClick, which fills both the ClickableSpan and the View.OnClickListener
 * contracts. The color is given by the caller or resolved from _8290af.
 */
package com.mellaro.merchant.android.retail.widget.comment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elmetec.live.common.BaseApplication;
import com.mellaro.merchant.android.retail.R;

public abstract class ThemeClickableSpan extends ClickableSpan implements View.OnClickListener {
    private int color;
    private int defaultColorRes = R.color._8290af;

    /**
     * Reads the color through BaseApplication.context, so that context must be set before this
     * constructor runs.
     */
    public ThemeClickableSpan() {
        this.color = BaseApplication.context.getResources().getColor(this.defaultColorRes);
    }

    public ThemeClickableSpan(int color2) {
        this.color = color2;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link color and underline first. The lines after it replace both, so
        // these values decide how the span looks.
        super.updateDrawState(ds);
        ds.setColor(this.color);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
