/*
 * Handles every touch in dispatchTouchEvent and turns a drag from the left edge into a sideways
 * move of the whole decor view. ACTION_DOWN decides whether a drag starts, and ACTION_MOVE shifts
 * the view by the distance moved. ACTION_UP or ACTION_CANCEL then either finishes the activity or
 * restores position and opacity. The fields downX and dragging carry the gesture from one event to
 * the next.
 */
package com.elmetec.live.common.activity.swipback;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that the user closes by dragging it from its left edge to the right. While dragged,
 * the window is made translucent so the screen below shows; a drag past a third of the width
 * finishes the activity, a shorter one slides it back. Subclasses turn it off with
 * swipeBackEnabled = false.
 */
public class SwipeBackActivity extends AppCompatActivity {
    protected boolean swipeBackEnabled = true;

    private float downX;
    private boolean dragging;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!swipeBackEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        View content = getWindow().getDecorView();
        int width = content.getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the distance stays right while the decor view moves
                // under the finger. With a width of 1080 px only a down below x = 54 starts a
                // drag; a width of 0 (not yet laid out) never does.
                downX = ev.getRawX();
                // only a touch that starts within the left edge can drag the screen
                dragging = width > 0 && downX < width / 20f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // A move back past the starting point is clamped to 0, so the screen never
                    // shifts left.
                    float dx = Math.max(0, ev.getRawX() - downX);
                    // The window turns translucent only once the screen has actually moved, so the
                    // activity below shows through the gap.
                    if (dx > 0) TranslucentHelper.makeTranslucent(this);
                    content.setTranslationX(dx);
                    // Consumed, so the views inside never see the moves of a drag.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean moved = content.getTranslationX() > 0;
                    // Only a lift can finish; a cancel always slides back. With a width of 1080
                    // px, a screen moved more than 360 px is closed.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && content.getTranslationX() > width / 3f) {
                        finish();
                        // No exit animation, since the screen has already been slid aside by hand.
                        overridePendingTransition(0, 0);
                    } else {
                        content.setTranslationX(0);
                        TranslucentHelper.makeOpaque(this);
                    }
                    // A drag that never moved lets the event through, so a tap at the edge still
                    // reaches the views.
                    if (moved) return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
