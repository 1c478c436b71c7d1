// Stand-in for XUI (not served by the registry): a LinearLayout that clips itself to rounded corners.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/**
 * radius (pixels) rounds the corners by clipping to the outline; 0 turns the clipping off.
 * hideRadiusSide 1 leaves the top corners square (the rounded rectangle reaches past the top
 * edge); 0 rounds all four.
 */
public class XUILinearLayout extends LinearLayout {
    private int radius;
    private int hideRadiusSide;

    public XUILinearLayout(Context context) {
        super(context);
    }

    public XUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        updateOutline();
    }

    public int getHideRadiusSide() {
        return hideRadiusSide;
    }

    public void setHideRadiusSide(int hideRadiusSide) {
        this.hideRadiusSide = hideRadiusSide;
        updateOutline();
    }

    private void updateOutline() {
        if (radius <= 0) {
            setClipToOutline(false);
            setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            return;
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Only the value 1 squares a side in this stub; XUI also takes values that square
                // the right, bottom or left corners, and here those round all four.
                int top = hideRadiusSide == 1 ? -radius : 0;
                outline.setRoundRect(0, top, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        invalidateOutline();
    }
}
