/*
 * Draws a row of dot indicators over a ViewPager, one per counted page, with the current one
 * highlighted. setAdapter takes the count from the adapter, preferring CountProvider's count over
 * getCount, and a data-set observer refreshes it when the data changes. An inner page listener
 * maps each selected position onto a dot index and forwards scroll-state and selection events to
 * two empty protected hooks that subclasses can override. draw paints the pages first and the dots
 * on top.
 */
package com.elmetec.live.common.widget.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that draws a row of dot indicators at its bottom.
 */
public class IndicatorViewPager extends ViewPager {
    /**
     * Number of dots to draw; 0 until an adapter is set, and reset to 0 when the adapter is set to
     * null.
     */
    protected int pageCount = 0;
    /**
     * Written only by the page listener, as the selected position modulo pageCount.
     */
    protected int selectedIndex;
    private Paint paint;

    public IndicatorViewPager(Context context) {
        super(context);
        init();
    }

    public IndicatorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint=new Paint();
        // Keeps two pages on each side of the current one attached.
        setOffscreenPageLimit(2);
        PageListener pageListener = new PageListener();
        // Without this listener selectedIndex would never change and the hooks below would never
        // fire.
        addOnPageChangeListener(pageListener);
    }

    /**
     * Empty hook for subclasses, called with the raw state from the page listener.
     */
    protected void onScrollStateChanged(int state) {
    }

    /**
     * Empty hook for subclasses, called with the unwrapped adapter position rather than the dot
     * index.
     */
    protected void onSelectedPageChanged(int position) {
    }

    protected void drawIndicators(Canvas canvas) {
        canvas.save();

        // keep the dots fixed on screen while the pages scroll
        int scrollX=getScrollX();
        int scrollY=getScrollY();
        canvas.translate(scrollX,scrollY);
        float density = getContext().getResources().getDisplayMetrics().density;
        int width= (int) (8*density);
        int radius=width/2;
        // Centers the row horizontally: with density 2, width is 16 px, radius 8 and depth 6 (8 ×
        // 0.8 = 6.4, truncated); five dots on a 1080 px view give startX = (1080 - 80) / 2 = 500,
        // so centers fall at 508, 524, 540 and so on, one dot height above the bottom.
        int startX = (getWidth() - width * pageCount) / 2;
        int y = getHeight() - width;
        int depth=(int)(radius*0.8f);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < pageCount; i++) {
            if(selectedIndex == i){
                paint.setColor(0xFFFF6545);
                canvas.drawCircle(startX+radius+(width*i),y,depth,paint);
            }else{
                paint.setColor(0xFFACACAC);
                canvas.drawCircle(startX+radius+(width*i),y,depth,paint);
            }
        }
        // Undoes the scroll translation so later drawing is not shifted.
        canvas.restore();
    }


    @Override
    public void draw(Canvas canvas) {
        // Pages are drawn first so the dots land on top of them.
        super.draw(canvas);
        drawIndicators(canvas);
    }


    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The parent gets the adapter first; the count below is only the indicator's view of it.
        super.setAdapter(adapter);
        if (adapter == null) {
            pageCount = 0;
        } else if (adapter instanceof CountProvider) {
            pageCount = ((CountProvider) adapter).getPageCount();
        } else {
            pageCount = adapter.getCount();
        }
        if (adapter != null) {
            // Counts the dots again whenever the adapter's data changes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // An observer from an earlier setAdapter call can still fire, and this
                    // identity check keeps it from overwriting the count for the adapter now in
                    // use.
                    if (getAdapter() == adapter) {
                        pageCount = adapter instanceof CountProvider ? ((CountProvider) adapter).getPageCount() : adapter.getCount();
                    }
                }
            });
        }
    }


    /**
     * Not static, so it can write selectedIndex and call the pager's hooks directly.
     */
    class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            IndicatorViewPager.this.onScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The position wraps onto the dots by modulo, so an adapter with more positions than
            // dots cycles the highlight. With no dots there is nothing to highlight.
            selectedIndex = pageCount == 0 ? 0 : position % pageCount;
            // The hook receives the raw position, not the wrapped dot index.
            onSelectedPageChanged(position);
        }
    }
}
