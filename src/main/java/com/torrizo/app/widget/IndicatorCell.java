package com.torrizo.app.widget;

import android.graphics.Rect;

/**
 * One cell of the small pattern indicator, laid out like PatternDot on a 3 x 3 grid of the
 * space left inside the padding: { 0, 1, 2 } { 3, 4, 5 } { 6, 7, 8 }. State 0 is off the path, 1
 * on it.
 */
public class IndicatorCell {

	private final Rect bounds;
	private int state;

	public IndicatorCell(int index, int width, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
		int innerWidth = width - paddingLeft - paddingRight;
		int innerHeight = width - paddingTop - paddingBottom;
		// Five equal steps per side: cell, gap, cell, gap, cell.
		int cellWidth = innerWidth / 5;
		int cellHeight = innerHeight / 5;
		int left = paddingLeft + (index % 3) * cellWidth * 2;
		int top = paddingTop + (index / 3) * cellHeight * 2;
		bounds = new Rect(left, top, left + cellWidth, top + cellHeight);
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Rect getBounds() {
		return bounds;
	}
}
