package com.elmetec.live.common.widget.viewpager;

/**
 * Adapter that reports the number of indicator dots to draw.
 */
public interface CountProvider {
    /**
     * Number of dots; IndicatorViewPager uses this instead of the adapter's getCount.
     */
    int getPageCount();
}
