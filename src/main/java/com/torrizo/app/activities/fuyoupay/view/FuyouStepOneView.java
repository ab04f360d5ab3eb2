/*
 * Runs the first step of a credit-card repayment screen: the user picks or enters a card number,
 * edits the repayment amount, optionally applies a red money deduction, accepts the service
 * agreement and confirms. A bill is bound through bindBill or bindBillAndCard, which fills the
 * amount from the bill's balances and starts background work for the red money value, the
 * repayment history and, when no card number is supplied, the user's card list. Those threads hand
 * their results back through handler, so view updates happen on the thread that built the view.
 * The tag of the red money label and the tag of the card field carry state from click handling
 * into validation. submitPayment checks card, amount and agreement, caps all repayments at 110% of
 * the bill and hands the final values to NextStepListener.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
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
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.api.UserRepaymentApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.common.ui.InputHelper;
import com.torrizo.app.common.ui.OcrChooseDialog;
import com.torrizo.app.data.db.dao.BankDao;
import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.http.FloatResponse;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.BankCardEditText;
import com.torrizo.app.widget.FontTextView;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.input.LeadingZeroWatcher;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Custom layout that inflates view_fuyou_step_one into itself and handles its own clicks for the
 * OK button, agreement link, card-list arrow, scan icon and red money row.
 */
public class FuyouStepOneView extends RelativeLayout implements View.OnClickListener {

    RequestThread.ResultListener creditCardCallback = new StepOneCheckListener(this);

    /**
     * 卡号数据加载回调对象
     */
    private DataLoadThread.DataLoadCallback cardCheckCallback = new StepOneBankCardListener(this);
    Context context;
    private String clientId;
    private String token;
    private int screenWidth;
    /**
     * 监听器,当成功获取相关信息时,将其他数据提交回上一级
     */
    NextStepListener nextStepListener;
    /**
     * Always two decimals with at least one integer digit, so 5 becomes "5.00" and 0.5 becomes
     * "0.50".
     */
    DecimalFormat amountFormat = new DecimalFormat("#0.00");
    /**
     * A no-argument Handler binds to the looper of the thread that creates this view, which is
     * where the background threads below post their results.
     */
    Handler handler = new Handler();

    /*------------------data----------------------- */
    private FloatResponse repayResponse = null;
    UserBankInfo bill;
    String bankCard;
    /**
     * 历史还款记录
     */
    private List<RepayRecord> billItems;
    /**
     * Full amount owed in RMB: the RMB balance plus the foreign balance converted through
     * CurrencyType; also the base of the 110% cap in submitPayment.
     */
    double totalDue;
    /**
     * Amount the user intends to repay; recomputed from the bill in populateBill and
     * applyPartialPayment and re-parsed from amountEdit in onClick and checkRepayAmount.
     */
    double repayAmount;
    /**
     * Repayment amount minus the selected red money, as shown in amountText after a red money
     * click.
     */
    double payableAmount;
    double redMoneyAmount;
    /**
     * When greater than 0, overrides the amount prefilled from the bill.
     */
    double presetAmount;
    /**
     * Sum of earlier repayments for this bill, grown by applyPartialPayment; subtracted from the
     * 110% cap.
     */
    double historyTotal = 0;
    /* ----------control--------------------------- */
    boolean autoJump;
    ParentCallback parentCallback;

    /**
     * 卡号相关控件
     */
    ImageView arrowIcon;
    RelativeLayout imageContainer;
    TextView amountText;
    ListPopupWindow popupWindow;
    BottomMultiButtonDialog confirmDialog;
    /**
     * When false, checkCardNum accepts a card whose last digits do not match the bill.
     */
    boolean cardVerified = true;
    /**
     * When false, checkCardNum rejects every card and asks for a card of the bill's bank.
     */
    boolean cardSupported = true;
    List<CreditCardInfo> creditCardList;
    BankCardEditText cardNumEdit;
    EditText amountEdit;
    PupContentAdapter adapter;
    private FontTextView cardScanIcon;
    private OcrChooseDialog infoDialog;
    private InputHelper.CardScanListener popupCallback = new StepOneTextListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new StepOneBankCardItemListener(this);
    private BottomMultiButtonDialog.OnMultiButtonClickListener dialogConfirmListener = new StepOneDialogItemListener(this);
    private BottomMultiButtonDialog.OnCancelClickListener dialogCancelListener = new DialogCloseListener(this);

