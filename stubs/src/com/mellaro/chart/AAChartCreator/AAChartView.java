// Stand-in for the com.mellaro.chart chart module (absent from the tree, not served by the registry): a view that draws a chart model as bars (one group per category) with the title on top.
package com.mellaro.chart.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mellaro.chart.AAOptionsModel.AAPie;

public class AAChartView extends FrameLayout {
    private static final int[] COLORS = {0xFF1577FF, 0xFFFA4242, 0xFF339600, 0xFFFFA500, 0xFF8A2BE2};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AAChartModel model;

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A container draws nothing by default; the chart is drawn in onDraw.
        setWillNotDraw(false);
    }

    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        model = chartModel;
        if (chartModel.backgroundColor != null) {
            setBackgroundColor(Color.parseColor(chartModel.backgroundColor));
        }
        invalidate();
    }

    public AAChartModel getChartModel() {
        return model;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (model == null || model.series == null || getWidth() == 0) {
            return;
        }
        float top = 0;
        if (model.title != null && !model.title.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(32);
            canvas.drawText(model.title, 8, 36, paint);
            top = 48;
        }
        int seriesCount = model.series.length;
        int pointCount = 0;
        double max = 0;
        for (Object s : model.series) {
            Object[] values = values(s);
            pointCount = Math.max(pointCount, values.length);
            for (Object v : values) {
                max = Math.max(max, number(v));
            }
        }
        if (pointCount == 0 || max <= 0) {
            return;
        }
        float slot = (float) getWidth() / pointCount;
        float bar = slot / (seriesCount + 1);
        float height = getHeight() - top;
        for (int i = 0; i < seriesCount; i++) {
            Object[] values = values(model.series[i]);
            paint.setColor(COLORS[i % COLORS.length]);
            for (int j = 0; j < values.length; j++) {
                float h = (float) (number(values[j]) / max * height);
                float left = j * slot + i * bar + bar / 2;
                canvas.drawRect(left, getHeight() - h, left + bar, getHeight(), paint);
            }
        }
    }

    private static Object[] values(Object series) {
        if (series instanceof AASeriesElement) {
            return ((AASeriesElement) series).data;
        }
        if (series instanceof AAPie) {
            Object[][] rows = ((AAPie) series).data;
            Object[] out = new Object[rows.length];
            for (int i = 0; i < rows.length; i++) {
                out[i] = rows[i].length > 1 ? rows[i][1] : null;
            }
            return out;
        }
        return new Object[0];
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
