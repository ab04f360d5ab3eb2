/*
 * Backs a list with exactly two rows. Row 0 is a line trend chart of the bills with a caption
 * naming the month with the highest total balance. Row 1 is a category pie chart for the selected
 * bill. setData supplies the bills and the selected bill. NodeClickListener writes the
 * package-visible fields selectedBill and userSelected on a node tap and calls
 * notifyDataSetChanged, which rebinds both rows. Once userSelected is true, the line chart is no
 * longer handed the bill list again.
 */
package com.torrizo.app.activities.detail.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.detail.chart.TrendChartDataAdapter;
import com.torrizo.app.data.model.StoredBillInfo;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.widget.LineTrendChartView1;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 账单分析数据绑定类
 */
public class BillAnalyzeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private CategoryPieController pieController;
	/**
	 * Always two decimals, e.g. 1234.5 becomes "1234.50".
	 */
	private DecimalFormat amountFormat = new DecimalFormat("#0.00");

	List<StoredBillInfo> bills;
	StoredBillInfo selectedBill;
	/**
	 * Set to true only by NodeClickListener and never reset here.
	 */
	boolean userSelected;

	private StoredBillInfo currentBill;

	/**
	 * The inflater is only created here, so getView needs a non-null context.
	 */
	public BillAnalyzeAdapter(Context context) {
		if (context != null) {
			this.context = context;
			inflater = LayoutInflater.from(this.context);
		}
	}

	public void setData(List<StoredBillInfo> bills, StoredBillInfo selectedBill) {
		this.selectedBill = selectedBill;
		this.bills = bills;
	}

	@Override
	public int getCount() {
		// The row count is fixed and does not depend on how many bills there are.
		return 2;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The position maps straight to the view type. The fallback to 0 is never reached, because
		// getCount only yields positions 0 and 1.
		if (position == 0) {
			return 0;
		} else if (position == 1) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);

		// Views are recycled by type, so each holder and its chart helper are built once per
		// inflated view.
		if (convertView == null) {
			if (viewType == 0) {
				LineChartHolder holder = new LineChartHolder();
				convertView = inflater.inflate(R.layout.list_item_card_detail_bill_line_analyze, null);

				holder.chart = (LineTrendChartView1) convertView.findViewById(R.id.LineTrendChartView);
				holder.totalText = (TextView) convertView.findViewById(R.id.TextView_His_Bill_Total);
				holder.topText = (TextView) convertView.findViewById(R.id.TextView_His_Bill_Top);

				holder.presenter = new TrendChartDataAdapter(holder.chart);

				holder.chart.setOnNodeClickListener(new NodeClickListener(this));

				convertView.setTag(holder);
			} else if (viewType == 1) {
				PieChartHolder holder = new PieChartHolder();

				convertView = inflater.inflate(R.layout.list_item_card_detail_bill_chart_analyze, null);

				// Cleared before the controller below installs its own click listener on this same
				// view.
				convertView.setOnClickListener(null);

				holder.pieController = new CategoryPieController(context, convertView, bills);
				// Holds the most recently created pie controller.
				pieController = holder.pieController;

				convertView.setTag(holder);
			}
		}

		if (viewType == 0) {
			LineChartHolder holder = (LineChartHolder) convertView.getTag();

			// After a node tap the line chart keeps its earlier data, and only the pie row
			// reflects the new selection.
			if (userSelected == false) {
				holder.presenter.setData(bills);
			}

			// 查找最高金额的账单信息
			currentBill = findMaxBill();

			// With no bills, a zero placeholder is stored and the two captions keep whatever text
			// they already had.
			if (currentBill == null) {
				currentBill = new StoredBillInfo();
				currentBill.setCurrTotalBalance(0);
				currentBill.setCurrBillMonth("");
			} else {
				double amount = currentBill.getCurrTotalBalance();
				int color = context.getResources().getColor(R.color.red_1);
				// Builds the caption from the reformatted bill month plus "账单", the amount, and a
				// comma, using the red_1 color.
				SpannableStringBuilder topStringBuilder = SpannableTextUtil.buildThreePartText(
						DateUtils.reformatDate(currentBill.getCurrBillMonth(), DateUtils.monthFormat,
								DateUtils.yearMonthFormat) + "账单",
						"￥" + amountFormat.format(amount), ",", color);

				SpannableStringBuilder spannableString = SpannableTextUtil.buildThreePartText("历史单月",
						"最高", "", color);

				holder.topText.setText(topStringBuilder);
				holder.totalText.setText(spannableString);
			}
		} else if (viewType == 1) {
			PieChartHolder holder = (PieChartHolder) convertView.getTag();

			// setBills rebinds the controller, which recomputes its top bill and shows the first
			// bill. showBill then replaces that with the selected bill, or blanks the rows if the
			// selected bill is null.
			holder.pieController.setBills(bills);
			holder.pieController.showBill(selectedBill);
		}

		return convertView;
	}
	/**
	 * 获取账单最大实体信息
	 * 
	 * @return 返回最大实体对象
	 */
	public StoredBillInfo findMaxBill() {
		// Returns null for a null or empty list. Because the comparison is strictly greater, ties
		// keep the earliest bill. E.g. balances 300, 500, 500 return the second bill.
		StoredBillInfo bill = null;
		if (bills != null && !bills.isEmpty()) {
			bill = bills.get(0);
			double maxAmount = bill.getCurrTotalBalance();
			for (StoredBillInfo b : bills) {
				double nAmount = b.getCurrTotalBalance();
				if (nAmount > maxAmount) {
					bill = b;
					maxAmount = nAmount;
				}
			}
		}
		return bill;
	}

	class LineChartHolder {
		LineTrendChartView1 chart;
		public TextView totalText;
		TextView topText;
		TrendChartDataAdapter presenter;
	}

	class PieChartHolder {
		CategoryPieController pieController;
	}

}
