/*
 * Builds a one-step repayment form for a credit-card bill. setData stores the bill, starts
 * background loads of card data and repayment history, adds a single- or two-currency summary, and
 * pre-fills the amount with what is still owed. Taps on the red-money row and calls to
 * setRedPayment go through recalculatePayment, which keeps payAmount and the shown payable amount
 * in step. On confirm, submit checks the card number, then the amount, then the agreement box, and
 * only then passes the card number and payAmount to the OneStepClickListener. applyPayment adds a
 * completed payment to the running totals, reloads history and clears the red-money credit.
 */
package com.torrizo.app.activities.renpinpay.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.widget.ListPopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.fuyoupay.FuyouDescActivity;
import com.torrizo.app.activities.fuyoupay.adapter.PupContentAdapter;
import com.torrizo.app.activities.fuyoupay.task.DataLoadThread;
import com.torrizo.app.activities.fuyoupay.task.RequestThread;
import com.torrizo.app.activities.fuyoupay.view.BillRepaymentDescView;
import com.torrizo.app.activities.fuyoupay.view.FuyouHistoryItem;
import com.torrizo.app.activities.fuyoupay.view.SingleCurrencyView;
import com.torrizo.app.activities.fuyoupay.view.UsdCurrencyView;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.common.ui.InputHelper;
import com.torrizo.app.common.ui.OcrChooseDialog;
import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.widget.BankCardEditText;
import com.torrizo.app.widget.FontTextView;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;
import com.torrizo.app.widget.input.LeadingZeroWatcher;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

@Deprecated
public class RenPinPayOneView extends RelativeLayout implements View.OnClickListener {
	private TextView repaymentAmountText;
	private LinearLayout infoLayout;
	private TextView paidAgreementText;
	private CheckBox agreementCheck;
	private BillRepaymentDescView repaymentDesc;
	private ScrollView scrollView;
	private LinearLayout historyListLayout;
	private LinearLayout historyLayout;

	private CheckBox redMoneyCheck;
	private ImageView redMoneyImage;
	private TextView redMoneySplitLine;
	private LinearLayout redMoneyLayout;

	ImageView arrowImage;
	RelativeLayout arrowContainer;
	private OneStepClickListener oneStepClickListener;
    /**
     * Screen width read once in init and used as the history popup's content width.
     */
    private int displayWidth;
	private String userId;
	private String userToken;

	BankCardEditText cardNumEdit;
	EditText repayAmountEdit;
	private TextView redMoneyAmountText;
	TextView confirmButton;
	
	private SingleCurrencyView singleCurrencyView;
	private UsdCurrencyView usdCurrencyView;
	private FontTextView scanIcon;
	
	Context context;
	UserBankInfo bill;
	List<CreditCardInfo> items;

	Handler handler;
	/**
	 * Bill total: the RMB new balance plus the foreign-currency balance passed through
	 * CurrencyType.convertToRmb, set in bindBill.
	 */
	double totalAmount;
	/**
	 * Starts as the bill's returned amount and grows by each paid value given to applyPayment,
	 * just like paidAmount.
	 */
	double paidTotal = 0;
	private double paidAmount;
	/**
	 * Has two sources: bindBill and applyPayment set it to totalAmount minus paidAmount, floored
	 * at 0, while validateAmount and recalculatePayment overwrite it with the number typed in the
	 * amount field.
	 */
	private double remainingAmount;
	boolean amountEnabled = true;
	/**
	 * Starts true; validateCard refuses the card whenever it is false.
	 */
	boolean cardValid = true;
	PupContentAdapter historyAdapter;
	DecimalFormat decimalFormat = new DecimalFormat("#0.00");
	private String cardNumber;

	boolean pending;

	ListPopupWindow popupWindow;
	private double serviceFee;
	/**
	 * Amount handed to onSubmit, set only by recalculatePayment: the typed amount, less redPayment
	 * when the red-money box is checked, floored at 0 and rounded half-up to two decimals.
	 */
	private double payAmount;

	/**
	 * Red-money credit; a value of 0 hides the whole red-money row.
	 */
	private double redPayment = 0;

	public RenPinPayOneView(Context context) {
		super(context);
		init(context);
	}

	public RenPinPayOneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RenPinPayOneView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setOnOneStepClickListener(OneStepClickListener listener) {
		this.oneStepClickListener = listener;
	}
	
	public void setPaidAgreement(String text) {
		paidAgreementText.setText(text);
	}

