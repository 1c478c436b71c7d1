/*
 * Draws a bar chart on a canvas: arrowed axes, X labels under evenly spaced columns, Y labels up
 * the left, and one or two bars per column with their values written above. Data and color
 * resource ids come only through the five-argument constructor. Every onDraw first calls
 * initPaints, which derives the origin and step sizes from the current size and rebuilds the
 * paints; then the axis, label, bar and value methods draw in that order. Column i (from 1) shows
 * entry i-1 of each series, so xLabels[0] marks the origin and has no bar.
 */
package com.mellaro.merchant.android.widget.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elmetec.live.widget.R;

import java.util.List;

public class BarChartView extends View {

    private String[] xLabels;
    private String[] yLabels;
    private List<int[]> seriesList;
    /**
     * Color resource ids. Entries 0 and 1 color the bars and entry 2 the value text, so at least
     * three are needed.
     */
    private List<Integer> colorList;

    /**
     * Pixels. With 20, the arrow and label offsets below work out to 3, 4, 5, 6 and 10 px.
     */
    private int padding = 20;

    private int marginLeft = 30;
    private int originX;                // 原点 横坐标
    private int originY;                 // 原点 纵坐标
    private int columnStep;              // x标签之间的偏移量
    private int rowStep;                 // y标签之间的偏移量

    private Paint axisPaint;         //坐标系画笔
    private Paint labelPaint;

    private Paint barPaint;                // y值绘制画笔

    private Paint valuePaint;        //坐标数值画笔

    /**
     * Labels, series and colors stay null here. Only the other constructor supplies what
     * initPaints and onDraw read.
     */
    public BarChartView(Context context) {
        super(context);
    }

    public BarChartView(Context context, String[] x, String[] y, List<int[]> series, List<Integer> colorList) {
        super(context);

        xLabels = x;
        yLabels = y;
        seriesList = series;
        this.colorList = colorList;
    }

    // 绘制坐标轴
    private void drawAxes(Canvas canvas, Paint paint) {
        // X轴
        canvas.drawLine(originX, originY, getWidth() - padding / 6, originY, paint);
        // Arrowhead at the end of the X axis: tip 3 px from the right edge, wings 10 px back and 6
        // px above and below.
        canvas.drawLine(getWidth() - padding / 6, originY, getWidth() - padding / 2, originY - padding / 3, paint);
        canvas.drawLine(getWidth() - padding / 6, originY, getWidth() - padding / 2, originY + padding / 3, paint);
        // Y轴
        canvas.drawLine(originX, originY, originX, padding / 6, paint);
        // The same arrowhead turned upward, with its tip 3 px from the top.
        canvas.drawLine(originX, padding / 6, originX - padding / 3, padding / 2, paint);
        canvas.drawLine(originX, padding / 6, originX + padding / 3, padding / 2, paint);
    }


