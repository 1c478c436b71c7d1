/*
 * Reserves space after each item in getItemOffsets and paints a rectangle of the colour into that
 * space in onDraw, under the items. Both use isLast, so the last adapter item gets neither space
 * nor divider.
 */
package com.elmetec.live.common.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A coloured divider of size px between the items of a list: below each item but the last in a
 * vertical list (the default), to the right of it in a horizontal one.
 */
public class ColorDecoration extends RecyclerView.ItemDecoration {

    /**
     * A resource id that is resolved with the list's context on every draw. Theme or night-mode
     * colours therefore follow the current context.
     */
    private final int colorRes;
    private final int size;
    /**
     * Any value other than VERTICAL is treated as horizontal.
     */
    private final int orientation;
    private final Paint paint = new Paint();

    public ColorDecoration(@ColorRes int colorRes, int size) {
        this(colorRes, size, RecyclerView.VERTICAL);
    }

    /**
     * @param orientation RecyclerView.VERTICAL (1) or RecyclerView.HORIZONTAL (0)
     */
    public ColorDecoration(@ColorRes int colorRes, int size, int orientation) {
        this.colorRes = colorRes;
        this.size = size;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            // Space goes only below or to the right of an item, so dividers sit between items.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // Starts just past the item's bottom margin and follows its translation, so
                // dividers move with items during item animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the list's width inside its padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed has position NO_POSITION (-1), so it counts as last only when the
        // item count is 0.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
