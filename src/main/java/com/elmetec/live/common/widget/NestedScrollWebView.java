/*
 * Lets a WebView take part in nested vertical scrolling by delegating every NestedScrollingChild
 * method to a NestedScrollingChildHelper set up in each constructor. A down opens the session.
 * Each move offers the delta to the parent, claims this view's own part and passes the rest back.
 * Up, cancel or a pointer change closes the session. lastY and nestedOffsetY hold state across the
 * events of one gesture.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    public static final String TAG = NestedScrollWebView.class.getSimpleName();
    private int lastY;
    private NestedScrollingChildHelper childHelper;
    private final int[] nestedOffsets = new int[2];
    private final int[] nestedConsumed = new int[2];
    /**
     * Accumulated window shift since the last down. Each event copy is offset by it so the
     * WebView's own scrolling sees stable coordinates.
     */
    private int nestedOffsetY;

    private void initHelper() {
        childHelper = new NestedScrollingChildHelper(NestedScrollWebView.this);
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
        // The copy takes all offsets, so the caller's event keeps its original coordinates.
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
                // lastY minus y, so dragging up gives a positive delta; the parent's pre-scroll
                // consumption is subtracted first.
                int deltaY = lastY - y;

                if (dispatchNestedPreScroll(0, deltaY, nestedConsumed, nestedOffsets)) {
                    deltaY -= nestedConsumed[1];
                    e.offsetLocation(0, nestedOffsets[1]);
                    nestedOffsetY += nestedOffsets[1];
                }

                // Subtracting the window shift keeps the next delta free of movement caused by the
                // parent moving this view.
                lastY = y - nestedOffsets[1];

                int oldY = getScrollY();
                // Only the floor at 0 applies. With scrollY 5 and delta -20, the new value is 0,
                // consumed is -5 and -15 goes to the parent. With delta +30, all 30 count as
                // consumed and the parent gets 0.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;

                // When the parent scrolls the leftover it may shift this view, so lastY and the
                // copy are adjusted by that shift too.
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

                // The offset is zero right after the reset, so the original event stands in for
                // the copy.
                ret = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Closing here means later moves of the same gesture have no parent to dispatch to
                // until the next down.
                stopNestedScroll();
                ret = super.onTouchEvent(e);
                break;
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

    public NestedScrollWebView(Context context) {
        super(context);
        initHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }
}
