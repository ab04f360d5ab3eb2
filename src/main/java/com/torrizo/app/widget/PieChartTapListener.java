/*
 * Turns single taps on a BillPieChartView into actions: a tap on the ring between one sixth and
 * one half of the diameter selects the slice under the finger. Any other tap passes the current
 * selected index to the chart's click listener.
 */
package com.torrizo.app.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PieChartTapListener extends GestureDetector.SimpleOnGestureListener {

    final BillPieChartView chartView;

    PieChartTapListener(BillPieChartView chartView) {
        this.chartView = chartView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float posX = e.getX();
        float posY = e.getY();
        double distance = chartView.distanceFromCenter(posX, posY);
        // With a diameter of 300, the ring covers distances greater than 50 and up to 150.
        if (distance > chartView.diameter / 6.0F && distance <= chartView.diameter / 2.0F) {
            int index = chartView.indexAtPoint(posX, posY);
            chartView.setSelectedIndex(index);
        } else {
            if (chartView.clickListener != null) {
                chartView.clickListener.onSliceClicked(chartView.selectedIndex);
            }
        }
        return true;
    }
}
