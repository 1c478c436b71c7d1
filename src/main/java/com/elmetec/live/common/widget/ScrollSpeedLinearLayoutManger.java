/*
 * A LinearLayoutManager whose smooth scrolls run at an adjustable speed in milliseconds per pixel.
 * scrollSpeed is read by each smooth scroller while it runs, and the two setters change it for
 * later calls to smoothScrollToPosition.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * Divided by density when used, so this default of 0.6 means 0.3 ms per pixel on a density-2
     * screen, unlike the setters' density-independent values.
     */
    private float scrollSpeed = 0.6F;
    private Context context;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
    }

    //滑动速度慢
    public void setSlowScrollSpeed() {
        // Multiplied by density here and divided again in calculateSpeedPerPixel, so this gives
        // 0.3 ms per pixel on any screen.
        this.scrollSpeed = (0.3F * this.context.getResources().getDisplayMetrics().density);
    }

    //滑动速度快
    public void setFastScrollSpeed() {
        // After the division in calculateSpeedPerPixel this is 0.03 ms per pixel, ten times faster
        // than the slow setting.
        this.scrollSpeed = (0.03F * this.context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built on every call, so a speed change applies from the next scroll
        // on.
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return scrollSpeed / displayMetrics.density;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager so the scroller knows in which direction the
                // target position lies.
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
