/*
 * Keeps a view's layout height in step with its measured hit-rect height. The constructor
 * registers the listener for global layout callbacks, and each callback compares the view height
 * and the window's visible display height with the last values seen.
 */
package com.mellaro.merchant.android.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class WindowHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private View view;
    int displayHeight;
    int viewHeight;

    public WindowHeightListener(View view){
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visibleFrame = new Rect();
        Rect hitRect = new Rect();
        view.getWindowVisibleDisplayFrame(visibleFrame);
        view.getHitRect(hitRect);
        int viewH = hitRect.bottom - hitRect.top;
        int displayH = visibleFrame.bottom - visibleFrame.top;
        // Either height changing counts as a change, but the display height only triggers the
        // update; the value written is the view's own height.
        if (viewH == viewHeight && displayHeight == displayH){
            return;
        }

        viewHeight = viewH;
        displayHeight = displayH;

        // Written straight into the existing LayoutParams object; both stored heights start at 0,
        // so the first callback writes unless both measured heights are 0.
        view.getLayoutParams().height = viewHeight;
    }
}
