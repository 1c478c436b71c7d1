/*
 * Supplies one guide tip through GuideComponent. createView inflates layout_tip_mdse_up with no
 * parent root. The other methods return fixed values: fit position 4, no x offset, a y offset of
 * 20, and padding 48.
 */
package com.mellaro.merchant.android.retail.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.widget.guideview.GuideComponent;

public class MdseUpTip implements GuideComponent {
    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_tip_mdse_up, null);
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
        return 20;
    }

    @Override
    public int getPadding() {
        return 48;
    }

}
