package com.elmetec.live.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A version of the PagerAdapter that recycles item views based on the viewType.
 *
 * <p>Views removed in {@link #destroyItem(ViewGroup, int, Object)} are kept by a recycler and
 * handed back to {@link #getView(int, View, ViewGroup)} when constructing a view in a given
 * position.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * Returned from getViewType to keep a position's view out of the recycler.
     */
    static final int NO_VIEW = -1;

    private final ViewRecycler recycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler recycler) {
        this.recycler = recycler;
        // Called from the constructor, so an override of getViewTypeCount must not rely on fields
        // of the subclass.
        recycler.setViewTypeCount(getViewTypeCount());
    }

    /**
     * Return the number of view types that will be returned by {@link #getView(int, View,
     * ViewGroup)}.
     *
     * @return The number of view types that will be returned by
     * {@link #getView(int, View, ViewGroup)}.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Get the view type of the item at {@code position}. Returning {@link #NO_VIEW} disables
     * recycling for that position.
     *
     * @param position The index of the item within the adapter's data set whose view type
     *                 you want.
     * @return An integer in the bounds of getViewTypeCount().
     */
    public int getViewType(int position) {
        return 0;
    }

    /**
     * Get a View that displays the data at the specified position in the data set.
     *
     * @param position The position of the item within the adapter's data set whose
     *                 view we want.
     * @param convertView The old view to reuse, if possible.
     * @param container The parent that this view will eventually be attached to.
     * @return A View corresponding to the data at the specified position.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        int viewType = getViewType(position);
        // Views of a NO_VIEW position are removed from the container and then dropped, not kept
        // for reuse.
        if (viewType != NO_VIEW) {
            recycler.addScrapView(itemView, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view;
        int viewType = getViewType(position);
        if (viewType != NO_VIEW) {
            // The scrap view may be null when nothing of this type is kept, so getView must be
            // able to inflate a new view.
            View scrapView = recycler.getScrapView(position, viewType);
            view = getView(position, scrapView, container);
        } else {
            view = getView(position, null, container);
        }
        // The view is added here, so getView must return a view that has no parent yet.
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page's view is the key object returned by instantiateItem, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views are handed to the recycler before the pager rebuilds its pages, so the
        // rebuilt pages can reuse them.
        recycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }
}
