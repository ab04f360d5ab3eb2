/*
 * Shows one user bank's bills as a header card above a four-page pager whose lists share one
 * scroll position, with a popup menu of four DetailAction entries, hide/delete and merge actions.
 * onCreate takes the bank from the application cache, or from saved state, and builds the header,
 * title, popup menu, layout listener and user-bank receiver only when a bank is found.
 * setupViewPager needs headerHeight and tabHeight set first, since each fragment's scroll callback
 * is given their sum. List scrolls come back through onListScrolled, which slides the header and
 * fades in the title background. Hide, delete and merge run as background tasks that call the
 * server, clear local rows through deleteCardData and, on success, send a local user_bank_changed
 * broadcast.
 */
package com.torrizo.app.activities.detail;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import android.widget.ListPopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrapperFragmentActivity;
import com.torrizo.app.activities.detail.adapter.DetailItemAdapter;
import com.torrizo.app.activities.detail.adapter.SelectableItem;
import com.torrizo.app.activities.detail.adapter.MergeCardAdapter;
import com.torrizo.app.activities.detail.dialog.MessageDialog;
import com.torrizo.app.activities.detail.fragment.BillAnalyzeFragment;
import com.torrizo.app.activities.detail.fragment.DetailCardFragment;
import com.torrizo.app.activities.detail.fragment.ScrollCallback;
import com.torrizo.app.activities.detail.fragment.ScrollHeaderHolderFragment;
import com.torrizo.app.activities.detail.fragment.SettledBillDataListFragment;
import com.torrizo.app.activities.detail.fragment.UnSettledBillDataListFragment;
import com.torrizo.app.activities.remark.CategoryActivity;
import com.torrizo.app.alarm.AlarmUtil;
import com.torrizo.app.api.BillSettingApi;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.CreditCardDao;
import com.torrizo.app.data.db.dao.ShoppingSheetReturnDb;
import com.torrizo.app.data.db.dao.ShoppingSheetTransactionDao;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.BillCardView;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.ListWithButtonsDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Card bill detail.
 */
@Deprecated
public class CardDetailActivity extends WrapperFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ScrollCallback {

	private static final String[] tabTitles = new String[] {"未出账单", "未出账单","账单分析"};
	private TitleLayout titleLayout;
	/**
	 * Handed to the settled fragment in setupViewPager and cleared from it in onDestroy, so the
	 * fragment keeps no listener back into this activity.
	 */
	private DataChangeListener dataChangeListener = new CardDetailRefreshListener(this);

	private ViewPager viewPager;
	private BillPagerAdapter pagerAdapter;

	private SettledBillDataListFragment settledFragment;
	UnSettledBillDataListFragment unsettledFragment;
	private ScrollHeaderHolderFragment billAnalyzeFragment;
	private android.support.v4.util.SparseArrayCompat<ScrollHeaderHolderFragment> fragments;
	private DetailCardFragment detailCardFragment;
	/**
	 * The bill being shown; the header, title, tasks and delete paths all read it, and onCreate
	 * builds the screen only when it is non-null.
	 */
	UserBankInfo userBank;
	BankCardInfo bankAccount;
	private AppGlobal cardManager;
	/**
	 * The fake-guide overlay closes on a tap only while this is true.
	 */
	boolean fakeGuideVisible;
	private ImageView fakeGuideImage;
	
	/**
	 * Request codes matched in onActivityResult; a third code, 103, is matched there as a literal
	 * and refreshes the settled bills.
	 */
	public static int REQUEST_SETTLED_CATEGORY = 100;
	public static int REQUEST_UNSETTLED_CATEGORY = 101;

