/*
 * Holds one dot of a 3×3 pattern grid: its index, its square on screen, its centre, and a
 * selection state. The constructor lays the dot out from its index and the grid size, and a touch
 * can select the dot once until it is reset.
 */
package com.torrizo.app.widget;

import android.graphics.RectF;

/**
 * <p/>
 * 方格图案<br/>
 * { 0, 1, 2 }<br/>
 * { 3, 4, 5 }<br/>
 * { 6, 7, 8 }<br/>
 */
public class PatternDot {

    RectF bounds;
    int index;
    int x, y;
    int centerX, centerY;
    int totalSize, spacing, cellSize;
    /**
     * 0 is unselected and 1 selected; volatile makes a write from one thread visible to reads on
     * other threads.
     */
    volatile int state;

    public PatternDot(int index, int totalSize, int left, int top) {
        layout(index, totalSize, left, top);
    }


    private void layout(int index, int totalSize, int left, int top) {
        this.index = index;
        this.totalSize = totalSize;
        this.state = 0;

        // The width is split into five units: three dots and two gaps of one unit each. With
        // totalSize 500, cellSize is 100, and index 5 (row 1, column 2) sits at left + 400, top +
        // 200, with its centre at left + 450, top + 250.
        cellSize = totalSize / 5;
        spacing = cellSize;
        x = (index % 3) * cellSize * 2 + left;
        y = (index / 3) * cellSize * 2 + top;
        bounds = new RectF(x, y, x + cellSize, y + cellSize);

        centerX = x + cellSize / 2;
        centerY = y + cellSize / 2;
    }

    public int getIndex() {
        return index;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public RectF getBounds() {
        return bounds;
    }

    /**
     * Returns true only for a point inside the bounds of a dot still in state 0, which also marks
     * the dot selected. Later hits return false until reset.
     */
    public boolean trySelect(int x, int y) {
        boolean isSelected = false;
        if (bounds.contains(x, y)) {
            if (this.getState() == 0) {
                this.setState(1);
                isSelected = true;
            } else {
                isSelected = false;
            }
        } else {
            isSelected = false;
        }

        return isSelected;
    }

    public void reset() {
        this.setState(0);
    }
}
