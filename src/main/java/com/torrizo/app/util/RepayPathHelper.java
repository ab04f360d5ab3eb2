/*
 * Guides the user from a credit card bill to a repayment channel. setPayType starts
 * LoadBillsThread, which reads the bank's repayment config and the recorded repayments. The thread
 * then derives a paid status, filters, sorts and trims the pay options, and posts one UI runnable
 * through uiHandler. showPayOptions lists those options in the static repayDialog with
 * PayOptionListener. OpenAccountTask and openAdvertise close repayDialog through dismissPayDialog,
 * so showPayOptions must have run before them. RenPin results arrive through onEventMainThread and
 * are matched against pendingId.
 */
package com.torrizo.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.tencent.mm.sdk.openapi.d_2;
import com.tencent.mm.sdk.openapi.i;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.alipay.AlipayActivity;
import com.torrizo.app.activities.alipay.AlipayNoticeDialog;
import com.torrizo.app.activities.detail.CardDataLoader;
import com.torrizo.app.activities.fivepay.FivePayCreditActivity;
import com.torrizo.app.activities.renpinpay.RenPinPayResultDispatcher;
import com.torrizo.app.activities.renpinpay.model.RenPinPayResponse;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.data.db.dao2.BankDao;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.fuyou.FuyouConfig;
import com.torrizo.app.data.model.http.CardDetailResult;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.data.model.statement.BillStatement;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.repay.billfenqi.model.PriorityComparator;
import com.torrizo.app.ubdetail.UserBankDetailActivity;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.dialog.MoreItemPayDialog;
import com.torrizo.app.widget.dialog.SingleButtonDialog;
import com.torrizo.app.widget.dialog.WxPayServerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RepayPathHelper {
	
	/**
	 * Only stores its inputs; nothing loads until setPayType is called.
	 */
	public RepayPathHelper(Context context, UserBankInfo bill,
			String source) {
		super();
		this.context = context;
		this.bill = bill;
		this.source = source;
	}

	Context context;
	FuyouConfig repayPlan;
	WxPayServerDialog payDialog;
	UserBankInfo bill;
	String source;
	private LoadingDialog loadingDialog;
	/**
	 * Created when the helper is constructed, so it posts to that thread's looper. The helper must
	 * be built on the main thread for the posted runnables to touch the UI.
	 */
	private Handler uiHandler = new Handler();
	/**
	 * Sum of the recorded repayments for the bill's last statement, added to by the loader thread.
	 */
	private double totalPaid;
	private List<BillStatement> payOptions = new ArrayList<BillStatement>();
	/**
	 * onEventMainThread dispatches a RenPin response only when the response's time equals this
	 * value.
	 */
	long pendingId = -1L;
	/**
	 * Static, so one dialog is shared by every helper; dismissPayDialog needs it to be set.
	 */
	static MoreItemPayDialog repayDialog;
	private int payType = 0;

	/**
	 * Loads the pay options. The helper joins the event bus only when PayOptionListener sends a
	 * RenPin query, and leaves it in onEventMainThread.
	 */
	private void registerAndLoad(){
		new LoadBillsThread().start();
	}
	
	public void setPayType(int payType) {
		// Every call starts a new load.
		this.payType = payType;
		registerAndLoad();
	}
	
	/**
	 * UserBankDetailActivity maps to codeB053; every other context, the main activity included,
	 * maps to codeB007.
	 */
	final String getFromPage(){
		String from = EventCodes.codeB007;
		if(context instanceof MainFragmentActivity){
			from = EventCodes.codeB007;
		}else if(context instanceof UserBankDetailActivity){
			from = EventCodes.codeB053;
		}
		return from;
	}

	/**
	 * Runs the load off the UI thread and does no UI work itself. Each outcome reaches the UI
	 * thread as one runnable posted on uiHandler.
	 */
	class LoadBillsThread extends Thread {

		final RepayPathHelper helper = RepayPathHelper.this;

		@Override
		public void run() {
			super.run();
			int paidStatus = 0;
			// Without a context or a bill, the thread ends and posts nothing.
			if (context != null && bill != null) {
				repayPlan = BankDao.getBankById(
						context.getApplicationContext(), bill.getBankId());

				// 累计本期已还金额（跳过类型为3的记录）
				List<RepayRecord> repayRecord = BillReturnDao
						.listBillReturnsByBill(context.getApplicationContext(),
								bill.getLastBillId() + "");
				if (repayRecord != null && repayRecord.size() > 0) {
					for (int j = 0; j < repayRecord.size(); j++) {
						RepayRecord returnInfo = repayRecord
								.get(j);
						// Records of type 3 are left out, and a record whose value fails to parse
						// adds nothing.
						if (returnInfo.getRepayType() != 3) {
							try {
								totalPaid += Double.parseDouble(returnInfo
										.getRepayDate());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

				// If the bank has no repayment config, no channel is offered.
				if (repayPlan == null) {
					uiHandler.post(new SetpaidNoSupportToast(this));
				} else {
					// The balance includes the USD balance converted to RMB.
					double newBalance = bill.getNewBalance()
							+ CurrencyType.convertToRmb(
									bill.getUsdNewBalance(),
									bill.getCurrencyType());
					// Status 1 is a zero balance and 2 is payments of at least 110% of it;
					// otherwise the status is 0. For a balance of 1000, 1100 paid gives 2 and 1050
					// paid gives 0.
					if (newBalance == 0) {
						paidStatus = 1;
					} else if (newBalance * 1.1 <= totalPaid) {
						paidStatus = 2;
					}

					Boolean mailBill = bill.isMailBill();
					payOptions = BillFilter.filterBills(repayPlan, context,
							paidStatus);
					if (payOptions != null && !payOptions.isEmpty()) {
						Collections.sort(payOptions, new PriorityComparator());
					}
					// For a mail bill, options with mailBillSupport 0 are removed but kept here.
					// The outcome can then tell a list emptied by that rule apart from one that
					// had no options at all.
					List<BillStatement> weHave = new ArrayList<BillStatement>();
					if (!payOptions.isEmpty() && mailBill) {
						for (BillStatement item : payOptions) {
							if (item.getMailBillSupport() == 0) {
								weHave.add(item);
							}
						}
						payOptions.removeAll(weHave);
					}
					if (payOptions.isEmpty()) {
						if (weHave.isEmpty()) {
							uiHandler.post(new SetpaidNoSupportToastAlt(this));
						} else {
							uiHandler.post(new SetpaidHandInputToast(this));
						}
					} else {
						// Options remain, so the reload runnable takes over on the UI thread.
						uiHandler.post(new ReloadAfterSetpaid(this));
					}
				}
			}
		}
	}

	final void showPayOptions() {
		// Replaces the static dialog on each call; the listener holds this helper.
		repayDialog = new MoreItemPayDialog(context);
		repayDialog.setTitleText("选择还款途径");
		repayDialog.setItems(payOptions);
		repayDialog.setOnItemClickListener(new PayOptionListener(this));
		repayDialog.show();
		
		trackDisplay();
	}
	
	// 列表中有类型为10的选项时上报一次展示事件
	private void trackDisplay(){
		if(payOptions == null || payOptions.size() <= 0){
			return;
		}
		
		int appType = 10;
		for(BillStatement s : payOptions){
			if(appType == s.getAppType()){
				String event = "B100_2";
				// payType 1 sends B100_3; 0 and any other value send B100_2.
				switch(payType){
				case 0:
					event = "B100_2";
					break;
				case 1:
					event = "B100_3";
					break;
				default:
					break;
				}
				
				AnalyticsUtil.trackEvent(context , getFromPage(), event);
				break;
			}
		}	
	}

	/**
	 * Static, so it holds its own copies of the context, bill and source. The background step
	 * loads the bill's spending sheets. The UI step then either shows the Alipay notice or opens
	 * AlipayActivity with an estimated interest.
	 */
	static class AlipayCheckTask extends CommonAsyncTask<Void, Void, List<ShoppingSheetInfo>> {
		private Context context;
		private UserBankInfo bill;
		private String source;
		private int from = 0;

		public AlipayCheckTask(Context c, UserBankInfo bill, String source) {
			this.context = c;
			this.bill = bill;
			this.source = source;
		}

		public void setFrom(int from) {
			this.from = from;
		}

		@Override
		protected List<ShoppingSheetInfo> doInBackground(Void... params) {
			List<ShoppingSheetInfo> sheets = CardDataLoader
					.loadCardsWithDetails(context.getApplicationContext(),
							source, bill.getLastBillId());

			return sheets;
		}

		@Override
		protected void onPostExecute(List<ShoppingSheetInfo> result) {
			super.onPostExecute(result);
			if (context != null) {
				AppConfig config = AppGlobal.getInstance().getAppConfig();
				boolean isShowAliPay = false;

				if (config != null) {
					isShowAliPay = config.isShowAlipay();
				}
				// The notice shows only when from is 0, the app config does not enable Alipay and
				// the user has not set the never-show flag. onPayClick sets from to 1, so its path
				// always opens the activity.
				if (from == 0
						&& !isShowAliPay
						&& !"true".equals(AppPreferences
								.getCommonValue(
										ZhangdanApplication.getInstance(),
										"alipay_notice_dialog_never_show"))) {
					AlipayNoticeDialog alipayNoticeDialog = new AlipayNoticeDialog(
							context);
					alipayNoticeDialog.setNotice(bill);
					alipayNoticeDialog.setEntries(result);
					alipayNoticeDialog.show();
				} else {
					Intent intent = new Intent();
					intent.setClass(context, AlipayActivity.class);
					// The interest estimate assumes only the minimum payment is made. For example,
					// a minimum of 100 on a 1000 balance leaves 900 accruing after the due date.
					double minRepay = bill.getMinPayment();
					double docFee = InterestUtil
							.calculateInterest(bill, result, minRepay);

					intent.putExtra("interest", docFee);
					intent.putExtra("from", from);

					((ZhangdanApplication)((Activity)context).getApplication()).putCacheObject("key_user_bank", bill);
					
					// The bill reaches the activity through the application cache under
					// key_user_bank, not through the intent. The cast before this line needs an
					// Activity context.
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Shows the loading dialog, fetches account details keyed by the name on the bill, then
	 * branches on the card status. The result is null when no user is logged in.
	 */
	class OpenAccountTask extends CommonAsyncTask<String, Void, CardDetailResult> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(context);
				loadingDialog.setMessage("加载中...");
			}

			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}

		@Override
		protected CardDetailResult doInBackground(String... arg0) {
			UserInfo userInfo = ((ZhangdanApplication) context.getApplicationContext())
					.getCurrentUser();
			CardDetailResult cardDetailResult;
			if (userInfo == null) {
				cardDetailResult = null;
			} else {
				String userId = userInfo.getUserId();
				String token = userInfo.getToken();

				cardDetailResult = new SyncManager(
						context.getApplicationContext(), userId, token)
						.fetchAccountInfoByKey(bill.getNameOnBill());
			}
			return cardDetailResult;
		}

		@Override
		protected void onPostExecute(CardDetailResult result) {
			super.onPostExecute(result);
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			// A null result ends with a toast only and leaves repayDialog open.
			if (result == null) {
				CommonMethod.showToast(context, "网络请求失败！");
			} else if (result.getCode() != 0 || result.getCard() == null) {
				Log.i("huankuan", "系统错误，请重试！");
				SingleButtonDialog singleButtonDialog = new SingleButtonDialog(
						context);
				singleButtonDialog.setMessage("系统错误，请重试！");
				singleButtonDialog
						.setButton(new DismissDialogClickListener(this,
								singleButtonDialog), "确定");
				singleButtonDialog.show();
				dismissPayDialog();
			} else {
				// Status 1 offers account opening. Status 0 opens FivePayCreditActivity with the
				// bill cached under extra_user_bank. Status 2 shows the server's message. Any
				// other status only hides the loading dialog.
				switch (result.getCard().getStatus()) {
				case 1:
					Log.i("huankuan", "未开户");
					// The message is the prompt, and the open url is where the account is opened.
					String username = result.getCard().getMessage();
					String desc = result.getCard().getOpenUrl();
					ActivityNavigator.showFivePayDialog(context, username, desc);
					dismissPayDialog();
					break;
				case 0:
					Log.i("huankuan", "已开户");
					Intent intent = new Intent();
					intent.setClass(context, FivePayCreditActivity.class);
					((ZhangdanApplication)context.getApplicationContext()).putCacheObject("extra_user_bank", bill);
					context.startActivity(intent);
					dismissPayDialog();
					break;
				case 2:
					Log.i("huankuan",
							"信用卡持卡人和51至尊宝开户时的姓名一致才可还款，请重新选择");
					SingleButtonDialog singleButtonDialog = new SingleButtonDialog(
							context);
					singleButtonDialog.setMessage(result.getCard().getMessage());
					singleButtonDialog
							.setButton(new DismissDialogClickListenerAlt(this,
									singleButtonDialog), "确定");
					singleButtonDialog.show();
					dismissPayDialog();
					break;
				}
			}
			
		}
	}

	/**
	 * Opens the bill installment web page at FuyouConfig.loanUrl with the user's id and token,
	 * plus the bill and ub ids when a bill is set.
	 */
	final void openAdvertise() {

		// Nothing opens when no user is logged in, as in PageRouter.openAdvertise.
		final UserInfo userInfo = ((ZhangdanApplication) context.getApplicationContext()).getCurrentUser();
		if (userInfo == null) {
			return;
		}
		Intent intent = new Intent(context, WebAdvertiseActivity.class);
		intent.putExtra("user_id", userInfo.getUserId());
		intent.putExtra("token", userInfo.getToken());
		intent.putExtra("from_type_fuyou", "from_bill_fenqi_key");
		if (bill != null) {
			intent.putExtra("bill_id", bill.getLastBillId());
			intent.putExtra("ubid", bill.getUbId());
		}

		intent.putExtra("link_url", FuyouConfig.loanUrl);
		intent.putExtra("title_name", "账单分期");
		context.startActivity(intent);
		dismissPayDialog();
	}

	/**
	 * Loading is hidden and the bus is left before the check, so a response for a different
	 * request still ends the wait.
	 */
	public void onEventMainThread(RenPinPayResponse event) {
		hideLoading();
		EventBus.getDefault().unregister(this);
		if (event != null && this.pendingId == event.getTime()) {
			RenPinPayResultDispatcher.dispatch(event, context, bill);
		}
	}

	private void dismissPayDialog(){
		if(repayDialog.isShowing()){
			repayDialog.dismiss();
		}
	}
	
	/**
	 * The message is applied only when the dialog is first created; later calls show the earlier
	 * text.
	 */
	void showLoading(String message) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context);
			loadingDialog.setMessage(message+"");
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	private void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Bills that are not email bills get a hint, and the method stops here.
	 */
	final void onPayClick() {
			if (!bill.isEmailUserBank()) {
				CommonMethod.showToastRes(context.getApplicationContext(), R.string.card_detail_sms_alipay_hint);
				return;
			}
		
		d_2 wxapi = i.a(context,
				"YOUR_WECHAT_APP_ID");
		wxapi.a("YOUR_WECHAT_APP_ID");
		// When wxapi.a() returns false, the install hint shows and no task starts.
		if (!wxapi.a()) {
			CommonMethod.showMessage(context, context.getResources()
					.getString(R.string.install_weixin_client_hint));
			return;
		}
		// A from value of 1 skips the Alipay notice dialog and goes straight to AlipayActivity.
		AlipayCheckTask task = new AlipayCheckTask(context, bill, source);
		task.setFrom(1);
		task.execute();

		if (payDialog != null && payDialog.isShowing()) {
			payDialog.dismiss();
		}
		
	}
}