	/**
	 * Page to open first: read from the intent, replaced by onRestoreInstanceState and saved in
	 * onSaveInstanceState. onPageSelected never updates it, so a restore reopens the launch page
	 * rather than the last page viewed.
	 */
	private int initialPosition = 0;

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.trackPageWithUmeng(getApplicationContext(), EventCodes.codeB053);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_card_detail);

		// Pixel sizes for the scroll math: header plus tab height is the list offset, and header
		// minus title height is how far the header can travel.
		tabHeight = getResources().getDimensionPixelSize(R.dimen.card_detail_tab_height);
		titleHeight = getResources().getDimensionPixelSize(R.dimen.title_height);
		ZhangdanApplication app = (ZhangdanApplication) getApplication();
		userBank = (UserBankInfo) app.getCacheObject("key_user_bank_info");
		// The cache entry is removed right after it is read, so it is consumed once; after the
		// process is recreated, the copy in saved state is used instead.
		app.removeCacheObject("key_user_bank_info");
		
		if (userBank == null) {
			if (savedInstanceState != null) {
				userBank = (UserBankInfo) savedInstanceState.getSerializable("user_bank");
			}	
		}	
		
		Intent intent = getIntent();
		if (intent != null) {
			// The key spelling "extra_postion" must match the callers and the key used in
			// onSaveInstanceState.
			this.initialPosition = intent.getIntExtra("extra_postion", 0);
		}

		// Without a bank nothing is set up, and the screen keeps only its bare layout.
		if (userBank != null) {
			initHeader();
			setupTitle();
			setupPopupMenu();

			headerView.getViewTreeObserver().addOnGlobalLayoutListener(
					new GlobalLayoutListener(this));

			// listens for user bank changes
			userBankReceiver = new BroadcastManager(this, 64);
			userBankReceiver.setUserBankListener(userBankListener);
		}
	}

	private BroadcastManager userBankReceiver;
	private BroadcastManager.UserBankListener userBankListener = new UserBankChangedListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		userBankReceiver = null;
		userBankListener = null;
		// References are dropped so the receiver and listeners no longer point at this finished
		// activity.
		dataChangeListener = null;
		if (this.settledFragment != null) {
			this.settledFragment.setDetailCallback(null);
		}
	}

	private DetailItemAdapter popupAdapter;
	/**
	 * Given in dp; setupPopupMenu converts it to pixels in place, e.g. 100 dp at a density of 3.0
	 * becomes 300 px.
	 */
	private int popupWidth = 100;
	private List<DetailAction> popupItems = new ArrayList<DetailAction>();
	private void setupPopupMenu() {
		sameBankCards = findSameBankCards();
		// The order of these adds is the order of the rows in the popup.
		popupItems.add(DetailAction.BANK_CONTACT);
		popupItems.add(DetailAction.BANK_PAY);
		popupItems.add(DetailAction.BANK_CARD_HIDE);
		popupItems.add(DetailAction.BANK_CARD_DELETE);
		popupAdapter = new DetailItemAdapter(this, R.layout.list_item_popu, popupItems);
		
		popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupWidth, this.getResources().getDisplayMetrics());
	}

	/**
	 * Fragment positions 0–3 match their keys in fragments, which the adapter and onPageSelected
	 * index directly; each fragment is told headerHeight + tabHeight, so both must hold measured
	 * values before this runs.
	 */
	final void setupViewPager() {
		this.fragments = new android.support.v4.util.SparseArrayCompat<>();
			
		this.settledFragment = SettledBillDataListFragment.newInstance(0, userBank);
		this.unsettledFragment = UnSettledBillDataListFragment.newInstance(1, userBank);
		this.billAnalyzeFragment  = BillAnalyzeFragment.newInstance(2, userBank);
		this.detailCardFragment = DetailCardFragment.newInstance(3, userBank);

		this.settledFragment.setScrollCallback(this, this.headerHeight
				+ this.tabHeight);
		this.unsettledFragment.setScrollCallback(this, this.headerHeight
				+ this.tabHeight);
		this.billAnalyzeFragment.setScrollCallback(this, this.headerHeight
				+ this.tabHeight);
		this.detailCardFragment.setScrollCallback(this, this.headerHeight
				+ this.tabHeight);

		this.fragments.put(0, this.settledFragment);
		this.fragments.put(1, this.unsettledFragment);
		this.fragments.put(2, this.billAnalyzeFragment);
		this.fragments.put(3, this.detailCardFragment);

		pagerAdapter = new BillPagerAdapter(this.getSupportFragmentManager());
		viewPager = (ViewPager) this.findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// A limit of 4 keeps every other page alive, so onPageSelected can scroll any page's list
		// without it being recreated.
		viewPager.setOffscreenPageLimit(4);

		tabScrollHelper = new DetailTabController(billTabView, this);
		tabScrollHelper.setViewPager(viewPager);
		// This runs after the tab controller exists, because changing the page calls
		// onPageSelected, which calls tabScrollHelper.selectTab.
		viewPager.setCurrentItem(initialPosition);
		
		this.settledFragment.setDetailCallback(dataChangeListener);
	}

	/**
	 * Pages come straight from the sparse array, so the page count is the array's size.
	 */
	class BillPagerAdapter extends FragmentPagerAdapter {
		public BillPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return CardDetailActivity.this.fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		@Override
		public int getCount() {
			return CardDetailActivity.this.fragments.size();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// This runs after onCreate, so the saved page replaces the one taken from the intent.
			initialPosition = savedInstanceState.getInt("extra_postion");
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// The bank is saved as a Serializable so onCreate can recover it when the cache entry
			// is gone.
			outState.putSerializable("user_bank", userBank);
			outState.putInt("extra_postion", initialPosition);
		}
	}

	BillCardView headerHelper;
	View headerView;
	private void initHeader() {
		headerHelper = new BillCardView(this, userBank, EventCodes.codeB053);
		headerView = headerHelper.inflateView(this, userBank);

		billTabView = findViewById(R.id.Bill_Tab);

		// True means the guide should still be shown; dismissing the guide in onClick stores
		// false.
		boolean fakeGuideEnabled = AppPreferences.isDetailFakeGuideShown(getApplicationContext());
		
		if (userBank.getUbId() == -1L && fakeGuideEnabled) {// manual created bill
			fakeGuideImage = (ImageView) this.findViewById(R.id.ImageView_Fake_Guide);
		    fakeGuideImage.setVisibility(View.VISIBLE);
			fakeGuideImage.setBackgroundResource(R.drawable.detail_fake_data_guide);
			fakeGuideImage.setOnClickListener(this);
			// The Handler is created on the main thread during onCreate, so EnableFlagRunnable
			// runs there after 2000 ms.
			Handler handler = new Handler();
			Runnable runnable = new EnableFlagRunnable(this);
			handler.postDelayed(runnable, 2000);
		}
	}

	private void setupTitle() {
		cardManager = getGlobalState();
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		// 0xFFFFFF has zero alpha, so the title starts as fully transparent white; onListScrolled
		// raises the alpha as the header scrolls.
		titleLayout.getTitleLayout().setBackgroundColor(0xFFFFFF);
		if (cardManager != null) {
			// The global card map is looked up by the bill's bank id; if no entry is found, the
			// title falls back to the branch below.
			bankAccount = cardManager.getCardsById().get(
					userBank.getBankId());
		}

		if (bankAccount != null) {
			titleLayout.setTitleWithColor("" + bankAccount.getCardNo(), getResources().getColor(R.color.gray_2));
		} else {
			String title = "";
			// Only manual bills (ubId -1) get a fallback title; any other bill without a card
			// entry gets an empty title.
			if (userBank.getUbId() == -1) {// manual add;
				title = "模拟账户";
			}
			titleLayout.setTitleWithColor(title, getResources().getColor(R.color.gray_2));
		}
		titleLayout.getLeftImage().setImageResource(R.drawable.title_back_black);
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
		titleLayout.getRightImage().setVisibility(View.VISIBLE);
		titleLayout.getRightImage().setImageResource(R.drawable.more_dot);
		titleLayout.getRightImage().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.ImageView_Left) {
			finish();
		} else if (v.getId() == R.id.ImageView_Right) {
			// A new popup is built on every tap. Its item listener is attached after show(),
			// because ListPopupWindow creates its list view only when shown.
			ListPopupWindow popupWindow = new ListPopupWindow(this);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popu_bg));
			popupWindow.setAdapter(popupAdapter);
			popupWindow.setModal(true);
			popupWindow.setContentWidth(popupWidth);
			popupAdapter.notifyDataSetChanged();
			popupWindow.setAnchorView(findViewById(R.id.ImageView_Right));
			popupWindow.show();
		    popupWindow.getListView().setOnItemClickListener(new ActionMenuItemClickListener(this, popupWindow));
		} else if (v.getId() == R.id.ImageView_Fake_Guide) {
			// Once closed, the guide is marked false in preferences, so initHeader will not show
			// it again.
			if (fakeGuideImage != null && fakeGuideVisible) {
				fakeGuideImage.setBackgroundDrawable(null);
				fakeGuideImage.setVisibility(View.GONE);
				AppPreferences.setDetailFakeGuide(getApplicationContext(), false);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	int headerHeight;
	private int titleHeight;
	int tabHeight;
	private View billTabView;
	List<UserBankInfo> sameBankCards;
	private DetailTabController tabScrollHelper;

	@Override
	public void onPageSelected(int position) {
		// showOffset is how much of the header and tab is still visible, e.g. header 600, tab 120
		// and scrollY 300 give 420. The newly selected list is scrolled to match, so the header
		// stays where it is.
		int scrollY = headerView.getScrollY();
		int headerOffset = headerHeight + tabHeight;
		int showOffset = headerOffset - scrollY;

		if (this.fragments != null || this.fragments.get(position) != null) {
			this.fragments.get(position).scrollListToOffset(showOffset);
		}

		if (position == 0) {
			AnalyticsUtil.trackPageWithUmeng(getApplicationContext(), EventCodes.codeB054);
		} else if(position == 1) {
			AnalyticsUtil.trackPageWithUmeng(getApplicationContext(), EventCodes.codeB055);
		} else if(position == 2) {
			AnalyticsUtil.trackPageWithUmeng(getApplicationContext(), EventCodes.codeB056);
		} else if (position == 3) {
			AnalyticsUtil.trackPageWithUmeng(getApplicationContext(), EventCodes.codeB062);
		}
		tabScrollHelper.selectTab(position);
	}

	@Override
	public void onListScrolled(AbsListView view, int firstVisibleItem,  int visibleItemCount, int totalItemCount, int position) {
		// Only the list on the current page moves the header; scroll events from offscreen pages
		// are ignored.
		if (viewPager.getCurrentItem() == position) {
			int scrollY = getListScrollOffset(view);
			// Clamp so the header moves at most headerHeight - titleHeight, e.g. 600 - 150 = 450;
			// a list offset of 900 becomes 450.
			if (scrollY > (headerHeight - titleHeight)) {
				scrollY = headerHeight - titleHeight;
			}
			headerView.scrollTo(0, scrollY);
			if (scrollY != 0) { 
				// The alpha grows linearly with scroll, e.g. 225 of 450 gives 127 and 450 gives
				// 255; it is placed in the top byte over white. At scrollY 0 the previous colour
				// is kept.
				int alpha = (int) (((1.0F * scrollY) / (headerHeight - titleHeight))* 255.0F);
				titleLayout.getTitleLayout().setBackgroundColor((alpha << 24)| 0xFFFFFF);
			}
		}
	}

	/**
	 * action 0 is delete and gets the red button and risk label; any other value is treated as
	 * hide.
	 */
	final void showCardActionDialog(final int action, String title, String message,
			String hint) {
		final MessageDialog dialog = new MessageDialog(this);
		dialog.show();
		dialog.setTitleText(title);
		dialog.setMessage(message);
		dialog.setHint(hint);
		dialog.setHintColor(Color.RED);

		String firstButtonLabel;
		if (action == 0) {// delete
			firstButtonLabel = "了解风险并删除";
		} else {// hide
			firstButtonLabel = "马上隐藏";
		}
		if (action == 0) {
			dialog.getFirstButton().setBackgroundResource(R.drawable.btn_red_corner_selector);
		}

		// The chosen action is passed to the click listener together with the dialog so the
		// listener can dismiss it.
		dialog.setFirstButton(new CardOperationClickListener(this, action, dialog),	firstButtonLabel);
		dialog.setSecondButton(new DialogDismissClickListener(this, dialog), "取消");
	}

	/** The card numbers of the shown bill, which the repay paths look up. */
	final String getRepaySource() {
		return userBank == null ? "" : userBank.getCardNo();
	}

	/**
	 * Returns at once on a null or empty list. Each card starts unselected, and the same mItems
	 * list goes to both the adapter and the merge listener, so the listener sees what the user
	 * ticked.
	 */
	void showMergeDialog(List<UserBankInfo> mergeCards) {
		if (mergeCards == null || mergeCards.size() == 0) {
			return;
		}

		List<SelectableItem> mItems = new ArrayList<SelectableItem>();
		for (UserBankInfo bank : mergeCards) {
			mItems.add(new SelectableItem(bank, false));
		}

		final MergeCardAdapter adapter = new MergeCardAdapter(this, mItems);
		final ListWithButtonsDialog mergeDialog = new ListWithButtonsDialog(this, adapter);
		mergeDialog.setTitleText("合并信用卡");

		mergeDialog.setMessageText("合并后，同一持卡人同一银行的所有信用卡账单将会一起展示。");
		mergeDialog.setHintText("请注意合并后将无法拆分");

		mergeDialog.setFirstButton(new MergeCardsClickListener(this, mergeDialog, mItems), "选中合并的银行卡");
		mergeDialog.setSecondButton(new DialogCancelClickListener(this, mergeDialog), "取消");
		mergeDialog.show();
	}

	/**
	 * merge
	 * 
	 */
	 class MergeCardsTask extends CommonAsyncTask<String, Void, BaseResponse> {

		private LoadingDialog progressDialog;
		private String mergeCardId;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new LoadingDialog(CardDetailActivity.this);
			progressDialog.setMessage(R.string.merging_credit_card);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected BaseResponse doInBackground(String... params) {
			// params must hold four values in this order: source, auth type, auth key, merge card
			// id; fewer throws ArrayIndexOutOfBoundsException.
			final String source = params[0];
			final String authType = params[1];
			final String authKey = params[2];
			// Kept in a field because onPostExecute puts it into the broadcast.
			mergeCardId = params[3];

			BaseResponse response = BillSettingApi.mergeBillCards(source, authType, authKey, mergeCardId);
			if (response != null && response.getCode() == 0) {
				// Local rows for the merged card are removed on the worker thread, and only after
				// the server returns code 0.
				deleteCardData(mergeCardId);
			}
			return response;
		}

		@Override
		protected void onPostExecute(BaseResponse result) {
			super.onPostExecute(result);
			// Any exception from dismiss is swallowed so the result is still handled.
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
			// A null response counts as a network error; any non-zero code shows the server's
			// message.
			if (result == null) {
				CommonMethod.showMessage(CardDetailActivity.this, getString(R.string.network_error));
			} else {
				if (result.getCode() == 0) {
					Intent intent = new Intent();
					intent.setAction("com.torrizo.app.user_bank_changed");
					intent.putExtra("ub_id", mergeCardId);
					intent.putExtra("status", 1);
					LocalBroadcastManager.getInstance(CardDetailActivity.this).sendBroadcast(intent);
				} else {
					CommonMethod.showMessage(CardDetailActivity.this, result.getMessage());
				}
			}
		}
	}

	class HideOrDeleteCardTask extends CommonAsyncTask<String, Void, BaseResponse> {

		private LoadingDialog progressDialog;
		private int actionType;

		/**
		 * 0 deletes, 1 hides and 2 also goes through updateBillCardState and deletes local data;
		 * the value is sent to the server as the new state.
		 */
		public HideOrDeleteCardTask(int actionType) {
			this.actionType = actionType;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new LoadingDialog(CardDetailActivity.this);
			if (actionType == 0) {
				progressDialog.setMessage(R.string.deleting_credit_card);
			} else {
				progressDialog.setMessage(R.string.hide_credit_card);
			}
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected BaseResponse doInBackground(String... params) {
			String source = params[0];
			String authType = params[1];
			String authKey = params[2];

			BaseResponse response = null;
			// Email bills go through the server first. For any other bill, data is only deleted
			// locally, and a code-0 response is made up so onPostExecute reports success. An email
			// bill with an action other than 0–2 leaves the response null, which shows the network
			// error.
			if (userBank.isEmailUserBank()) {
				if (this.actionType == 0) {// delete
					response = BillSettingApi.updateBillCardState(source, authType, authKey, this.actionType);
					if (response != null && response.getCode() == 0) {
						deleteCardData(authKey);
					} 
				} else if (actionType == 1) {// hide
					response = BillSettingApi.setBillCardVisible(source, authType, authKey, true);
					if (response != null && response.getCode() == 0) {
						// The authKey parameter also serves as the user bank id for the local
						// updates here and in deleteCardData.
						UserBankDao.hideUserBank(CardDetailActivity.this, authKey, true);
					}
				} else if (actionType == 2) {
					response = BillSettingApi.updateBillCardState(source, authType, authKey, this.actionType);
					if (response != null && response.getCode() == 0) {
						deleteCardData(authKey);
					} 
				}
			} else {// shopping sheet
				deleteCardData(authKey);
				response = new BaseResponse();
				response.setCode(0);
			}
			
			return response;
		}

		@Override
		protected void onPostExecute(BaseResponse result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
			if (result == null) {
				CommonMethod.showMessage(CardDetailActivity.this,
						getString(R.string.network_error));
			} else {
				if (result.getCode() == 0) {
					// Only action 1 reports "hidden"; actions 0 and 2 both report deletion.
					if (actionType == 1) {
						CommonMethod.showMessage(CardDetailActivity.this,
								getString(R.string.hide_success));
					} else {
						CommonMethod.showMessage(CardDetailActivity.this,
								getString(R.string.delete_success));
					}
					Intent intent = new Intent();
					intent.setAction("com.torrizo.app.user_bank_changed");
					// The broadcast carries the shown bill's ubId as a string; the activity then
					// finishes because the bill is gone or hidden.
					intent.putExtra("ub_id", userBank.getUbId() + "");
					intent.putExtra("status", 1);
					LocalBroadcastManager.getInstance(CardDetailActivity.this).sendBroadcast(intent);
					finish();
				} else {
					CommonMethod.showMessage(CardDetailActivity.this,
							result.getMessage());
				}
			}
		}
	}

	/**
	 * Estimates scroll distance by assuming every row is as tall as the first visible one. For
	 * example, with position 2, top -30, row height 100, header 600 and tab 120, the result is 720
	 * + 30 + 200 = 950; with position 0 and top -50 it is 50. An empty list gives 0.
	 */
	public int getListScrollOffset(AbsListView listView){
		View firstChild = listView.getChildAt(0);
		int scrollY = 0;
		if (firstChild != null) {
			int position = listView.getFirstVisiblePosition();
			int top = firstChild.getTop();
			Log.i("scroll", "top: " + top);
			// once the first row is gone, the header and tab count as scrolled
			if (position >= 1) {
				scrollY = headerHeight + tabHeight;
			}
			scrollY += -top + position * firstChild.getHeight();
		}
		return scrollY;
	}

	/**
	 * Collects other email bills with the same bank id and the same non-null name on bill as the
	 * shown bill; it returns an empty list when the global bill list is null or empty.
	 */
	private List<UserBankInfo> findSameBankCards() {
		AppGlobal application = getGlobalState();
		UserBankInfo ub = null;
		List<UserBankInfo> bills = new ArrayList<UserBankInfo>();
		List<UserBankInfo> bbs = application.getBills();
		if (bbs != null && bbs.size() > 0) {
			for (int i = 0; i < bbs.size(); ++i) {
				ub = bbs.get(i);
				if (ub != null && ub.getUbId() != userBank.getUbId()
						&& ub.isEmailUserBank() // only email bills can be merged
						&& ub.getBankId() == userBank.getBankId()
						&& ub.getNameOnBill() != null
						&& ub.getNameOnBill().equals(userBank.getNameOnBill())) {
					bills.add(ub);
				}
			}
		}
		return bills;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_SETTLED_CATEGORY && resultCode == RESULT_OK) {
			if (settledFragment.isDetached() || unsettledFragment.isRemoving()) {
				return;
			}
			//new category info
			if (data != null) {
				// -1 is the default when the extra is missing; only positive ids continue.
				int categoryId = data.getIntExtra(CategoryActivity.EXTRA_CATEGORY_ID, -1);
				String categoryName = data.getStringExtra(CategoryActivity.EXTRA_CATEGORY_NAME);
				
				if (categoryId > 0) {
					  // For settled bills the remark dialog opens with the chosen category, while
					  // the unsettled branch below saves the remark directly.
					  settledFragment.billAdapter.showRemarkDialog(categoryId, categoryName);
				}
			}
		} else if (requestCode == REQUEST_UNSETTLED_CATEGORY && resultCode == RESULT_OK) {
			if (unsettledFragment.isDetached() || unsettledFragment.isRemoving()) {// current fragment has been detached
				return;
			}
			
			if (data != null) {
				int categoryId = data.getIntExtra(CategoryActivity.EXTRA_CATEGORY_ID, -1);
				String categoryName = data.getStringExtra(CategoryActivity.EXTRA_CATEGORY_NAME);
				
				if (categoryId > 0) {
					unsettledFragment.billAdapter.saveRemark(categoryId, categoryName);
				}
			}
		} else if(requestCode == 103 && resultCode == RESULT_OK) {
			if (settledFragment.isDetached() || settledFragment.isRemoving()) {
				return;
			}
			// The settled list is reloaded with the current user's id and token.
			settledFragment.refreshBillData(getCurrentUser().getUserId(), getCurrentUser().getToken());
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Called from the background tasks, so it runs off the main thread. For email bills, alarms
	 * are cancelled only when the bill state is non-zero. For other bills the id must parse as a
	 * long, otherwise Long.valueOf throws NumberFormatException.
	 */
	private void deleteCardData(String userBankId) {
		if (userBank.isEmailUserBank()) {
			UserBankDao.deleteUserBank(CardDetailActivity.this, userBankId);

			// must before delete bills
			List<String> billIds = BillDao.getBillIdsByUbId(this, userBankId);
			BillDao.deleteBillsByUbId(this, userBankId);
			ShoppingSheetTransactionDao.deleteByBillIdList(this, billIds);

			CreditCardDao.deleteCardsByUbId(this, userBankId);
			if (userBank.getBillState() != 0) {
				AlarmUtil.cancelBillAlarms(this, userBank);
				AlarmUtil.cancelBillHistory(this, userBank);
			}
		} else {
			ShoppingSheetReturnDb.deleteById(this, Long.valueOf(userBankId));
		}
	}
	
	 /**
	  * Callback the settled fragment receives through setDetailCallback; CardDetailRefreshListener
	  * implements it for this activity.
	  */
	 public interface DataChangeListener {
		 public void onDataChanged();
	 }
}
