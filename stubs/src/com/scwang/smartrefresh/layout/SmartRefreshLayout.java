// Stand-in for SmartRefreshLayout 1.x (not served by the registry): a FrameLayout that holds its content view, shows a header/footer, and calls the refresh and load-more listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.b.j_2;
import com.scwang.smartrefresh.layout.d.b;
import com.scwang.smartrefresh.layout.d.d_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SmartRefreshLayout extends FrameLayout implements j_2 {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private d_2 refreshListener;
    private b loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData = false;
    private int state = STATE_NONE;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int drag = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
    }

    // Added after the content, so they are drawn over it.
    private void ensureHeaderAndFooter() {
        if (header == null) {
            header = headerCreator != null
                    ? headerCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            header.setVisibility(GONE);
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP));
        }
        if (footer == null) {
            footer = footerCreator != null
                    ? footerCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            footer.setVisibility(GONE);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM));
        }
    }

    /** The content view: the first child that is not the header or footer. */
    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void A(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void f0(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void a(boolean noMoreData) {
        // Here no-more-data only blocks pull-up and autoLoadMore and keeps the footer hidden,
        // whereas SmartRefreshLayout has ClassicsFooter show its no-more-data text.
        this.noMoreData = noMoreData;
    }

    @Override
    public void h0(d_2 listener) {
        refreshListener = listener;
    }

    @Override
    public void O(b listener) {
        loadMoreListener = listener;
    }

    /** Starts a refresh as a pull-down does: shows the header and calls the refresh listener. */
    public boolean autoRefresh() {
        if (!enableRefresh || state != STATE_NONE) {
            return false;
        }
        ensureHeaderAndFooter();
        state = STATE_REFRESHING;
        header.onRefreshing();
        header.setVisibility(VISIBLE);
        // The listener runs inside this call, right after the header appears, whereas
        // SmartRefreshLayout first opens the header with an animation, so its onRefresh comes
        // later.
        if (refreshListener != null) {
            refreshListener.L1(this);
        }
        return true;
    }

    /** Starts loading more as a pull-up does: shows the footer and calls the load-more listener. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != STATE_NONE) {
            return false;
        }
        ensureHeaderAndFooter();
        state = STATE_LOADING;
        footer.onLoading();
        footer.setVisibility(VISIBLE);
        if (loadMoreListener != null) {
            loadMoreListener.M0(this);
        }
        return true;
    }

    @Override
    public void H() {
        // The header hides at once here, whereas SmartRefreshLayout's finishRefresh shows a
        // finished text on the header and animates it closed.
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
        }
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    @Override
    public void g() {
        // Likewise the footer hides at once here, where SmartRefreshLayout shows a finished text
        // and animates the footer closed.
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    // Which way a move of dy may drag, given the content's scroll position.
    private int dragFor(float dy) {
        if (state != STATE_NONE) {
            return DRAG_NONE;
        }
        View content = getContentView();
        if (dy > touchSlop && enableRefresh
                && (content == null || !content.canScrollVertically(-1))) {
            return DRAG_DOWN;
        }
        if (dy < -touchSlop && enableLoadMore && !noMoreData
                && (content == null || !content.canScrollVertically(1))) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = dragFor(ev.getY() - downY);
                }
                return drag != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (drag == DRAG_NONE) {
                    drag = dragFor(dy);
                }
                if (drag == DRAG_NONE) {
                    return true;
                }
                ensureHeaderAndFooter();
                // The content follows the finger at half its speed.
                float offset = drag == DRAG_DOWN ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                View content = getContentView();
                if (content != null) {
                    content.setTranslationY(offset);
                }
                boolean past = Math.abs(offset) >= triggerDistance;
                if (drag == DRAG_DOWN) {
                    header.onPull(past);
                    header.setVisibility(VISIBLE);
                } else {
                    footer.onPull(past);
                    footer.setVisibility(VISIBLE);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (drag == DRAG_NONE) {
                    return false;
                }
                View content = getContentView();
                boolean past = content != null
                        && Math.abs(content.getTranslationY()) >= triggerDistance;
                if (content != null) {
                    // The content jumps straight back here with no animation, whereas
                    // SmartRefreshLayout rebounds it smoothly.
                    content.setTranslationY(0);
                }
                int released = drag;
                drag = DRAG_NONE;
                boolean started = false;
                if (past && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    started = released == DRAG_DOWN ? autoRefresh() : autoLoadMore();
                }
                if (!started) {
                    if (released == DRAG_DOWN) {
                        header.setVisibility(GONE);
                    } else {
                        footer.setVisibility(GONE);
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }
}
