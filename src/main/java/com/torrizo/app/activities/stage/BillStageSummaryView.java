/*
 * Custom view that draws an installment chart. Each BillStageInfo gets a row with its name and
 * first-period amount on the left, and each period gets a column of stacked bars scaled against
 * that row's first-period amount, with month labels underneath. The whole chart is drawn once into
 * an off-screen bitmap on the first onDraw and reused after that, so later changes to stages or
 * size stay hidden while that bitmap is kept. onMeasure sizes the view from the period count and
 * the spacing fields.
 */
package com.torrizo.app.activities.stage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.torrizo.app.data.model.BillGroup;
import com.torrizo.app.data.model.BillStageInfo;
import com.torrizo.app.util.CommonMethod;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class BillStageSummaryView extends View {

	private Drawable background, yearMarker, icon;
	private Drawable[] barDrawables;
	private Paint labelPaint, monthPaint;
	private int iconGap, barHeight, rowGap, columnGap, barWidth, topOffset,
			maxPeriod, chartHeight, minWidth, leftPadding, topPadding;
	private float density;
	private Bitmap cachedBitmap;
	private List<BillStageInfo> stages;
	private DecimalFormat amountFormat;

	public int getMaxPeriod() {
		return maxPeriod;
	}

	protected void onMeasure(int ws, int hs) {
		super.onMeasure(ws, hs);
		// Height is the chart plus top padding. Width fits the icon column and maxPeriod bar
		// columns: with leftPadding 40, icon 20, iconGap 10, barWidth 30, columnGap 10 and
		// maxPeriod 6 it is 40+20+10+240 = 310, raised to minWidth if smaller.
		int h = chartHeight + topPadding;
		int w = leftPadding + icon.getIntrinsicWidth() + iconGap + barWidth
				* maxPeriod + columnGap * maxPeriod;
		w = w < minWidth ? minWidth : w;
		setMeasuredDimension(w, h);
	}

	private Bitmap renderChart() {
		Bitmap chart = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(chart);
		drawBackground(canvas);
		drawIcons(canvas);
		drawAmounts(canvas);
		drawBars(canvas);
		drawMonthLabels(canvas);
		return chart;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The bitmap uses the current width and height, so it must first be built after layout
		// gives a nonzero size, because createBitmap rejects a zero dimension.
		if (cachedBitmap == null)
			cachedBitmap = renderChart();
		canvas.drawBitmap(cachedBitmap, 0f, 0f, null);
	}

	private void drawBackground(Canvas canvas) {
		canvas.save();
		int bgw = background.getIntrinsicWidth();
		int bgh = background.getIntrinsicHeight();
		// Clipping to chartHeight keeps the tiles out of the month-label area; the loop bounds of
		// size/tile + 1 cover a partial last tile.
		canvas.clipRect(0, 0, getMeasuredWidth(), chartHeight);
		for (int i = 0; i < getWidth() / bgw + 1; i++)
			for (int j = 0; j < chartHeight / bgh + 1; j++) {
				int left = i * bgw;
				int top = j * bgh;
				background.setBounds(left, top, left + bgw, top + bgh);
				background.draw(canvas);
			}

		canvas.restore();
	}

	private void drawIcons(Canvas canvas) {
		int iconRank = stages.size();
		int x = leftPadding;
		for (int i = 0; i < iconRank; i++) {
			int y = topOffset + (barHeight + rowGap) * i;
			icon.setBounds(x, y, x + icon.getIntrinsicWidth(), y
					+ icon.getIntrinsicHeight());
			icon.draw(canvas);
		}
	}

	private void drawAmounts(Canvas canvas) {
		int iconRank = stages.size();
		Paint.FontMetrics metrics = labelPaint.getFontMetrics();
		float fh = (metrics.bottom - metrics.top);
		for (int i = 0; i < iconRank; i++) {
			BillStageInfo item = stages.get(i);
			String text = item.getBankName();
			text = CommonMethod.nullToEmpty(text);
			float textWidth = labelPaint.measureText(text);
			// Both texts end 3 dp left of leftPadding, so they sit right-aligned in the padding
			// area before the icons.
			float x = (float) leftPadding - textWidth - 3.0F * density;
			// The name's baseline falls in the upper half of the row's bar height, and the
			// amount's baseline in the lower half.
			float y = (float) (topOffset + (barHeight + rowGap) * i
					+ barHeight / 2
					- (barHeight / 2 - fh) / 2F);
			canvas.drawText(text, x, y, labelPaint);
			text = "￥" + amountFormat.format(item.getStageAmount(0));
			textWidth = labelPaint.measureText(text);
			float y2 = topOffset + (barHeight + rowGap) * i + barHeight
					- (barHeight / 2 - fh) / 2F - metrics.bottom;
			canvas.drawText(text, (float) leftPadding - textWidth - 3.0F
					* density, y2, labelPaint);
		}

	}

	private void drawBars(Canvas canvas) {
		int left = leftPadding + icon.getIntrinsicWidth() + iconGap;
		// A zero first-period amount is replaced by 0.01 so the height ratio below never divides
		// by zero.
		double baseAmounts[] = new double[stages.size()];
		for (int i = 0; i < baseAmounts.length; i++) {
			baseAmounts[i] = stages.get(i).getStageAmount(0);
			if (baseAmounts[i] == 0.0D)
				baseAmounts[i] = 0.01F;
		}

		for (int period = 0; period < maxPeriod; period++) {
			int iconRank = stages.size();
			int x = left + (barWidth + columnGap) * period;
			int barLeft = x;
			int barRight = barLeft + barWidth;
			int barBottom = chartHeight;
			// bars of one period are stacked upwards from the chart bottom
			for (int i = iconRank - 1; i >= 0; i--) {
				double amount = stages.get(i).getStageAmount(period);
				if (amount != 0.0D) {
					// Colours repeat by row index modulo 5, so the sixth row reuses the first
					// row's drawable.
					Drawable drawable = barDrawables[i % 5];
					int barTop = barBottom
							- (int) (amount / baseAmounts[i] * (double) barHeight);
					drawable.setBounds(barLeft, barTop, barRight, barBottom);
					barBottom = barTop - rowGap;
					drawable.draw(canvas);
				}
			}

		}

	}

	private void drawMonthLabels(Canvas canvas) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		// Calendar field 1 is YEAR and field 2 is the zero-based MONTH, hence the + 1.
		int year = cal.get(1);
		int month = cal.get(2) + 1;
		// The first bill date of the first group of the first row replaces the current month. Any
		// failure, such as an empty list, leaves the current date in place.
		try {
			BillGroup billGroup = (BillGroup) stages.get(0).getStageList().get(
					0);
			int[] dateArray = billGroup.getFirstBillDate();
			if (dateArray != null) {
				year = dateArray[0];
				month = dateArray[1];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Paint.FontMetrics metrics = monthPaint.getFontMetrics();
		float fh = (metrics.bottom - metrics.top);
		int startX = leftPadding + icon.getIntrinsicWidth() + iconGap;
		float y = chartHeight + fh;
		for (int i = 0; i < maxPeriod; i++) {
			String monthStr = month + "月";
			float textWidth = monthPaint.measureText(monthStr);
			int columnX = (barWidth + columnGap) * i + startX;
			float x = (barWidth - textWidth) / 2.0F + columnX;
			canvas.drawText(monthStr, x, y, monthPaint);
			// From the second column on, a January column also gets a year caption and a marker
			// that starts halfway through the gap before the column.
			if (i != 0 && month == 1) {
				canvas.drawText(year + "年->", x, y + fh, monthPaint);
				int yearMarkerWidth = yearMarker.getIntrinsicWidth();
				int left = columnX - columnGap / 2;
				yearMarker.setBounds(left, chartHeight, left
						+ yearMarkerWidth, chartHeight + (int) (fh * 2.0F + 5F
						* density));
				yearMarker.draw(canvas);
			}
			// Example: a start month of 11 gives labels 11月, 12月, 1月, and the year rises at the
			// wrap so the January caption shows the new year.
			month++;
			if (month > 12) {
				month = 1;
				year++;
			}
		}

	}
}
