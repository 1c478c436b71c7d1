/*
 * Supplies one guide tip through GuideComponent. createView inflates layout_tip_finance with no
 * parent root. The other methods return fixed placement values: fit position 4, zero x and y
 * offsets, and padding 16.
 */
package com.mellaro.merchant.android.retail.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.widget.guideview.GuideComponent;

public class FinanceTip implements GuideComponent {
    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_tip_finance, null);
    }

    @Override
    public int getFitPosition() {
        return 4;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getPadding() {
        return 16;
    }
}
