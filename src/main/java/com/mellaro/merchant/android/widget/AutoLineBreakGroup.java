/*
 * Places children left to right in rows, starting a new row when the next child and its spacing
 * don't fit in the width left on the current row. onMeasure first measures every child. It then
 * sizes the group: the single-row total width, capped at the parent size, and the height of the
 * simulated rows. onLayout repeats the same row breaking to place the children. measureHeight and
 * layoutChildren must use the same wrap rule, or the children will not fit the measured height.
 */
package com.mellaro.merchant.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elmetec.live.widget.R;

public class AutoLineBreakGroup extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;

    public AutoLineBreakGroup(Context context) {
        this(context, null);
    }

    public AutoLineBreakGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLineBreakGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoLineBreakGroup);
            horizontalSpacing = a.getDimensionPixelOffset(R.styleable.AutoLineBreakGroup_horizontalSpacing, 0);
            verticalSpacing = a.getDimensionPixelOffset(R.styleable.AutoLineBreakGroup_verticalSpacing, 0);
            a.recycle();
            // Negative spacing from XML is clamped to 0; the setters do no clamping.
            if (horizontalSpacing < 0)
                horizontalSpacing = 0;
            if (verticalSpacing < 0)
                verticalSpacing = 0;
        }
    }

    /**
     * Sums all child widths plus spacing as if on one row, and returns parentSize once the sum
     * reaches it. For example, padding 10+10, children 100 and 100 and spacing 8 give 228.
     */
    private int measureWidth(int parentSize) {
        int w = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            if(i>0) w += horizontalSpacing;
            w += getChildAt(i).getMeasuredWidth();
            if(w>=parentSize){
                return parentSize;
            }
        }
        return w;
    }

    private int measureHeight(int parentSize) {
        // Row breaking uses the width from the spec, less padding, not the group's final measured
        // width.
        int usedWidth = parentSize - getPaddingLeft() - getPaddingRight();
        int h = getPaddingTop() + getPaddingBottom();
        int lineLeavedWidth = usedWidth;
        int lineMaxHeight = 0;
        int lineChildCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int cUsedw = i == 0 ? cw : horizontalSpacing + cw;

            // A child wider than a whole row still wraps and sits alone on its row. The first
            // child never adds spacing, because its row starts empty.
            if (lineLeavedWidth < cUsedw) {
                h += lineMaxHeight;
                if (i > 0) h += verticalSpacing;

                lineLeavedWidth = usedWidth;
                lineChildCount = 0;
                lineMaxHeight = 0;
            }
            lineMaxHeight = Math.max(ch, lineMaxHeight);
            lineLeavedWidth -= lineChildCount == 0 ? cw : horizontalSpacing + cw;
            lineChildCount++;
        }
        h += lineMaxHeight;
        return h;
    }

    private void layoutChildren() {
        final int count = getChildCount();
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int usedWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        int lineLeavedWidth = usedWidth;
        int lineMaxHeight = 0;
        int lineChildCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int cUsedw = i == 0 ? cw : horizontalSpacing + cw;

            if (lineLeavedWidth < cUsedw) {
                top += lineMaxHeight;
                if (i > 0) top += verticalSpacing;

                left = getPaddingLeft();
                lineLeavedWidth = usedWidth;
                lineChildCount = 0;
                lineMaxHeight = 0;
            }
            lineMaxHeight = Math.max(ch, lineMaxHeight);

            // left is moved to the child's right edge first, so the child spans from left - cw to
            // left.
            left += lineChildCount == 0 ? cw : horizontalSpacing + cw;
            child.layout(left - cw, top, left, top + ch);

            lineLeavedWidth -= lineChildCount == 0 ? cw : horizontalSpacing + cw;
            lineChildCount++;
        }
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children are measured first, because both measureWidth and measureHeight read their
            // measured sizes.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth(widthSize), widthMode);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight(widthSize),
                    heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.EXACTLY : heightMode);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * New spacing applies only on the next measure and layout pass, and is not clamped.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }
}
