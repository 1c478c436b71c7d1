/*
 * Tab pager that builds each page from a FragmentInfo descriptor held in the inherited tabs list.
 * Whenever the pager asks for a page, it creates a fresh Fragment from the descriptor's class and
 * arguments. Every add or remove calls notifyDataSetChanged, and getItemPosition answers
 * POSITION_NONE, so the pager discards and rebuilds its pages after each change.
 */
package com.elmetec.live.common.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.elmetec.live.common.fragment.FragmentInfo;

import java.util.ArrayList;

/**
 * BaseTabPagerAdapter
 */
public class BaseTabPagerAdapter extends BasePagerAdapter {

    public BaseTabPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, context);
    }

    /**
     * 将页卡信息添加到页卡中
     *
     * @param info
     *            要添加的页卡信息
     */
    private void addTabInfo(FragmentInfo info) {
        if (info == null) {
            return;
        }

        tabs.add(info);
        // addTabs goes through here once per tab, so adding n tabs sends n notifications.
        notifyDataSetChanged();
    }


    /**
     * 将多个页卡信息添加到页卡中
     *
     * @param tabs
     *            要添加的页卡信息
     */
    public void addTabs(ArrayList<FragmentInfo> tabs) {
        for (FragmentInfo info : tabs) {
            addTabInfo(info);
        }
    }

    /**
     * 将页卡信息添加到页卡中
     *
     * @param title
     *            页卡中显示的标题
     * @param tag
     *            页卡的标签 可以不填身
     * @param fragment
     *            页卡需要加载的Fragment
     * @param bundle
     *            传递给该Fragment的页面参数
     */
    public void addTab(String title, String tag, Class<?> fragment, Bundle bundle) {
        FragmentInfo info = new FragmentInfo(tag, title, fragment, bundle);
        addTabInfo(info);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        FragmentInfo tab = tabs.get(position);
        // Fragment.instantiate uses the class's public no-argument constructor and attaches the
        // bundle as its arguments.
        return Fragment.instantiate(context, tab.fragmentClass.getName(), tab.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab's title is what is shown as the page title.
        return tabs.get(position).title;
    }

    /**
     * 移除第一个页卡
     */
    public void removeFirstTab() {
        removeTab(0);
    }

    /**
     * 移除指定位置的页卡
     *
     * @param position
     *            要移除的页卡的位置
     */
    public void removeTab(int position) {
        if (tabs.isEmpty()) {
            return;
        }

        // Out-of-range positions are clamped rather than rejected; for example, with 3 tabs
        // removeTab(7) removes index 2 and removeTab(-1) removes index 0.
        if (position < 0) {
            position = 0;
        } else if (position >= tabs.size()) {
            position = tabs.size() - 1;
        }
        tabs.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 移除全部页卡
     */
    public void clearTabs() {
        if (tabs.isEmpty()) {
            return;
        }
        tabs.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as changed makes the pager recreate its pages, so they follow the
        // current tab list after adds and removes.
        return PagerAdapter.POSITION_NONE;
    }
}
