/*
 * A grid layout manager that measures every adapter item itself and sizes the RecyclerView to wrap
 * them. For each position, onMeasure fetches a view from the recycler, measures it with a spec for
 * its share of the span, adds margins and decoration insets, and recycles it. The sizes are then
 * combined line by line: summed along a line and maxed across lines, or the reverse for horizontal
 * orientation. Vertical scrolling is always refused.
 */
package com.elmetec.live.common.widget.ninegird;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrappableGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch array reused for each child: [0] is the width and [1] the height, both including
     * margins and decoration insets.
     */
    private int[] childSizes = new int[2];

    public WrappableGridLayoutManager(Context context, int spanCount)
    {
        super(context, spanCount);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] sizes){
        View view = recycler.getViewForPosition(position);
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            measureChild(view, widthSpec, heightSpec, p, sizes);
            // The view goes straight back to the recycler so the layout pass can reuse it.
            recycler.recycleView(view);
        }
    }

    private void measureChild(View view, int widthSpec, int heightSpec, RecyclerView.LayoutParams params, int[] sizes) {
        // getChildMeasureSpec subtracts the padding from the given spec; a fixed params.width or
        // params.height overrides the spec.
        int widhtSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                getPaddingLeft() + getPaddingRight(), params.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                getPaddingTop() + getPaddingBottom(), params.height);
        view.measure(widhtSpec, childHeightSpec);
        sizes[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        sizes[1] = view.getMeasuredHeight() + params.bottomMargin + params.topMargin;

        Rect decorationRect = new Rect();
        // Decoration insets, such as grid spacing, are added so that line totals include the gaps.
        calculateItemDecorationsForChild(view, decorationRect);

        sizes[0] += decorationRect.left;
        sizes[0] += decorationRect.right;

        sizes[1] += decorationRect.top;
        sizes[1] += decorationRect.bottom;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int thisWidthMode = View.MeasureSpec.getMode(widthSpec);
        int thisHeightMode = View.MeasureSpec.getMode(heightSpec);
        int thisWidth = View.MeasureSpec.getSize(widthSpec);
        int thisHeight = View.MeasureSpec.getSize(heightSpec);

        int spanCount = getSpanCount();
        int itemCount = getItemCount();

        int lineWidth = 0;
        int lineHeight = 0;

        // The sum of lines, used if we are wrapping
        int totalHeight = 0;
        int totalWidth = 0;

        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (getOrientation() == RecyclerView.VERTICAL && thisWidthMode != View.MeasureSpec.UNSPECIFIED) {
            // Padding is added back because measureChild subtracts it again. For example, width
            // 1000 EXACTLY, padding 20 and spanCount 4 give 980 / 4 + 20 = 265, and a MATCH_PARENT
            // child gets 245.
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(0, thisWidth - paddingH) / spanCount + paddingH, thisWidthMode);
        } else if (getOrientation() == RecyclerView.HORIZONTAL && thisHeightMode != View.MeasureSpec.UNSPECIFIED) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.max(0, thisHeight - paddingV) / spanCount + paddingV, thisHeightMode);
        }

        for (int i = 0; i < itemCount; i++) {
            // Each item gets its span's share of the parent size across the lines; the other
            // axis is UNSPECIFIED, so items measure at their full content size there.
            measureChild(recycler, i, childWidthSpec,
                    childHeightSpec,
                    childSizes);

            // col is the index within the current line; col 0 starts a new line.
            int col = i % spanCount;
            if (col == 0) {
                lineWidth = childSizes[0];
                lineHeight = childSizes[1];
            } else {
                // In vertical orientation, the items of a line sit side by side, so widths add and
                // height is the tallest.
                if (getOrientation() == RecyclerView.VERTICAL) {
                    lineWidth += childSizes[0];
                    lineHeight = Math.max(lineHeight, childSizes[1]);
                } else {
                    lineWidth = Math.max(lineWidth, childSizes[0]);
                    lineHeight += childSizes[1];
                }
            }
            // A line closes at its last column or at the last item, so a partial final line still
            // counts. For example, 5 items of height 100 with spanCount 4 give a totalHeight of
            // 200.
            if ((col == spanCount - 1) || (i == getItemCount() - 1)) {
                if (getOrientation() == RecyclerView.VERTICAL) {
                    totalWidth = Math.max(totalWidth, lineWidth);
                    totalHeight += lineHeight;
                } else {
                    totalWidth += lineWidth;
                    totalHeight = Math.max(totalHeight, lineHeight);
                }
            }

        }
        int width = thisWidth;
        // AT_MOST caps the wrapped total at the parent's limit; UNSPECIFIED uses the total as is.
        // With no items, the totals are 0.
        switch (thisWidthMode) {
            case View.MeasureSpec.EXACTLY: {
                width = thisWidth;
                break;
            }
            case View.MeasureSpec.AT_MOST: {
                width = Math.min(thisWidth, totalWidth);
                break;
            }
            case View.MeasureSpec.UNSPECIFIED: {
                width = totalWidth;
                break;
            }
        }

        int height = thisHeight;
        switch (thisHeightMode) {
            case View.MeasureSpec.EXACTLY: {
                height = thisHeight;
                break;
            }
            case View.MeasureSpec.AT_MOST: {
                height = Math.min(thisHeight, totalHeight);
                break;
            }
            case View.MeasureSpec.UNSPECIFIED: {
                height = totalHeight;
                break;
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean canScrollVertically() {
        // Content beyond the measured height cannot be reached by vertical scrolling.
        return false;
    }

}
