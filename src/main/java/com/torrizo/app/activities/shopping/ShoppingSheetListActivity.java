/*
 * Shows monthly expense and income summaries in an expandable list, with a pinned month header
 * that follows scrolling. A background task reads each month's totals from local stores and fills
 * both the summary bar and the list. The first result builds the adapter, and later results swap
 * its data. A scroll listener keeps the pinned header's month, amounts and bar widths in step with
 * the group at the top, and pushes the header up as the next group arrives. Returning from request
 * 101 runs a server sync, then reloads.
 */
package com.torrizo.app.activities.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.remark.CategoryActivity;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.CategoryDbUtil;
import com.torrizo.app.data.db.dao.ExpenseDbUtil;
import com.torrizo.app.data.db.dao.IncomeDbUtil;
import com.torrizo.app.data.db.dao.ShoppingDateDao;
import com.torrizo.app.data.db.dao.TransactionDao;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.MonthlyBillSummary;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.CategoryInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.location.BaiduLocationManager;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 消费清单
 */
public class ShoppingSheetListActivity extends WrappedActivity implements
		View.OnClickListener, BaiduLocationManager.LocationCallback {

	/**
	 * Null until the first load finishes; later loads update it in place.
	 */
	private ShoppingSheetAdapter adapter;
	private ExpandableListView listView;
	/**
	 * The pinned header drawn over the list; GroupScrollListener shows, hides, fills and offsets
	 * it.
	 */
	private FrameLayout indicatorView;
	private View summaryView;
	private TitleLayout titleLayout;
	private Context context;

	/**
	 * Holds the latest load task; it is replaced on each reload, so onDestroy cancels the newest
	 * one.
	 */
	private LoadShoppingSheetTask loadTask;
	private BaiduLocationManager locationHelper;
	private boolean locationReceived;// 是否已经执行过一次定位
	private String city;
	private View loadingView;

	@Override
	protected void onResume() {
		AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB036);
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_shopping_sheet_expand_list);

		initViews();
		initTitleBar();
	}

	/**
	 * 初始化顶部标题栏
	 */
	private void initTitleBar() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
		titleLayout.setTitle(R.string.consume_title);
	}

	private void initViews() {
		// 获取公共信息
		UserInfo u = getCurrentUser();
		// With no current user, no views are looked up and no load starts, so listView and the
		// other view fields stay null.
		if (u != null) {
			summaryView = findViewById(R.id.Inc_In_Out_Title);
			indicatorView = (FrameLayout) findViewById(R.id.FrameLayout_Indicator_View);
			loadingView = findViewById(R.id.LinearLayout_Simple_Loading);
			listView = (ExpandableListView) findViewById(R.id.ListView_Shopping_Sheet);

			loadTask = new LoadShoppingSheetTask();
			// The two values arrive in doInBackground as startDate and endDate.
			loadTask.execute(
					u.getUserId(), u.getToken());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 returns a chosen category, and request 101 triggers a server sync followed
		// by a reload. Any other code, or a result other than RESULT_OK, is ignored.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			// 返回的分类id
			if (data != null) {
				int cid = data.getIntExtra(CategoryActivity.EXTRA_CATEGORY_ID, -1);
				String cname = data.getStringExtra(CategoryActivity.EXTRA_CATEGORY_NAME);
				// A missing extra yields -1, so only positive category ids reach the adapter.
				if (cid > 0) {
					adapter.updateRemark(cid, cname);
				}
			}
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			new UpdateBillTask()
			.execute(new String[] { getCurrentUser().getUserId(), getCurrentUser().getToken() });
		}
	}

	/**
	 * Writes the totals into the summary bar; total itself is not shown. The "#0.00" pattern keeps
	 * at least one integer digit and two decimals, so 5.5 shows as "5.50".
	 */
	private void updateSummary(float paidAmount, float recAmount, int total) {
		DecimalFormat format = new DecimalFormat("#0.00");
		TextView paidTV = (TextView) summaryView
				.findViewById(R.id.TextView_Expense);
		TextView recTV = (TextView) summaryView
				.findViewById(R.id.TextView_Income);
		TextView paidTips = (TextView) summaryView.findViewById(R.id.TextView_Total);
		TextView recTips = (TextView) summaryView.findViewById(R.id.TextView_Total_Lable);
		paidTV.setText("￥" + format.format(paidAmount));
		recTV.setText("￥" + format.format(recAmount));
		// Shows income minus expense. For example, paid 120 and received 200 give -(120 - 200) =
		// 80, shown as ￥80.00; spending more than income gives a negative figure.
		paidTips.setText("￥" + format.format(-(double) (paidAmount - recAmount)));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopLocation();
		// The load task is cancelled and dropped; then the adapter is released and the adapter and
		// list references are cleared.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if (adapter != null) {
			adapter.release();
		}
		adapter = null;
		listView = null;
	}

	/**
	 * 停止定位
	 */
	private void stopLocation() {
		// Does nothing while no helper exists; otherwise it stops updates and unregisters this
		// activity.
		if (locationHelper != null) {
			locationHelper.stop();
			locationHelper.removeListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.ImageView_Left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onLocation(BDLocation location, double lat, double lon,
			String address) {
		// Only the first fix is used. The city is applied as the adapter keyword only if groups
		// are already loaded; otherwise it is just kept in city.
		if (!locationReceived) {
			locationReceived = true;
			city = address;
			if (adapter != null && adapter.getGroupCount() > 0) {
				adapter.setKeyword(city);
			}
		}
	}

	/**
	 * 滚动时修改指示view，并设置数值变化
	 */
	class GroupScrollListener implements AbsListView.OnScrollListener {
		/**
		 * The same list the adapter shows; group positions index it directly.
		 */
		private List<MonthlyBillSummary> items;
		private int headerHeight;// 指示view的高度
		/**
		 * Set once the slide-in has started for the current run of child rows. It is cleared when
		 * a group row reaches the top, so the slide-in can play again.
		 */
		private boolean headerHidden;
		/**
		 * The group the pinned header currently shows; -1 until one is bound.
		 */
		int currentGroup = -1;
		/**
		 * The amount view's original layout width, captured on first binding; 0 until then.
		 */
		private int baseWidth;
		private int barMaxWidth;// 柱状图最大宽
		private GroupHeaderHolder holder = new GroupHeaderHolder();
		/**
		 * The largest month values, used to scale the bars. They stay 0 if every value is 0 or
		 * negative.
		 */
		private double maxExpense;
		private double maxIncome;

		/**
		 * Scans the items once for the maxima. Each formatted value must parse, or
		 * Double.parseDouble throws NumberFormatException. A null list leaves both maxima at 0.
		 */
		public GroupScrollListener(List<MonthlyBillSummary> items) {
			this.items = items;
			if (this.items != null) {
				for (MonthlyBillSummary m : this.items) {
					double expense = Double.parseDouble(m.getFormattedAmount());
					double income = Double.parseDouble(m.getFormattedTotal());
					if (expense > maxExpense) {
						maxExpense = expense;
					}
					if (income > maxIncome) {
						maxIncome = income;
					}
				}
			}
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// Bars can grow by up to 45% of the screen width; on a 1080-pixel-wide screen that is
			// 486 pixels.
			this.barMaxWidth = (int) (dm.widthPixels * 0.45);
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			final ExpandableListView part = (ExpandableListView) view;
			int groupPosition;

			// Checks the row under the list's top-left corner to find the group that owns the top
			// of the screen, and returns if no row is there.
			int pos = part.pointToPosition(0, 0);
			if (pos == AdapterView.INVALID_POSITION) {
				return;
			}
			long pvalue = part.getExpandableListPosition(pos);
			// A child value of INVALID_POSITION in the packed position means the top row is a
			// group row.
			int childPosition = ExpandableListView.getPackedPositionChild(pvalue);
			groupPosition = ExpandableListView.getPackedPositionGroup(pvalue);

			// 如果点到的是group
			if (childPosition == AbsListView.INVALID_POSITION) {

				// The on-screen child index is the flat position minus the first visible position.
				// That group row's height becomes the header height used for the push-up.
				View groupView = part.getChildAt(pos
						- part.getFirstVisiblePosition());
				// 获得指示view的高度
				this.headerHeight = groupView.getHeight();

				// When a real group row is at the top, the pinned copy is hidden and its animation
				// is cleared.
				indicatorView.clearAnimation();
				indicatorView.setVisibility(View.GONE);
				this.headerHidden = false;
			} else {
				// 点到的是child时，进行header的动画
				if (!this.headerHidden) {
					indicatorView.setVisibility(View.VISIBLE);
					this.showHeaderAnimation(indicatorView);
				}
			}

			// Until a group row has been measured at the top, there is no height to offset by, so
			// nothing is bound or moved.
			if (this.headerHeight == 0) {
				return;
			}

			// 更新header的view

			if (groupPosition != this.currentGroup) {

				// The header views are looked up in indicatorView once and cached in the holder.
				if (!holder.bound) {
					holder.monthView = (TextView) indicatorView
							.findViewById(R.id.TextView_Group_Month);
					holder.amountView = (TextView) indicatorView
							.findViewById(R.id.TextView_Group_Bill_Amount);
					holder.refundView = (TextView) indicatorView
							.findViewById(R.id.TextView_Group_Bill_Refund);
					holder.bound = true;
				}

				if (groupPosition != -1) {
					String expense = this.items.get(groupPosition)
							.getFormattedAmount();
					String income = this.items.get(groupPosition)
							.getFormattedTotal();
					holder.monthView.setText(this.items.get(groupPosition)
							.getMonth());
					holder.amountView.setText(context
							.getString(R.string.currency_symbol) + expense);
					holder.refundView.setText(context
							.getString(R.string.currency_symbol) + income);

					// Each ratio defaults to 1 when its maximum is 0, which avoids dividing by
					// zero. Otherwise it is the month's share of the largest month, for example
					// 2000 of 4000 gives 0.5.
					double expenseRatio = 1;
					double incomeRatio = 1;
					if (maxExpense != 0) {
						expenseRatio = Double.parseDouble(expense) / maxExpense;
					}
					if (maxIncome != 0) {
						incomeRatio = Double.parseDouble(income) / maxIncome;
					}
					ViewGroup.LayoutParams expenseParams = holder.amountView
							.getLayoutParams();
					ViewGroup.LayoutParams incomeParams = holder.refundView
							.getLayoutParams();
					int expenseWidth = (int) (expenseRatio * barMaxWidth);
					int incomeWidth = (int) (incomeRatio * barMaxWidth);
					// 赋值之前先取出原始宽度
					if (baseWidth == 0) {
						baseWidth = expenseParams.width;
					}
					// Values under 10, 100 and 1000 get 70%, 80% and 90% of the base width, and
					// larger values grow with their ratio. With a base of 100 and a barMaxWidth of
					// 486, a ratio of 0.5 gives 243 + 100 = 343 pixels.
					int baseWidth_1 = (int) (baseWidth * 0.7);
					int baseWidth_2 = (int) (baseWidth * 0.8);
					int baseWidth_3 = (int) (baseWidth * 0.9);
					if (Float.parseFloat(expense) < 10) {
						expenseParams.width = baseWidth_1;
					} else if (Float.parseFloat(expense) < 100) {
						expenseParams.width = baseWidth_2;
					} else if (Float.parseFloat(expense) < 1000) {
						expenseParams.width = baseWidth_3;
					} else {
						expenseParams.width = expenseWidth + baseWidth;
					}

					if (Float.parseFloat(income) < 10) {
						incomeParams.width = baseWidth_1;
					} else if (Float.parseFloat(income) < 100) {
						incomeParams.width = baseWidth_2;
					} else if (Float.parseFloat(income) < 1000) {
						incomeParams.width = baseWidth_3;
					} else {
						incomeParams.width = incomeWidth + baseWidth;
					}
					holder.amountView.setLayoutParams(expenseParams);
					holder.refundView.setLayoutParams(incomeParams);
				}
				// Recorded even when the group is -1, so the next callback compares against it.
				this.currentGroup = groupPosition;

				// A new click listener, built from this scroll listener and the list, is attached
				// each time the group changes.
				indicatorView.setOnClickListener(new GroupCollapseListener(
						this, part));
			}
			if (this.currentGroup == -1) {
				return;
			}

			// Looks at the row at the header's bottom edge to see whether the next group has
			// reached it.
			int nextPos = part.pointToPosition(0, this.headerHeight);
			if (nextPos != AdapterView.INVALID_POSITION) {
				int top;// 指示view应处于的top
				long nextValue = part.getExpandableListPosition(nextPos);
				int nextGroupPos = ExpandableListView
						.getPackedPositionGroup(nextValue);
				// If that row belongs to another group, its top is where the header must end;
				// otherwise the header stays fully shown.
				if (nextGroupPos != groupPosition) {
					View nextView = part.getChildAt(nextPos - part.getFirstVisiblePosition());
					top = nextView.getTop();
				} else {
					// 完全不被遮挡时
					top = this.headerHeight;
				}

				// 使containt移动到指定top位置
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) indicatorView
						.getLayoutParams();
				// Sets the margin to top minus height. A header 60 pixels high with the next
				// group's top at 40 shifts up by 20; with top at 60, the margin is 0.
				lp.topMargin = -(this.headerHeight - top);
				indicatorView.setLayoutParams(lp);
			}
		}

		/** 指示view出现的动画 */
		private void showHeaderAnimation(View headerView) {

			// Slides the header in from one header-height above its place over 200 ms; fillAfter
			// keeps the final position.
			TranslateAnimation ani = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
					0f, TranslateAnimation.ABSOLUTE, 0f,
					TranslateAnimation.RELATIVE_TO_SELF, -1f,
					TranslateAnimation.RELATIVE_TO_SELF, 0f);
			ani.setDuration(200);
			ani.setFillAfter(true);
			headerView.setAnimation(ani);
			// Marks the slide-in as started, so the child branch of onScroll does not restart it
			// on every callback.
			this.headerHidden = true;
		}

		class GroupHeaderHolder {
			TextView monthView;
			TextView amountView;
			TextView refundView;
			boolean bound;
		}
	}

	/**
	 * Reads month summaries off the UI thread and applies them on it; a new instance is created
	 * for each load.
	 */
	class LoadShoppingSheetTask
			extends
			CommonAsyncTask<String, Void, List<MonthlyBillSummary>> {
		private String startDate;
		private String endDate;
		private float totalExpense;// 总花销
		private float totalIncome;// 总收入
		private int count;
		private Map<Integer, BankCardInfo> cards;
		private List<CategoryInfo> members;
		private Map<String, String> categories;

		@Override
		protected List<MonthlyBillSummary> doInBackground(
				String... params) {
			startDate = params[0];
			endDate = params[1];
			// The card and category maps are read here, in the background, and are handed to the
			// adapter in onPostExecute.
			ZhangdanApplication app = (ZhangdanApplication) getApplication();
			cards = app.getGlobalState().getCardsById();
			categories = BillDao.getCardNameMap(context);
			List<MonthlyBillSummary> items = new ArrayList<MonthlyBillSummary>();
			// Runs three separate queries for each month returned here, so the work grows with the
			// number of months.
			List<String> listMonth = ShoppingDateDao.listDates(context,
					startDate);

			// 加载成员
			members = CategoryDbUtil.loadCategories(context);
			String formattedAmount;
			String formattedTotal;
			// For each month, the transaction count becomes the state code, and the income and
			// expense summaries become the amount and total text.
			for (String month : listMonth) {
				MonthlyBillSummary m = new MonthlyBillSummary();
				int stateCode;
				stateCode = TransactionDao.countTransactions(context, startDate, month);
				formattedAmount = IncomeDbUtil.getIncomeSummary(context, startDate,
						month);
				formattedTotal = ExpenseDbUtil.getExpenseSummary(context, startDate,
						month);
				m.setAmountText(formattedAmount);
				m.setTotalText(formattedTotal);
				m.setYearMonth(month);
				m.setStateCode(stateCode);

				// The running totals accumulate across months; each summary must parse as a float,
				// or the task throws NumberFormatException.
				this.totalExpense += Float.parseFloat(formattedAmount);
				this.totalIncome += Float.parseFloat(formattedTotal);

				items.add(m);
			}
			this.count = items.size();
			return items;
		}

		@Override
		protected void onPostExecute(
				List<MonthlyBillSummary> items) {
			super.onPostExecute(items);

			// The loading view is hidden even when items is null; in that case the list and
			// summary keep their previous contents.
			loadingView.setVisibility(View.GONE);
			if (items != null) {
				updateSummary(totalExpense, totalIncome, count);

				// The first load wires the listeners and inflates the header into indicatorView
				// once. Later loads swap the data and the scroll listener, so the header is never
				// inflated twice.
				if (adapter == null) {
					// 第一次进来时
					adapter = new ShoppingSheetAdapter(
							context, cards, members, items, startDate, endDate, categories);
					listView.setOnGroupClickListener(adapter);
					listView.setOnGroupExpandListener(adapter);
					listView.setOnScrollListener(new GroupScrollListener(items));
					// Removes the list's default expand indicator.
					listView.setGroupIndicator(null);
					// Inflates the header layout into indicatorView, where the scroll listener's
					// holder later searches for its views.
					getLayoutInflater().inflate(R.layout.shopping_sheet_items,
							indicatorView, true);
					listView.setAdapter(adapter);
				} else {
					adapter.updateData(cards, members, items, categories);
					// A fresh listener recomputes the maxima for the new list and starts with no
					// bound group, so the header is rebound on the next scroll.
					listView.setOnScrollListener(new GroupScrollListener(items));
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 更新账单任务
	 */
	private class UpdateBillTask extends
			CommonAsyncTask<String, Void, Integer> {

		LoadingDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			progressDialog = new LoadingDialog(ShoppingSheetListActivity.this);
			progressDialog.setMessage("正在处理中...");
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(String... params) {
			String uid = params[0];
			String token = params[1];
			SyncManager manager = new SyncManager(ShoppingSheetListActivity.this, uid, token);
			// Only the first sync's result decides the toast; the two later syncs always run, and
			// their results are not checked.
			int result = manager.syncShoppingSheetPage(1);
			manager.syncBillList(1);
			manager.syncNoBillShoppingSheet(1, 500);
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			progressDialog.dismiss();
			// 0 counts as success; any other value shows the no-new-data toast.
			if (result == 0) {
				CommonMethod.showToast(ShoppingSheetListActivity.this, "数据更新成功！");
			} else {
				CommonMethod.showToast(ShoppingSheetListActivity.this, "无最新数据！");
			}
			// Replaces the stored task, so the fresh data is loaded and onDestroy cancels this
			// newer task.
			loadTask = new LoadShoppingSheetTask();
			loadTask.execute(new String[] { getCurrentUser().getUserId(), getCurrentUser().getToken() });
			super.onPostExecute(result);
		}
	}

}