    //绘制柱子 单个数据
    private void drawSingleSeriesBars(Canvas canvas, Paint paint, int[] series, List<Integer> colorList) {

        for (int i = 1; i <= xLabels.length - 1; i++) {
            int offset = originX + columnStep * i;
            // 绘制柱形图
            RectF r = new RectF(offset - 5, valueToY(series[i - 1]), offset + 5, getHeight() - padding - 2);
            // Odd columns take color 0 and even ones color 1, so a single series alternates
            // colors.
            if (i % 2 == 1) {
                paint.setColor(ContextCompat.getColor(getContext(), colorList.get(0)));
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), colorList.get(1)));
            }
            canvas.drawRect(r, paint);
        }
    }


    //双数据柱子
    private void drawDoubleSeriesBars(Canvas canvas, Paint paint, List<int[]> seriesList, List<Integer> colorList) {
        for (int i = 1; i <= xLabels.length - 1; i++) {
            int offset = originX + columnStep * i;


            paint.setColor(ContextCompat.getColor(getContext(), colorList.get(0)));
            // The pair sits left of the tick: the first bar spans offset-20 to offset-10 and the
            // second offset-5 to offset+5, leaving 5 px between them.
            RectF r = new RectF(offset - 20, valueToY(seriesList.get(0)[i - 1]), offset - 10, getHeight() - padding - 2);
            //  画第一个柱子
            canvas.drawRect(r, paint);
            paint.setColor(ContextCompat.getColor(getContext(), colorList.get(1)));

            //画第二根柱子
            RectF secondR = new RectF(offset - 5, valueToY(seriesList.get(1)[i - 1]), offset + 5, getHeight() - padding - 2);

            canvas.drawRect(secondR, paint);
        }
    }

    /**
     * 绘制坐标轴上的标签
     *
     * @param canvas
     * @param paint
     */
    private void drawAxisLabels(Canvas canvas, Paint paint) {

        // 绘制X轴标签
        for (int i = 0; i <= xLabels.length - 1; i++) {
            paint.setTextAlign(Paint.Align.CENTER);
            int offset = originX + columnStep * i;
            canvas.drawText(xLabels[i], offset, getHeight() - padding / 6, paint);
        }
        // 绘制Y轴标签
        for (int i = 0; i <= yLabels.length - 1; i++) {
            paint.setTextAlign(Paint.Align.LEFT);
            int offset = originY - rowStep * i;
            // Labels are right-aligned by character count. Lengths 1 to 4 start at x 33, 25, 17
            // and 10; anything longer gets 0 and starts at 5.
            int align = 0;
            switch (yLabels[i].length()) {
                case 1:
                    align = 28;
                    break;
                case 2:
                    align = 20;
                    break;
                case 3:
                    align = 12;
                    break;
                case 4:
                    align = 5;
                    break;
            }

            // Every label except the bottom one drops 4 px below its grid height. The bottom one
            // stays level with the X axis.
            int topMorgin = i == 0 ? 0 : padding / 5;
            canvas.drawText(yLabels[i], padding / 4 + align, offset + topMorgin, paint);
        }
    }


    //绘制单条线的值
    private void drawSingleSeriesValues(Canvas canvas, Paint paint, int[] series, int color) {
        paint.setColor(ContextCompat.getColor(getContext(), color));

        // 绘制Y轴数
        for (int i = 1; i <= xLabels.length - 1; i++) {
            int offset = originX + columnStep * i;
            // Text is centred on the column 5 px above the bar top. The color set above reaches it
            // because onDraw passes valuePaint as the paint.
            canvas.drawText(series[i - 1] + "w", offset, valueToY(series[i - 1]) - 5, this.valuePaint);
        }
    }

    //绘制双线的值
    private void drawDoubleSeriesValues(Canvas canvas, Paint paint, List<int[]> seriesList, int color) {
        paint.setColor(ContextCompat.getColor(getContext(), color));

        // 绘制Y轴数
        for (int i = 1; i <= xLabels.length - 1; i++) {

            int offset = originX + columnStep * i;
            // When both values in a column match, their bar tops are level. The second label is
            // then lifted 15 px instead of 5 to keep the two labels apart.
            int isEven = seriesList.get(0)[i - 1] == seriesList.get(1)[i - 1] ? 15 : 5;

            // The first label is lifted 15 px when it equals the previous column's second value,
            // e.g. second[0] = 30 and first[1] = 30 at i = 2. Otherwise it rises 5 px.
            int needSwap = (i > 1 && seriesList.get(1)[i - 2] == seriesList.get(0)[i - 1]) ? 15 : 5;
            //画第一根柱子的值
            canvas.drawText(seriesList.get(0)[i - 1] + "w", offset - 18, valueToY(seriesList.get(0)[i - 1]) - needSwap, this.valuePaint);


            //画第二个的值
            canvas.drawText(seriesList.get(1)[i - 1] + "w", offset + 3, valueToY(seriesList.get(1)[i - 1]) - isEven, this.valuePaint);
        }
    }


    /**
     * 一个数值转化成坐标系上的Y轴坐标
     *
     * @param value
     * @return
     */
    private float valueToY(int value) {
        // Each Y label step stands for 100 units. With originY 300 and rowStep 50, a value of 250
        // gives 2.5 * 50 = 125, so y = 175.
        float temp = value / 100f;
        float y = 0;
        try {
            y = originY - temp * rowStep;
        } catch (Exception e) {

        }

        return y;
    }


    /**
     * 初始化 画笔
     * 1、坐标轴画笔
     * 2、标签画笔
     * 3、矩形画笔
     * 4、坐标轴标签
     */
    public void initPaints() {

        // The origin is at (padding + marginLeft, height - padding) = (50, height - 20).
        originX = padding + marginLeft;
        originY = (getHeight() - padding);
        // The steps split the free width and height into label count minus one gaps. E.g. width
        // 450 with 5 X labels gives (450 - 40 - 30) / 4 = 95. A single label in either array
        // divides by zero and throws ArithmeticException.
        columnStep = (getWidth() - padding *2 - marginLeft) /(xLabels.length-1);
        rowStep = (getHeight() - padding *2 ) /(yLabels.length-1);

        //x轴
        axisPaint = new Paint();
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setAntiAlias(true);
        axisPaint.setDither(true);
        axisPaint.setColor(ContextCompat.getColor(getContext(), R.color.color11));
        axisPaint.setStrokeWidth(4);


        //标尺

        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setDither(true);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(ContextCompat.getColor(getContext(),R.color.color11));
        labelPaint.setTextSize(15);

        //条形图
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setDither(true);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(1);


        //标注
        valuePaint = new Paint();
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setAntiAlias(true);
        valuePaint.setDither(true);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(10);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制背景
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.color1));
        // 初始化画笔
        initPaints();
        // 绘制坐标系
        drawAxes(canvas, axisPaint);

        drawAxisLabels(canvas, labelPaint);

        // Only one or two series are drawn; any other count leaves just the axes and labels.
        if (seriesList.size() == 1) {
            // 单条线
            drawSingleSeriesBars(canvas, barPaint, seriesList.get(0), this.colorList);
            //绘制单条线的值
            drawSingleSeriesValues(canvas, valuePaint, seriesList.get(0), colorList.get(2));

        } else if (seriesList.size() == 2) {
            // 双数据
            drawDoubleSeriesBars(canvas, barPaint, seriesList, this.colorList);

            drawDoubleSeriesValues(canvas, valuePaint, seriesList, colorList.get(2));

        }
    }
}
