/*
 * Lays out a row's content at full width, with the menu views placed past its right edge. It
 * reveals the menu by scrolling the row horizontally: scrollX 0 is closed, and scrollX equal to
 * the summed menu widths is fully open. dragTo moves the row at once during a drag. open and close
 * animate through a Scroller that a posted Runnable polls once per frame. The nested listener
 * holds all gesture state, including which row is open, and calls only dragTo, open, close and
 * getMenuWidth on the rows.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that slides left to show its menu buttons (edit, delete, ...). The first child is the
 * row's content and fills the row; the other children are the menu, laid out to the right of the
 * content at the content's height. The swiping itself is driven by an
 * {@link OnSwipeItemTouchListener} added to the RecyclerView that holds the rows.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Length in milliseconds of every open or close slide, whatever the distance.
     */
    private static final int SETTLE_DURATION = 250;

    private final Scroller scroller;
    /**
     * Read by the touch listener only at finger-down.
     */
    private boolean swipeAble = true;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public boolean getSwipeAble() {
        return swipeAble;
    }

    /**
     * A row that may not swipe is closed at once.
     */
    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
        if (!swipeAble) {
            scroller.forceFinished(true);
            scrollTo(0, 0);
        }
    }

    public boolean isOpen() {
        // Any positive offset counts, so a row that is partly dragged or still sliding shut
        // reports open.
        return getScrollX() > 0;
    }

    public void open() {
        settleTo(getMenuWidth());
    }

    public void close() {
        settleTo(0);
    }

    /**
     * Sums the measured widths of the visible children after the first; two 80px buttons give 160.
     * It is 0 before the first measure or when every menu child is GONE, and then the row cannot
     * open.
     */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                width += menu.getMeasuredWidth();
            }
        }
        return width;
    }

    /**
     * Moves the row to offset x at once, x kept between closed (0) and fully open.
     */
    void dragTo(int x) {
        scroller.forceFinished(true);
        // With a 160px menu, dragTo(-20) gives 0 and dragTo(200) gives 160. Stopping the scroller
        // first makes a pending settleStep frame find it finished, so the animation cannot
        // overwrite the drag.
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    private void settleTo(int x) {
        // Stopping the old animation and removing its pending frame keeps a single frame loop
        // alive, so repeated open and close calls do not stack runnables.
        scroller.forceFinished(true);
        removeCallbacks(settleStep);
        // Starts from the current offset, so a half-dragged row slides only the remaining
        // distance; from 60 to 160 the delta is 100.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SETTLE_DURATION);
        postOnAnimation(settleStep);
    }

    /**
     * One frame of the slide to open or closed, run until the scroller is done.
     */
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                // Reposts itself until computeScrollOffset reports the scroller finished.
                postOnAnimation(this);
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // This first pass uses the parent's own specs only to learn the content's natural size.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // resolveSize lets an EXACTLY or AT_MOST parent spec override what the content wants. The
        // results become the row's size.
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        // The content fills the row; each menu child is as tall as the row.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // Each menu's width comes from its layout params and is capped at the row width.
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    0, menu.getLayoutParams().width);
            menu.measure(menuWidthSpec, menuHeightSpec);
        }
        // The row reports only the content's size, so the menus lie outside its bounds until it
        // scrolls.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content gets the full row width, and each visible menu follows the one before.
            // With a 360px row and two 80px menus, the menus lie at 360..440 and 440..520.
            int childWidth = i == 0 ? width : child.getMeasuredWidth();
            child.layout(x, 0, x + childWidth, height);
            x += childWidth;
        }
        // If a menu shrank or was hidden while open, pulls the offset back so no blank space shows
        // past the last menu.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        scroller.forceFinished(true);
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * Swipes the SwipeItemLayout rows of a RecyclerView: a sideways drag on a row slides it, and on
     * release it opens fully or closes by the fling direction or, without a fling, by whether it is
     * more than half open. One row is open at a time: a touch anywhere but on the open row's menu
     * closes it and goes no further (no click, no scroll).
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private final int minFlingVelocity;
        private VelocityTracker velocityTracker;

        /**
         * The row left open by the last settle, kept across gestures. It is cleared when a touch
         * closes it or it settles closed.
         */
        private SwipeItemLayout openRow;
        /**
         * The row under the current finger-down, set only if that row allows swiping. It is
         * cleared by reset after every gesture.
         */
        private SwipeItemLayout touchedRow;
        private float downX;
        private float downY;
        private float lastX;
        /**
         * True once this gesture is claimed as a horizontal swipe. RecyclerView then routes the
         * rest of it to onTouchEvent.
         */
        private boolean dragging;
        /**
         * True for a gesture whose down closed the open row. Every later event of that gesture is
         * intercepted and dropped.
         */
        private boolean closingTouch;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            // Pixel thresholds scaled for screen density. They tell a swipe from a tap and a fling
            // from a slow release.
            touchSlop = configuration.getScaledTouchSlop();
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Clears leftovers from a gesture whose UP or CANCEL never reached this listener.
                reset();
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                SwipeItemLayout row = child == null ? null : findRow(child);
                // Closes the open row when the touch is on another row, on empty space (row null)
                // or on the open row's content. Only a touch on the open row's menu passes through
                // to the menu buttons.
                if (openRow != null && openRow.isOpen()
                        && (row != openRow || isOnContent(rv, row, e))) {
                    openRow.close();
                    openRow = null;
                    closingTouch = true;
                    // Intercepting the whole gesture means RecyclerView neither scrolls nor
                    // delivers a click.
                    return true;
                }
                if (row != null && row.getSwipeAble()) {
                    touchedRow = row;
                }
                downX = e.getX();
                downY = e.getY();
                lastX = downX;
                trackVelocity(e);
                // A down is never intercepted, so child clicks still work if the gesture turns out
                // to be a tap.
                return false;
            }
            if (closingTouch) {
                return true;
            }
            trackVelocity(e);
            // Skipped while the list is already being dragged, so a vertical scroll never turns
            // into a swipe midway.
            if (action == MotionEvent.ACTION_MOVE && touchedRow != null && !dragging
                    && rv.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                // With a slop of 16, dx 20 and dy 10 starts a swipe, but dx 20 and dy 25 does not.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    // Starting lastX where the swipe is recognized keeps the row from jumping by
                    // the slop distance on the first move.
                    lastX = e.getX();
                    if (rv.getParent() != null) {
                        // Stops outer containers from taking the sideways drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                reset();
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            int action = e.getActionMasked();
            // Events of a closing touch, or of a gesture that never became a swipe, only end the
            // gesture here.
            if (closingTouch || !dragging || touchedRow == null) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    reset();
                }
                return;
            }
            trackVelocity(e);
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left raises scrollX and opens the row: lastX 300 and x 290
                    // add 10.
                    touchedRow.dragTo(touchedRow.getScrollX() + Math.round(lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    // Units of 1000 give velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    boolean open;
                    if (Math.abs(velocityX) > minFlingVelocity) {
                        // A leftward fling (negative velocity) opens the row and a rightward one
                        // closes it, whatever the offset.
                        open = velocityX < 0;
                    } else {
                        // With a 160px menu, offset 81 opens and offset 80 closes.
                        open = touchedRow.getScrollX() > touchedRow.getMenuWidth() / 2;
                    }
                    settle(open);
                    reset();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Only the halfway rule applies here, with no velocity.
                    settle(touchedRow.getScrollX() > touchedRow.getMenuWidth() / 2);
                    reset();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void settle(boolean open) {
            if (open) {
                touchedRow.open();
                // Remembered so that the next finger-down can close it.
                openRow = touchedRow;
            } else {
                touchedRow.close();
                // Clears the tracked row only if it is the one being closed.
                if (openRow == touchedRow) {
                    openRow = null;
                }
            }
        }

        private void trackVelocity(MotionEvent e) {
            if (velocityTracker == null) {
                // Created at the first tracked event and recycled by reset, so at most one tracker
                // is held.
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(e);
        }

        private void reset() {
            // openRow is kept, since it must survive between gestures.
            touchedRow = null;
            dragging = false;
            closingTouch = false;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        /**
         * Whether the touch falls on the row's content rather than on its menu.
         */
        private static boolean isOnContent(RecyclerView rv, SwipeItemLayout row, MotionEvent e) {
            Rect rect = new Rect(0, 0, row.getWidth(), row.getHeight());
            // Gives the row's left edge in the list, less the row's own offset.
            rv.offsetDescendantRectToMyCoords(row, rect);
            // A row at 0, 360 wide and open by 160, gives rect.left -160. A touch at x 250 then
            // maps to 410, which is on the menu; x 150 maps to 310, on the content.
            return e.getX() - rect.left < row.getWidth();
        }

        /**
         * The item view itself or the first SwipeItemLayout inside it.
         */
        private static SwipeItemLayout findRow(View view) {
            // Searches depth-first, so the first SwipeItemLayout in child order wins.
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout row = findRow(group.getChildAt(i));
                    if (row != null) {
                        return row;
                    }
                }
            }
            return null;
        }
    }
}
