/*
 * Draws one or two float series as lines over a grid, each filled down to the baseline with a
 * repeating bitmap pattern, with X labels below and percent Y labels on the left. Sizes flow
 * through ChartConfig: onMeasure stores the size, onLayout derives the plot area and builds the
 * paints, and onDraw recomputes the steps from the label counts. computeScaleLabels alone sets
 * valueRange, so it must run before drawing for valueToY to scale values. The setters store labels
 * and series and request a redraw. The pattern bitmap is decoded once and shared by all instances,
 * while each view crops and keeps its own tile.
 */
package com.mellaro.merchant.android.widget.chartview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elmetec.live.widget.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class DoubleLineChartView extends View implements View.OnTouchListener {
    private String[] xLabels;
    private String[] yLabels;
    private float firstSeries[];
    private float secondSeries[];
    /**
     * Parsed from yLabels[0], which onDraw places at the bottom grid line, so valueToY measures
     * values upward from it.
     */
    private BigDecimal topValue;
    private BigDecimal valueRange;
    /**
     * Static. The first instance decodes it and every instance shares it, so recycleBitmaps on any
     * instance nulls it for all.
     */
    private static Bitmap patternBitmap;
    /**
     * A crop of the pattern, made on the first successful draw and kept even if the view later
     * changes size.
     */
    private Bitmap tileBitmap;

    private ChartConfig chartConfig;

    public interface LabelFormatter {
        String format(String label);
    }

    private LabelFormatter formatter;

    public DoubleLineChartView(Context context) {
        this(context, null);
    }

    public DoubleLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Passes null on as attrs, so neither attrs nor defStyleAttr reaches the superclass.
     */
    public DoubleLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, null);
    }

    /**
     * An inner class whose initializers call getContext() and getResources(), so it can only be
     * built once the view exists, in init. Distances are converted from dp to pixels. xStep and
     * yStep are only starting values that onDraw replaces.
     */
    private class ChartConfig {
        public int viewWidth;
        public int viewHeight;
        public int leftOffset = DensityUtils.dp(getContext(), 35);
        public int baseY;
        public int xStep = DensityUtils.dp(getContext(), 27); //x轴标签间隔
        public int yStep = DensityUtils.dp(getContext(), 30);  //y轴标签间隔
        public int chartWidth;
        public int chartHeight;
        public int bottomOffset = DensityUtils.dp(getContext(), 20);  //x轴标签距离底部的距离

        public int backgroundColor = getResources().getColor(R.color.white);
        public int firstLineColor = getResources().getColor(R.color.common_tab_btn);
        public int secondLineColor = getResources().getColor(R.color.common_char_line);
        public int whiteColor = -1;
        public int scaleTextColor = getResources().getColor(R.color.common_line_chartview_scal);
        public int gridLineColor = getResources().getColor(R.color.common_point_line);

        public float density;
        public Paint textPaint;
        public Paint firstLinePaint;

        public Paint secondLinePaint;
        public Paint pointPaint;

        public Paint gridPaint;

        /**
         * Needs viewWidth and viewHeight from onMeasure. baseY leaves bottomOffset for the X
         * labels, chartWidth leaves leftOffset plus 20 dp on the right, and chartHeight reaches to
         * 1 sp above baseY. The paints are built here, so onDraw relies on a layout having run.
         */
        public void layout() {
            baseY = viewHeight - bottomOffset;
            chartWidth = viewWidth - leftOffset - DensityUtils.dp(getContext(), 20);
            chartHeight = baseY - DensityUtils.sp(getContext(), 1f);
            textPaint = new Paint();
            textPaint.setColor(scaleTextColor);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(DensityUtils.sp(getContext(), 10f));
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            firstLinePaint = new Paint();
            firstLinePaint.setColor(firstLineColor);
            firstLinePaint.setStyle(Paint.Style.STROKE);
            firstLinePaint.setAntiAlias(true);
            firstLinePaint.setStrokeWidth(5);
            secondLinePaint = new Paint();
            secondLinePaint.setColor(secondLineColor);
            secondLinePaint.setStyle(Paint.Style.STROKE);
            secondLinePaint.setAntiAlias(true);
            secondLinePaint.setStrokeWidth(5);
            pointPaint = new Paint();
            pointPaint.setColor(firstLineColor);
            pointPaint.setStyle(Paint.Style.STROKE);
            pointPaint.setAntiAlias(true);
            pointPaint.setStrokeWidth(10);

            gridPaint = new Paint();
            gridPaint.setColor(gridLineColor);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAntiAlias(true);
            gridPaint.setStrokeWidth(2);
        }
    }

    private int valueToY(float value) {
        int y;
        try {
            BigDecimal bigValue = new BigDecimal(value);
            // y = chartHeight - 2 - (value - topValue) / valueRange * (chartHeight - yStep), with
            // the quotient kept to 4 significant digits and the result truncated. E.g. chartHeight
            // 300, yStep 60, topValue 2, range 4 and value 4 give 0.5 * 240 = 120, so y = 178.
            y = chartConfig.chartHeight - 2 - bigValue.subtract(topValue)
                    .divide(valueRange, new MathContext(4, RoundingMode.HALF_EVEN))
                    .multiply(new BigDecimal(chartConfig.chartHeight - chartConfig.yStep)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            // When valueRange is null or zero the division throws, and the raw value is used as
            // the pixel y.
            y = (int) value;
        }
        return y;
    }

    private void init() {
        chartConfig = new ChartConfig();
        if (DoubleLineChartView.patternBitmap == null) {
            DoubleLineChartView.patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lined_diagram);
        }
        chartConfig.density = getResources().getDisplayMetrics().density;
        setBackgroundColor(chartConfig.backgroundColor);
        setOnTouchListener(this);
    }

    /**
     * Returns five labels rising from lowerScale to topScale in quarters, two decimals each, and
     * sets valueRange for valueToY. E.g. "10" and "2" give range 8, step 2 and labels 2.00, 4.00,
     * 6.00, 8.00, 10.00. If either argument is null, the fixed defaults come back and valueRange
     * is left untouched. A non-numeric string throws NumberFormatException.
     */
    public String[] computeScaleLabels(String topScale, String lowerScale) {
        String[] labels = {"2", "3", "4", "5", "6"};
        if (topScale != null && lowerScale != null) {
            BigDecimal topValue = new BigDecimal(topScale);
            BigDecimal lowerValue = new BigDecimal(lowerScale);
            valueRange = topValue.subtract(lowerValue);
            BigDecimal scaleStep = topValue.subtract(lowerValue).divide(new BigDecimal(4), 5, BigDecimal.ROUND_HALF_UP);
            for (int i = 0; i < 4; i++) {
                // The sum is first rounded to 5 significant digits, then to 2 decimals half up.
                labels[i] = lowerValue.add(scaleStep.multiply(new BigDecimal(i + "")), new MathContext(5, RoundingMode.HALF_EVEN)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            }
            labels[4] = topValue.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        return labels;
    }

    public void recycleBitmaps() {
        if (DoubleLineChartView.patternBitmap != null && !DoubleLineChartView.patternBitmap.isRecycled()) {
            DoubleLineChartView.patternBitmap.recycle();
            DoubleLineChartView.patternBitmap = null;
        }
        if (this.tileBitmap != null && !this.tileBitmap.isRecycled()) {
            this.tileBitmap.recycle();
            this.tileBitmap = null;
        }
    }

    /**
     * Clears the second series so only the first is drawn. yLabels must hold at least one numeric
     * label, or parsing topValue throws.
     */
    public void setSingleSeries(String[] day, String[] unit, float[] firstSeries) {
        this.xLabels = day;
        this.yLabels = unit;
        this.firstSeries = firstSeries;
        this.secondSeries = null;
        topValue = new BigDecimal(this.yLabels[0]);
        invalidate();
    }

    public void setDualSeries(String[] day, String[] unit, float[] firstSeries, float[] secondSeries) {
        this.xLabels = day;
        this.yLabels = unit;
        this.firstSeries = firstSeries;
        this.secondSeries = secondSeries;
        topValue = new BigDecimal(this.yLabels[0]);
        invalidate();
    }

    public LabelFormatter getFormatData() {
        return formatter;
    }

    public void setFormatData(LabelFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.xLabels == null || this.yLabels == null) {
            return;
        }
        // The X step is the width shared among the labels plus 6 dp; e.g. 300 px and 7 labels give
        // 42 px + 6 dp. The Y step splits chartHeight into one slot per label.
        chartConfig.xStep = chartConfig.chartWidth / xLabels.length + DensityUtils.dp(getContext(), 6);
        chartConfig.yStep = chartConfig.chartHeight / yLabels.length;
        int xFix = chartConfig.leftOffset - DensityUtils.dp(getContext(), 20);
        // A digit's width stands in for text height, and the X labels sit this far below baseY,
        // whose left edge xFix is 20 dp inside leftOffset.
        float textHeight = chartConfig.textPaint.measureText("0") + DensityUtils.dp(getContext(), 10);
        Rect rect = new Rect(xFix, chartConfig.baseY - yLabels.length * chartConfig.yStep, chartConfig.leftOffset + chartConfig.chartWidth, chartConfig.chartHeight);
        // One horizontal grid line per Y label from baseY upward, each reaching 5 dp past the
        // plot's right side.
        for (int i = 0; i < yLabels.length && chartConfig.yStep * i < chartConfig.chartHeight; i++) {
            canvas.drawLine(xFix, chartConfig.baseY - chartConfig.yStep * i, chartConfig.leftOffset + chartConfig.chartWidth + DensityUtils.dp(getContext(), 5), chartConfig.baseY - chartConfig.yStep * i, chartConfig.gridPaint);
        }
        try {
            if (tileBitmap == null) {
                // Crops chartWidth by 260 dp starting at (xFix, top of the grid). If the pattern
                // is smaller, createBitmap throws and the catch below skips the rest of the
                // drawing.
                tileBitmap = Bitmap.createBitmap(DoubleLineChartView.patternBitmap, xFix, chartConfig.baseY - yLabels.length * chartConfig.yStep, chartConfig.chartWidth, DensityUtils.dp(getContext(), 260));
            }
            BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT);

            for (int i = 0; i < xLabels.length && chartConfig.xStep * i < chartConfig.viewWidth; i++) {
                if (i == 0) {
                    canvas.drawLine(xFix, chartConfig.baseY, xFix, chartConfig.baseY - chartConfig.chartHeight, chartConfig.gridPaint);
                } else {
                    // Vertical grid lines after the first are spaced chartWidth / 7 + 11 dp apart,
                    // whatever xStep and the label count are.
                    canvas.drawLine(xFix + i * (chartConfig.chartWidth / 7 + DensityUtils.dp(getContext(), 11)), chartConfig.baseY, xFix + i * (chartConfig.chartWidth / 7 + DensityUtils.dp(getContext(), 11)), chartConfig.baseY - chartConfig.chartHeight, chartConfig.gridPaint);
                }
                if (i > 0) {
                    // Labels after the first are shifted 20 dp left of their point. Label 0 is
                    // drawn after the fills, 4 dp left of xFix.
                    canvas.drawText(xLabels[i], xFix + i * chartConfig.xStep - DensityUtils.dp(getContext(), 20), chartConfig.baseY + textHeight, chartConfig.textPaint);
                }
            }

            // The second series is drawn first, so the first series' fill and line paint over it.
            if (secondSeries != null && secondSeries.length > 0) {
                Path filledPath1 = new Path();
                filledPath1.moveTo(xFix, chartConfig.baseY);
                for (int i = 0; i < xLabels.length && chartConfig.xStep * i < chartConfig.viewWidth; i++) {
                    if (i > 0) {
                        canvas.drawLine(xFix + chartConfig.xStep * (i - 1), valueToY(secondSeries[i - 1]), xFix + chartConfig.xStep * i, valueToY(secondSeries[i]), chartConfig.secondLinePaint);
                    }
                    // A value of -1 ends the series: the fill drops to 10 px above baseY at the
                    // previous point's x and the loop stops. The segment into that point has
                    // already been drawn by then.
                    if (secondSeries[i] == -1) {
                        filledPath1.lineTo(xFix + (i - 1) * chartConfig.xStep, chartConfig.baseY - 10);
                        break;
                    }
                    // The fill path runs from (xFix, baseY) through every point, then to 10 px
                    // above baseY under the last point. close() joins it back to the start.
                    filledPath1.lineTo(xFix + i * chartConfig.xStep, valueToY(secondSeries[i]));
                    if (i == xLabels.length - 1) {
                        filledPath1.lineTo(xFix + i * chartConfig.xStep, chartConfig.baseY - 10);
                    }
                }
                filledPath1.close();
                ShapeDrawable fPath1 = new ShapeDrawable(
                        new PathShape(filledPath1, chartConfig.chartWidth, DensityUtils.dp(getContext(), 260)));
                fPath1.getPaint().setShader(bitmapShader);
                fPath1.setBounds(rect);
                // Drawn straight on the canvas with the drawable's paint, whose shader repeats the
                // tile in both directions.
                canvas.drawPath(filledPath1, fPath1.getPaint());
            }


            canvas.drawText(xLabels[0], xFix - DensityUtils.dp(getContext(), 4), chartConfig.baseY + textHeight, chartConfig.textPaint);

            // The first series is always drawn, so firstSeries must hold a value for every X label
            // up to any -1.
            Path filledPath2 = new Path();
            filledPath2.moveTo(xFix, chartConfig.baseY);
            for (int i = 0; i < xLabels.length && chartConfig.xStep * i < chartConfig.viewWidth; i++) {
                if (i > 0) {
                    canvas.drawLine(xFix + chartConfig.xStep * (i - 1), valueToY(firstSeries[i - 1]), xFix + chartConfig.xStep * i, valueToY(firstSeries[i]), chartConfig.firstLinePaint);
                }
                if (firstSeries[i] == -1) {
                    filledPath2.lineTo(xFix + (i - 1) * chartConfig.xStep, chartConfig.baseY - 10);
                    break;
                }
                filledPath2.lineTo(xFix + chartConfig.xStep * i, valueToY(firstSeries[i]));
                if (i == xLabels.length - 1) {
                    filledPath2.lineTo(xFix + chartConfig.xStep * i, chartConfig.baseY - 10);
                }
            }
            filledPath2.close();
            ShapeDrawable fPath2 = new ShapeDrawable(
                    new PathShape(filledPath2, chartConfig.chartWidth, DensityUtils.dp(getContext(), 260)));
            fPath2.getPaint().setShader(bitmapShader);
            fPath2.setBounds(rect);
            canvas.drawPath(filledPath2, fPath2.getPaint());


            for (int i = 0; i < yLabels.length && chartConfig.yStep * i < chartConfig.chartHeight; i++) {
                String leftValue = yLabels[i];
                // E.g. "2.00" with no formatter is drawn as "2.00%", 5 px above its grid line.
                if ((formatter != null) && (!"".equals(leftValue))) leftValue = formatter.format(leftValue);
                canvas.drawText(leftValue + "%", xFix + 5, chartConfig.baseY - chartConfig.yStep * i - 5, chartConfig.textPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Rebuilds geometry and paints only when the bounds changed, using the size onMeasure
        // stored.
        if (changed) {
            chartConfig.layout();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        chartConfig.viewHeight = getMeasuredHeight();
        chartConfig.viewWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch, so the view's own onTouchEvent never runs for it.
        return true;
    }

}
