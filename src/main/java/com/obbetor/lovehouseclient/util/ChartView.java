/*
 * Line chart view. SetInfo stores x labels, y labels, values and a title, then requests a redraw.
 * onDraw lays out a plot area inside density-scaled margins and draws the title, the axes, the y
 * ticks and the x labels centred in equal columns. It then draws a red polyline whose points are
 * scaled from the y labels; a value that does not parse breaks the line instead of drawing a
 * point.
 */
package com.obbetor.lovehouseclient.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * @Description 房价走势折线图：坐标轴、刻度、折线和标题
 */
public class ChartView extends View {

	private String[] xLabels = new String[0];
	private String[] yLabels = new String[0];
	private String[] data = new String[0];
	private String title = "";
	private final Paint paint = new Paint();

	public ChartView(Context context) {
		super(context);
		paint.setAntiAlias(true);
	}

	/**
	 * @param x     横轴刻度（月份）
	 * @param y     纵轴刻度，从最小值开始等距递增
	 * @param data  每个月份的价格
	 * @param title 标题
	 */
	public void SetInfo(String[] x, String[] y, String[] data, String title) {
		this.xLabels = x;
		this.yLabels = y;
		this.data = data;
		this.title = title;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float dp = getResources().getDisplayMetrics().density;
		float textSize = 12 * dp;
		float left = 50 * dp;
		float right = getWidth() - 20 * dp;
		float top = 50 * dp;
		float yOrigin = getHeight() - 30 * dp;
		// Each label gets an equal share of the axis; with no labels the step is zero, so nothing
		// divides by zero.
		float xStep = xLabels.length == 0 ? 0 : (right - left) / xLabels.length;
		float yStep = yLabels.length == 0 ? 0 : (yOrigin - top) / yLabels.length;

		// 标题
		paint.setTextSize(14 * dp);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(title.trim(), getWidth() / 2f, 25 * dp, paint);

		// 坐标轴
		paint.setTextSize(textSize);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(dp);
		// The y axis reaches half a step above top.
		canvas.drawLine(left, top - yStep / 2, left, yOrigin, paint);
		canvas.drawLine(left, yOrigin, right, yOrigin, paint);

		// 纵轴刻度
		paint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i < yLabels.length; i++) {
			float y = yOrigin - i * yStep;
			canvas.drawLine(left, y, left + 5 * dp, y, paint);
			// Lowering the baseline by a third of the text size roughly centres the label on its
			// tick.
			canvas.drawText(yLabels[i], left - 4 * dp, y + textSize / 3, paint);
		}

		// 横轴刻度
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < xLabels.length; i++) {
			// Each x label sits in the middle of its column; e.g. 4 labels over 400 px put the
			// first one at left + 50.
			canvas.drawText(xLabels[i], left + (i + 0.5f) * xStep, yOrigin + textSize + 4 * dp, paint);
		}

		// 折线：值v在纵轴上是 (v - 最小刻度) / 刻度间隔 个格
		double min = yLabels.length > 0 ? number(yLabels[0]) : 0;
		// The scale assumes evenly spaced y labels, taking the gap between the first two as one
		// step.
		double unit = yLabels.length > 1 ? number(yLabels[1]) - min : 0;
		// When the first two labels are equal, the average gap over all labels is used; e.g.
		// labels 100, 100, 300 give (300 - 100) / 2 = 100.
		if (unit == 0 && yLabels.length > 2) {
			unit = (number(yLabels[yLabels.length - 1]) - min) / (yLabels.length - 1);
		}
		paint.setColor(Color.RED);
		paint.setStrokeWidth(2 * dp);
		float lastX = 0, lastY = 0;
		boolean hasLast = false;
		// Values beyond the last x label are not drawn.
		for (int i = 0; i < data.length && i < xLabels.length; i++) {
			double v = number(data[i]);
			if (Double.isNaN(v)) {
				hasLast = false;
				continue;
			}
			// A value equal to the first label sits on the x axis; e.g. min 100, unit 50 and value
			// 200 give 2 steps up. With no usable unit, every point sits on the axis.
			double steps = (unit == 0 || Double.isNaN(unit)) ? 0 : (v - min) / unit;
			float x = left + (i + 0.5f) * xStep;
			float y = (float) (yOrigin - steps * yStep);
			canvas.drawCircle(x, y, 3 * dp, paint);
			if (hasLast) {
				canvas.drawLine(lastX, lastY, x, y, paint);
			}
			lastX = x;
			lastY = y;
			hasLast = true;
		}
	}

	/**
	 * Null or non-numeric text becomes NaN instead of throwing.
	 */
	private static double number(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return Double.NaN;
		}
	}
}
