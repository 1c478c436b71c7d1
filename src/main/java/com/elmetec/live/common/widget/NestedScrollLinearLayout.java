/*
 * Makes a LinearLayout act as a nested-scrolling child for vertical drags by forwarding every
 * NestedScrollingChild call to a NestedScrollingChildHelper that each constructor creates. On
 * ACTION_DOWN, onTouchEvent starts a nested scroll. On each move it first offers the finger delta
 * to the parent, then reports what this layout takes and hands back the rest. The session ends on
 * up, cancel or a pointer change. lastY and nestedOffsetY carry state between the events of one
 * gesture, so handling assumes each gesture starts with a down.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollLinearLayout extends LinearLayout implements NestedScrollingChild {
    public static final String TAG = NestedScrollLinearLayout.class.getSimpleName();
    private int lastY;
    private NestedScrollingChildHelper childHelper;
    /**
     * Reused output arrays for the helper calls; index 1 holds the vertical value.
     */
    private final int[] nestedOffsets = new int[2];
    private final int[] nestedConsumed = new int[2];
    /**
     * Total vertical shift of this view in the window since the last down. It is added to each
     * event copy so the superclass sees coordinates in a frame that does not move with the view.
     */
    private int nestedOffsetY;

    private void initHelper() {
        childHelper = new NestedScrollingChildHelper(NestedScrollLinearLayout.this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Works on a copy, so all offsets are applied to the copy and not to the caller's event.
        MotionEvent e = MotionEvent.obtain(ev);
        final int action = MotionEventCompat.getActionMasked(ev);
        boolean ret = false;
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        int y = (int) ev.getY();
        e.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. The parent's pre-scroll share is removed
                // before this layout decides what it takes.
                int deltaY = lastY - y;

                if (dispatchNestedPreScroll(0, deltaY, nestedConsumed, nestedOffsets)) {
                    deltaY -= nestedConsumed[1];
                    e.offsetLocation(0, nestedOffsets[1]);
                    nestedOffsetY += nestedOffsets[1];
                }

                // Moves the reference point by the window shift so the next delta measures only
                // finger travel. For example, y 100 with the view pushed up 20 (offset -20) gives
                // lastY 120; an unmoved finger then reads 120, so the delta is 0.
                lastY = y - nestedOffsets[1];

                int oldY = getScrollY();
                // Clamped between 0 and the current scrollY and computed without moving the view.
                // With scrollY 5 and delta -20, consumed is -5 and -15 goes to the parent.
                int newScrollY = Math.max(0, Math.min(oldY, oldY + deltaY));
                int dyConsumed = newScrollY - oldY;
                // Upward drags are not consumed here: with scrollY 5 and delta 10, min keeps 5, so
                // consumed is 0 and all 10 go to the parent.
                int dyUnconsumed = deltaY - dyConsumed;

                // A parent that scrolls the leftover can move this view again, so the reference
                // point and the copy are shifted once more.
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, nestedOffsets)) {
                    lastY -= nestedOffsets[1];
                    e.offsetLocation(0, nestedOffsets[1]);
                    nestedOffsetY += nestedOffsets[1];
                }
                ret = super.onTouchEvent(e);
                e.recycle();
                break;

            case MotionEvent.ACTION_DOWN:
                lastY = y;

                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);

                // nestedOffsetY was just reset to 0, so the unshifted original event matches the
                // copy.
                ret = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The session is not reopened until the next ACTION_DOWN, so later moves in the
                // same gesture find no parent to dispatch to.
                stopNestedScroll();
                ret = super.onTouchEvent(e);
                break;
            // Other actions are not passed to the superclass and report the event as unhandled.
            default:
                break;

        }

        return ret;

    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    public NestedScrollLinearLayout(Context context) {
        super(context);
        initHelper();
    }

    public NestedScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public NestedScrollLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }
}
