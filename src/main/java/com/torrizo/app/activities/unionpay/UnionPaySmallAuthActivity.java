/*
 * Runs the small-amount check for one bank card: the user enters an amount of at most 1 as the
 * answer, and the activity submits it for verification. The card and an earlier auth result come
 * in as intent extras and survive recreation through the saved state. With both present the card
 * details are shown; with only the card a fresh question is requested through the auth manager;
 * with no card an error is shown. A submission runs in SubmitAuthTask, guarded by the submitting
 * flag, and the response code picks the dialog that follows, with success ending in a local
 * broadcast and RESULT_OK.
 */
package com.torrizo.app.activities.unionpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.unionpay.c.UnionPayAuthManager;
import com.torrizo.app.activities.unionpay.b.UserGuideDialog;
import com.torrizo.app.api.unionpay.UnionSmallMoneyApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;
import com.torrizo.app.data.model.unionpay.UnionUpAuthResult;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.LoadingLayout;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * 小额消费认证
 */
public class UnionPaySmallAuthActivity extends WrappedActivity implements
			View.OnClickListener {
	/**
	 * Shows the loading, retry and error states over the content, and sends its retry click to
	 * retryListener.
	 */
	LoadingLayout loadingLayout;

	private TitleLayout titleLayout;
	private ImageView bankIconView;
	private TextView bankNameView;
	private TextView nameWithNumView;
	private EditText amountEdit;
	private TextView okButton;
	
	private LoadingDialog loadingDialog;
	
	private UnionAuthCard authCard;
	/**
	 * Its auth id is sent with the answer in submitAmount; when it is null but a card is present,
	 * refreshCardInfo requests a question instead of showing the card.
	 */
	UnionUpAuthResult authResult;
	
	/**
	 * Pads to at least two integer digits and exactly three decimals, so 0.5 becomes "00.500", 1
	 * becomes "01.000" and 0.1234 becomes "00.123".
	 */
	private DecimalFormat amountFormat = new DecimalFormat("#00.000");
	/**
	 * True from the start of a submit task until that same task's onPostExecute runs, so a second
	 * tap in between only shows a toast.
	 */
	private boolean submitting;
	
	private String merchantId;
	private String merchantKey;

	/**
	 * The latest submit task; onPostExecute drops the result of any task that is no longer this
	 * one, including after onDestroy sets it to null.
	 */
	private SubmitAuthTask submitTask;
	
	/**
	 * Each question request replaces this instance, so onDestroy detaches the listeners only from
	 * the one held at that moment.
	 */
	private UnionPayAuthManager smallAmountRequest;
	
	private View.OnClickListener retryListener = new RequestFirstQuestionClickListener(this);
	/**
	 * Created once per activity; requestSecondQuestion attaches fetchListener and
	 * requestFirstQuestion attaches submitListener.
	 */
	private UnionPayAuthManager.AuthStatusListener fetchListener = new SmallAuthStatusListener(this);
	private UnionPayAuthManager.AuthResultListener submitListener = new SmallAuthResultListener(this);
	
	/**
	 * Each dialog field holds the latest dialog of its kind, and the matching show method
	 * dismisses it before creating a replacement.
	 */
	UserGuideDialog waitDialog;
	SingleButtonDialog messageDialog;
	DoubleButtonDialog confirmDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unionpay_small_amount);
		
		// Intent extras take priority, and the saved state is read only for a value the intent
		// lacks.
		authResult = getIntent().getParcelableExtra("extra_auth_result");
		authCard = getIntent().getParcelableExtra("extra_auth_card");
		if(authResult == null && savedInstanceState != null) {
			authResult = savedInstanceState.getParcelable("extra_auth_result");
		}
		if(authCard == null && savedInstanceState != null) {
			authCard = savedInstanceState.getParcelable("extra_auth_card");
		}
		
		// The current user's id and token are read once and sent with every question request and
		// submission.
		merchantId = getCurrentUser().getUserId();
		merchantKey = getCurrentUser().getToken();
		
		initTitle();
		initViews();
		
		// Must run after initViews, because it fills in, and may reveal, the views found there.
		refreshCardInfo();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same keys as the intent extras, so onCreate reads both sources through
		// one name.
		outState.putParcelable("extra_auth_result", authResult);
		outState.putParcelable("extra_auth_card", authCard);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the flag, dropping the submit task and detaching both listeners stops a late
		// auth callback or submit result from touching this destroyed activity's views.
		submitting = false;
		submitTask = null;
		if(smallAmountRequest != null) {
			smallAmountRequest.removeResultListener(submitListener);
			smallAmountRequest.removeUserGuideListener(fetchListener);
			smallAmountRequest = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1024 combined with RESULT_OK counts as a finished auth; any other
		// result is ignored.
		if(resultCode == RESULT_OK && requestCode == 1024) {
			onAuthSuccess();
		}
	}
	
	private void initTitle() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle(R.string.union_open_messager_union_messager_title);
		// The left title image acts as a back button: onClick finishes when it sees the
		// ImageView_Left id.
		titleLayout.getLeftImage().setOnClickListener(this);
	}
	
	private void initViews() {
		bankIconView = (ImageView) findViewById(R.id.ImageView_Bank_Icon);
		bankNameView = (TextView) findViewById(R.id.TextView_Bank_Name_With_Type);
		nameWithNumView = (TextView) findViewById(R.id.TextView_Name_With_Num);
		amountEdit = (EditText) findViewById(R.id.EditText_Consume_Amount);
		okButton = (TextView) findViewById(R.id.TextView_Ok_Button);
		loadingLayout = (LoadingLayout) findViewById(R.id.FrameLayout_LoadingLayout);
		
		loadingLayout.setRetryClickListener(retryListener);
		okButton.setOnClickListener(this);
	}
	
	/**
	 * Card and auth result together show the card; a card without a result starts a question
	 * request; no card leaves an error text in the loading layout.
	 */
	final void refreshCardInfo() {
		if(authCard != null && authResult != null) {
			String cn = getResources().getString(R.string.union_credit_card);
			String dn = getResources().getString(R.string.union_deposit_card);
			
			ZhangdanApplication application = (ZhangdanApplication)getApplication();
			AppGlobal globalState = application.getGlobalState();
			int bankId = authCard.getBankId();
			String bankName = "";
			// The bank name comes from the global id-to-card map; if the global state, the map or
			// the entry is missing, the name stays empty and only the card type is shown.
			if(globalState != null) {
				Map<Integer, BankCardInfo> cardsList = globalState.getCardsById();
				if(null != cardsList) {
					BankCardInfo bankCardInfo = cardsList.get(bankId);
					if(null != bankCardInfo) {
						bankName = bankCardInfo.getCardName();
					}
				}
			}
			
			// Card type 1 gets the credit label; any other value gets the deposit label.
			String bankType = authCard.getCardType() == 1 ? cn : dn;
			String endNum = authCard.getCardNo();
			// Keeps the last four digits only when the number is longer than four, e.g.
			// "6222000012345678" gives "5678"; a number of four characters or fewer, or an empty
			// one, shows no digits.
			if(!TextUtils.isEmpty(endNum) && endNum.length() > 4) {
				endNum = endNum.substring(endNum.length() - 4);
			} else {
				endNum = "";
			}
			
			BankLogoLoader loader = new BankLogoLoader(this, bankId, bankIconView);
			loader.start();
			
			bankNameView.setText(bankName + bankType);
			nameWithNumView.setText(authCard.getHolderName() + endNum);
		} else if(authCard != null) {
			requestFirstQuestion();
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingLayout.showContent();
			loadingLayout.setLoadingText("数据异常,请返回重试!");
		}
	}
	
	/**
	 * Shows the loading state, then starts the auth manager with the value 5 and the card number,
	 * holder name, bank id and type, with the two middle slots left as empty strings; the outcome
	 * comes back through submitListener.
	 */
	final void requestFirstQuestion() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.showLoading();
		loadingLayout.setLoadingText("正在获取最新问题...");
		
		String[] params = new String[6];
		params[0] = authCard.getCardNo();
		params[1] = authCard.getHolderName();
		params[2] = "";
		params[3] = "";
		params[4] = "" + authCard.getBankId();
		params[5] = "" + authCard.getCardType();
		
		// A new manager replaces any earlier one, so only this latest request is detached in
		// onDestroy.
		smallAmountRequest = new UnionPayAuthManager(this, merchantId, merchantKey, 5);
		smallAmountRequest.addResultListener(submitListener);
		smallAmountRequest.startAuth(params);
	}
	
	/**
	 * Same request as requestFirstQuestion, but built with 6 and reporting through fetchListener
	 * instead of submitListener.
	 */
	final void requestSecondQuestion() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.showLoading();
		loadingLayout.setLoadingText("正在获取最新问题...");
		
		String[] params = new String[6];
		params[0] = authCard.getCardNo();
		params[1] = authCard.getHolderName();
		params[2] = "";
		params[3] = "";
		params[4] = "" + authCard.getBankId();
		params[5] = "" + authCard.getCardType();
		
		smallAmountRequest = new UnionPayAuthManager(this, merchantId, merchantKey, 6);
		smallAmountRequest.addUserGuideListener(fetchListener);
		smallAmountRequest.startAuth(params);
	}
	
	/**
	 * Checks a pending submission, then an empty field, then the number itself; each failure shows
	 * a toast and returns without changing submitting.
	 */
	public void submitAmount() {
		if(submitting) {
			showToast("结果还没有返回哦,请稍后再试!");
			return;
		}
		String amountValue = amountEdit.getEditableText().toString();
		if(TextUtils.isEmpty(amountValue)) {
			showToast("回答的答案不可为空!");
			return;
		}
		// Removes every space, so " 0. 5 " becomes "0.5" before parsing.
		amountValue = amountValue.trim().replaceAll(" ", "");
		String fillAmountValue = "";
		try {
			double dd = Double.parseDouble(amountValue);
			// Values above 1 are refused, so "1.2" is rejected while "0.35" becomes "00.350"; text
			// that cannot be parsed throws and gets the same toast in the catch.
			if(dd > 1) {
				showToast("请输入正确格式的金额!");
				return;
			}
			fillAmountValue = amountFormat.format(dd);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("请输入正确格式的金额!");
			return;
		}
		
		// SubmitAuthTask reads these by position: card number, auth id, formatted amount, user id,
		// token.
		String[] params = new String[5];
		params[0] = authCard.getCardNo();
		params[1] = "" + authResult.getAuthId();
		params[2] = fillAmountValue;
		params[3] = merchantId;
		params[4] = merchantKey;
		
		// Set before execute, so a tap during the progress dialog or the request is turned away.
		submitting = true;
		submitTask = new SubmitAuthTask();
		submitTask.execute(params);
	}
	
	/**
	 * Replaces any earlier wait dialog; because it cannot be cancelled, back or an outside tap
	 * won't close it, and its OK button goes to AuthSuccessClickListener.
	 */
	final void showWaitDialog() {
		if(waitDialog != null) {
			waitDialog.dismiss();
		}
		waitDialog = new UserGuideDialog(this);
		waitDialog.setCancelable(false);
		waitDialog.setOkListener(new AuthSuccessClickListener(this));
		waitDialog.show();
	}
	
	/**
	 * With finish true the dialog is made non-cancelable, so back cannot skip
	 * MessageConfirmClickListener; with false the dialog keeps its default setting. The flag is
	 * passed on to that listener as well.
	 */
	final void showMessageDialog(String message, boolean finish) {
		if(messageDialog != null && messageDialog.isShowing()) {
			messageDialog.dismiss();
		}
		messageDialog = new SingleButtonDialog(this);
		messageDialog.setMessage(message);
		if(finish) {
			messageDialog.setCancelable(!finish);
		}
		messageDialog.setButton(new MessageConfirmClickListener(this, finish), R.string.ok);
		messageDialog.show();
	}
	
	/**
	 * The left button requests another question through SecondQuestionClickListener, and the right
	 * button takes the cancel path in ConfirmDismissAuthListener.
	 */
	private void showConfirmDialog(String msg) {
		if(confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
		confirmDialog = new DoubleButtonDialog(this);
		confirmDialog.setMessage(msg);
		confirmDialog.setLeftButton(new SecondQuestionClickListener(this), "更换");
		confirmDialog.setRightButton(new ConfirmDismissAuthListener(this), R.string.cancel);
		confirmDialog.show();
	}
	
	/**
	 * Broadcasts the count-update action locally, then hands RESULT_OK to the caller and closes.
	 */
	final void onAuthSuccess() {
		sendUnionCountUpdate();
		setResult(RESULT_OK);
		finish();
	}
	
	private void showProgress() {
		// Each call creates a new dialog, and hideProgress dismisses only the latest one.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("数据提交中...");
		loadingDialog.show();
	}
	
	private void hideProgress() {
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	private void showToast(String message) {
		CommonMethod.showToast(getApplicationContext(), message);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		if(id == R.id.ImageView_Left) {
			finish();
		} else if(id == R.id.TextView_Ok_Button) {
			submitAmount();
		}
	}
	
	private void sendUnionCountUpdate() {
		Intent intent = new Intent();
		intent.setAction("com.torrizo.app.union_count_update");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	/**
	 * onPreExecute shows the progress dialog, doInBackground makes the submission call, and
	 * onPostExecute clears the busy flag and maps the response to a dialog.
	 */
	class SubmitAuthTask extends CommonAsyncTask<String, Void, BaseResponse> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}

		@Override
		protected BaseResponse doInBackground(String... params) {
			// The locals follow the API's parameter names, but as submitAmount fills them,
			// params[0] holds the card number and params[1] the auth id.
			String bankId = params[0];
			String bankType = params[1];
			String amount = params[2];
			String userId = params[3];
			String key = params[4];
			
			return UnionSmallMoneyApi.submitSmallMoneyAnswer(userId, key, amount, bankType, bankId);
		}

		@Override
		protected void onPostExecute(BaseResponse result) {
			super.onPostExecute(result);
			// A result from a replaced task, or one arriving after onDestroy set submitTask to
			// null, is dropped without touching the views.
			if(submitTask != this) {
				return;
			}
			submitting = false;
			hideProgress();
			
			// Code 0 shows a dialog with the finish flag set and 413 opens the switch-or-cancel
			// confirm dialog; every other code, or a null response, shows a plain message dialog.
			if(result != null) {
				int status = result.getCode();
				String message = result.getMessage();
				if(status == 0) {
					//认证成功
					showMessageDialog(message, true);
				} else if(status == 413) {
					//银行卡被占用的错误处理
					showConfirmDialog(message);
				} else if(status == 418) {
					showMessageDialog(message, false);
				} else {
					showMessageDialog(message, false);
				}
			} else {
				showMessageDialog("网络或服务器错误,稍后再试!", false);
			}
			
		}
		
	}

}