    /**
     * 分割红包文字分割线
     */
    private TextView splitRedMoneyText;
    boolean ready = true;
    /**
     * 红包布局
     */
    private LinearLayout redMoneyLayout;
    /**
     * 红包使用的文字显示
     */
    TextView redMoneyAmountText;
    /**
     * 红包前打钩图片
     */
    private ImageView redMoneyCheckIcon;
    private CheckBox redMoneyCheckBox;
    /**
     * 上层容器
     */
    private LinearLayout repaymentInfoLayout;
    /**
     * 手续费
     */
    private TextView commissionText;
    /**
     * 确定按钮
     */
    private TextView okText;
    /**
     * 富友还款服务协议
     */
    private TextView agreementText;
    /**
     * 富友还款服务协议前的钩子
     */
    private CheckBox agreeCheckBox;
    /**
     * 温馨提示
     */
    private BillRepaymentDescView repaymentDescView;

    /**
     * 成功计入还款历史
     */
    private LinearLayout historyLayout;
    /**
     * 成功计入还款历史列表
     */
    private LinearLayout historyListLayout;

    private ScrollView scrollView;
    /**
     * 双币种展示view
     */
    private UsdCurrencyView usdView;
    /**
     * 人民币展示view
     */
    private SingleCurrencyView singleView;

    /**
     * 银行信息获取task
     */
    private BankInfoTask bankInfoTask;

    /**
     * 卡号不匹配弹出框
     */
    DoubleButtonDialog cardMismatchDialog;

    /**
     * Every constructor routes through init, so the view works whether built in code or inflated
     * from XML.
     */
    public FuyouStepOneView(Context context) {
        super(context);
        init(context);
    }

    public FuyouStepOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FuyouStepOneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Must be set before a bill is bound, because populateBill only calls onNextStep when
     * parentCallback is already non-null.
     */
    public void setParentView(ParentCallback callback) {
        this.parentCallback = callback;
    }

    /**
     * Keeps the current bankCard, presetAmount and autoJump values, so those must be set
     * beforehand if they matter.
     */
    public void bindBill(UserBankInfo bill, String cardNum) {
        this.bill = bill;
        cardNo = cardNum;
        populateBill();
    }

    private String cardNo;

    /**
     * Sets all inputs first and then populates, so the preset amount, the known card number and
     * the auto-jump flag all take effect in the same pass.
     */
    public void bindBillAndCard(UserBankInfo bill, String cardNum, String bankCard, double presetAmount, boolean autoJump) {
        this.bill = bill;
        this.cardNo = cardNum;
        this.bankCard = bankCard;
        this.presetAmount = presetAmount;
        this.autoJump = autoJump;
        populateBill();
    }

    /**
     * Only affects a later bindBill or bindBillAndCard call; a bill already populated does not
     * jump.
     */
    public void setAutoJumpToStepTwo(boolean autoJump) {
        this.autoJump = autoJump;
    }

    public void setOnClickNextStepListener(NextStepListener nextStepListener) {
        this.nextStepListener = nextStepListener;
    }

    public List<CreditCardInfo> getCreditCardList() {
        return creditCardList;
    }

