/*
 * Draws a single-series line chart on a custom View: horizontal grid lines per y label, vertical
 * grid lines and labels per x label, a polyline through the values, a bitmap-textured fill under
 * each segment, and a value bubble over selected points. onMeasure stores the view size and
 * onLayout passes it to ChartConfig.initPaints, which derives the baseline, chart width and chart
 * height. Data arrives through setChartData or setChartDataWithTitle, which fix the pivot from a y
 * label. valueToY also reads span, which only computeAxisLabels sets, and stepSize, which onDraw
 * sets before mapping any value.
 */
package com.mellaro.merchant.android.widget.chartview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elmetec.live.widget.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class LineChartView extends View implements View.OnTouchListener
{
	private String title;

	private String subtitle;

	private String[] xLabels;

	private String[] yLabels;

	private float[] values;

	/**
	 * Value of one y label, taken from index 1 or 0 depending on the setter; valueToY scales
	 * values below it into the first grid step.
	 */
	private BigDecimal pivot;

	private ChartConfig config;

	private Drawable pointDrawable;

	private Drawable bubbleDrawable;

	/**
	 * Cropped from the shared diagram bitmap on the first fill and reused as a repeating shader on
	 * every later draw, even if the view is resized.
	 */
	private Bitmap fillBitmap;

	/**
	 * Gates the bubble drawn at the point just before a -1 value. Each drawn value sets it and
	 * painting that bubble clears it, so a run of consecutive -1 entries yields one bubble.
	 */
	private Boolean showBubble = true;

	/**
	 * Static, so every instance shares one decoded bitmap; initialize decodes it only while it is
	 * null.
	 */
	private static Bitmap lineDiagramBitmap;

	private LabelFormatter formatter;

	/**
	 * y 轴每格的像素高度
	 */
	private BigDecimal stepSize;

	/**
	 * 最大值与最小值的插值
	 */
	private BigDecimal span;

	public LineChartView(Context context) {
		this(context, null);
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public LineChartView(Context context, AttributeSet attrs, int defStyle) {
		this(context, null);
	}

	/**
	 * Maps a value to a canvas y. Negative values return -1, which callers treat as "no point".
	 * Zero, or a zero span, sits on baselineY. Below pivot, the value is scaled across the first
	 * grid step: pivot 2, value 1, stepSize 30 gives baselineY - 15. At or above pivot, (value -
	 * pivot) / span is scaled by chartTopY - yStep and, for a positive pivot, placed above the first
	 * grid step. With pivot 2, span 10, value 7, chartTopY 300 and yStep 50, that gives
	 * baselineY - 175. Divisions keep 4 significant digits.
	 */
	private int valueToY(float value) {

		if (value<0) return -1;

		try
		{
			if (span.floatValue() == 0 || value == 0)
				return config.baselineY;

			if (value < pivot.floatValue()) {
				return config.baselineY - (new BigDecimal(value).divide(pivot, new MathContext(4, RoundingMode.HALF_EVEN)).multiply(stepSize).intValue());
			}else {
				return config.baselineY - (pivot.signum() > 0 ? stepSize.intValue() : 0) - (new BigDecimal(value).subtract(pivot).divide(span, new MathContext(4, RoundingMode.HALF_EVEN)).multiply(new BigDecimal(	(config.chartTopY - config.yStep))).intValue());
			}
		}
		catch (Exception e)
		{
		}
		// A missing span, pivot or stepSize makes the code above throw, and the raw value,
		// truncated to int, is then used as the y.
		return (int) value;
	}

	/**
	 * Renders the drawable scaled to the given size into a new bitmap. Non-opaque drawables get
	 * ARGB_8888 so their alpha survives; opaque ones use RGB_565. onDraw calls this on every frame
	 * for the bubble and the point marker.
	 */
	private Bitmap drawableToBitmap(Drawable drawable, int dstWidth, int dstHeight) {
		Bitmap bitmap = Bitmap.createBitmap(dstWidth, dstHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, dstWidth, dstHeight);
		drawable.draw(canvas);
		return bitmap;
	}

	private void initialize() {

		config = new ChartConfig();

		pointDrawable = getResources().getDrawable(R.drawable.circle);
		bubbleDrawable = getResources().getDrawable(R.drawable.bubble_details);


		if (lineDiagramBitmap == null)
			lineDiagramBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lined_diagram);

		// Stored on ChartConfig but never read by the drawing code.
		config.density = getResources().getDisplayMetrics().density;

		setBackgroundColor(config.backgroundColor);
		setOnTouchListener(this);
	}

	/**
	 * 生成Y轴坐标
	 */
	public String[] computeAxisLabels(String max, String min) {

		// A fresh array on each call; it is returned unchanged when either bound is null.
		String[] steps = {"0.00", "2", "3", "4", "5", "6"};

		if (max == null || min == null)
			return steps;

		// 1.最大值 - 最小值
		BigDecimal maxY = new BigDecimal(max);
		// The minimum is always zero; the min argument is only checked for null. A non-numeric max
		// throws NumberFormatException to the caller.
		BigDecimal minY = new BigDecimal(0.0);
		// Read by valueToY. Without this call, span stays null and every value falls back to its
		// raw int.
		this.span = maxY.subtract(minY);

		// Five equal steps kept to five decimals. For max "100" the step is 20.00000, giving
		// labels 0.00, 20.00, 40.00, 60.00, 80.00 and 100.00.
		BigDecimal step = maxY.subtract(minY).divide(new BigDecimal(5), 5, BigDecimal.ROUND_HALF_UP);

		for (int i = 0; i < 5; i++) {
			steps[i] = minY.add(step.multiply(new BigDecimal(i + "")), new MathContext(5, RoundingMode.HALF_EVEN)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		}
		// The top label is max itself rounded to two places rather than 5 × step, so rounding in
		// step cannot shift it.
		steps[5] = maxY.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		return steps;
	}

	/**
	 * lineDiagramBitmap is static, so recycling it here clears it for every instance, and only a
	 * view constructed later decodes it again.
	 */
	public void releaseBitmaps() {

		if (lineDiagramBitmap != null && !lineDiagramBitmap.isRecycled()) {
			lineDiagramBitmap.recycle();
			lineDiagramBitmap = null;
		}

		if (fillBitmap != null && !fillBitmap.isRecycled()) {
			fillBitmap.recycle();
			fillBitmap = null;
		}
	}

	public void setTitles(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
		invalidate();
	}

	public LabelFormatter getFormatData()
	{
		return formatter;
	}

	public void setChartData(String[] xLabels, String[] yLabels, float[] values)
	{
		this.xLabels = xLabels;
		this.yLabels = yLabels;
		this.values = values;
		// With labels from computeAxisLabels this is the first step above zero, for example 20
		// when max is 100. The call throws if yLabels has fewer than two entries.
		this.pivot = new BigDecimal(yLabels[1]);
		this.invalidate();
	}
	public void setChartDataWithTitle(String[] xLabels, String[] yLabels, float[] values,String title)
	{
		this.xLabels = xLabels;
		this.yLabels = yLabels;
		this.values = values;
		this.title = title;
		// Index 0 is "0.00" for labels from computeAxisLabels. Its signum is then 0, so valueToY
		// adds no first-step offset and never uses the below-pivot branch for a non-negative
		// value.
		this.pivot = new BigDecimal(yLabels[0]);
		this.invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {

		// without data only the titles are drawn
		if (this.xLabels == null || this.yLabels == null)
		{
			// Both titles must be non-empty; otherwise nothing is drawn until data is set.
			if(!DensityUtils.isEmpty(title)&&!DensityUtils.isEmpty(subtitle)) {
				canvas.drawText(title, config.leftPadding - DensityUtils.dp(getContext(), 20), config.labelOffset + DensityUtils.dp(getContext(), 6), config.axisTextPaint);
				canvas.drawText(subtitle, config.leftPadding - DensityUtils.dp(getContext(), 18), config.labelOffset + DensityUtils.dp(getContext(), 22), config.axisTextPaint);
				super.onDraw(canvas);
			}
			return;
		}

		// pixels per x label
		config.xStep = config.chartWidth / xLabels.length + DensityUtils.dp(getContext(), 10);
		// pixels per y label
		config.yStep = config.chartTopY / this.yLabels.length;

		// valueToY reads this, so no value can be mapped in a frame before this line runs.
		stepSize = new BigDecimal(config.yStep);

		int mLeft = config.leftPadding - DensityUtils.dp(getContext(), 20);

		// Vertical gap between the baseline and the x labels: the width of one digit plus 10 dp.
		float len = config.scaleTextPaint.measureText("0") + DensityUtils.dp(getContext(), 10);

		// Bounds handed to each fill drawable. They run from the top y grid row to chartTopY
		// horizontally across the plot.
		Rect rect = new Rect(mLeft, config.baselineY - (yLabels.length * config.yStep), config.leftPadding + config.chartWidth, config.chartTopY);

		/** 画Y轴横线*/
		for (int i = 0; i < this.yLabels.length; i++) {

			// Stops before a line would reach the chart top, so extra labels are not drawn.
			if (i * config.yStep >= config.chartTopY)
				break;

			float y = config.baselineY - i * config.yStep;
			float len1 = config.leftPadding + config.chartWidth + DensityUtils.dp(getContext(), 5);
			canvas.drawLine(mLeft, y, len1, config.baselineY - i * config.yStep, config.gridPaint);
		}

		for (int i = 0; i < xLabels.length; i++) {

			// Skips columns whose offset lies beyond the view width.
			if (i *config.xStep >= config.viewWidth)
				break;

			if (i == 0)
				canvas.drawLine(mLeft, config.baselineY, mLeft, config.baselineY - config.chartTopY, config.gridPaint);
			else {
				canvas.drawLine(config.xStep * i + mLeft, config.baselineY, config.xStep * i + mLeft, config.baselineY - config.chartTopY, config.gridPaint);
			}

			// An exception anywhere in a column, such as an index outside values, drops the rest
			// of that column silently while the loop continues.
			try {
			//设置x轴text
			canvas.drawText(xLabels[i], config.xStep * i + mLeft - DensityUtils.dp(getContext(), 8), config.baselineY + len, config.scaleTextPaint);
			// -1 from valueToY means the value is negative, and no segment is drawn to or from it.
			int cur = valueToY(values[i]);

				if (i > 0 && valueToY(values[i - 1]) != -1 && cur != -1)
					canvas.drawLine(config.xStep * (i - 1) + mLeft, valueToY(values[(i - 1)]),
									config.xStep * i + mLeft, cur, config.linePaint);

			// A value of exactly -1 marks a gap; any other value gets a fill quad and may get a
			// bubble.
			if (values[i] != -1)
			{
				showBubble = true;
				Path path = new Path();
				// The quad starts at the previous x on the baseline, goes to the current x 10 px
				// above it, up to the current point, and back to the previous point.
				path.moveTo(config.xStep * (i - 1) + mLeft, config.baselineY);
				path.lineTo(config.xStep * i + mLeft, config.baselineY - 10);
				path.lineTo(config.xStep * i + mLeft, valueToY(values[i]));
				path.lineTo(config.xStep * (i - 1) + mLeft, valueToY(values[(i - 1)]));
				path.close();

				ShapeDrawable mDrawable = new ShapeDrawable(new PathShape(path, config.chartWidth, DensityUtils.dp(getContext(), 260)));

				if (fillBitmap == null)
					fillBitmap = Bitmap.createBitmap(lineDiagramBitmap, mLeft, config.baselineY - (yLabels.length * config.yStep), config.chartWidth, DensityUtils.dp(getContext(), 260));

				// REPEAT tiling lets a small crop cover any path size.
				BitmapShader shader = new BitmapShader(fillBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				mDrawable.getPaint().setShader(shader);
				mDrawable.setBounds(rect);
				canvas.drawPath(path,mDrawable.getPaint());

				//折线交点
				canvas.drawCircle(config.xStep * i + mLeft, cur, 0, config.pointPaint);
				//选择框
				if (i == xLabels.length - 1) {
					String mString = values[i]+"";
					float len1 = config.valueTextPaint.measureText(String.valueOf(mString.charAt(0)));
					// Half an estimated text width: the first character's width times the string
					// length. For "12.5" with a 7 px digit, _x is 14.
					float _x = len1 * mString.length() / 2;
					canvas.drawBitmap(drawableToBitmap(bubbleDrawable, DensityUtils.dp(getContext(), 35), DensityUtils.dp(getContext(), 24)),
									  config.xStep * i + mLeft - _x - DensityUtils.dp(getContext(), 15),
									  cur - len1 - 2 * config.textOffset-DensityUtils.dp(getContext(), 15), config.pointPaint);

					//折线点上方的值
					if (formatter != null) {
						// The formatter receives the float's string form, for example "12.5" or
						// "0.0", not the y label.
						mString = formatter.format(mString);
					}
					canvas.drawText(mString,
									config.xStep * i + mLeft - _x-DensityUtils.dp(getContext(), 10),
									cur - DensityUtils.dp(getContext(), 5)-(values[i] == 0 ? config.textOffset + 4 : config.textOffset)-DensityUtils.dp(getContext(), 7), config.valueTextPaint);
					canvas.drawBitmap(drawableToBitmap(pointDrawable, DensityUtils.dp(getContext(), 15), DensityUtils.dp(getContext(), 15)),
									  config.xStep * i + mLeft - DensityUtils.dp(getContext(), 8),
									  cur - DensityUtils.dp(getContext(), 8), config.pointPaint);
				}

			} else {
				// The left side always equals i, so only showBubble decides. The bubble goes on
				// the previous column, the last value before the gap.
				if (i == xLabels.length - (xLabels.length - i) && showBubble) {
					int y = valueToY(values[i - 1]);
					String mString = values[i - 1]+"";
					float len1 = config.valueTextPaint.measureText(String.valueOf(mString.charAt(0)));
					float _x = len1 * mString.length() / 2;
					canvas.drawBitmap(drawableToBitmap(bubbleDrawable, DensityUtils.dp(getContext(), 35), DensityUtils.dp(getContext(), 24)),
									  config.xStep * (i - 1) + mLeft - _x - DensityUtils.dp(getContext(), 17),
									  y - len1 - 2 * config.textOffset-DensityUtils.dp(getContext(), 15), config.pointPaint);
					//折线点上方的值
					if (formatter != null) {
						mString = formatter.format(mString);
					}

					canvas.drawText(mString,
									config.xStep * (i - 1) + mLeft - _x-DensityUtils.dp(getContext(), 12),
									y - DensityUtils.dp(getContext(), 5)-(values[i] == 0 ? config.textOffset + 4 : config.textOffset)-DensityUtils.dp(getContext(), 8), config.valueTextPaint);

					canvas.drawBitmap(drawableToBitmap(pointDrawable, DensityUtils.dp(getContext(), 15), DensityUtils.dp(getContext(), 15)),
									  config.xStep * (i - 1) + mLeft-DensityUtils.dp(getContext(), 10),
									  y - DensityUtils.dp(getContext(), 8), config.pointPaint);
					showBubble = false;
				}
			}
			} catch (Exception e) {
			}
		}

		/** 画Y坐标轴文字*/
		for (int i = 0; i < yLabels.length; i++) {
			if (i * config.yStep >= config.chartTopY)
				break;

			try
			{
				String label = yLabels[i];
				// Empty labels skip the formatter and are drawn as is.
				if (formatter != null && !"".equals(label))
				{
					label = formatter.format(label);
				}
				// Each label sits 5 px right of the grid's left edge and 5 px above its grid line.
				canvas.drawText(label, mLeft + 5, config.baselineY - config.yStep * i - 5, config.scaleTextPaint);
			}
			catch (Exception e)
			{
			}
		}

		// the label
		if (!DensityUtils.isEmpty(this.title)) {
			canvas.drawText(this.title, config.leftPadding - DensityUtils.dp(getContext(), 20), config.labelOffset, config.axisTextPaint);
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Geometry is recomputed only when the layout changes, using the size onMeasure stored, so
		// measurement must come first.
		if (changed)
			config.initPaints();
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		config.viewHeight = getMeasuredHeight();
		config.viewWidth = getMeasuredWidth();
	}

	public void setFormatData(LabelFormatter formatData) {
		this.formatter = formatData;
	}

	public interface LabelFormatter
	{
		/**
		 * Format label
		 *
		 * @param label label for formatting
		 * @return formatting result
		 */
		public String format(String label);
	}

	/**
	 * Spacing fields are converted from dp when the view is constructed, through the enclosing
	 * view's context. Derived fields stay zero until initPaints runs.
	 */
	private class ChartConfig
	{
		public Paint axisTextPaint;
		public Paint valueTextPaint;
		public Paint scaleTextPaint;
		public Paint linePaint;
		public Paint pointPaint;
		public Paint outlinePaint;
		public Paint gridPaint;
		public float density;
		public int viewHeight;
		public int viewWidth;
		public int leftPadding = DensityUtils.dp(getContext(), 35);
		public int baselineY;
		public int xStep = DensityUtils.dp(getContext(), 27);
		public int yStep = DensityUtils.dp(getContext(), 30);
		public int bottomPadding = DensityUtils.dp(getContext(), 25);
		public int labelOffset =  DensityUtils.dp(getContext(), 15);
		public int textOffset = DensityUtils.dp(getContext(), 5);
		public int chartTopY;
		public int chartWidth;
		public int backgroundColor = getResources().getColor(R.color.white);
		public int textColor = getResources().getColor(R.color.common_text_gray);
		public int lineColor = getResources().getColor(R.color.common_top_bg);
		public int valueTextColor = Color.WHITE;
		public int pointColor = lineColor;
		public int scaleColor = getResources().getColor(R.color.common_line_chartview_scal);
		public int gridColor = getResources().getColor(R.color.common_point_line);

		public void initPaints()
		{
			// With viewHeight 400 and density 2, bottomPadding is 50, so baselineY is 350.
			baselineY = viewHeight - bottomPadding;
			chartWidth = viewWidth - leftPadding - DensityUtils.dp(getContext(), 20);

			axisTextPaint = new Paint();
			axisTextPaint.setColor(textColor);
			axisTextPaint.setAntiAlias(true);
			axisTextPaint.setTextSize(DensityUtils.sp(getContext(), 15));
			// onDraw uses this as a pixel height above baselineY. With text size 30 and
			// labelOffset 30 it is 290, so vertical grid lines span y 350 to 60.
			chartTopY = baselineY - (int) axisTextPaint.getTextSize() - labelOffset;

			valueTextPaint = new Paint();
			valueTextPaint.setColor(valueTextColor);
			valueTextPaint.setAntiAlias(true);
			valueTextPaint.setTextSize(DensityUtils.sp(getContext(), 13));

			scaleTextPaint = new Paint();
			scaleTextPaint.setColor(scaleColor);
			scaleTextPaint.setAntiAlias(true);
			scaleTextPaint.setTextSize(DensityUtils.sp(getContext(), 10));
			scaleTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

			linePaint = new Paint();
			linePaint.setColor(lineColor);
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setAntiAlias(true);
			linePaint.setStrokeWidth(5);

			pointPaint = new Paint();
			pointPaint.setColor(pointColor);
			pointPaint.setStyle(Paint.Style.STROKE);
			pointPaint.setAntiAlias(true);
			pointPaint.setStrokeWidth(10);

			outlinePaint = new Paint();
			outlinePaint.setColor(scaleColor);
			outlinePaint.setStyle(Paint.Style.STROKE);
			outlinePaint.setAntiAlias(true);
			outlinePaint.setStrokeWidth(4);

			gridPaint = new Paint();
			gridPaint.setColor(gridColor);
			gridPaint.setStyle(Paint.Style.STROKE);
			gridPaint.setAntiAlias(true);
			gridPaint.setStrokeWidth(2);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch, so the View's own onTouchEvent is not called.
		return true;
	}
}
