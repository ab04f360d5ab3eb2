/*
 * Lists one card's settled bills in an expandable list under a blank header and a loading header.
 * onCreateView builds the adapter and starts LoadBillsTask. That task reads the bills, normalises
 * each with processBill on the background thread, and on the UI thread drops the loading header
 * and refreshes the adapter. refreshBillData syncs with the server behind a loading dialog, then
 * reloads through LoadBillsTask. bills is replaced on each load and is written on the worker
 * thread and read on the UI thread.
 */
package com.torrizo.app.activities.detail.fragment;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.detail.CardDataLoader;
import com.torrizo.app.activities.detail.CardDetailActivity;
import com.torrizo.app.activities.detail.adapter.CardDetailAdapter;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.model.StoredBillInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡详情 -- 已出账账单（出账账单）
 * 
 */
public class SettledBillDataListFragment extends ScrollHeaderHolderFragment implements View.OnClickListener {

	private UserBankInfo bankInfo;
	/**
	 * Replaced by each load; the adapter receives the current list when created and each new list
	 * through setGroups.
	 */
	private List<StoredBillInfo> bills = new ArrayList<StoredBillInfo>();
	public CardDetailAdapter billAdapter;
	private View loadingView;

	// 详情回调，设置给账单适配器
	private CardDetailActivity.DataChangeListener detailCallback;
	public void setDetailCallback(CardDetailActivity.DataChangeListener detailCallback) {
		// The callback is dropped if the adapter does not exist yet, which is the case before the
		// view is created or when there is no current user.
		if (this.billAdapter != null) {
			this.detailCallback = detailCallback;
			this.billAdapter.setCallback(detailCallback);
		}
	}

	public static SettledBillDataListFragment newInstance(final int position, final UserBankInfo ubInfo) {
		SettledBillDataListFragment bdFragment = new SettledBillDataListFragment();
		bdFragment.bankInfo = ubInfo;
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putSerializable("user_bank_info_key", ubInfo);
		bdFragment.setArguments(bundle);
		return bdFragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing both references means the adapter no longer calls back into the activity after
		// destruction.
		detailCallback = null;
		if (billAdapter != null) {
			billAdapter.setCallback(null);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		position = getArguments().getInt("position");
		if (bankInfo == null) {
			bankInfo = (UserBankInfo) getArguments().getSerializable("user_bank_info_key");
		}

		if (inflater != null && bankInfo != null) {
			rootView = inflater.inflate(R.layout.fragment_bill_month, null);

			loadingView = inflater.inflate(R.layout.inc_simple_loading, null);
			// listView is declared as ListView; refreshAdapter casts it back to
			// ExpandableListView.
			listView = (ExpandableListView) rootView.findViewById(R.id.ExpandableListView_Month);
			// 顶部占位头部
			TextView headerSpaceView = new TextView(getActivity());
			headerSpaceView.setHeight(headerHeight);
			if (getActivity() != null) {
				topSpace = 100;
			}
			// The blank header goes first, so the loading header sits just below it.
			listView.addHeaderView(headerSpaceView, null, false);
			listView.addHeaderView(loadingView, null, false);
			listView.setOnScrollListener(this);

			// The adapter is built on the empty initial list; the task fills it later.
			refreshAdapter();

			LoadBillsTask loadBillsTask = new LoadBillsTask();
			loadBillsTask.execute();

			return rootView;
		} else {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
	}

	@Override
	public void onResume() {
		LogUtil.logInfo("SettledBillDataListFragment", "onResume");
		AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeSettledBill);
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);	
	}

	/**
	 * 处理账单的日期、账单周期、账单月份和总额。
	 * 
	 * @param billInfo 要处理的账单
	 */
	private void processBill(StoredBillInfo billInfo) {
		String preDate = "" + billInfo.getBillStartDate();
		// The resolved bill date becomes both the bill date and the end of the cycle.
		String date = "" + DateUtil.resolveBillDate(billInfo.getBillDate(), billInfo.getPaymentDueDate());
		billInfo.setBillDate(date);
		String ppreDate = DateUtil.getPreviousMonthDate(date);
		// Example: a resolved date in yyyy-MM-dd form becomes yyyy/MM/dd, and the cycle reads
		// "start-end" with both dates in slash form.
		billInfo.setBillStartDate(ppreDate); // 账单起始日期取当期账单日的前一个月
		if (!TextUtils.isEmpty(ppreDate)) {
			ppreDate = ppreDate.replace("-", "/");
		}
		date = (date == null ? "" : date.replace("-", "/"));
		billInfo.setCurrBillCycle(ppreDate + "-" + date);
		String strMonth = "";
		if (!TextUtils.isEmpty(date)) {
			String[] dateArray = date.split("/");
			// The month is the second part of the slash-split date when there are at least three
			// parts; otherwise it stays empty.
			if (dateArray != null && dateArray.length > 2) {
				strMonth = dateArray[1] == null ? "" : dateArray[1];
			}
		}
		billInfo.setCurrBillMonth(strMonth);

		double currTotalBalance = billInfo.getNewBalance(); // 人民币账单总额

		// The foreign amount is converted into RMB and added: with an RMB rate of 1 and a
		// converter rate of 0.5, an amount of 100 adds 200.
		if (billInfo.getUsdNewBalance() != 0) { // 外币账单金额
			CurrencyType converter;
			// 外币类型ID不大于2时按美元换算
			if (billInfo.getCurrencyType() <= 2) {
				converter = CurrencyType.CURRENCY_USD;
			} else {
				converter = CurrencyType.fromId(billInfo.getCurrencyType());
			}
			// An unknown currency id falls back to RMB, whose rate cancels itself, so the foreign
			// amount is added unchanged.
			if (converter == null) {
				converter = CurrencyType.CURRENCY_RMB;
			}
			currTotalBalance += CurrencyType.CURRENCY_RMB.getRate() * billInfo.getUsdNewBalance() / converter.getRate();
		}
		billInfo.setCurrTotalBalance(currTotalBalance);
	}