	private void init(Context context) {
		this.context = context;
        // The context must be an Activity and its application a ZhangdanApplication, or these
        // casts throw ClassCastException.
        displayWidth = ((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth();
		
		handler = new Handler();

		// userId and userToken stay null when no user is logged in.
		ZhangdanApplication application = (ZhangdanApplication) context.getApplicationContext();
		if (application != null) {
			final UserInfo user = application.getCurrentUser();
			if (user != null) {
				userId = user.getUserId();
				userToken = user.getToken();
			}
		}

		LayoutInflater.from(context).inflate(R.layout.view_rp_pay_one, this);

		infoLayout = (LinearLayout) findViewById(R.id.LinearLayout_Repayment_Info);
		paidAgreementText = (TextView)findViewById(R.id.TextView_W_Paid_Agreement);
		agreementCheck = (CheckBox)findViewById(R.id.CheckBox_Two);
		repaymentDesc = (BillRepaymentDescView)findViewById(R.id.BillRepaymentDescView);

		confirmButton = (TextView)findViewById(R.id.TextView_Ok);
		scrollView = (ScrollView)findViewById(R.id.ScrollView);

		arrowContainer = (RelativeLayout)findViewById(R.id.RelativeLayout_ImageView);
		arrowImage = (ImageView)findViewById(R.id.ImageView_Arrow);
		arrowImage.setOnClickListener(this);

		cardNumEdit = (BankCardEditText)findViewById(R.id.EditText_Card_Num);
		repayAmountEdit = (EditText)findViewById(R.id.EditText_Repay_Amount);
		repaymentAmountText = (TextView)findViewById(R.id.TextView_Repayment_Amount);
		repayAmountEdit.addTextChangedListener(new LeadingZeroWatcher(repayAmountEdit));

		redMoneyCheck = (CheckBox)findViewById(R.id.CheckBox_Red_Money_New);

		redMoneySplitLine = (TextView)findViewById(R.id.TextView_Split_Line_Red_Money_New);

		redMoneyAmountText = (TextView)findViewById(R.id.TextView_Red_Money_Amount);
		redMoneyLayout = (LinearLayout)findViewById(R.id.LinearLayout_Red_Money_New);
		redMoneyImage = (ImageView)findViewById(R.id.ImageView_Red_Money_New);
		redMoneyAmountText.setOnClickListener(this);
		redMoneyLayout.setOnClickListener(this);
		paidAgreementText.setOnClickListener(this);

		scanIcon = (FontTextView)findViewById(R.id.FontIcon_Card_Scan);
		scanIcon.setOnClickListener(this);

		agreementCheck.setOnCheckedChangeListener(new OneViewCheckedListener(this));
		repayAmountEdit.addTextChangedListener(new OneViewTextWatcher(this));

		historyLayout = (LinearLayout)findViewById(R.id.LinearLayout_Five_History);
		historyListLayout = (LinearLayout)findViewById(R.id.LinearLayout_Five_History_List);

		confirmButton.setOnClickListener(this);
	}

	/**
	 * Replaces this view's own agreement handler in onClick, which would otherwise open
	 * FuyouDescActivity.
	 */
	public void setAgreementOnClickListener(View.OnClickListener listener) {
		if (paidAgreementText != null) {
			paidAgreementText.setOnClickListener(listener);
		}
	}

	public void addRepayAmountWatcher(TextWatcher listener) {
		repayAmountEdit.addTextChangedListener(listener);
	}

	/**
	 * A null bill is stored but nothing is bound; each non-null call starts new background loads.
	 */
	public void setData(UserBankInfo bill) {
		this.bill = bill;
		bindBill();
	}

	private DataLoadThread.DataLoadCallback queryCallback = new BankCardLoadCallback(this);
	private void bindBill() {
		if (bill == null) {
			return;
		}
		// Loads card data for the bill's bank on a background thread; the result goes to
		// queryCallback.
		DataLoadThread thread = new DataLoadThread(context, 1, bill.getBankId());
		thread.setCallback(queryCallback);
		thread.start();

		double usdBalance = bill.getUsdNewBalance();

		paidTotal = bill.getReturnAmount();

		// A positive foreign-currency balance selects the two-currency view with the bill's rate
		// and unit name; otherwise the single-currency view shows the bill.
		if (usdBalance > 0) {
			CurrencyType.loadRates(context);
			float rate = CurrencyType.getRateById(bill.getCurrencyType());
			String unit = CurrencyType.getDisplayNameById(bill.getCurrencyType());
			usdCurrencyView = new UsdCurrencyView(context);
			usdCurrencyView.bind(bill, rate, unit);
			infoLayout.addView(usdCurrencyView);
		} else {
			singleCurrencyView = new SingleCurrencyView(context);
			singleCurrencyView.setData(bill);
			infoLayout.addView(singleCurrencyView);
		}

		double usdRmb = CurrencyType.convertToRmb(bill.getUsdNewBalance(), bill.getCurrencyType());
		double rmbBalance = bill.getNewBalance();

		totalAmount = usdRmb + rmbBalance;
		paidAmount = bill.getReturnAmount();
		remainingAmount = totalAmount - paidAmount;
		serviceFee = bill.getMinPayment();

		// Only when something has already been paid does serviceFee grow to include the foreign
		// minimum payment (converted as USD when the currency type is 2 or less) and the repayment
		// description appear.
		if (paidAmount != 0) {
			int minUsdType = bill.getCurrencyType() <= 2 ? CurrencyType.CURRENCY_USD.getId() : bill.getCurrencyType();
			double usdMinPayment = CurrencyType.convertToRmb(bill.getUsdMinPayment(), minUsdType);
			serviceFee = bill.getMinPayment() + usdMinPayment;
			repaymentDesc.setVisibility(View.VISIBLE);
			repaymentDesc.setRepaymentAmounts(paidAmount, totalAmount, serviceFee);
		}
		if (remainingAmount < 0) {
			remainingAmount = 0;
		}
		// Both the editable amount and the payable summary start from the remaining amount.
		repayAmountEdit.setText(NumberFormatter.format(remainingAmount, NumberFormatter.DECIMAL_FORMAT));
		repaymentAmountText.setText(NumberFormatter.format(remainingAmount, NumberFormatter.DECIMAL_FORMAT));

		// History is keyed by the bill's last bill id as text.
		HistoryLoader loader = new HistoryLoader(bill.getLastBillId() + "");
		loader.start();

		// The card watcher is only added once a bill has been bound.
		cardNumEdit.addTextChangedListener(new CardNumTextWatcher(this));
		// Re-applies the current credit so payAmount and the red-money row match the amount just
		// filled in.
		setRedPayment(redPayment);
	}

	/**
	 * Checks run in order and stop at the first failure, each with its own toast: bill present,
	 * card number not empty, 14 to 16 characters, bill card ending present, ending match, then
	 * cardValid.
	 */
	private boolean validateCard() {
		try {
        if (bill == null) {
            showToast("账单信息错误");
            return false;
        }
		cardNumber = this.cardNumEdit.getContentText();
		if (TextUtils.isEmpty(cardNumber)) {
			showToast("信用卡卡号不可为空");
			return false;
		} else if (cardNumber.length() < 14 || cardNumber.length() > 16) {
			showToast("信用卡卡号长度错误");
			return false;
		} else if (TextUtils.isEmpty(bill.getCardNo())) {
			showToast("信用卡卡号末四位错误");
			return false;
		} else if (!"****".equals(bill.getCardNo())) {
			// the bill may list several card endings separated by commas
			if (bill.getCardNo().contains(",")) {
				boolean isTrue = false;
				String[] cardNos = bill.getCardNo().split(",");
				for (String cardno : cardNos) {
					if (cardNumber.endsWith(cardno)) {
						isTrue = true;
						break;
					}
				}
				if (!isTrue) {
					showToast("信用卡卡号末四位错误");
					return false;
				}
			} else if (!cardNumber.endsWith(bill.getCardNo())) {
				showToast("信用卡卡号末四位错误");
				return false;
			}
		}
		if (!cardValid) {
			showToast("请输入" + bill.getSimpleName() + "的信用卡卡号");
			return false;
		}
		// When the shown number contains '*', the number is read from the field's tag instead.
		if (cardNumber.contains("*")) {
			cardNumber = (String) cardNumEdit.getTag();
		}
		String cardEnd = "";
		if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 4) {
			cardEnd = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
		}
        if (!TextUtils.isEmpty(bill.getCardNo()) && bill.getCardNo().contains(cardEnd)) {
            return true;
        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Rejects an empty or non-positive amount; non-numeric text counts as zero.
	 */
	private boolean validateAmount() {
		String amount = repayAmountEdit.getText().toString();
		if (TextUtils.isEmpty(amount)) {
			showToast("请输入还款金额");
			return false;
		} else {
			try {
				// This overwrites remainingAmount with the typed value, so it no longer holds
				// total minus paid.
				remainingAmount = Double.parseDouble(amount);
			} catch (NumberFormatException e) {
				remainingAmount = 0;
			}
			if (remainingAmount == 0 || remainingAmount < 0) {
				showToast("请输入正确的还款金额");
				return false;
			}
		}
		return true;
	}

	private boolean isAgreementChecked() {
		return agreementCheck.isChecked();
	}

	@SuppressLint("ResourceAsColor")
	private void submit() {
		// The checks short-circuit, so the amount toast only shows once the card number passes.
		if (!validateCard() || !validateAmount()) {
			return;
		}
		if (!isAgreementChecked()) {
			showToast("请阅读并同意《至尊宝信用卡还款服务协议》");
			return;
		}
		// The number is read again here, with the same '*' check, because validateCard keeps its
		// result in a field.
		String num = cardNumEdit.getContentText();
		if (!TextUtils.isEmpty(num) && num.contains("*")) {
			num = (String)cardNumEdit.getTag();
		}
		if (oneStepClickListener != null) {
			// The amount sent is payAmount from the last recalculatePayment call, not the value
			// validateAmount just parsed.
			oneStepClickListener.onSubmit(num, payAmount);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.TextView_W_Paid_Agreement) {
			Intent intent = new Intent();
			intent.setClass(context, FuyouDescActivity.class);
			intent.putExtra("type", 3);
			context.startActivity(intent);
		} else if (v.getId() == R.id.TextView_Ok) {
			submit();
		} else if (v.getId() == R.id.ImageView_Arrow) {
            // Any open popup is closed, and a new one is built on every tap, anchored under the
            // split line.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = new ListPopupWindow(context);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.edit_text_white_bg));
            popupWindow.setAdapter(historyAdapter);

            popupWindow.setModal(true);
            popupWindow.setContentWidth(displayWidth);
            historyAdapter.notifyDataSetChanged();
            popupWindow.setAnchorView(findViewById(R.id.TextView_Split_Line));
            popupWindow.show();
            // The item listener is attached after show() because ListPopupWindow creates its list
            // view only when shown.
            popupWindow.getListView().setOnItemClickListener(itemClickListener);
		} else if (v.getId() == R.id.FontIcon_Card_Scan) {
			openCardScan();
		} else if (v.getId() == R.id.TextView_Red_Money_Amount 
				|| v.getId() == R.id.LinearLayout_Red_Money_New) {
			// The red-money check box is toggled from its row, with the image swapped to match,
			// and the payable amount is then recomputed.
			if (redMoneyCheck.isChecked()) {
				redMoneyCheck.setChecked(false);
				redMoneyImage.setImageResource(R.drawable.checkbox_blue);
			} else {
				redMoneyCheck.setChecked(true);
				redMoneyImage.setImageResource(R.drawable.checkbox_blue_checked);
			}
			recalculatePayment();
		}
	}
	
	/**
	 * The credit counts only while the red-money box is checked; otherwise the result is 0.
	 */
	public double getRedpaymentByUsed() {
        return redMoneyCheck.isChecked() ? redPayment : 0;
    }
	
	public void setRedPayment(double redPayment) {
        this.redPayment = redPayment;
        redMoneyAmountText.setText(""
                + decimalFormat.format(this.redPayment));

        // The payable amount is recomputed before the row visibility is updated, and it uses the
        // current field text.
        recalculatePayment();

        if (this.redPayment == 0) {
            redMoneySplitLine.setVisibility(View.GONE);
            redMoneyLayout.setVisibility(View.GONE);
        } else {
            redMoneySplitLine.setVisibility(View.VISIBLE);
            redMoneyLayout.setVisibility(View.VISIBLE);
        }
    }

	/**
	 * Example: with 500 typed and a credit of 20, checked gives 480 and unchecked gives 500; with
	 * a credit of 600, checked gives 0.
	 */
	final void recalculatePayment() {
        // Nothing happens while the check box has not been looked up yet.
        if (redMoneyCheck == null) {
            return;
        }
        String remainingAmountStr = repayAmountEdit.getText().toString();
        // An empty or non-numeric field counts as zero.
        try {
            remainingAmount = Double.parseDouble(TextUtils
                    .isEmpty(remainingAmountStr) ? "0" : remainingAmountStr);
        } catch (NumberFormatException e) {
            remainingAmount = 0;
        }
        if (redMoneyCheck.isChecked()) {
            payAmount = remainingAmount - redPayment;
            if (payAmount < 0) {
                payAmount = 0;
            }
        } else {
            payAmount = remainingAmount;
        }
        payAmount = new BigDecimal(payAmount).setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue();
        if (repaymentAmountText != null) {
            repaymentAmountText.setText(decimalFormat.format(payAmount));
        }
    }

	private void showToast(String text) {
		CommonMethod.showToast(context.getApplicationContext(), text);
	}

	private void openCardScan() {
		// Scanning is offered only when the context is an Activity; the chooser dialog is created
		// once with scanListener and then reused.
		if (Activity.class.isInstance(context)) {
			Activity activity = (Activity)context;
			if (scanMenu == null) {
				scanMenu = new OcrChooseDialog(activity);
				scanMenu.setCardScanListener(scanListener);
			}
			scanMenu.show();
		}
	}

	private OcrChooseDialog scanMenu;

	/**
	 * The bill must already be set. Example: with a total of 1650, 300 paid and paid = 500,
	 * paidAmount becomes 800 and the remainder 850. When amountChanged is false, only the totals
	 * change and the fields keep their text.
	 */
	public void applyPayment(boolean amountChanged, double paid) {
		scrollView.scrollTo(0, 0);
		paidAmount += paid;
		paidTotal += paid;
		if (amountChanged) {
			remainingAmount = totalAmount - paidAmount;
			if (remainingAmount < 0) {
				remainingAmount = 0;
			}

			double remaining = remainingAmount == 0 ? 0 : remainingAmount;
			repayAmountEdit.setText(NumberFormatter.format(remaining, NumberFormatter.DECIMAL_FORMAT));
			repaymentAmountText.setText(NumberFormatter.format(remaining, NumberFormatter.DECIMAL_FORMAT));
			repaymentDesc.setVisibility(View.VISIBLE);
			repaymentDesc.setRepaymentAmounts(paidAmount, totalAmount, serviceFee);
		}

		HistoryLoader loader = new HistoryLoader(bill.getLastBillId() + "");
		loader.start();
		// Setting the credit to 0 hides the red-money row and recomputes payAmount from the
		// current field.
		setRedPayment(0);
	}

	RequestThread.ResultListener resultListener = new PaymentCheckCallback(this);

	public EditText getEditTextRepayAmount() {
		return repayAmountEdit;
	}
	
	/**
	 * The activity forwards request 103 here. The card scan's result does not come this way: it
	 * reaches this view through OcrChooseDialog's InputHelper fragment (its CardScanListener).
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Runs off the main thread and posts its result back through handler, which was created in
	 * init on the constructing thread's looper. The cardNumber field holds whatever string is
	 * passed in; both callers pass the last bill id.
	 */
	class HistoryLoader extends Thread {

		final RenPinPayOneView view = RenPinPayOneView.this;
		private String cardNumber;

		public HistoryLoader(String cardNumber) {
			this.cardNumber = cardNumber;
		}

		@Override
		public void run() {
			super.run();
			SyncManager manager = new SyncManager();
			manager.isBillReturnSynced();
			// Repayment records are read from the local BillReturnDao store after the sync call.
			List<RepayRecord> result = BillReturnDao.listBillReturnsByBill(context.getApplicationContext(), cardNumber);
			handler.post(new BankCardListUpdater(this, result));
		}
	}

	/**
	 * onSubmit receives the full card number (taken from the tag when the shown number contains
	 * '*') and payAmount.
	 */
	public interface OneStepClickListener {
		void onSubmit(String cardNum, double amount);
	}
	
	/**
	 * A null or empty list leaves the history section as it is; otherwise the list is rebuilt from
	 * scratch.
	 */
	final void showHistory(List<RepayRecord> items) {
		if (items == null || items.size() == 0) {
			return;
		}
		historyLayout.setVisibility(View.VISIBLE);
		historyListLayout.removeAllViews();
		for (RepayRecord item : items) {
			FuyouHistoryItem history = new FuyouHistoryItem(context);
			history.bind(item);
			historyListLayout.addView(history);
			// Each record is followed by a one-pixel gray divider.
			TextView line = new TextView(context);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
			line.setLayoutParams(params);
			line.setBackgroundColor(getResources().getColor(R.color.gray_3));
			historyListLayout.addView(line);
		}
	}

    private InputHelper.CardScanListener scanListener = new InputTextCallback(this);
    
    private com.torrizo.app.widget.dialog.BottomMultiButtonDialog.OnMultiButtonClickListener choiceListener = new DialogResultListener(this);
    
    BottomMultiButtonDialog dialog;
    private BottomMultiButtonDialog.OnCancelClickListener dismissListener = new DialogCancelListener(this);
    
    /**
     * Attached to the history popup's list view each time the popup is shown.
     */
    private AdapterView.OnItemClickListener itemClickListener = new BankCardItemClickListener(this);
    
}