    /**
     * The context must be an Activity, since its window manager is used for the screen width that
     * later sizes the card popup.
     */
    private void init(Context context) {
        this.context = context;
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        ZhangdanApplication application = (ZhangdanApplication) context.getApplicationContext();
        // With no current user, clientId and token stay null and are passed that way to the
        // repayment API.
        if (null != application) {
            UserInfo ui = application.getCurrentUser();
            if (null != ui) {
                clientId = ui.getUserId();
                token = ui.getToken();
            }
        }
        LayoutInflater.from(context).inflate(R.layout.view_fuyou_step_one, this);
        scrollView = (ScrollView) this.findViewById(R.id.ScrollView);
        redMoneyCheckIcon = (ImageView) findViewById(R.id.ImageView_Red_Money_New);
        redMoneyCheckBox = (CheckBox) findViewById(R.id.CheckBox_Red_Money_New);
        repaymentInfoLayout = (LinearLayout) findViewById(R.id.LinearLayout_Repayment_Info);

        cardNumEdit = (BankCardEditText) findViewById(R.id.EditText_Card_Num);
        amountEdit = (EditText) findViewById(R.id.EditText_Repay_Amount);
        arrowIcon = (ImageView) findViewById(R.id.ImageView_Arrow);
        imageContainer = (RelativeLayout) findViewById(R.id.RelativeLayout_ImageView);
        cardScanIcon = (FontTextView) findViewById(R.id.FontIcon_Card_Scan);

        splitRedMoneyText = (TextView) findViewById(R.id.TextView_Split_Red_Money_New);
        redMoneyLayout = (LinearLayout) findViewById(R.id.LinearLayout_Red_Money_New);
        redMoneyLayout.setOnClickListener(this);
        redMoneyAmountText = (TextView) findViewById(R.id.TextView_Red_Money_Amount);
        // The tag holds the red money amount currently applied, as a string; updateRepaymentText
        // and checkRepayAmount parse it, so it must always be numeric.
        redMoneyAmountText.setTag("0");

        amountText = (TextView) findViewById(R.id.TextView_Repayment_Amount);
        amountEdit.addTextChangedListener(new LeadingZeroWatcher(amountEdit));

        commissionText = (TextView) findViewById(R.id.TextView_Commission);
        okText = (TextView) findViewById(R.id.TextView_Ok);
        agreeCheckBox = (CheckBox) findViewById(R.id.CheckBox_Two);
        agreementText = (TextView) findViewById(R.id.TextView_Fuyou_Agreement);

        repaymentDescView = (BillRepaymentDescView) findViewById(R.id.BillRepaymentDescView);

        historyLayout = (LinearLayout) findViewById(R.id.LinearLayout_Fuyou_History);
        historyListLayout = (LinearLayout) findViewById(R.id.LinearLayout_Fuyou_History_List);

        okText.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        arrowIcon.setOnClickListener(this);
        cardScanIcon.setOnClickListener(this);

        cardNumEdit.addTextChangedListener(new CardNumberTextWatcher(this));
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));
    }

    /**
     * Does nothing until a bill is bound; otherwise fills the amount fields, chooses the currency
     * view and starts the fetch, history and card-list work for the bill's last bill id.
     */
    private void populateBill() {
        if (null == bill)
            return;
        // 外币欠款
        double usdDoubleAmount = bill.getUsdNewBalance();

        // 历史还款记录
        billItems = BillReturnDao.listBillReturnsByBill(context.getApplicationContext(), bill.getLastBillId() + "");
        // Records with repay type 3 are left out of historyTotal; a value that fails to parse is
        // logged and skipped, so one bad record does not stop the sum.
        if (billItems != null && billItems.size() > 0) {
            for (int i = 0; i < billItems.size(); i++) {
                RepayRecord item = billItems.get(i);
                if (item.getRepayType() != 3) {
                    try {
                        historyTotal += Double.parseDouble(item.getRepayDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A positive foreign balance loads exchange rates and shows the two-currency view;
        // otherwise only the RMB view is added.
        if (usdDoubleAmount > 0) {
            CurrencyType.loadRates(context);
            float rate = CurrencyType.getRateById(bill.getCurrencyType());
            String name = CurrencyType.getDisplayNameById(bill.getCurrencyType());
            usdView = new UsdCurrencyView(context);
            usdView.bind(bill, rate, name);
            repaymentInfoLayout.addView(usdView);
        } else {
            singleView = new SingleCurrencyView(context);
            singleView.setData(bill);
            repaymentInfoLayout.addView(singleView);
        }

        // With 1000 owed in RMB and a foreign balance that converts to 650, totalDue is 1650;
        // after 500 already returned, repayAmount is 1150.
        if (usdDoubleAmount <= 0) {
            totalDue = bill.getNewBalance();
        } else {
            totalDue = CurrencyType.convertToRmb(bill.getUsdNewBalance(), bill.getCurrencyType()) + bill.getNewBalance();
        }
        paidAmount = bill.getReturnAmount();
        repayAmount = totalDue - paidAmount;
        if (paidAmount != 0) {
            // Currency ids up to 2 are treated as USD when converting the foreign minimum payment,
            // so the minimum shown by the description view is always in RMB.
            int originalCurrencyType = bill.getCurrencyType() <= 2 ? CurrencyType.CURRENCY_USD.getId() : bill.getCurrencyType();
            feeAmount = bill.getMinPayment() + CurrencyType.convertToRmb(bill.getUsdMinPayment(), originalCurrencyType);
            repaymentDescView.setVisibility(View.VISIBLE);
            repaymentDescView.setRepaymentAmounts(paidAmount, totalDue, feeAmount);
        }
        // Amounts over 50000 leave the field empty for manual input, a non-positive amount shows
        // "0", and anything else is prefilled, e.g. 1150 becomes "1150.00".
        if (repayAmount > 50000) {
            amountEdit.setText("");
            amountText.setText("￥0.00");
        } else if (repayAmount <= 0) {
            amountEdit.setText("0");
            amountText.setText("￥0.00");
        } else {
            amountEdit.setText(amountFormat.format(repayAmount));
            amountText.setText("￥" + amountFormat.format(repayAmount));
        }

        // Applied after the bill-based prefill so a caller's preset replaces it.
        if (presetAmount > 0) {
            amountEdit.setText(amountFormat.format(presetAmount));
            amountText.setText("￥" + amountFormat.format(presetAmount));
        }

        //获取金额
        new RepayFetchThread(bill.getBankId() + "", bill.getLastBillId() + "").start();


        // Runs after the amount field is filled, so the next step sees the prefilled amount.
        if (autoJump && null != parentCallback) {
            parentCallback.onNextStep();
        }

        //加载历史记录
        new HistoryLoadThread(bill.getLastBillId() + "").start();

        // Without a known card number the user's card list for this bank is loaded in the
        // background; with one, the full number goes into the tag and the field shows the starred
        // form.
        if (TextUtils.isEmpty(bankCard)) {
            //获取用户的信用卡列表,用于查找此笔账单的信用卡卡号
            DataLoadThread card = new DataLoadThread(context, 1, bill.getBankId());
            card.setCallback(cardCheckCallback);
            card.start();
        } else {
            cardVerified = true;
            cardNumEdit.setTag(bankCard);
            cardNumEdit.setBankCardWithStar(bankCard);
        }

        //有外币欠款且网络可用时,展示银行的说明信息
        if (!autoJump && usdDoubleAmount > 0 && CommonMethod.isNetworkAvailable(context.getApplicationContext())) {
            // The bank id and the settingC string from the app configuration are handed to
            // BankInfoTask, which shows the bank's notice once the lookup finishes.
            ZhangdanApplication application = (ZhangdanApplication) context.getApplicationContext();
            AppGlobal gs = application.getGlobalState();
            AppConfig ac = null;
            if (null != gs) {
                ac = gs.getAppConfig();
            }
            if (null != ac) {
                String cloudCfg = ac.getSettingC();
                if (!TextUtils.isEmpty(cloudCfg)) {
                    String favBank = cloudCfg;
                    bankInfoTask = new BankInfoTask(bill.getBankId(), favBank);
                    bankInfoTask.execute();
                }
            }
        }
    }

    /**
     * Reloads the repayment records for one bill off the UI thread and posts them back through
     * handler.
     */
    class HistoryLoadThread extends Thread {

        final FuyouStepOneView view = FuyouStepOneView.this;

        private String billId;

        public HistoryLoadThread(String billId) {
            this.billId = billId;
        }

        @Override
        public void run() {
            super.run();
            SyncManager sm = new SyncManager();
            sm.isBillReturnSynced();

            List<RepayRecord> tempRecords = BillReturnDao.listBillReturnsByBill(context.getApplicationContext(), billId);
            // The list is wrapped in ShowRecentCardsTask and posted, so the view work it triggers
            // runs on the handler's thread rather than this one.
            handler.post(new ShowRecentCardsTask(this, tempRecords));
        }
    }

    /**
     * A null or empty list leaves the history section as it was; otherwise the section is shown
     * and rebuilt from scratch.
     */
    final void showHistory(List<RepayRecord> records) {
        if (null == records || records.size() == 0) {
            //没有记录
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated loads, such as the one after each partial payment,
            // from stacking duplicate rows.
            historyListLayout.removeAllViews();

            for (RepayRecord record : records) {
                FuyouHistoryItem item = new FuyouHistoryItem(context);
                item.bind(record);
                historyListLayout.addView(item);
                TextView line = new TextView(context);
                // Each record is followed by a one-pixel gray divider, including the last one.
                line.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
                line.setBackgroundColor(getResources().getColor(R.color.gray_3));
                historyListLayout.addView(line);
            }
        }
    }

    /**
     * Fetches the red money value for a bill from the repayment API on a background thread; the
     * first argument is passed as the API's user id, and callers supply the bill's bank id there.
     */
    class RepayFetchThread extends Thread {
        final FuyouStepOneView view = FuyouStepOneView.this;
        private String userId;
        private String billId;

        public RepayFetchThread(String userId, String billId) {
            this.userId = userId;
            this.billId = billId;
        }

        @Override
        public void run() {
            super.run();
            FloatResponse fr = UserRepaymentApi.getRepaymentAmount(clientId, token, userId, billId, "1");
            // Stored for the red money click handler, which reads getValue from it when the user
            // toggles the deduction.
            repayResponse = fr;
            handler.post(new RefreshRedMoneyTask(this, fr));
        }

    }

    /**
     * 当前已还款的金额
     */
    private double paidAmount;
    /**
     * 最低还款额(外币部分已折算)
     */
    private double feeAmount;

    /**
     * 分次支付选择需要支付的金额后,计算当前可传递金额
     */
    public void applyPartialPayment(boolean updatePaymentText, double amount) {
        // Adds the paid amount to both paidAmount and historyTotal; with text updating, 1000 due,
        // 200 paid and a 300 payment give paidAmount 500 and a field of "500.00".
        scrollView.scrollTo(0, 0);
        paidAmount += amount;
        historyTotal += amount;
        if (updatePaymentText) {
            repayAmount = totalDue - paidAmount;
            amountEdit.setText(amountFormat.format(repayAmount == 0 ? 0.0 : repayAmount));
            repaymentDescView.setVisibility(View.VISIBLE);
            repaymentDescView.setRepaymentAmounts(paidAmount, totalDue, feeAmount);
        }
        // The red money value is fetched again after any non-zero payment, or whenever no ticket
        // ids have been set.
        if (amount != 0 || TextUtils.isEmpty(ticketIds)) {
            new RepayFetchThread(bill.getBankId() + "", bill.getLastBillId() + "").start();
        }
        //刷新历史记录
        new HistoryLoadThread(bill.getLastBillId() + "").start();
    }

    /**
     * Zero is written as plain "0"; other amounts use CommonMethod.moneyFormat, and the cursor is
     * moved to the end of the new text.
     */
    public void setAmount(double amount) {
        if (null != amountEdit) {
            String amountString = amount == 0 ? "0" : ("" + CommonMethod.moneyFormat.format(amount));
            amountEdit.setText(amountString);
            amountEdit.setSelection(amountString.length());
        }
    }

    /**
     * The activity forwards request 101 here. The card scan's result does not come this way: it
     * reaches popupCallback through OcrChooseDialog's InputHelper fragment, so there is nothing
     * left to read from the intent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Only works when the context is an Activity; the dialog is created once with popupCallback
     * and reused on later taps.
     */
    private void showScanDialog() {
        if (Activity.class.isInstance(context)) {
            Activity hostActivity = (Activity) context;
            if (infoDialog == null) {
                infoDialog = new OcrChooseDialog(hostActivity);
                infoDialog.setCardScanListener(popupCallback);
            }
            infoDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int viewId = v.getId();
        // Each tap on the card arrow builds a fresh popup, and each tap on the red money row flips
        // the deduction and updates the payable total.
        switch (viewId) {
            case R.id.TextView_Ok:
                submitPayment();
                break;
            case R.id.TextView_Fuyou_Agreement:
                //处跳到富有协议
                Intent intent = new Intent();
                intent.setClass(context, FuyouDescActivity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
                break;
            case R.id.ImageView_Arrow:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Any popup still open is dismissed first so only one card list is on screen at a
                // time.
                popupWindow = new ListPopupWindow(context);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_white_bg));
                popupWindow.setAdapter(adapter);
                popupWindow.setModal(true);
                popupWindow.setContentWidth(screenWidth);
                adapter.notifyDataSetChanged();

                popupWindow.setAnchorView(findViewById(R.id.TextView_Split_Line));
                popupWindow.show();
                // ListPopupWindow creates its list view in show, so the item listener can only be
                // attached afterwards.
                popupWindow.getListView().setOnItemClickListener(itemClickListener);
                break;
            case R.id.FontIcon_Card_Scan:
                showScanDialog();
                break;
            case R.id.TextView_Red_Money_Amount:
            case R.id.LinearLayout_Red_Money_New://响应用户对于红包选择框点击
                // The amount is re-read from repayResponse on every tap, so a newer fetch result
                // replaces an older value.
                boolean checked = redMoneyCheckBox.isChecked();
                if (null != repayResponse) {
                    redMoneyAmount = repayResponse.getValue();
                }
                if (checked) {
                    redMoneyCheckBox.setChecked(false);
                    redMoneyCheckIcon.setImageResource(R.drawable.checkbox_blue);
                    updateRedMoney(redMoneyAmount, false);
                    // Cleared after the label is updated so the payable total below deducts
                    // nothing.
                    redMoneyAmount = 0;
                } else {
                    redMoneyCheckBox.setChecked(true);
                    redMoneyCheckIcon.setImageResource(R.drawable.checkbox_blue_checked);
                    updateRedMoney(redMoneyAmount, true);
                }
                String repayString = amountEdit.getText().toString();
                if (TextUtils.isEmpty(repayString)) {
                    repayString = "0";
                }
                // Empty text, or text in the field that is not a number, is treated as 0.
                try {
                    repayAmount = Double.parseDouble(repayString);
                } catch (NumberFormatException e) {
                    repayAmount = 0;
                }
                // With "1000" in the field and 20 of red money selected, amountText becomes
                // "￥980.00"; deselecting restores "￥1000.00".
                payableAmount = repayAmount - redMoneyAmount;
                if (null != amountText) {
                    amountText.setText("￥" + amountFormat.format(payableAmount));
                }

                break;
        }
    }

    /**
     * 更新页面还款额文字显示
     */
    public void updateRepaymentText() {
        // An empty field is refilled from repayAmount unless it exceeds 50000, then the label
        // shows the amount minus the red money held in the label's tag.
        String amountString = amountEdit.getText().toString();
        if (TextUtils.isEmpty(amountString)) {
            String tempAmount = "";
            if (repayAmount > 50000) {
                tempAmount = "";
            } else {
                tempAmount = repayAmount + "";
            }
            amountString = tempAmount;
            amountEdit.setText(amountString);
        }
        double amount = 0;
        if (!TextUtils.isEmpty(amountString)) {
            try {
                amount = Double.parseDouble(amountString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String tempAmount = amount > 50000 ? "" : amountString;
        amountText.setText("￥" + tempAmount);
        // Reads the applied deduction from the tag rather than from redMoneyAmount, so the label
        // and the field stay consistent with what updateRedMoney last set.
        redMoneyAmount = Double.parseDouble(redMoneyAmountText.getTag().toString());
        // Amounts over 50000 or at most 0 show "￥0"; with "1000" and a tag of "20.0", the label
        // becomes "￥980.00".
        if (amount > 50000) {
            amountText.setText("￥0");
        } else if (amount <= 0) {
            amountText.setText("￥0");
        } else {
            amountText.setText("￥" + amountFormat.format(amount - redMoneyAmount));
        }
    }

    private boolean isAgreementChecked() {
        return agreeCheckBox.isChecked();
    }

    @SuppressLint("ResourceAsColor")
    final void submitPayment() {
        // Evaluated in order and short-circuited, so the amount is not checked and no amount
        // message appears while the card number fails.
        boolean submit = checkCardNum() && checkRepayAmount();
        if (submit) {
            if (isAgreementChecked()) {
                try {
                    String cardNumString = cardNumEdit.getContentText();
                    // A starred display means the full number lives in the field's tag, set when a
                    // known card was shown.
                    if (!TextUtils.isEmpty(cardNumString) && cardNumString.contains("*")) {
                        cardNumString = (String) cardNumEdit.getTag();
                    }
                    double billMax = totalDue;
                    // The cap is 110% of totalDue minus earlier repayments, rounded down to cents:
                    // 1000 due and 300 already paid give 800.00, so a 900 repayment opens the
                    // dialog.
                    double canStillPayAmount = new BigDecimal(billMax * 1.1 - historyTotal).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    if (repayAmount > canStillPayAmount) {
                        List<String> dialogItems = new ArrayList<String>();
                        // Both options are floored at 0; in the example they offer 700.00 for the
                        // rest of the bill and 800.00 as the most still allowed.
                        double totalWithoutYet = Math.max(billMax - historyTotal, 0d);
                        canStillPayAmount = Math.max(canStillPayAmount, 0d);
                        dialogItems.add("修改为本期账单￥" + amountFormat.format(totalWithoutYet));
                        dialogItems.add("修改为最多可还￥" + amountFormat.format(canStillPayAmount));
                        if (null != confirmDialog && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                        confirmDialog = new BottomMultiButtonDialog(context);
                        confirmDialog.setTextColorRes(R.color.blue_1);
                        confirmDialog.setTitleText("还款总额不能超过账单金额的110%(￥" + amountFormat.format(canStillPayAmount) + ")");
                        confirmDialog.setStringButtons(dialogItems);
                        confirmDialog.setItemListener(dialogConfirmListener);
                        confirmDialog.setCancelListener(dialogCancelListener);
                        confirmDialog.show();
                    } else {
                        // The minimum payment argument is always 0 from this call.
                        if (null != nextStepListener) {
                            nextStepListener.onConfirm(cardNumString, repayAmount, redMoneyAmount, 0);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in this block is only logged, so neither the dialog nor
                    // onConfirm happens.
                    e.printStackTrace();
                }

            } else {
                showToast("请阅读并同意富友还款服务协议");
            }
        }
    }

    /**
     * Returns false after showing a message or the mismatch dialog; true lets submitPayment go on
     * to the amount check.
     */
    private boolean checkCardNum() {
        boolean check = true;
        String cardNumString = cardNumEdit.getContentText();
        if (TextUtils.isEmpty(cardNumString)) {
            showToastRes(R.string.fuyou_input_credit_card_num);
            check = false;
        } else {
            int length = cardNumString.length();
            // Only 14 to 16 characters of field content are accepted; anything else gets the
            // invalid-number message.
            if (length >= 14 && length <= 16) {
                if (cardNumString.contains("*")) {
                    cardNumString = (String) cardNumEdit.getTag();
                }
                String liveCardNum = "";
                // The last four digits of the real number, taken from the tag when the field is
                // starred, are compared against the bill's card number.
                if (!TextUtils.isEmpty(cardNumString) && cardNumString.length() > 4) {
                    liveCardNum = cardNumString.substring(cardNumString.length() - 4, cardNumString.length());
                }
                // The order matters: an unsupported card fails before any match, then the
                // last-four match, then a suffix match or an unverified card, and only then the
                // mismatch dialog.
                if (!cardSupported) {
                    check = false;
                    showToast("请输入" + bill.getSimpleName() + "的信用卡卡号");
                } else if (!TextUtils.isEmpty(bill.getCardNo()) && bill.getCardNo().contains(liveCardNum)) {
                    //输入卡号的后4位包含在账单的卡号中,则通过校验
                    check = true;
                } else if ((cardNumString.endsWith(bill.getCardNo()) && !TextUtils.isEmpty(bill.getCardNo())) //输入的卡号以账单的卡号结尾
                        || !cardVerified) {
                    check = true;
                } else {
                    check = false;
                    if (null != cardMismatchDialog && cardMismatchDialog.isShowing()) {
                        cardMismatchDialog.dismiss();
                    }
                    cardMismatchDialog = new DoubleButtonDialog(context);
                    cardMismatchDialog.setTitleText("卡号不一致");
                    StringBuffer sb = new StringBuffer();
                    sb.append("您输入的卡号").append(TextFormatUtils.spaceEveryFourChars(cardNumString)).append("与本期账单").append(bill.getSimpleName() + " " + bill.getCardNo()).append("尾号不一致。\n\n");
                    sb.append("请您确认操作:");
                    cardMismatchDialog.setMessage(sb.toString());
                    cardMismatchDialog.setLeftButton(new CloseDialogClickListener(this), "修改卡号");
                    // The continue button appears only when the bill's card number is "****" or a
                    // suffix of "0000", such as "00" or "0000"; otherwise the user can only edit
                    // the number.
                    if (!TextUtils.isEmpty(bill.getCardNo()) && ("0000".endsWith(bill.getCardNo()) || "****".equals(bill.getCardNo()))) {//账单卡号为0000或****时再显示:确认卡号无误
                        cardMismatchDialog.setRightButton(new ResetClickListener(this), "确认卡号无误并继续还款");
                    } else {
                        cardMismatchDialog.getRightButton().setVisibility(View.GONE);
                    }
                    cardMismatchDialog.show();
                }
            } else {
                check = false;
                showToast("请输入有效的信用卡卡号");
            }
        }
        return check;
    }

    /**
     * Parses the field into repayAmount as a side effect, which submitPayment then uses for the
     * cap and the confirm call.
     */
    private boolean checkRepayAmount() {
        boolean check = true;
        String repayAmountString = amountEdit.getText().toString();
        if (TextUtils.isEmpty(repayAmountString)) {
            check = false;
            showToast("请输入还款金额");
        } else {
            // Text in the field that is not a number counts as 0 and is rejected below.
            try {
                repayAmount = Double.parseDouble(repayAmountString);
            } catch (NumberFormatException e) {
                repayAmount = 0;
            }
            if (repayAmount == 0 || repayAmount < 0) {
                check = false;
                showToast("请输入正确的还款金额");
            } else {
                // The tag holds the applied deduction, or "0" when none is selected.
                redMoneyAmount = Double.parseDouble(redMoneyAmountText.getTag().toString());
                // The repayment must exceed the deduction: 20 against 20 of red money is rejected,
                // 20.01 passes.
                if (repayAmount <= redMoneyAmount) {
                    check = false;
                    showToastRes(R.string.fuyou_payment_2_little);
                }
            }
        }
        return check;
    }

    private void showToast(String msg) {
        CommonMethod.showToast(context, msg);
    }

    private void showToastRes(int msgId) {
        CommonMethod.showToastRes(context, msgId);
    }

    /**
     * 更新红包选择框(文字显示和钩子)
     */
    public void updateRedMoney(double amount, boolean selected) {
        // A zero amount always clears the deduction; otherwise the label shows a minus sign only
        // while selected, and the tag carries the amount, e.g. "20.0", or "0" when deselected.
        if (null != redMoneyAmountText) {
            if (amount == 0) {
                redMoneyAmountText.setText("￥ 0");
                redMoneyAmountText.setTag("0");
            } else {
                //红包数量也需随着是否选中有显示做变换
                if (selected) {
                    redMoneyAmountText.setText("￥-" + CommonMethod.moneyFormat.format(amount));
                    redMoneyAmountText.setTag(amount + "");
                } else {
                    redMoneyAmountText.setText("￥ " + CommonMethod.moneyFormat.format(amount));
                    redMoneyAmountText.setTag("0");
                }
            }

        }
    }

    /**
     * 用户本期账单可用红包
     */
    private String ticketIds;

    /**
     * A non-empty value stops applyPartialPayment from refetching the red money value after a zero
     * payment.
     */
    public void setTicketIds(String ticketIds) {
        this.ticketIds = ticketIds;
    }

    public String getTicketIds() {
        return ticketIds;
    }

    /**
     * onNextStep is called by populateBill when auto-jump is on and the callback is already set.
     */
    public interface ParentCallback {

        void onNextStep();

        void onCancel();
    }

    /**
     * Receives the validated card number, the repayment amount and the applied red money deduction
     * from submitPayment.
     */
    public interface NextStepListener {
        void onConfirm(String cardNo, double repayAmount, double redMoneyAmount, double minPaymentAmount);
    }

    /**
     * Looks up a bank by id off the UI thread and then shows a dialog built from the given text;
     * the first argument receives the bill's bank id and the second the configured string.
     */
    class BankInfoTask extends CommonAsyncTask<String, Void, BankCardInfo> {
        private int userId;
        private String cardNum;

        public BankInfoTask(int userId, String cardNum) {
            this.userId = userId;
            this.cardNum = cardNum;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BankCardInfo doInBackground(String... arg0) {
            if (context == null) {
                return null;
            } else {
                // A missing context yields a null result, which onPostExecute treats like a bank
                // with no remark.
                BankCardInfo bankInfo = BankDao.queryById(context.getApplicationContext(), userId);
                return bankInfo;
            }
        }

        @Override
        protected void onPostExecute(BankCardInfo result) {
            super.onPostExecute(result);
            if (null != context) {
                // A bank with a remark gets the dial dialog with that remark; otherwise a notice
                // dialog with the configured text is shown, and both need the context to be an
                // Activity.
                if (null != result && !TextUtils.isEmpty(result.getRemark())) {
                    CommonMethod.showDialWithMessage((Activity) context, cardNum, result.getRemark());
                } else {
                    CommonMethod.showNoticeDialog((Activity) context, "", cardNum);
                }
            }
        }
    }
}
