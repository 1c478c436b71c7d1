/*
 * Feeds a prebuilt list of Fragments to a ViewPager2 through FragmentStateAdapter. The
 * constructors differ only in which host owns the pages: an activity, a fragment, or a manager
 * plus lifecycle.
 */
package com.elmetec.live.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class AdapterViewPager extends FragmentStateAdapter {
    private List<Fragment> fragments;
    private CharSequence[] titles;

    public AdapterViewPager(@NonNull FragmentActivity activity, List<Fragment> fs) {
        super(activity);
        this.fragments = fs;
        titles = titles;
    }

    public AdapterViewPager(@NonNull FragmentActivity activity, List<Fragment> fs, CharSequence[] titles) {
        super(activity);
        this.fragments = fs;
        this.titles = titles;
    }

    public AdapterViewPager(@NonNull Fragment fragment, List<Fragment> fs, CharSequence[] titles) {
        super(fragment);
        this.fragments = fs;
        this.titles = titles;
    }

    public AdapterViewPager(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fs, CharSequence[] titles) {
        super(fragmentManager, lifecycle);
        this.fragments = fs;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the list's own instance for the position; no fragment is created here.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero pages instead of a NullPointerException.
        return fragments == null ? 0 : fragments.size();
    }
}
