/*
 * Forwards a tap on a line chart node to ChartAnalysisActivity. It maps the node index to the
 * month summary at the same SparseArray position and shows that month's categories.
 */
package com.torrizo.app.activities.chart;

import android.util.Log;

import com.torrizo.app.widget.LineTrendChartView2;

class LineChartNodeClickListener implements LineTrendChartView2.NodeClickListener {

    final ChartAnalysisActivity activity;

    LineChartNodeClickListener(ChartAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNodeClick(int index, LineTrendChartView2.Node node) {
        Log.d("ChartAnalysisFragment", "index = " + index);
        // Taps are ignored when no months are loaded or the index is past the last month.
        if (activity.monthBills != null && index < activity.monthBills.size()) {
            ChartAnalysisActivity.MonthSummary summary = activity.monthBills.get(activity.monthBills.keyAt(index));
            Log.d("ChartAnalysisFragment", summary.monthLabel + ",￥" + summary.amount);
            activity.showMonthDetail(summary);
        }
    }
}
