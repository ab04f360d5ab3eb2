/*
 * Fills a bill category panel: a date badge, a title, up to five colored legend rows, and a pie
 * chart of spending per top-level category for one bill. showBill sets the texts at once and then
 * runs CategoryFilter. The filter's performFiltering runs on the Filter worker thread; it loads
 * the bill's shopping sheets and the category table, converts amounts to RMB, sums them by parent
 * category, and sorts them in descending order. publishResults then writes the rows and the chart.
 * bindViews must run before showBill, because it creates the rows that the results fill.
 */
package com.torrizo.app.activities.detail.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.detail.CardDataLoader;
import com.torrizo.app.data.db.dao.CategoryDbUtil;
import com.torrizo.app.data.model.StoredBillInfo;
import com.torrizo.app.data.model.http.CategoryInfo;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.widget.BillPieChartView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 账单分类明细
 */
public class CategoryPieController implements OnClickListener {

	private List<StoredBillInfo> bills;
	private CategoryFilter categoryFilter;
	private Context context;

	private View rootView;
	private DecimalFormat amountFormat = new DecimalFormat("#0.00");
	private TextView titleView;
	private TextView dateView;
	private CategoryRow[] categoryRows;
	private BillPieChartView pieChart;
	/**
	 * Holds the highest-balance bill or a zero placeholder. Its ubId decides whether the filter
	 * loads real records or sample cards.
	 */
	private StoredBillInfo topBill;

	/**
	 * Pixel sizes for the two parts of the date text. The defaults are overwritten from dimension
	 * resources in the constructor.
	 */
	private int titleSize = 30;
	private int smallTextSize = 20;

	public CategoryPieController(Context context, View rootView, List<StoredBillInfo> bills) {
		this.context = context;
		this.rootView = rootView;
		this.bills = bills;

		// The root click handler only records the click for event tracing.
		rootView.setOnClickListener(this);

		Resources res = context.getResources();
		titleSize = res.getDimensionPixelSize(R.dimen.textAppearanceMedium);
		smallTextSize = res.getDimensionPixelSize(R.dimen.textAppearanceSmall);

		bindViews();
	}

	/**
	 * 绑定控件
	 */
	public void bindViews() {
		dateView = (TextView) rootView.findViewById(R.id.TextView_BillPieChartView_Date);
		pieChart = (BillPieChartView) rootView.findViewById(R.id.BillPieChartView_Consume_Category);
		titleView = (TextView) rootView.findViewById(R.id.TextView_Consume_Category_Title_Label);

		// Recomputed on every bind, including each call to setBills, so it follows the current
		// list.
		topBill = findMaxBill();

		if (topBill == null) {
			topBill = new StoredBillInfo();
			topBill.setCurrTotalBalance(0);
			topBill.setCurrBillMonth("");
		}

		bindCategoryRows();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}

	/**
	 * Returns null for a null or empty list. Because the comparison is strictly greater, ties keep
	 * the earliest bill.
	 */
	public StoredBillInfo findMaxBill() {
		StoredBillInfo bill = null;
		if (bills != null && !bills.isEmpty()) {
			bill = bills.get(0);
			double nMaxAmount = bill.getCurrTotalBalance();
			for (StoredBillInfo b : bills) {
				double nAmount = b.getCurrTotalBalance();
				if (nAmount > nMaxAmount) {
					bill = b;
					nMaxAmount = nAmount;
				}
			}
		}
		return bill;
	}

	private void bindCategoryRows() {
		LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.LinearLayout_Consume_Category);

		// There are five slots, matching the five colors applied below. Each slot must be filled
		// from a child of the layout before those colors are set.
		categoryRows = new CategoryRow[5];

		int childCount = linearLayout.getChildCount();
		for (int index = 0; index < childCount; index++) {
			ViewGroup view = (ViewGroup) linearLayout.getChildAt(index);
			ImageView colorView = (ImageView) view.findViewById(R.id.ImageView_Consume_Category_Color);
			TextView nameView = (TextView) view.findViewById(R.id.TextView_Consume_Category_Name);
			TextView amountView = (TextView) view.findViewById(R.id.TextView_Consume_Category_Amount);

			CategoryRow row = new CategoryRow();
			row.colorView = colorView;
			row.nameView = nameView;
			row.amountView = amountView;

			categoryRows[index] = row;
		}

		categoryRows[0].setColor(getColor(R.color.consume_category_color1));
		categoryRows[1].setColor(getColor(R.color.consume_category_color2));
		categoryRows[2].setColor(getColor(R.color.consume_category_color3));
		categoryRows[3].setColor(getColor(R.color.consume_category_color4));
		categoryRows[4].setColor(getColor(R.color.consume_category_color5));

