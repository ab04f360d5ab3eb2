/*
 * Turns a tap on a line chart node into a bill selection on the adapter and redraws the adapter.
 */
package com.torrizo.app.activities.detail.adapter;

import com.torrizo.app.widget.LineTrendChartView1;

/**
 * 折线单击事件
 */
class NodeClickListener implements LineTrendChartView1.OnNodeClickListener {
	final BillAnalyzeAdapter adapter;

	NodeClickListener(BillAnalyzeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onNodeClick(int index) {
		// Ignores taps when there are no bills or the index is past the end of the list.
		if (adapter.bills == null || index >= adapter.bills.size()) {
			return;
		}

		adapter.userSelected = true;

		// 图表节点顺序与列表相反，需倒序取值
		int nIndex = adapter.bills.size() - index - 1;
		// Nodes run in the reverse of list order. E.g. with 12 bills, node 0 selects bill 11.
		adapter.selectedBill = adapter.bills.get(nIndex);

		adapter.notifyDataSetChanged();
	}
}
