// Stand-in for EasyNavigationBar (not served by the registry): a bottom bar of tab buttons (icon, title, message count) that selects pages of a ViewPager2.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#666666");
    private static final int SELECT_TEXT_COLOR = Color.parseColor("#333333");

    private String[] titleItems = new String[0];
    private int[] selectIconItems = new int[0];
    private int[] normalIconItems = new int[0];
    private ViewPager2 viewPager;
    private final List<Tab> tabs = new ArrayList<>();
    private int selected = -1;

    private final ViewPager2.OnPageChangeCallback pageCallback =
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            };

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    /** titleItems */
    public EasyNavigationBar S0(String[] titles) {
        titleItems = titles;
        return this;
    }

    /** selectIconItems: the icon of a selected tab */
    public EasyNavigationBar x0(int[] icons) {
        selectIconItems = icons;
        return this;
    }

    /** normalIconItems: the icon of a tab that is not selected */
    public EasyNavigationBar r0(int[] icons) {
        normalIconItems = icons;
        return this;
    }

    /** setupWithViewPager: tapping a tab shows its page, and paging selects its tab. */
    public EasyNavigationBar N0(ViewPager2 pager) {
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageCallback);
        }
        viewPager = pager;
        pager.registerOnPageChangeCallback(pageCallback);
        return this;
    }

    /** build: makes one tab button per title. */
    public EasyNavigationBar u() {
        removeAllViews();
        tabs.clear();
        selected = -1;
        for (int i = 0; i < titleItems.length; i++) {
            Tab tab = new Tab(getContext(), titleItems[i]);
            final int index = i;
            tab.root.setOnClickListener(v -> onTabClick(index));
            addView(tab.root, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(tab);
        }
        select(viewPager != null ? viewPager.getCurrentItem() : 0);
        return this;
    }

    /** setMsgPointCount: shows the count on a tab; zero or less hides it. */
    public void E0(int index, int count) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        TextView badge = tabs.get(index).badge;
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(VISIBLE);
        } else {
            badge.setVisibility(GONE);
        }
    }

    public int getSelectedIndex() {
        return selected;
    }

    /** The tab button at this index, for clicks and look-ups. */
    public View getTabView(int index) {
        return tabs.get(index).root;
    }

    private void onTabClick(int index) {
        select(index);
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
    }

    private void select(int index) {
        if (index < 0 || index >= tabs.size() || index == selected) {
            return;
        }
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            boolean on = i == index;
            int[] icons = on ? selectIconItems : normalIconItems;
            if (i < icons.length) {
                tab.icon.setImageResource(icons[i]);
            }
            tab.title.setTextColor(on ? SELECT_TEXT_COLOR : NORMAL_TEXT_COLOR);
            tab.root.setSelected(on);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private final class Tab {
        final LinearLayout root;
        final ImageView icon;
        final TextView title;
        final TextView badge;

        Tab(Context context, String text) {
            root = new LinearLayout(context);
            root.setOrientation(VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            root.setPadding(0, dp(6), 0, dp(4));

            FrameLayout iconBox = new FrameLayout(context);
            icon = new ImageView(context);
            iconBox.addView(icon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
            badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.parseColor("#E84E40"));
            dot.setCornerRadius(dp(8));
            badge.setBackground(dot);
            badge.setVisibility(GONE);
            iconBox.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    dp(16), Gravity.TOP | Gravity.END));
            root.addView(iconBox, new LayoutParams(dp(44), dp(26)));

            title = new TextView(context);
            title.setText(text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setTextColor(NORMAL_TEXT_COLOR);
            title.setGravity(Gravity.CENTER);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(2);
            root.addView(title, lp);
        }
    }
}
