package com.torrizo.app.activities.fivepay.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.fuyoupay.FuyouDescActivity;
import com.torrizo.app.activities.fuyoupay.adapter.PupContentAdapter;
import com.torrizo.app.activities.fuyoupay.task.DataLoadThread;
import com.torrizo.app.activities.fuyoupay.task.RequestThread;
import com.torrizo.app.activities.fuyoupay.view.FuyouHistoryItem;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.common.ui.OcrChooseDialog;
import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.widget.BankCardEditText;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * First step of the wallet-balance repayment: the credit card (typed, scanned or picked from the
 * cards repaid before) and the amount, at most 110% of the bill less what was already repaid.
 */
public class FivePayOneView extends RelativeLayout implements View.OnClickListener {

	Context context;
	Handler handler;
	UserBankInfo bill;

	BankCardEditText cardNumEdit;
	EditText amountEdit;
	private TextView amountText;
	private CheckBox agreementCheck;
	View arrowLayout;
	View arrowView;
	private LinearLayout historyLayout;
	private LinearLayout historyListLayout;

	boolean amountSet;
	boolean checkedFlag;
	boolean cardNumberValid = true;
	double totalAmount;
	double paidTotal;
	DecimalFormat decimalFormat = new DecimalFormat("#0.00");
	List<CreditCardInfo> repaymentList;
	PupContentAdapter adapter;
	ListPopupWindow popupWindow;
	BottomMultiButtonDialog dialog;
	private OcrChooseDialog scanMenu;
	private OneStepClickListener oneStepClickListener;

	RequestThread.ResultListener cardCheckCallback = new CardCheckCallback(this);

	public FivePayOneView(Context context) {
		super(context);
		init(context);
	}

	public FivePayOneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		handler = new Handler();
		LayoutInflater.from(context).inflate(R.layout.view_rp_pay_one, this);

		cardNumEdit = (BankCardEditText) findViewById(R.id.EditText_Card_Num);
		amountEdit = (EditText) findViewById(R.id.EditText_Repay_Amount);
		amountText = (TextView) findViewById(R.id.TextView_Repayment_Amount);
		agreementCheck = (CheckBox) findViewById(R.id.CheckBox_Two);
		arrowLayout = findViewById(R.id.RelativeLayout_ImageView);
		arrowView = findViewById(R.id.ImageView_Arrow);
		historyLayout = (LinearLayout) findViewById(R.id.LinearLayout_Five_History);
		historyListLayout = (LinearLayout) findViewById(R.id.LinearLayout_Five_History_List);
		// No red money is offered for the wallet balance.
		findViewById(R.id.LinearLayout_Red_Money_New).setVisibility(View.GONE);
		findViewById(R.id.TextView_Split_Line_Red_Money_New).setVisibility(View.GONE);

