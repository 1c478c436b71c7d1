/*
 * Fills a rectangle whose bottom edge is a quadratic curve, in one colour. Attributes set the
 * curve height (in dp) and direction, onSizeChanged records the size, and each onDraw rebuilds the
 * path from those values. With arcBump false, the rectangle stops arcHeight above the bottom and
 * the curve's control point sits arcHeight below that line, so the curve dips down to the view's
 * bottom. With arcBump true, the rectangle fills the full height and the control point is raised
 * by arcHeight.
 */
package com.mellaro.merchant.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.elmetec.live.widget.R;

public class ArcView extends View {

    private boolean arcBump = false;
    private int arcHeight = 80;
    private int width, height;
    private int arcBgColor = Color.WHITE;
    private Path path;
    private Paint paint;
    private PointF startPoint, controlPoint, endPoint;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private int dp2px(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        // Rounds to the nearest pixel: 80 dp at density 2.0 gives 160.5, which becomes 160.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Needs width and height from onSizeChanged; before the first size change both are 0 and the
     * path is empty.
     */
    private void updatePath() {
        path.reset();
        path.moveTo(0, 0);
        if (arcBump) {
            path.addRect(0, 0, width, height, Path.Direction.CCW);
        } else {
            path.addRect(0, 0, width, height - arcHeight, Path.Direction.CCW);
        }
        startPoint.x = 0;
        startPoint.y = arcBump ? height : (height - arcHeight);
        endPoint.x = width;
        endPoint.y = arcBump ? height : (height - arcHeight);
        controlPoint.x = width / 2;
        // A quadratic curve's midpoint is the average of the end y and the control y. With arcBump
        // false, height 300 and arcHeight 80, the ends are at 220 and the control point at 380, so
        // the midpoint lands at 300, the bottom edge. With arcBump true, the midpoint is at 260.
        controlPoint.y = arcBump ? (height - arcHeight) : (height + arcHeight);
    }


    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = attrs == null ? null : context.obtainStyledAttributes(attrs, R.styleable.arc);
        if (typedArray != null) {
            arcBump = typedArray.getBoolean(R.styleable.arc_arcbump, arcBump);
            // The attribute is read as a dp count, with 80 as its default, and converted to
            // pixels. Without any attributes, arcHeight keeps 80 as a raw pixel value.
            arcHeight = dp2px(context, typedArray.getInteger(R.styleable.arc_archeight, arcHeight));
            arcBgColor = typedArray.getInteger(R.styleable.arc_arcbgcolor, arcBgColor);
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(arcBgColor);

        path = new Path();
        startPoint = new PointF();
        controlPoint = new PointF();
        endPoint = new PointF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updatePath();
        paint.setColor(arcBgColor);
        // The curve is added as its own subpath after the rectangle, so one drawPath fills both.
        path.moveTo(startPoint.x, startPoint.y);
        path.quadTo(controlPoint.x, controlPoint.y, endPoint.x, endPoint.y);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }
}
