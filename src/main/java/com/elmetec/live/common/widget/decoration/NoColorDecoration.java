/*
 * Adds blank space after list items without drawing anything; getItemOffsets only sets offsets.
 * The last item, as ColorDecoration.isLast reports it, gets no gap, so the list does not end with
 * extra space.
 */
package com.elmetec.live.common.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty space of size px between the items of a list: below each item but the last in a vertical
 * list, to the right of it in a horizontal one.
 */
public class NoColorDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final int orientation;

    /**
     * @param orientation RecyclerView.VERTICAL (1) or RecyclerView.HORIZONTAL (0)
     */
    public NoColorDecoration(int size, int orientation) {
        this.size = size;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (ColorDecoration.isLast(view, parent, state)) {
            return;
        }
        // Any orientation other than VERTICAL is treated as horizontal; e.g. size 8 gives a bottom
        // offset of 8 px in a vertical list and a right offset of 8 px otherwise.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