		arrowView.setOnClickListener(this);
		findViewById(R.id.FontIcon_Card_Scan).setOnClickListener(this);
		findViewById(R.id.TextView_W_Paid_Agreement).setOnClickListener(this);
		findViewById(R.id.TextView_Ok).setOnClickListener(this);
		cardNumEdit.addTextChangedListener(new CardNumWatcher(this));
	}

	public void setOnOneStepClickListener(OneStepClickListener listener) {
		this.oneStepClickListener = listener;
	}

	/**
	 * Binds the bill: loads the saved cards of its bank and the earlier repayments, and fills in
	 * the amount still to repay.
	 */
	public void setData(UserBankInfo bill) {
		this.bill = bill;
		if (bill == null) {
			return;
		}
		DataLoadThread thread = new DataLoadThread(context, 1, bill.getBankId());
		thread.setCallback(new CardListLoadListener(this));
		thread.start();

		totalAmount = bill.getNewBalance();
		paidTotal = bill.getReturnAmount();
		showRemaining();
		new HistoryLoadThread(bill.getLastBillId() + "").start();
	}

	/**
	 * Back from the result page: a successful payment of paidAmount counts as repaid, and the
	 * history is read again.
	 */
	public void onRepaymentDone(boolean success, double paidAmount) {
		if (success) {
			paidTotal += paidAmount;
		}
		showRemaining();
		if (bill != null) {
			new HistoryLoadThread(bill.getLastBillId() + "").start();
		}
	}

	private void showRemaining() {
		double remaining = Math.max(totalAmount - paidTotal, 0);
		amountEdit.setText(NumberFormatter.format(remaining, NumberFormatter.DECIMAL_FORMAT));
		amountText.setText(NumberFormatter.format(remaining, NumberFormatter.DECIMAL_FORMAT));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.TextView_Ok) {
			submit();
		} else if (v.getId() == R.id.TextView_W_Paid_Agreement) {
			Intent intent = new Intent(context, FuyouDescActivity.class);
			intent.putExtra("type", 3);
			context.startActivity(intent);
		} else if (v.getId() == R.id.ImageView_Arrow) {
			if (adapter == null) {
				return;
			}
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			popupWindow = new ListPopupWindow(context);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_white_bg));
			popupWindow.setAdapter(adapter);
			popupWindow.setModal(true);
			popupWindow.setContentWidth(getWidth());
			popupWindow.setAnchorView(arrowLayout);
			popupWindow.show();
			popupWindow.getListView().setOnItemClickListener(new BankItemClickListener(this));
		} else if (v.getId() == R.id.FontIcon_Card_Scan) {
			if (Activity.class.isInstance(context)) {
				if (scanMenu == null) {
					scanMenu = new OcrChooseDialog((Activity) context);
					scanMenu.setCardScanListener(new CardNumFillListener(this));
				}
				scanMenu.show();
			}
		}
	}

	private void submit() {
		if (bill == null) {
			return;
		}
		String cardNum = cardNumEdit.getContentText();
		if (!TextUtils.isEmpty(cardNum) && cardNum.contains("*")) {
			cardNum = (String) cardNumEdit.getTag();
		}
		if (TextUtils.isEmpty(cardNum)) {
			showToast("信用卡卡号不可为空");
			return;
		}
		cardNum = cardNum.replaceAll(" ", "");
		if (cardNum.length() < 14 || cardNum.length() > 17) {
			showToast("信用卡卡号长度错误");
			return;
		}
		if (!cardNumberValid) {
			showToast("请输入" + bill.getSimpleName() + "的信用卡卡号");
			return;
		}
		String amountString = amountEdit.getText().toString();
		double amount;
		try {
			amount = Double.parseDouble(amountString);
		} catch (NumberFormatException e) {
			amount = 0;
		}
		if (amount <= 0) {
			showToast("请输入正确的还款金额");
			return;
		}
		if (!agreementCheck.isChecked()) {
			showToast("请阅读并同意《至尊宝信用卡还款服务协议》");
			return;
		}
		// As for the other channels, at most 110% of the bill less what was repaid already.
		double maxAmount = new BigDecimal(totalAmount * 1.1 - paidTotal).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		if (amount > maxAmount) {
			List<String> items = new ArrayList<String>();
			items.add("修改为本期账单￥" + decimalFormat.format(Math.max(totalAmount - paidTotal, 0)));
			items.add("修改为最多可还￥" + decimalFormat.format(Math.max(maxAmount, 0)));
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = new BottomMultiButtonDialog(context);
			dialog.setTitleText("还款总额不能超过账单金额的110%(￥" + decimalFormat.format(Math.max(maxAmount, 0)) + ")");
			dialog.setStringButtons(items);
			dialog.setItemListener(new FeeOptionListener(this));
			dialog.setCancelListener(new DialogCloseClickListener(this));
			dialog.show();
			return;
		}
		if (oneStepClickListener != null) {
			oneStepClickListener.onRepay(cardNum, amount);
		}
	}

	private void showToast(String text) {
		CommonMethod.showToast(context.getApplicationContext(), text);
	}

	/**
	 * Shows the repayments made before for this bill, newest first.
	 */
	static void showHistoryCards(FivePayOneView view, List<RepayRecord> records) {
		view.historyLayout.setVisibility(View.VISIBLE);
		view.historyListLayout.removeAllViews();
		for (RepayRecord record : records) {
			FuyouHistoryItem item = new FuyouHistoryItem(view.context);
			item.bind(record);
			view.historyListLayout.addView(item);
			TextView line = new TextView(view.context);
			line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
			line.setBackgroundColor(view.getResources().getColor(R.color.gray_3));
			view.historyListLayout.addView(line);
		}
	}

	/**
	 * Reads the repayments of the bill off the main thread and hands them to CardListTrimTask.
	 */
	class HistoryLoadThread extends Thread {

		final FivePayOneView outer = FivePayOneView.this;
		private final String billId;

		HistoryLoadThread(String billId) {
			this.billId = billId;
		}

		@Override
		public void run() {
			new SyncManager().isBillReturnSynced();
			List<RepayRecord> records = BillReturnDao.listBillReturnsByBill(context.getApplicationContext(), billId);
			handler.post(new CardListTrimTask(this, records));
		}
	}

	public interface OneStepClickListener {
		void onRepay(String cardId, double amount);
	}
}
