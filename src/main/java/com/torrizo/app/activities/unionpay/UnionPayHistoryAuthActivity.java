/*
 * Shows a card's history-amount verification question and lets the user pick and submit one of the
 * offered amounts. The card and an earlier auth result come from intent extras, or from saved
 * state. When only the card is present, a UnionPayAuthManager is started with listener objects
 * built around this activity. parseAuthResult turns the result's encoded JSON into the question
 * text and a formatted amount list, which backs the grid adapter. Submitting runs AuthSubmitTask
 * in the background, guarded by the submitting flag, and the response code picks the dialog shown;
 * finishWithResult sends a local count-update broadcast and returns RESULT_OK.
 */
package com.torrizo.app.activities.unionpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.unionpay.adapter.UnionPayHistoryAdapter;
import com.torrizo.app.activities.unionpay.c.UnionPayAuthManager;
import com.torrizo.app.activities.unionpay.b.UserGuideDialog;
import com.torrizo.app.api.unionpay.UnionHistoryAuthApi;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UnionPayHistoryAuthActivity extends WrappedActivity implements
		View.OnClickListener {
	private TitleLayout titleLayout;
	private ImageView bankIconView;
	private TextView bankNameView;
	private TextView nameNumView;
	private TextView unionDetailView;
	private GridView historyGrid;
	private TextView okButton;
	private List<String> amounts;
	/**
	 * At least two integer digits and exactly two decimals: "5" becomes "05.00" and "123.4"
	 * becomes "123.40".
	 */
	private DecimalFormat amountFormat = new DecimalFormat("#00.00");
	private UnionPayHistoryAdapter historyAdapter;
	private UnionAuthCard authCard;
	private String question;
	private String authKey;
	private String authToken;
	/**
	 * Set to true just before a submit task is executed and reset in its onPostExecute or in
	 * onDestroy; while true, another tap on OK only shows a toast.
	 */
	private boolean submitting;
	private AuthSubmitTask submitTask;
	private LoadingDialog progressDialog;
	SingleButtonDialog alertDialog;
	DoubleButtonDialog choiceDialog;
	UserGuideDialog tipDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unionpay_history_auth);
		// Intent extras win; saved state only fills a value the intent left null, so a recreated
		// activity keeps what it had.
		authResult = getIntent().getParcelableExtra(
				"extra_auth_result");
		authCard = getIntent().getParcelableExtra(
				"extra_auth_card");
		if (authResult == null && savedInstanceState != null) {
			authResult = savedInstanceState
					.getParcelable("extra_auth_result");
		}
		if (authCard == null && savedInstanceState != null) {
			authCard = savedInstanceState
					.getParcelable("extra_auth_card");
		}

		// Captured once, then used as request credentials both for the question loader and for the
		// submit parameters.
		authKey = getCurrentUser().getUserId();
		authToken = getCurrentUser().getToken();
		initTitleLayout();
		initViews();
		refreshView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("extra_auth_result", authResult);
		outState.putParcelable("extra_auth_card", authCard);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		submitting = false;
		// Detaches this activity's listeners before dropping the loader, and cancels any running
		// submit so its onPostExecute no longer touches this activity's dialogs.
		if (questionLoader != null) {
			questionLoader.removeResultListener(questionStatusListener);
			questionLoader.removeUserGuideListener(questionListener);
			questionLoader = null;
		}
		if (submitTask != null) {
			submitTask.cancel(true);
			submitTask = null;
		}

		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
			tipDialog = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request code 1024 closes this screen, and it does so with a
		// result; other replies are ignored.
		if (resultCode == RESULT_OK
				&& requestCode == 1024) {
			finishWithResult();
		}
	}

	/** 初始化标题栏 */
	private void initTitleLayout() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle(R.string.union_open_messager_union_messager_title);
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	private void initViews() {
		bankIconView = (ImageView) findViewById(R.id.ImageView_Bank_Icon);
		bankNameView = (TextView) findViewById(R.id.TextView_Bank_Name_With_Type);
		nameNumView = (TextView) findViewById(R.id.TextView_Name_With_Num);
		unionDetailView = (TextView) findViewById(R.id.TextView_Unionpay_Detail);
		historyGrid = (GridView) findViewById(R.id.GridView_History_Amount);
		okButton = (TextView) findViewById(R.id.TextView_Ok_Button);

		loadingLayout = (LoadingLayout) findViewById(R.id.FrameLayout_LoadingLayout);
		loadingLayout.setRetryClickListener(retryClickListener);
		okButton.setOnClickListener(this);
	}

	/**
	 * Chooses among three states: result and card present shows the question and amounts; card
	 * only fetches the question; no card shows an error text in place of content.
	 */
	final void refreshView() {
		if (authResult != null && authCard != null) {
			// 解析结果
			parseAuthResult();

			// 显示问题
			if (!TextUtils.isEmpty(question)) {
				unionDetailView.setText(question);
			} else {
				unionDetailView.setText("");
			}
			// The adapter is created and bound once, together with the card info; later refreshes
			// only swap its items, so the grid keeps the same adapter and item-click listener.
			if (historyAdapter == null) {
				// 显示银行卡相关信息
				showCardInfo();

				// 设置选项
				historyAdapter = new UnionPayHistoryAdapter(this);
				historyAdapter.setItems(amounts);
				historyGrid.setAdapter(historyAdapter);
				historyGrid.setOnItemClickListener(historyAdapter);
			} else {
				historyAdapter.setItems(amounts);
			}
		} else if (authCard != null) {
			loadQuestions();
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingLayout.showContent();
			loadingLayout.setLoadingText("数据异常,请返回重试!");
		}
	}

	/**
	 * Reads "q" as the question and "a" as a comma-separated amount string, so "12.5,300,7"
	 * becomes ["12.50", "300.00", "07.00"]. A string with no comma leaves amounts as it was. An
	 * unparsable amount is caught and logged, leaving amounts with the entries already added
	 * before it.
	 */
	private void parseAuthResult() {
		String encCode = authResult.getEncCode();
		if (!TextUtils.isEmpty(encCode)) {
			try {
				JSONObject resultJson = NBSJSONObjectInstrumentation.init(encCode);
				String amountString = "";
				if (resultJson.has("q")) {
					question = resultJson.getString("q");
				}
				if (resultJson.has("a")) {
					amountString = resultJson.getString("a");
				}

				if (!TextUtils.isEmpty(amountString)
						&& amountString.contains(",")) {
					String[] amountArray = amountString.split(",");
					if (amountArray != null && amountArray.length > 0) {
						amounts = new ArrayList<String>();
						for (String amount : amountArray) {
							double amountDouble = Double.parseDouble(amount);
							String amountFormatString = amountFormat
									.format(amountDouble);
							amounts.add(amountFormatString);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 显示银行卡相关信息 */
	private void showCardInfo() {
		// 银行卡类型
		String creditType = getResources().getString(R.string.union_credit_card);
		String depositType = getResources().getString(
				R.string.union_deposit_card);

		String bankName = "";
		int bankId = authCard.getBankId();
		ZhangdanApplication zhangdanApplication = (ZhangdanApplication) getApplication();
		AppGlobal app = zhangdanApplication.getGlobalState();
		if (app != null) {
			Map<Integer, BankCardInfo> cardMap = app.getCardsById();
			if (cardMap != null) {
				BankCardInfo bankCardInfo = cardMap.get(bankId);
				if (bankCardInfo != null) {
					bankName = bankCardInfo.getCardName();
				}
			}
		}
		// Card type 1 gets the credit-card label; any other value gets the deposit-card label.
		String cardType = (authCard.getCardType() == 1 ? creditType : depositType);
		String cardNumber = authCard.getCardNumber();

		String cardNumberLast = "";
		// Only a number longer than four characters shows a tail: "6222021234567890" gives "7890",
		// while a four-digit number gives "".
		if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 4) {
			cardNumberLast = cardNumber.substring(cardNumber.length() - 4);
		}

		new BankLogoLoader(this, bankId, bankIconView).start();
		// bankName stays empty when the global state, its card map or the bank id entry is
		// missing, so only the card type label shows.
		bankNameView.setText(bankName + cardType);
		nameNumView.setText(authCard.getHolderName() + cardNumberLast);
	}

	private void submitAuth() {
		if (submitting) {
			showToast("结果还没有返回哦,请稍后再试!");
		} else {
			// While card or result is missing (the question still loading), a tap does nothing.
			if (authCard != null && authResult != null) {
				submitting = true;
				String code = "";
				// With no adapter yet, an empty answer code is sent.
				if (historyAdapter != null) {
					code = historyAdapter.getSelectedValue();
				}

				Log.d("UnionPayHistoryAuthActivity", "" + code);
				// The order must match the indexes read in doInBackground: card number, result id,
				// answer, user id, token.
				String[] params = new String[] { authCard.getCardNumber(),
						authResult.getResultId() + "", code, authKey, authToken };
				submitTask = new AuthSubmitTask();
				submitTask.execute(params);
			}
		}
	}

	UnionUpAuthResult authResult;
	LoadingLayout loadingLayout;
	private UnionPayAuthManager questionLoader;
	private UnionPayAuthManager.AuthStatusListener questionListener = new HistoryAuthQuestionListener(this);

	class AuthSubmitTask extends CommonAsyncTask<String, Void, BaseResponse> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showSubmitProgress();
		}

		@Override
		protected BaseResponse doInBackground(String... params) {
			final String cardNumber = params[0];
			final String resultId = params[1];
			final String code = params[2];
			// Positions 3 and 4 hold the user id and token captured in onCreate; they are passed
			// as sessionId and clientSeqId.
			final String sessionId = params[3];
			final String clientSeqId = params[4];

			return UnionHistoryAuthApi.submitHistoryAnswer(sessionId, clientSeqId,
					code, resultId, cardNumber);
		}

		@Override
		protected void onPostExecute(BaseResponse response) {
			super.onPostExecute(response);
			submitting = false;
			hideSubmitProgress();
			// A null response gets a generic network error. Code 0 gets a reload alert, 413 and
			// 418 get the two-button dialog with reload true and false respectively, and any other
			// code gets a plain alert with the server message.
			if (response != null) {
				int code = response.getCode();
				String msg = response.getMessage();
				if (code == 0) {
					// 弹出成功提示
					showAlertDialog(msg, true);
				} else if (code == 413) {
					showChoiceDialog(msg, true);
				} else if (code == 418) {
					showChoiceDialog(msg, false);
				} else {
					showAlertDialog(msg, false);
				}
			} else {
				showAlertDialog("网络或服务器错误,稍后再试!", false);
			}
		}
	}

	/**
	 * Shows the loading state and starts a UnionPayAuthManager with mode 2 and the result
	 * listener; the retry path below uses mode 7 and the user-guide listener instead.
	 */
	final void loadQuestions() {
		if (authCard != null) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingLayout.showLoading();
			loadingLayout.setLoadingText("正在获取最新问题...");
			// Six positional strings: card number, holder name, two empty slots, bank id and card
			// type, the last two converted to text.
			String[] authParams = new String[] { authCard.getCardNumber(),
					authCard.getHolderName(), "", "", authCard.getBankId() + "",
					authCard.getCardType() + "" };
			questionLoader = new UnionPayAuthManager(this,
					authKey, authToken, 2);
			questionLoader.addResultListener(questionStatusListener);
			questionLoader.startAuth(authParams);
		}
	}

	private UnionPayAuthManager.AuthResultListener questionStatusListener = new HistoryAuthResultListener(this);


	/**
	 * Unlike loadQuestions, it reads authCard without a null check, so it assumes a card is
	 * present; here it is wired to the loading layout's retry button.
	 */
	final void loadQuestionsRetry() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.showLoading();
		loadingLayout
				.setLoadingText("正在获取最新问题...");
		String[] authParams = new String[] { authCard.getCardNumber(),
				authCard.getHolderName(), "", "", authCard.getBankId() + "",
				authCard.getCardType() + "" };
		questionLoader = new UnionPayAuthManager(this, authKey,
				authToken, 7);
		questionLoader.addUserGuideListener(questionListener);
		questionLoader.startAuth(authParams);
	}

	private View.OnClickListener retryClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			loadQuestionsRetry();
		}
	};

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		if (id == R.id.ImageView_Left) {
			finish();
		} else if (id == R.id.TextView_Ok_Button) {
			submitAuth();
		}

	}

	/**
	 * Any earlier tip dialog is dismissed before a new, non-cancelable one replaces it.
	 */
	final void showTipDialog() {
		if (tipDialog != null) {
			tipDialog.dismiss();
		}

		tipDialog = new UserGuideDialog(this);
		tipDialog.setCancelable(false);
		tipDialog.setOkListener(new DialogConfirmListener(this));
		tipDialog.show();
	}

	private void showChoiceDialog(String msg, final boolean reload) {
		if (choiceDialog != null && choiceDialog.isShowing()) {
			choiceDialog.dismiss();
		}

		// The left button, labelled "更换", gets a listener that carries the reload flag; the right
		// button's listener takes only the activity.
		choiceDialog = new DoubleButtonDialog(this);
		choiceDialog.setMessage(msg);
		choiceDialog.setLeftButton(new DialogActionListener( this, reload),
				"更换");
		choiceDialog.setRightButton(new DismissSheetListener(this), R.string.cancel);
		choiceDialog.show();
	}

	/**
	 * Replaces any visible alert. When reload is true the dialog is made non-cancelable, so only
	 * its OK button, whose listener carries the flag, closes it.
	 */
	final void showAlertDialog(String msg, final boolean reload) {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}

		alertDialog = new SingleButtonDialog(this);
		alertDialog.setMessage(msg);
		if (reload) {
			alertDialog.setCancelable(!reload);
		}
		alertDialog.setButton(new ConditionalDialogListener( this, reload), R.string.ok);
		alertDialog.show();
	}

	private void showSubmitProgress() {
		// A new dialog is created on each submit; hideSubmitProgress dismisses only the latest
		// one, if it is showing.
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("数据提交中...");
		progressDialog.show();
	}

	private void hideSubmitProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	final void finishWithResult() {
		// The broadcast goes out before finish so listeners can refresh their counts while the
		// result is delivered.
		sendCountUpdateBroadcast();
		setResult(RESULT_OK);
		finish();
	}

	private void sendCountUpdateBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.torrizo.app.union_count_update");
		// LocalBroadcastManager delivers only inside this app's process.
		android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void showToast(String msg) {
		CommonMethod.showToast(getApplicationContext(), msg);
	}
}