		// By default the first bill is shown. Callers such as the adapter can then call showBill
		// with another bill.
		if (bills != null && !bills.isEmpty()) {
			showBill(bills.get(0));
		} else {
			showBill(null);
		}
	}

	public void setBills(List<StoredBillInfo> bills) {
		this.bills = bills;
		bindViews();
	}

	public void showBill(StoredBillInfo billInfo) {
		// With no bill, the rows are hidden, the texts cleared and the empty message hidden. No
		// filter runs.
		if (billInfo == null) {
			int size = categoryRows.length;
			for (int i = 0; i < size; i++) {
				categoryRows[i].setVisibility(View.INVISIBLE);
				titleView.setText("");
				dateView.setText("");
			}

			rootView.findViewById(R.id.TextView_Consume_Detail_Empty).setVisibility(View.INVISIBLE);
		} else {
			rootView.findViewById(R.id.TextView_Consume_Detail_Empty).setVisibility(View.GONE);

			// 显示账单分类标题
			titleView.setText(context.getString(R.string.consume_category_chart, billInfo.getCurrBillMonth()));

			// Splits the bill month using monthFormat. The line break puts the year under the
			// month.
			String month = DateUtils.monthOf(billInfo.getCurrBillMonth(), DateUtils.monthFormat) + "月\n";
			String date = DateUtils.yearOf(billInfo.getCurrBillMonth(), DateUtils.monthFormat);

			dateView.setText(SpannableTextUtil.buildTwoSizeText(month, date, smallTextSize, titleSize));

			// Created once with the application context and reused, so its cached category map
			// persists across bills.
			if (categoryFilter == null) {
				categoryFilter = new CategoryFilter(context.getApplicationContext());
			}

			// The bill id is passed as text, and performFiltering parses it back into a Long.
			categoryFilter.filter("" + billInfo.getBillId());
		}
	}

	private int getColor(int resId) {
		return context.getResources().getColor(resId);
	}

	class CategoryRow {
		ImageView colorView;
		TextView nameView;
		TextView amountView;

		public void setColor(int nColor) {
			colorView.setBackgroundColor(nColor);
		}

		/**
		 * Shows the name with its share of the total. E.g. amount 250 of total 1000 gives "name
		 * 25.00%", and a total of 0 gives "name 100%". amountView is left unchanged.
		 */
		public void setAmountText(String name, double amount, double total) {
			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append(name + " ").append(total == 0 ? "100" : amountFormat.format(amount / total * 100))
					.append("%");

			nameView.setText(sBuffer.toString());
		}

		public void setVisibility(int visibility) {
			colorView.setVisibility(visibility);
			nameView.setVisibility(visibility);
			amountView.setVisibility(visibility);
		}
	}

	/**
	 * Orders by descending amount by returning 1 when the second amount is larger. E.g. 80 and 120
	 * sort as 120, 80.
	 */
	class AmountDescComparator implements Comparator {
		@Override
		public int compare(Object object1, Object object2) {
			CategoryTotal ori1 = (CategoryTotal) object1;
			CategoryTotal ori2 = (CategoryTotal) object2;

			return compareByAmount(ori1, ori2);
		}

		public int compareByAmount(CategoryTotal ori1, CategoryTotal ori2) {
			if (ori2.amount > ori1.amount)
				return 1;
			else if (ori2.amount < ori1.amount)
				return -1;
			else
				return 0;
		}
	}

	/**
	 * One instance per top-level category, holding the summed RMB amount.
	 */
	class CategoryTotal {
		public int categoryId;
		public String categoryName;
		public double amount;
	}

	class CategoryFilter extends Filter {

		private Context context;
		private Map<Integer, CategoryInfo> categoryMap;

		public CategoryFilter(Context context) {
			this.context = context;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// 根据账单ID查询对应的账单记录
			List<ShoppingSheetInfo> sheets;

			// 如果topBill不为空且它的ubId为-1，则使用示例数据
			if ((topBill == null || topBill.getUbId() != -1)) {
				// Queries real records by bill id unless topBill's ubId is -1, in which case
				// sample cards are used.
				sheets = CardDataLoader.queryCards(context, Long.valueOf(constraint.toString()));
			} else {
				sheets = CardDataLoader.createSampleCards();
			}

			// Loaded from the database on the first run and then cached. If the list is null, the
			// map stays empty and every sheet falls into category 50.
			if (categoryMap == null) {
				this.categoryMap = new HashMap<Integer, CategoryInfo>();

				// 加载分类信息
				List<CategoryInfo> categoryInfos = CategoryDbUtil.loadCategories(context);
				if (categoryInfos != null) {
					for (CategoryInfo categoryInfo : categoryInfos) {
						categoryMap.put(categoryInfo.getCategoryId(), categoryInfo);
					}
				}
			}

			// 按一级分类统计总额
			Map<Integer, CategoryTotal> categoryTotalMap = new HashMap<Integer, CategoryTotal>();
			if (sheets != null && !sheets.isEmpty()) {
				for (ShoppingSheetInfo sheet : sheets) {
					// 获取日消费账单金额，金额小于零则不统计该条日消费账单记录
					double amount = 0;
					// Negative amounts skip the sheet. If parsing throws, the sheet is still
					// counted below, using whatever RMB amount it already held.
					try {
						amount = Double.valueOf(CommonMethod.nullToEmpty(sheet.getAmountMoney()));
						if (amount < 0) {
							continue;
						}
						if (sheet.getCurrencyType() == CurrencyType.CURRENCY_RMB.getId()) {
							sheet.setRmbAmount(amount);
						} else {
							// 非人民币类型转人民币
							float currencyExchangeRate = CurrencyType.getRateById(sheet.getCurrencyType());
							// Multiplies by the RMB rate and divides by the sheet currency's rate.
							// E.g. amount 10 with an RMB rate of 1 and a sheet rate of 0.5 gives
							// 20.
							double scaledAmount = amount * CurrencyType.CURRENCY_RMB.getRate();
							double amountRMB = scaledAmount / currencyExchangeRate;
							sheet.setRmbAmount(amountRMB);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// 优先使用自定义分类ID
					int categoryId = sheet.getCategoryId();
					int customCategoryId = sheet.getCustomCategoryId();
					// A non-zero custom category overrides the sheet's own category.
					if (customCategoryId != 0) {
						categoryId = customCategoryId;
					}

					// 查找不到分类信息的日消费记录归属到默认分类
					CategoryInfo category = categoryMap.get(categoryId);
					// Unknown ids go to 50. A child category rolls up one level to its parent. If
					// that parent is missing, the child id is kept but the name falls back to
					// unknown_category.
					if (category == null) {
						categoryId = 50;
					} else if (category.getParentId() != -1) {
						category = categoryMap.get(category.getParentId());
						if (category != null) {
							categoryId = category.getCategoryId();
						}
					}

					// 按一级分类进行统计
					CategoryTotal total = categoryTotalMap.get(categoryId);
					// The first sheet of a category sets its name and amount, and later sheets add
					// to the amount.
					if (total == null) {
						total = new CategoryTotal();
						total.categoryId = categoryId;
						total.categoryName = (category != null) ? category.getCategoryName()
								: CategoryPieController.this.context.getString(R.string.unknown_category);
						total.amount = sheet.getRmbAmount();
						categoryTotalMap.put(categoryId, total);
					} else {
						total.amount += sheet.getRmbAmount();
					}
				}
			}

			List<CategoryTotal> categoryTotalList = new ArrayList<CategoryTotal>();
			Set<Entry<Integer, CategoryTotal>> categoryTotalEntrySet = categoryTotalMap.entrySet();
			for (Entry<Integer, CategoryTotal> e : categoryTotalEntrySet) {
				categoryTotalList.add(e.getValue());
			}

			// Sorting in descending order puts the five largest categories into the legend rows.
			Collections.sort(categoryTotalList, new AmountDescComparator());

			FilterResults results = new FilterResults();
			results.values = categoryTotalList;

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			@SuppressWarnings("unchecked")
			List<CategoryTotal> categoryTotalList = (List<CategoryTotal>) results.values;

			// The total covers every category, including those with no visible row, so percentages
			// are shares of the whole bill.
			double total = 0;
			for (CategoryTotal ct : categoryTotalList) {
				total += ct.amount;
			}

			int size = categoryTotalList.size();

			// The chart receives every category's amount, even those with no legend row.
			double[] amounts = new double[size];
			for (int index = 0; index < size; index++) {
				amounts[index] = categoryTotalList.get(index).amount;
			}

			// Rows beyond the number of categories are hidden.
			for (int index = 0; index < categoryRows.length; index++) {
				if (index < size) {
					categoryRows[index].setVisibility(View.VISIBLE);

					CategoryTotal ct = categoryTotalList.get(index);

					categoryRows[index].setAmountText(ct.categoryName, ct.amount, total);

					amounts[index] = ct.amount;
				} else {
					categoryRows[index].setVisibility(View.INVISIBLE);
				}
			}

			pieChart.setData(amounts, true);

			// The empty message is shown only when there are no categories at all.
			rootView.findViewById(R.id.TextView_Consume_Detail_Empty).setVisibility(
					(amounts == null || amounts.length == 0) ? View.VISIBLE : View.INVISIBLE);
			pieChart.requestLayout();
		}
	}
}
