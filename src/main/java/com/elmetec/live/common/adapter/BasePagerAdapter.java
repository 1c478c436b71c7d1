/*
 * FragmentStatePagerAdapter base that keeps tab descriptors in tabs for subclasses and remembers
 * each fragment it hands out by position. instantiateItem and setPrimaryItem record the fragment
 * in fragmentsByPosition and as the primary fragment. Paging out hides a fragment with a
 * transaction instead of using the superclass removal, so fragments stay in the manager and
 * getFragmentAt keeps returning them.
 */
package com.elmetec.live.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elmetec.live.common.fragment.FragmentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BasePagerAdapter
 */
public abstract class BasePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * 页卡内容
     */
    protected final List<FragmentInfo> tabs = new ArrayList<>();

    /**
     * 当前显示在前台的fragment
     */
    private Fragment primaryFragment;

    /**
     * Filled by instantiateItem and setPrimaryItem and never cleared, so a position keeps its last
     * fragment after it leaves the screen.
     */
    private Map<Integer, Fragment> fragmentsByPosition = new HashMap<>();

    protected FragmentManager fragmentManager;
    protected Context context;

    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    public Fragment getFragmentAt(int position) {
        // Positions never instantiated or made primary yield null.
        if (fragmentsByPosition.containsKey(position)) {
            return fragmentsByPosition.get(position);
        } else {
            return null;
        }
    }

    /**
     * 构造函数
     *
     * @param fragmentManager 该Adapter对应的fm
     */
    public BasePagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.context = context;

    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentsByPosition.put(position, fragment);
        primaryFragment = fragment;
        // commitAllowingStateLoss lets the show go through even after the host has saved its
        // state, at the cost of the change possibly being lost on restore.
        fragmentManager.beginTransaction().show(primaryFragment)
                .commitAllowingStateLoss();
        return primaryFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super.destroyItem is not called, so the fragment is only hidden, not removed or
        // state-saved.
        Fragment fragment = (Fragment) object;
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        fragmentsByPosition.put(position, fragment);
        primaryFragment = fragment;
        super.setPrimaryItem(container, position, object);
    }
}
