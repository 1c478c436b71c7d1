/*
 * Stores removed pager views in one SparseArray per view type, keyed by the position each view
 * last showed. addScrapView files a view, getScrapView takes one out again, and scrapActiveViews
 * prunes views that are attached to a parent again. Only type 0 exists at first, so
 * setViewTypeCount must be called before views of a higher type are filed.
 */
package com.elmetec.live.common.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Keeps the views a RecyclingPagerAdapter removed, per view type, and hands them back for reuse:
 * a view removed from the same position first, else any view of that type.
 */
class ViewRecycler {
    private SparseArray<View>[] scrapViews = newScraps(1);

    @SuppressWarnings("unchecked")
    private static SparseArray<View>[] newScraps(int count) {
        SparseArray<View>[] scraps = new SparseArray[count];
        for (int i = 0; i < count; i++) scraps[i] = new SparseArray<>();
        return scraps;
    }

    void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        // Replaces every scrap list, so all views kept until now are dropped.
        scrapViews = newScraps(viewTypeCount);
    }

    void addScrapView(View scrap, int position, int viewType) {
        // viewType must lie between 0 and count - 1. A second view filed under the same position
        // replaces the first.
        scrapViews[viewType].put(position, scrap);
    }

    View getScrapView(int position, int viewType) {
        SparseArray<View> scraps = scrapViews[viewType];
        if (scraps.size() == 0) return null;
        int index = scraps.indexOfKey(position);
        // No view for this position: the last entry is taken instead, which is the one with the
        // highest position.
        if (index < 0) index = scraps.size() - 1;
        View view = scraps.valueAt(index);
        scraps.removeAt(index);
        return view;
    }

    /**
     * Before the pages are rebuilt, views that went back into a container can't be reused.
     */
    void scrapActiveViews() {
        for (SparseArray<View> scraps : scrapViews) {
            // Runs backwards, because removeAt shifts the entries after it.
            for (int i = scraps.size() - 1; i >= 0; i--) {
                if (scraps.valueAt(i).getParent() != null) scraps.removeAt(i);
            }
        }
    }
}
