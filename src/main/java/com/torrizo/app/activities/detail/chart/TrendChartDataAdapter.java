/*
 * Turns stored bills into nodes for a line trend chart of bill balances. setData copies the bills
 * and builds a sparse map with one point per bill month, labelled with the month string and valued
 * at the new balance. renderChart then scans the map twice. The first pass finds the largest value
 * and gives it to the chart as its maximum. The second adds one labelled node per point, with an
 * index that counts up from 0. Node clicks are ignored.
 */
package com.torrizo.app.activities.detail.chart;

import android.util.SparseArray;

import com.torrizo.app.data.model.StoredBillInfo;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.widget.LineTrendChartView1;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单金额趋势图表的数据适配器。
 *
 * @see LineTrendChartView1
 */
public class TrendChartDataAdapter implements LineTrendChartView1.OnNodeClickListener {

    private LineTrendChartView1 chartView;
    private List<StoredBillInfo> bills;
    private SparseArray<TrendPoint> points;

    public TrendChartDataAdapter(LineTrendChartView1 view) {
        this.chartView = view;
    }

    public void setData(List<StoredBillInfo> billInfos) {
        bills = new ArrayList<>();
        bills.addAll(billInfos);
        SparseArray<TrendPoint> dataMap = new SparseArray<>();
        if (bills != null && bills.size() > 0) {
            for (StoredBillInfo bill : bills) {
                double newBalance = bill.getNewBalance();
                TrendPoint point = new TrendPoint();
                point.label = bill.getCurrBillMonth();
                point.value = newBalance;
                // Keys are hash codes of the month string, so a later bill for the same month
                // replaces the earlier point; keyAt walks the keys in ascending order.
                dataMap.put(bill.getCurrBillMonth().hashCode(), point);
            }
        }
        this.renderChart(dataMap);
    }

    private void renderChart(SparseArray<TrendPoint> dataMap) {
        if (dataMap == null) {
            this.points = null;
            chartView.setData(null, false);
            return;
        }

        this.points = dataMap;
        List<LineTrendChartView1.ChartNode> nodes = new ArrayList<LineTrendChartView1.ChartNode>();

        // Starting at 0 means the maximum is never below 0: balances of 120.5 and 80 give 120.5,
        // and all-negative balances give 0.
        double vMax = 0;
        int size = dataMap.size();
        TrendPoint point;
        for (int i = 0; i < size; i++) {
            point = points.get(dataMap.keyAt(i));
            vMax = point.value > vMax ? point.value : vMax;
        }
        // The chart's maximum is set before any node is added.
        chartView.setMaxValue(vMax);

        for (int i = 0; i < size; i++) {
            point = points.get(dataMap.keyAt(i));
            String nodeLabel = DateUtils.reformatDate(point.label, DateUtils.monthFormat, DateUtils.chineseMonthFormat); // 节点标签
            // For month "5" the bottom label becomes "5月"; for "1" it also gets the year in front,
            // as "<year>年1月".
            String strMonth = DateUtils.monthOf(point.label, DateUtils.monthFormat); // 月份
            // 一月时在月份前加上年份
            if ("1".equals(strMonth)) {
                String strYear = DateUtils.yearOf(point.label, DateUtils.monthFormat); // 获取年份
                strMonth = strYear + "年" + strMonth;
            }
            strMonth = strMonth + "月";
            // i is the node's position among the nodes, counted in map key order.
            nodes.add(chartView.addNode(point.value, i, nodeLabel, strMonth));
        }
        chartView.setData(nodes, true);
    }

    @Override
    public void onNodeClick(int position) {
        // 点击节点不做处理
    }

    /**
     * One chart point: the raw month string from the bill and its new balance.
     */
    class TrendPoint {
        String label; // 节点标签
        double value; // 节点值
    }

}
