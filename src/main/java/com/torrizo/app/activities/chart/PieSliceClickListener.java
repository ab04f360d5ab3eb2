/*
 * Listens for pie slice selection on ChartAnalysisActivity and shows the category at the same
 * index in cateItems, whose order matches the pie values.
 */
package com.torrizo.app.activities.chart;

import com.torrizo.app.data.model.BillAmountInfo;
import com.torrizo.app.widget.BillPieChartView;

/**
 * 饼状图点击事件监听
 */
class PieSliceClickListener implements BillPieChartView.PieChartClickListener {

    final ChartAnalysisActivity activity;

    PieSliceClickListener(ChartAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSliceSelected(int index) {
        // An index past the end of cateItems, which can happen after cateItems is cleared, is
        // ignored.
        if (activity.cateItems != null && index < activity.cateItems.size()) {
            BillAmountInfo entity = activity.cateItems.get(index);
            activity.showCateDetail(entity);
        }
    }

    @Override
    public void onSliceClicked(int index) {
    }
}