	private class LoadBillsTask extends CommonAsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Stops early once the fragment or activity is gone or the task is cancelled, since
			// getActivity is needed below.
			if (shouldAbort()) {
				return null;
			}

			if (bankInfo != null) {
				// A ubId of -1 loads sample bills instead of database rows.
				if (bankInfo.getUbId() == -1) {
					bills = CardDataLoader.createSampleBills();
				} else {
					bills = BillDao.getBillsByUbId(getActivity().getApplicationContext(), bankInfo.getUbId());
				}
				// Each bill is changed in place, so this runs before the UI thread sees the list.
				if (bills != null) {
					for (StoredBillInfo bill : bills) {
						processBill(bill);
					}
				}
			}
			return null;
		}

		private boolean shouldAbort() {
			return getActivity() == null || getActivity().isFinishing() || isDetached() || isRemoving() || isCancelled();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (shouldAbort()) {
				return;
			}

			// With no bills the spinner inside the loading header is hidden, but the header stays
			// in the list.
			if (bills == null || bills.size() == 0) {
				loadingView.findViewById(R.id.LinearLayout_Simple_Loading).setVisibility(View.GONE);
				if (billAdapter != null) {
					billAdapter.notifyDataSetChanged();
				}
			} else {
				if (bills != null && bills.size() > 0) {
					// With bills the whole loading header is removed.
					loadingView.setVisibility(View.GONE);
					listView.removeHeaderView(loadingView);
				}
				refreshAdapter();
			}
		}
	}

	/**
	 * userId and userToken reach doInBackground as elements 0 and 1.
	 */
	public void refreshBillData(String userId, String userToken) {
		UpdateBillsTask task = new UpdateBillsTask();
		task.execute(userId, userToken);
	}

	/**
	 * 更新账单数据
	 */
	private class UpdateBillsTask extends CommonAsyncTask<String, Void, Boolean> {
		LoadingDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			// Nothing is shown when the fragment is already leaving.
			if (shouldAbort()) {
				return;
			}
			progressDialog = new LoadingDialog(getActivity());
			progressDialog.setMessage("正在处理中...");
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... id) {
			if (shouldAbort()) {
				return false;
			}

			String userId = id[0];
			String userToken = id[1];

			SyncManager syncManager = new SyncManager(getActivity(), userId, userToken);
			// Only the bill list sync decides the result; the other two syncs run either way.
			boolean syncOK = syncManager.syncBillList(1);
			syncManager.syncShoppingSheetPage(1);
			syncManager.syncNoBillShoppingSheet(1, 500);
			return syncOK;
		}

		private boolean shouldAbort() {
			return getActivity() == null || getActivity().isFinishing() || isDetached() || isRemoving() || isCancelled();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (shouldAbort()) {
				return;
			}
			// Bills are reloaded whichever message is shown.
			progressDialog.dismiss();
			if (result) {
				CommonMethod.showToast(getActivity(), "数据更新成功！");
			} else {
				CommonMethod.showToast(getActivity(), "无最新数据！");
			}
			LoadBillsTask task = new LoadBillsTask();
			task.execute();
			super.onPostExecute(result);
		}

	}

	/**
	 * The first call creates and attaches the adapter, but only when a current user exists; later
	 * calls just swap in the new bill list.
	 */
	private void refreshAdapter() {
		if (billAdapter == null) {
			UserInfo user = getCurrentUser();
			if (user == null) {
				return;
			}

			// new adapter
			billAdapter = new CardDetailAdapter(getActivity(), user, bills, bankInfo);
			// The adapter is attached only when the list really is expandable.
			if (listView instanceof ExpandableListView) {
				((ExpandableListView) listView).setAdapter(billAdapter);
				((ExpandableListView) listView).setOnGroupClickListener(billAdapter);
			}
		} else {
			billAdapter.setGroups(bills);
		}

		// Children are loaded for every group, and only the first group is expanded.
		for (int i = 0; i < billAdapter.getGroupCount(); i++) {
			billAdapter.loadChildren(i);
			if (i == 0) {
				((ExpandableListView) listView).expandGroup(i);
			}
		}

	}

}
