/*
 * Runs a three-page credit card repayment flow in a pager that cannot be swiped. Page one picks a
 * card number and amount; BalanceQueryTask then fetches account info, fills page two and moves
 * forward. On page two the entered password starts PayTask, which submits the repayment, polls the
 * order status and moves on to page three to show success or failure. The card being repaid
 * arrives through the application cache and is saved with the instance state. Small listener
 * classes in the same package hold this activity and read or write its package-visible fields,
 * such as cardId, amount and savedAmount.
 */
package com.torrizo.app.activities.fivepay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import android.widget.ListPopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.detail.DetailAction;
import com.torrizo.app.activities.detail.adapter.DetailItemAdapter;
import com.torrizo.app.activities.fivepay.view.FivePayOneView;
import com.torrizo.app.activities.fivepay.view.FivePayThreeView;
import com.torrizo.app.activities.fivepay.view.FivePayTwoView;
import com.torrizo.app.activities.fuyoupay.adapter.ViewPagerAdapter;
import com.torrizo.app.activities.fuyoupay.view.FuyouViewPager;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.api.fund.FundAccountApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.http.CardDetailResult;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.widget.StepView;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FivePayCreditActivity extends WrappedActivity implements View.OnClickListener {

	private TitleLayout titleLayout;
	private List<DetailAction> menuItems = new ArrayList<>();
	private DetailItemAdapter menuAdapter;
	/**
	 * Package-visible so MenuItemClickListener can dismiss it after a pick; a new window is built
	 * for each menu tap.
	 */
	ListPopupWindow menuPopup;
	FuyouViewPager viewPager;
	private List<View> pages;
	private ViewPagerAdapter pagerAdapter;
	StepView stepView;
	FivePayOneView oneView;
	FivePayTwoView twoView;
	private FivePayThreeView threeView;
	/**
	 * Bill card being repaid; when it is null after onCreate, the pager is left without an
	 * adapter.
	 */
	UserBankInfo userBankCard;
	AppConfig appConfig;
	/**
	 * Card number chosen on page one by OneStepListener; PayTask and onActivityResult reuse it.
	 */
	String cardId;
	/**
	 * Amount chosen on page one; TwoStepListener passes it to PayTask as text.
	 */
	double amount;
	/**
	 * Copy of amount that ThreeStepListener hands back to page one, or resets to 0.0 after a
	 * failed payment.
	 */
	double savedAmount;
	/**
	 * Always shows two decimals, e.g. 12.5 formats as "12.50" and 3 as "3.00".
	 */
	DecimalFormat amountFormat = new DecimalFormat("#0.00");
	/**
	 * Shared with the dialog button listeners, which dismiss it.
	 */
	DoubleButtonDialog serviceDialog;
	private LoadingDialog progressDialog;
	
	/**
	 * Holds 100 dp until initMenu converts it to pixels; after that it is a pixel width.
	 */
	private int menuWidth = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fivepay_view);

		ZhangdanApplication zdApplication = (ZhangdanApplication) getApplication();
		// Taking and then removing the cached card leaves the cache empty, so a recreated activity
		// falls back to the saved state below.
		userBankCard = (UserBankInfo) zdApplication.getCacheObject("extra_user_bank");
		zdApplication.removeCacheObject("extra_user_bank");
		
		if (userBankCard == null && savedInstanceState != null) {
			userBankCard = (UserBankInfo) savedInstanceState.getSerializable("extra_user_bank");
		}

		// Order matters: setupPager needs the pager from initViews and the pages from initPages.
		initTitleBar();
		initMenu();
		initViews();
		initPages();

		if (userBankCard != null) {
			setupPager();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (outState != null) {
			// Same key that onCreate reads back when the cache no longer holds the card.
			outState.putSerializable("extra_user_bank", userBankCard);
		}
	}

	private void initTitleBar() {

		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout_Title);
		titleLayout.setTitle("51至尊宝还款");
		// The back arrow routes through onClick to goToPreviousPage.
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	private void initMenu() {
		// Insertion order is the row order of the popup menu.
		menuItems.add(DetailAction.FIVE_HISTORY);
		menuItems.add(DetailAction.FIVE_SUPPORT);
		menuItems.add(DetailAction.FIVE_ABOUTFY);
		menuItems.add(DetailAction.FIVE_SERVICE);
		menuAdapter = new DetailItemAdapter(this, R.layout.list_item_popu, menuItems);
        // Converts the width from dp to pixels, e.g. 100 dp at density 2.0 gives 200 px; the cast
        // drops any fraction.
        menuWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, menuWidth, getResources().getDisplayMetrics());

	}

	private void initViews() {
		viewPager = (FuyouViewPager) findViewById(R.id.ViewPager);

		stepView = (StepView) findViewById(R.id.StepView);
	}

	private void initPages() {
		pages = new ArrayList<View>();
		oneView = new FivePayOneView(this);
		twoView = new FivePayTwoView(this);
		threeView = new FivePayThreeView(this);
		oneView.setOnOneStepClickListener(oneStepListener);
		twoView.setOnTwoStepClickListener(twoStepListener);
		threeView.setOnClickButtonListener(threeStepListener);
		threeView.setOnContentClickListener(contentClickListener);
		// Pager indexes follow this order: 0 is the card and amount page, 1 the balance and
		// password page, 2 the result page.
		pages.add(oneView);
		pages.add(twoView);
		pages.add(threeView);
	}

	private void setupPager() {
		// The adapter is built once and reused if setupPager runs again.
		if (pagerAdapter == null) {
			pagerAdapter = new ViewPagerAdapter(pages);
		}
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Pages change only through setCurrentItem calls in this flow, never by swiping.
		viewPager.setScrollable(false);
		oneView.setData(userBankCard);
		ZhangdanApplication zdApplication = (ZhangdanApplication) getApplicationContext();
		AppGlobal globalState = zdApplication.getGlobalState();
		// Without global state appConfig stays null, and TwoStepListener then falls back to its
		// default page address.
		if (globalState != null) {
			appConfig = globalState.getAppConfig();
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.ImageView_Left) { // 返回图标点击响应
			goToPreviousPage();
		} else if(v.getId() == R.id.ImageView_Right){
			// Closes any open menu first so that repeated taps do not stack windows.
			if (menuPopup != null && menuPopup.isShowing()) {
				menuPopup.dismiss();
			}
			menuPopup = new ListPopupWindow(this);
			menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popu_bg));
			menuPopup.setAdapter(menuAdapter);
			menuPopup.setModal(true);
			menuPopup.setContentWidth(menuWidth);
			menuAdapter.notifyDataSetChanged();
			menuPopup.setAnchorView(findViewById(R.id.ImageView_Right));
			menuPopup.show();
			// Set after show because ListPopupWindow creates its list view only when it is shown.
			menuPopup.getListView().setOnItemClickListener(this.menuItemClickListener);
		}
	}
	
	private void goToPreviousPage() {
        int currentIndex = viewPager.getCurrentItem();
        // Back from page 1 returns to page 0; back from page 0 or page 2 closes the activity, so a
        // shown result is never revisited.
        if (currentIndex != 0) {
            if (currentIndex == 2) {
                finish();
            } else {
            	viewPager.setCurrentItem(currentIndex - 1);
            }
        } else {
            finish();
        }
    }

	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	
	private AdapterView.OnItemClickListener menuItemClickListener = new MenuItemClickListener(this);

	private FivePayOneView.OneStepClickListener oneStepListener = new OneStepListener(this);
	
	private FivePayTwoView.TwoStepClickListener twoStepListener = new TwoStepListener(this);
	
	private FivePayThreeView.ButtonClickListener threeStepListener = new ThreeStepListener(this);
	
	private FivePayThreeView.ContentClickListener contentClickListener = new ContentClickHandler(this);
	
	final void showServiceDialog() {
		// Replaces any showing dialog so that only one service dialog is open at a time.
		if (serviceDialog != null && serviceDialog.isShowing()) {
			serviceDialog.dismiss();
		}
		serviceDialog = new DoubleButtonDialog(this);
		serviceDialog.setTitleText("联系客服");
		StringBuffer message = new StringBuffer();
		message.append("微信客服：service_wechat").append("\n").append("客服QQ：10000000").append("\n")
				.append("客服电话：4000000000");
		serviceDialog.setMessage(message.toString());
		// The left button only closes the dialog; the right button closes it and dials.
		serviceDialog.setLeftButton(new DialogCloseListener(this), "确定");
		serviceDialog.setRightButton(new CallServiceListener(this), "拨打电话");
		serviceDialog.show();
	}

	private void showProgress(final String message) {
		// Each call builds a new dialog and replaces the reference, so dismissProgress reaches
		// only the latest one.
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 comes from TwoStepListener's web page; whatever the result code, the
		// query reruns in mode "2", which refreshes page two without moving the pager.
		if (requestCode == 1) {
			new BalanceQueryTask().execute(new String[]{"2", cardId, "" + amount});
		}
	}
	
	/**
	 * Fetches account info for a balance check. Parameters are mode, card number and amount text,
	 * in that order; mode "1" also advances the pager.
	 */
	class BalanceQueryTask extends CommonAsyncTask<String, Void, CardDetailResult> {

		/**
		 * Package-visible so BillSyncThread can read the queried card number.
		 */
		String cardNo;
		private String mode;
		private String amountText;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress("查询余额...");
		}
		
		@Override
		protected CardDetailResult doInBackground(String... params) {
			mode = params[0];
			cardNo = params[1];
			amountText = params[2];
			ZhangdanApplication mApplication = (ZhangdanApplication) getApplicationContext();
			
			UserInfo userInfo = mApplication.getCurrentUser();
			
			// No signed-in user yields null, which onPostExecute reports as a network error.
			if (userInfo == null) {
				return null;
			}

			String userId = userInfo.getUserId();
			String token = userInfo.getToken();
			
			SyncManager syncManager = new SyncManager(getApplicationContext(), userId, token);
			
			return syncManager.fetchAccountInfo();
		}
		
		@Override
		protected void onPostExecute(CardDetailResult result) {
			super.onPostExecute(result);
			dismissProgress();
			
			// A null result or nonzero code stops here with a toast, leaving page two untouched.
			if (result == null || result.getCode() != 0) {
				com.torrizo.app.util.CommonMethod.showToast(FivePayCreditActivity.this, "网络异常");
				return;
			}

			if (userInfo != null && userBankCard != null) {
				List<CreditCardInfo> accountCards = com.torrizo.app.data.db.dao2.CardNumDao
						.getCardNumsByBankId(getApplicationContext(), userBankCard.getBankId());

				// Stays "0" unless a stored card number for this bank equals the queried one; a
				// match with auto id 7 gives "7".
				String accountID = "0";

				if (accountCards != null && accountCards.size() > 0) {
					for (CreditCardInfo card : accountCards) {
						if (!TextUtils.isEmpty(card.getCardNum()) && card.getCardNum().equals(cardNo)) {
							accountID = card.getAutoId() + "";
							break;
						}
					}
				}
				// The thread runs beside the UI updates below, and its outcome is not checked.
				new BillSyncThread(FivePayCreditActivity.this, this, accountID).start();
			}
			
			String amount = amountText;
			// The amount comes back as text and is parsed again, e.g. "12.5" becomes 12.5.
			twoView.setData(Double.parseDouble(amount));
			twoView.setHuanKuanData(result.getCard().getTotal());
			twoView.handleBalance();
			
			// Only mode "1" moves from page one to page two; mode "2" just refreshes the shown
			// data.
			if ("1".equals(mode)) {
				int currentItem = viewPager.getCurrentItem();
				int nextItem = currentItem + 1;
				stepView.setStep(3, nextItem, false);
				viewPager.setCurrentItem(nextItem, true);
			}
		}
	}
	
	/**
	 * Submits the repayment. Parameters are the amount and the verify code, which TwoStepListener
	 * fills with the password entered on page two, in that order.
	 */
	class PayTask extends CommonAsyncTask<String, Void, CardDetailResult> {

		private String amount;
		private String verifyCode;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress("正在付款...");
		}
		
		@Override
		protected CardDetailResult doInBackground(String... params) {
			this.amount = params[0];
			this.verifyCode = params[1];
			ZhangdanApplication mApplication = (ZhangdanApplication) getApplicationContext();
			
			UserInfo userInfo = mApplication.getCurrentUser();
			
			if (userInfo == null) {
				return null;
			}

			String userId = userInfo.getUserId();
			String token = userInfo.getToken();
			
			// Uses the card's last bill id and bank id together with the card number chosen on
			// page one.
			CardDetailResult response = FundAccountApi.repayByCredit(userId, token, userBankCard.getLastBillId(), cardId, userBankCard.getBankId(), amount, verifyCode);
			
			// Only an accepted submission, meaning code 0 with card status 0 and a non-empty order
			// number, is followed up by polling.
			if (response != null && response.getCode() == 0 && response.getCard() != null && response.getCard().getStatus() == 0)
			{
				String orderId = response.getCard().getOrderNumber();
				if (!TextUtils.isEmpty(orderId)) {
					// Up to five status checks, three seconds apart, so about fifteen seconds at
					// most; the first check reporting order status 0 is returned at once.
					for (int i = 0; i < 5; i++) {
						// 轮询查询订单状态
						CardDetailResult statusResult = FundAccountApi.getRepayOrderStatus(userId, token, orderId);
						if (statusResult != null && statusResult.getCode() == 0
								&& statusResult.getCard() != null && statusResult.getCard().getOrderStatus() == 0) {
							return statusResult;
						} else {
							try {
								Thread.sleep(3 * 1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

			// Reached when polling is skipped or never sees order status 0; the submission
			// response is returned as it is.
			return response;
		}
		
		@Override
		protected void onPostExecute(CardDetailResult result) {
			super.onPostExecute(result);
			dismissProgress();
			
			// A null result leaves the progress dialog closed and the page unchanged.
			if (result == null || stepView == null || viewPager == null) {
				return;
			}

			// A nonzero code shows the server message; card status 1 shows the card's message;
			// anything else counts as success.
			if(result.getCode() != 0) {
				threeView.showFailure(result.getMessage());
			} else {
				if (result.getCard() != null && result.getCard().getStatus() == 1) {
					threeView.showFailure(result.getCard().getMessage());
				} else {
					// The amount fills both amount slots, and the time shown is the current device
					// time.
					threeView.showSuccess( userBankCard.getSimpleName()+"信用卡" , cardId, userBankCard.getNameOnBill(), amount, amount , com.torrizo.app.util.DateUtils.formatMillis(System.currentTimeMillis(), com.torrizo.app.util.DateUtils.dateTimeSecFormat));
					if (result.getCode() == 0) {
						// Both branches set the state text from the card message whenever a card
						// is present.
						if (result.getCard() != null && result.getCard().getStatus() != -100) {
							threeView.setStateText(result.getCard().getMessage());
						} else if (result.getCard() != null) {
							threeView.setStateText(result.getCard().getMessage());
						}
					}
					// Tells local receivers of the new_bill action that bills changed, with a
					// count of 0.
					Intent intent = new Intent();
					intent.setAction("com.torrizo.app.new_bill");
					intent.putExtra("bill_count", 0);
					LocalBroadcastManager.getInstance(FivePayCreditActivity.this).sendBroadcast(intent);
				}
			}

			// Runs for success and failure alike, moving on to the result page.
			int currentItem = viewPager.getCurrentItem();
			int nextItem = currentItem + 1;
			stepView.setStep(3, nextItem, false);
			viewPager.setCurrentItem(nextItem, true);
		}
	}
}
