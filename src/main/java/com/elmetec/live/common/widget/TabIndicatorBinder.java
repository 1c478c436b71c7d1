/*
 * Builds a CommonNavigator from a title array and installs it on the MagicIndicator. It forwards
 * ViewPager2 page callbacks to the indicator so the strip follows swipes. Taps flow the other way,
 * through setCurrentItem. Nothing is kept or returned, so each bind call registers a further page
 * callback on the ViewPager2.
 */
package com.elmetec.live.common.widget;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Joins a tab strip to a ViewPager2: one title a page, in normalColor or selectedColor, a line
 * under the selected one in indicatorColor; a tap selects the page and paging moves the strip.
 * tabStyle 0 spreads the titles over the width, any other value lets them scroll.
 */
public final class TabIndicatorBinder {
    private TabIndicatorBinder() {
    }

    public static void bind(final MagicIndicator indicator, final ViewPager2 viewPager, final CharSequence[] titles,
                            final int normalColor, final int selectedColor, final int indicatorColor, int tabStyle) {
        CommonNavigator navigator = new CommonNavigator(indicator.getContext());
        // Adjust mode splits the width evenly among the titles. Without it, each title keeps its
        // own width and the strip scrolls.
        navigator.setAdjustMode(tabStyle == 0);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null array gives an empty strip.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                // index runs from 0 to getCount() - 1, so it stays within titles.
                title.setText(titles[index]);
                title.setNormalColor(normalColor);
                title.setSelectedColor(selectedColor);
                // Each title captures its own index. setCurrentItem then changes the page, and the
                // pager's callbacks move the strip.
                title.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                // One colour for the line under every tab.
                line.setColors(indicatorColor);
                return line;
            }
        });
        indicator.setNavigator(navigator);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwarding all three callbacks lets the line slide between titles during a
                // swipe, instead of only jumping when a page is selected.
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
