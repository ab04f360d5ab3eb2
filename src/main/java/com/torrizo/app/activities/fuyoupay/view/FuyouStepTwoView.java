/*
 * Collects the debit card, real name, ID number and mobile number for a repayment, shows the bill
 * amount plus fee, and passes the checked values to OnRepayListener. showBillInfo fills the
 * amount, starts FeeQueryTask to fetch the fee and starts a DataLoadThread whose results go to
 * feeListener. Edits to the card field call refreshCardInfo, which starts a RequestThread that
 * reports to cardInfoListener. A field showing "*" holds a masked value, and its view tag carries
 * the real value that validation reads back. The flags needMaskCheck, autoFillCard,
 * securityCheckNeeded and skipSaveConfirm are shared with the watchers, dialogs and listeners. The
 * context must be an Activity, because initViews and onClick cast it.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.widget.ListPopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.handinput.ChooseBankActivity;
import com.torrizo.app.activities.fuyoupay.task.DataLoadThread;
import com.torrizo.app.activities.fuyoupay.task.RequestThread;
import com.torrizo.app.api.FuyouApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.common.ui.OcrChooseDialog;
import com.torrizo.app.common.ui.InputHelper;
import com.torrizo.app.data.model.fuyou.CommissionResult;
import com.torrizo.app.data.model.fuyou.DebitCardInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.BankCardEditText;
import com.torrizo.app.widget.FontTextView;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.FourCharInputDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 确认还款页面
 */
public class FuyouStepTwoView extends RelativeLayout implements
        View.OnClickListener {

    private TextView repayAmountView; // 还款金额
    TextView userNameView; // 姓名
    private LinearLayout selectBankLayout; // 选择银行布局
    private EditText userNameEdit; // 真实姓名
    BankCardEditText debitCardEdit; // 借记卡卡号
    EditText idCardEdit; // 身份证号
    EditText mobileEdit; // 手机号
    private TextView okView; // 确定按钮
    private LinearLayout checkBoxLayout; // 选择框布局
    private CheckBox saveCardCheckBox; // 保存信息选择框

    /**
     * 选择银行布局
     */
    private LinearLayout selectLayout; // 布局
    private LinearLayout selectCompleteLayout; // 已选择银行布局
    private ImageView bankIconView; // 银行icon
    private TextView selectedBankNameView; // 银行名称
    private RelativeLayout bankArrowLayout; // 银行箭头布局
    private ImageView bankArrowView; // 银行名称后箭头
    private ImageView idCardArrowView; // 身份证箭头
    private ImageView mobileArrowView; // 手机号箭头
    private FontTextView cardScanIcon; // 身份证/银行卡扫描工具
    /** 上下文 */
    Context context;

    /** 字段类型: 借记卡、身份证号、手机号 (CardNumberWatcher.watchMode, popup type) */
    static final int CARD_NUM_TYPE = 1;
    /**
     * CardNumberWatcher, setArrowVisibility and showPopup are called with the literal values 1, 2
     * and 3, which match these constants.
     */
    static final int ID_CARD_TYPE = 2;
    static final int MOBILE_TYPE = 3;

    /** 借记卡列表 */
    List<DebitCardInfo> debitCardList;
    /** 下拉菜单的历史记录适配器 */
    com.torrizo.app.activities.fuyoupay.adapter.GroupedRecordAdapter bankHistoryAdapter;
    /**
     * Any of the three adapters may be null, and showPopup attaches only one that is set.
     * onActivityResult reads the bank adapter's title for a chosen bank id.
     */
    com.torrizo.app.activities.fuyoupay.adapter.GroupedRecordAdapter mobileHistoryAdapter;
    com.torrizo.app.activities.fuyoupay.adapter.GroupedRecordAdapter idCardHistoryAdapter;
    /**
     * Both fields are filled during submitRepay: userName from the name field, and bankCardNumber
     * by validateCardNumber after it swaps a masked value for the tag.
     */
    private String bankCardNumber, userName; // 借记卡,真实姓名
    /**
     * Set by validateIdAndMobile; a value taken from the tag of a masked field is lowercased.
     */
    String idCardNumber;
    private String mobileNum;
    /**
     * 0 means no bank is chosen yet, and validateCardNumber rejects it.
     */
    private int bankId; // 银行Id
    private String bankName; // 银行名称
    /**
     * Stays 0 until FeeQueryTask succeeds, then holds result.getRate(), which is added to the
     * shown total and passed to onRepay.
     */
    private double commission; // 手续费
    /**
     * Always prints two decimals, e.g. 1234.5 becomes "1234.50" and 0.5 becomes "0.50".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00");

    private OnRepayListener repayListener; // 立即还款接口
    private OnVerifyErrorListener verifyErrorListener; // 校验错误接口
    /**
     * When bankId differs from this value and skipSaveConfirm is false, validateCardNumber opens
     * the confirmation dialog instead of passing.
     */
    int savedBankId;
    /**
     * Raw display width in pixels, used as the content width of every dropdown popup.
     */
    private int screenWidth;

    /**
     * 设置立即还款接口
     *
     * @param repayListener 立即还款接口
     */
    public void
    setOnClickRepaymentListener(OnRepayListener repayListener) {
        this.repayListener = repayListener;
    }

    /**
     * 设置校验错误接口
     *
     * @param listener 接口
     */
    public void setOnCommVerifyErrorListener(OnVerifyErrorListener listener) {
        this.verifyErrorListener = listener;
    }

    /**
     * 自动填充的历史银行列表下拉菜单
     */
    ListPopupWindow dropdownPopup;
    /**
     * Records the type (1, 2 or 3) of the latest showPopup call, even when no adapter matched that
     * type.
     */
    int popupType;
    /**
     * onBankSelected clears this for any nonzero bank id. While it is true, validateCardNumber
     * skips the bank-mismatch confirmation.
     */
    boolean skipSaveConfirm;

    @SuppressWarnings("deprecation")
    public FuyouStepTwoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public FuyouStepTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FuyouStepTwoView(Context context) {
        super(context);
        initViews(context);
    }

    public List<DebitCardInfo> getDebitCardList() {
        return debitCardList;
    }

    @SuppressWarnings("deprecation")
    private void initViews(Context context) {
        this.context = context;
        // The cast throws ClassCastException unless the view is built with an Activity context.
        WindowManager wm = ((Activity) context).getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();

        // The layout is inflated into this view, so every findViewById below depends on this step
        // coming first.
        LayoutInflater.from(context).inflate(R.layout.view_fuyou_step_two, this);
        repayAmountView = (TextView) findViewById(R.id.TextView_Repay_Amount);
        userNameView = (TextView) findViewById(R.id.TextView_User_Name);
        selectBankLayout = (LinearLayout) findViewById(R.id.LinearLayout_Select_Bank);
        userNameEdit = (EditText) findViewById(R.id.EditText_User_Name);
        debitCardEdit = (BankCardEditText) findViewById(R.id.EditText_Debit_Card);
        idCardEdit = (EditText) findViewById(R.id.EditText_Id_Card);
        mobileEdit = (EditText) findViewById(R.id.EditText_Mobile_Num);
        okView = (TextView) findViewById(R.id.TextView_Ok);
        selectLayout = (LinearLayout) findViewById(R.id.LinearLayout_Select);
        selectCompleteLayout = (LinearLayout) findViewById(R.id.LinearLayout_Select_Complete);
        bankIconView = (ImageView) findViewById(R.id.ImageView_Bank_Icon);
        selectedBankNameView = (TextView) findViewById(R.id.TextView_Selected_Bank_Name);
        bankArrowLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_ImageView);
        bankArrowView = (ImageView) findViewById(R.id.ImageView_Arrow_Bank);
        idCardArrowView = (ImageView) findViewById(R.id.ImageView_Arrow_Id_Card);
        mobileArrowView = (ImageView) findViewById(R.id.ImageView_Arrow_Mobile);
        checkBoxLayout = (LinearLayout) findViewById(R.id.LinearLayout_Check_Box);
        saveCardCheckBox = (CheckBox) findViewById(R.id.CheckBox_One);
        cardScanIcon = (FontTextView) findViewById(R.id.FontIcon_Card_Scan);
        cardScanIcon.setOnClickListener(this);

        selectBankLayout.setOnClickListener(this);
        okView.setOnClickListener(this);
        checkBoxLayout.setOnClickListener(this);
        bankArrowView.setOnClickListener(this);
        idCardArrowView.setOnClickListener(this);
        mobileArrowView.setOnClickListener(this);
        saveCardCheckBox
                .setOnCheckedChangeListener(new StepTwoCheckedListener(this));
        // 获取保存标志
        int mType = AppPreferences.getSaveFuyouRepay(context.getApplicationContext());
        // A stored flag of 0 checks the save box, and any other value leaves it unchecked. Each
        // watcher is tied to one field by its mode: 1 card, 2 ID, 3 mobile.
        if (mType == 0) {
            saveCardCheckBox.setChecked(true);
        } else {
            saveCardCheckBox.setChecked(false);
        }

        /*
         * 设置输入监听
         */
        userNameEdit.addTextChangedListener(new UserNameTextWatcher(this));
        // 借记卡TextWatcher
        debitCardEdit.addTextChangedListener(new CardNumberWatcher(1));
        // 身份证
        idCardEdit.addTextChangedListener(new CardNumberWatcher(2));
        // 手机号
        mobileEdit.addTextChangedListener(new CardNumberWatcher(3));
    }

    /**
     * 设置箭头可见性
     *
     * @param field 字段类型 1:借记卡,2:身份证;3:手机号
     */
    final void setArrowVisibility(int field, boolean visible) {
        // Only VISIBLE/GONE transitions are made. A view that is INVISIBLE stays so, and a field
        // value other than 1 to 3 changes nothing. For the card field, both the arrow and its
        // surrounding layout are toggled.
        if (1 == field) {
            if (visible) {
                if (bankArrowLayout.getVisibility() == View.GONE) {
                    bankArrowLayout.setVisibility(View.VISIBLE);
                }
                if (bankArrowView.getVisibility() == View.GONE) {
                    bankArrowView.setVisibility(View.VISIBLE);
                }
            } else {
                if (bankArrowLayout.getVisibility() == View.VISIBLE) {
                    bankArrowLayout.setVisibility(View.GONE);
                }
                if (bankArrowView.getVisibility() == View.VISIBLE) {
                    bankArrowView.setVisibility(View.GONE);
                }
            }
        } else if (2 == field) {
            if (visible) {
                if (idCardArrowView.getVisibility() == View.GONE) {
                    idCardArrowView.setVisibility(View.VISIBLE);
                }
            } else {
                if (idCardArrowView.getVisibility() == View.VISIBLE) {
                    idCardArrowView.setVisibility(View.GONE);
                }
            }
        } else if (3 == field) {
            if (visible) {
                if (mobileArrowView.getVisibility() == View.GONE) {
                    mobileArrowView.setVisibility(View.VISIBLE);
                }
            } else {
                if (mobileArrowView.getVisibility() == View.VISIBLE) {
                    mobileArrowView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Created on the thread that builds the view. It lets ClearFieldTask run after the current
     * text-change callback has returned.
     */
    private Handler handler = new Handler();

    /**
     * 用户输入值修改监听类
     */

    class CardNumberWatcher implements TextWatcher {

        final FuyouStepTwoView view = FuyouStepTwoView.this;

        /** 上次输入的文的长度 */
        private int lastLength;
        /**
         * 发起监听的字段 1 银行卡，2 个人身份证号，3 手机号
         */
        int watchMode = 1;

        /**
         * watchMode selects the field: 1 card, 2 ID, 3 mobile.
         */
        public CardNumberWatcher(int watchMode) {
            this.watchMode = watchMode;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Any edit to the ID field re-arms the security check that validateIdAndMobile
            // performs on a masked ID.
            if (2 == watchMode) {//根据身份证输入，更新安全校验开关
                securityCheckNeeded = true;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // The length is recorded only when the old text is non-empty. Typing into an empty
            // field therefore keeps the previous value, which is 0 on first use.
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                lastLength = text.length();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any card-field change sets autoFillCard, so a later onBankSelected will also refresh
            // the card info.
            if (watchMode == 1) {
                autoFillCard = true;
            }
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                // Editing a masked value changes its length. For example, deleting one character
                // from a 16-character masked card goes from 16 to 15, which posts ClearFieldTask.
                // Programmatic fills set needMaskCheck to false beforehand so they are not caught.
                if (text.contains("*") && FuyouStepTwoView.this.needMaskCheck && lastLength != 0 && lastLength != text.length()) {
                    handler.post(new ClearFieldTask(this));
                }
                // Re-armed after every non-empty change. Because the flag is shared, a suppression
                // covers only the next non-empty change in any of the three watched fields.
                FuyouStepTwoView.this.needMaskCheck = true;
                if (1 == watchMode) {
                    // 检测用户输入的卡号，获取银行信息。
                    refreshCardInfo();
                }
            }
        }
    }

    /**
     * Starts true and is set again on every ID edit. While true, a masked ID makes
     * validateIdAndMobile show the four-character security dialog.
     */
    boolean securityCheckNeeded = true;
    boolean needMaskCheck = true;
    /**
     * Set by any card-field edit and cleared by onActivityResult before onBankSelected, so picking
     * a bank from the list does not start a card lookup.
     */
    boolean autoFillCard;

    /**
     * 自动填充下拉菜单条目点击处理
     */
    private AdapterView.OnItemClickListener popupItemClickListener = new StepTwoItemClickListener(this);

    /**
     * Passed to the DataLoadThread that showBillInfo starts.
     */
    private DataLoadThread.DataLoadCallback feeListener = new StepTwoBankCardListener(this);

    /**
     * Fetches the repayment fee off the UI thread for one amount, then shows amount plus fee in
     * two text sizes. The OK button stays disabled unless the query succeeds.
     */
    class FeeQueryTask extends CommonAsyncTask<String, Void, CommissionResult> {

        public FeeQueryTask(double amount) {
            this.amount = amount;
        }

        private double amount;
        private String cardNumber, bankCode, channel;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only one loading dialog is kept. OK is disabled here and re-enabled only on a
            // successful result.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setMessage("正在查询手续费信息...");
            loadingDialog.show();
            if (okView != null) {
                okView.setEnabled(false);
            }
        }

        @Override
        protected CommissionResult doInBackground(String... params) {

            CommissionResult result = null;
            cardNumber = params[0];
            bankCode = params[1];
            channel = params[2];
            // Makes up to three attempts and stops at the first non-null result with code 0. If
            // every attempt fails, the last result, possibly null, is returned.
            for (int i = 0; i < 3; i++) {
                result = FuyouApi.getRepaymentFee(cardNumber, bankCode, "", channel);
                if (result != null && result.getCode() == 0) {
                    break;
                }
            }
            return result;

        }

        @Override
        protected void onPostExecute(CommissionResult result) {
            super.onPostExecute(result);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            // On failure the OK button stays disabled and verifyErrorListener is notified after
            // the toast.
            if (result != null && result.getCode() == 0) {
                if (okView != null) {
                    okView.setEnabled(true);
                }
                commission = result.getRate();
                // Example: amount 1000 and commission 5 give "￥1005.00". The fee text comes from
                // the resource, and the two parts are rendered at 20sp and 14sp converted to
                // pixels.
                String rateType = "￥"
                        + moneyFormat.format(amount + commission);
                String rate = getResources().getString(R.string.fuyou_comission,
                        commission);
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                SpannableStringBuilder ssb = SpannableTextUtil.buildTwoSizeText(rateType, rate, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, displayMetrics), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics));
                repayAmountView.setText(ssb);
            } else {// 获取手续费错误
                // The fixed message is used unless the server result carries a non-empty message.
                String mes = "手续费获取失败,请稍后再试!";
                if (result != null
                        && !TextUtils.isEmpty(result.getMessage())) {
                    mes = result.getMessage();
                }
                CommonMethod.showToast(context, mes);
                if (verifyErrorListener != null) { //校验错误回调
                    verifyErrorListener.onVerifyError();
                }
            }

        }

        /**
         * Each task holds its own dialog, so it dismisses only the one it created.
         */
        private LoadingDialog loadingDialog;
    }

    /**
     * 确认账单信息
     *
     * @param userName   用户姓名
     * @param amount     账单金额
     * @param bankName   信用卡银行名称
     * @param repayType  还款方式
     * @param bankCardNo 银行卡卡号
     * @param bankId     信用卡银行ID
     */
    public void showBillInfo(String userName, double amount, String bankName, String repayType, String bankCardNo, String bankId) {
        // Ensures the next non-empty change in the card, ID or mobile field is not taken as an
        // edit of a masked value.
        this.needMaskCheck = false;
        repayAmountView.setText("￥" + moneyFormat.format(amount));
        if (TextUtils.isEmpty(userName)) {
            userNameView.setText("---");
        } else {
            userNameEdit.setText(userName);
            userNameView.setText(userName);
        }
        // The name field is locked only when a name is given and the bank name is empty, "0000" or
        // "****". For example, a name with bank name "****" locks it, and an empty name always
        // leaves it editable.
        if ((TextUtils.isEmpty(bankName) || TextUtils.equals("0000", bankName) || TextUtils.equals("****", bankName)) && !TextUtils.isEmpty(userName)) {
            userNameEdit.setEnabled(false);
        } else {
            userNameEdit.setEnabled(true);
        }
        // The parameter order matters: doInBackground reads card number, bank id and repay type by
        // index as cardNumber, bankCode and channel.
        FeeQueryTask _task = new FeeQueryTask(amount);
        _task.execute(new String[]{bankCardNo, bankId, repayType});
        // Runs alongside the fee query, and its results arrive through feeListener.
        com.torrizo.app.activities.fuyoupay.task.DataLoadThread loadThread = new com.torrizo.app.activities.fuyoupay.task.DataLoadThread(context, 2, 0, userName);
        loadThread.setCallback(feeListener);
        loadThread.start();
    }

    /**
     * 显示弹出框
     */
    private void showPopup(int type) {
        // Any open popup is dismissed, and a fresh one is built each time, anchored to the split
        // line under the matching field.
        popupType = type;
        if (dropdownPopup != null && dropdownPopup.isShowing()) {
            dropdownPopup.dismiss();
        }
        dropdownPopup = new ListPopupWindow(context);
        dropdownPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_white_bg));
        if (type == 1 && null != bankHistoryAdapter) {
            dropdownPopup.setAdapter(bankHistoryAdapter);
            bankHistoryAdapter.notifyDataSetChanged();
            dropdownPopup.setAnchorView(findViewById(R.id.TextView_Split_Line_One));
        } else if (type == 2 && null != idCardHistoryAdapter) {
            dropdownPopup.setAdapter(idCardHistoryAdapter);
            idCardHistoryAdapter.notifyDataSetChanged();
            dropdownPopup.setAnchorView(findViewById(R.id.TextView_Split_Line_Two));
        } else if (type == 3 && null != mobileHistoryAdapter) {
            dropdownPopup.setAdapter(mobileHistoryAdapter);
            mobileHistoryAdapter.notifyDataSetChanged();
            dropdownPopup.setAnchorView(findViewById(R.id.TextView_Split_Line_Three));
        }
        dropdownPopup.setModal(true);
        dropdownPopup.setContentWidth(screenWidth);
        dropdownPopup.show();
        ListView listView = dropdownPopup.getListView();
        // The listener is attached after show(), because ListPopupWindow creates its ListView only
        // when shown.
        listView.setOnItemClickListener(popupItemClickListener);
    }


    /**
     * 业务方法：刷新银行卡基本信息
     */
    final void refreshCardInfo() {
        // A masked card number is replaced by the tag value. A lookup starts only for lengths 15
        // to 20: 16 digits start a RequestThread, while 14 or 21 do nothing.
        String inputedCardNum = debitCardEdit.getContentText();
        if (!TextUtils.isEmpty(inputedCardNum) && inputedCardNum.contains("*")) {
            inputedCardNum = (String) debitCardEdit.getTag();
        }
        if (!TextUtils.isEmpty(inputedCardNum) && inputedCardNum.length() > 14 && inputedCardNum.length() < 21) {
            com.torrizo.app.activities.fuyoupay.task.RequestThread requestThread = new com.torrizo.app.activities.fuyoupay.task.RequestThread(inputedCardNum);
            requestThread.setListener(cardInfoListener);
            requestThread.start();
        }
    }

    /**
     * A nonzero id switches the layout to the chosen bank's logo and name and clears
     * skipSaveConfirm. An id of 0 ("other") leaves the previous selection and bankId unchanged. In
     * both cases the card lookup runs only when autoFillCard is set.
     */
    final void onBankSelected(String bankName, int bankId) {
        if (bankId != 0) {
            skipSaveConfirm = false;
            this.bankId = bankId;
            selectLayout.setVisibility(View.GONE);
            selectCompleteLayout.setVisibility(View.VISIBLE);
            BankLogoLoader.displayBankLogoById(bankId, bankIconView);
            selectedBankNameView.setText(bankName);
            this.bankName = bankName;

            if (autoFillCard) {
                refreshCardInfo();
            }

        } else {//选择'其他'银行的情况下，仍然执行查询依据卡号查询银行信息的动作
            if (autoFillCard) {
                refreshCardInfo();
            }
        }
    }

    /**
     * 银行卡信息请求处理实现类
     */
    private RequestThread.ResultListener cardInfoListener = new StepTwoCheckListener(this);

    /**
     * 点击选择银行布局
     *
     * @see Activity#onActivityResult(int, int, android.content.Intent)
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The hosting Activity has to forward its results here. Only request code 1, which onClick
        // uses to open ChooseBankActivity, is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    String bankName = data.getStringExtra("bank_name");
                    int bankId = data.getIntExtra("bank_id", 0);

                    autoFillCard = false;
                    onBankSelected(bankName, bankId);
                    if (null != bankHistoryAdapter && bankId != 0) {
                        // Fills the card field with the bank adapter's title for that bank id. The
                        // tag keeps the value passed in, which refreshCardInfo and
                        // validateCardNumber read back when the field shows "*".
                        String debitCardContent = bankHistoryAdapter.getTitle(bankId);

                        needMaskCheck = false;
                        debitCardEdit.setTag(debitCardContent);
                        debitCardEdit.setBankCardWithStar(debitCardContent);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        if (id == R.id.LinearLayout_Select_Bank) {
            if (context != null) {
                Intent intent = new Intent();
                // Request code 1 is the one onActivityResult expects.
                intent.setClass(context, ChooseBankActivity.class);
                ((Activity) context).startActivityForResult(intent, 1);
            }
        } else if (id == R.id.TextView_Ok) {
            submitRepay();
        } else if (id == R.id.ImageView_Arrow_Bank) {
            showPopup(1);
        } else if (id == R.id.ImageView_Arrow_Id_Card) {
            showPopup(2);
        } else if (id == R.id.ImageView_Arrow_Mobile) {
            showPopup(3);
        } else if (id == R.id.FontIcon_Card_Scan) {
            showCardScan();
        }
    }

    private OcrChooseDialog cardScanDialog;
    private InputHelper.CardScanListener cardScanListener = new StepTwoTextListener(this);

    private void showCardScan() {
        // The scan dialog is created once, on first use, and reused. Nothing happens if the
        // context is not an Activity.
        if (Activity.class.isInstance(context)) {
            Activity fuyouActivity = (Activity) context;
            if (null == cardScanDialog) {
                cardScanDialog = new OcrChooseDialog(fuyouActivity);
                cardScanDialog.setCardScanListener(cardScanListener);
            }
            cardScanDialog.show();
        }
    }


    /**
     * 确定提交还款信息
     */
    final void submitRepay() {
        // The checks run in order: name, then card, then ID and mobile. Because of &&, ID and
        // mobile are checked only after the card passes, and onRepay is reached only when both
        // return true in the same call.
        userName = userNameEdit.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            showToastById(R.string.fuyou_input_name);
        } else if (validateCardNumber() && validateIdAndMobile()) {
            if (repayListener != null) {
                repayListener.onRepay(bankId, bankCardNumber, userName,
                        idCardNumber, mobileNum, commission);
            }
        }
    }

    /**
     * 验证银行卡卡号
     */
    private boolean validateCardNumber() {

        // A missing bank is reported before the card number is looked at.
        if (0 == bankId) {
            showToast("请选择储蓄卡发卡银行");
            return false;
        }

        String inputedCardNum = debitCardEdit.getContentText();
        if (TextUtils.isEmpty(inputedCardNum)) {
            showToastById(R.string.fuyou_input_debit_card);
            return false;
        } else {
            // The 16 to 20 limit applies to the displayed text, before a masked value is swapped
            // for its tag, while refreshCardInfo already queries at 15 characters.
            int maxLength = 20, minLength = 16;
            int length = inputedCardNum.length();
            if (length < minLength || length > maxLength) {//卡号长度错误
                showToast("请输入正确长度的储蓄卡卡号");
                return false;
            } else {
                if (inputedCardNum.contains("*")) {
                    inputedCardNum = (String) debitCardEdit.getTag();
                }
                bankCardNumber = inputedCardNum;
            }

            // Showing the dialog makes this call return false, so submitRepay stops here. The left
            // "确定" button runs confirmClickListener, the right "取消" runs cancelClickListener, and
            // the card appears grouped by spaceEveryFourChars.
            if (bankId != savedBankId && !skipSaveConfirm) {//当前银行与保存的银行不一致
                //显示对话框，让用户确认是否使用该储蓄卡还款
                if (null != confirmDialog && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                confirmDialog = new DoubleButtonDialog(context);
                confirmDialog.setTitleText("确认还款");
                StringBuffer msg = new StringBuffer();
                msg.append("是否用");
                msg.append(TextFormatUtils.spaceEveryFourChars(bankCardNumber));
                msg.append("储蓄卡进行还款?");
                confirmDialog.setMessage(msg.toString());
                confirmDialog.setLeftButton(confirmClickListener, "确定");
                confirmDialog.setRightButton(cancelClickListener, "取消");
                confirmDialog.show();
                return false;
            }
            return true;
        }
    }


    DoubleButtonDialog confirmDialog;
    /**
     * 确认还款对话框的确定按钮处理
     */
    private OnClickListener confirmClickListener = new ConfirmClickListener(this);


    private OnClickListener cancelClickListener = new DismissClickListener(this);


    /**
     * 身份证号后四位安全确认对话框
     */
    FourCharInputDialog securityDialog;


    private FourCharInputDialog.InputCallback securityConfirmListener = new IdCardInputListener(this);

    /**
     * 验证身份证、手机号等信息
     */
    private boolean validateIdAndMobile() {
        // The ID must be 15 or 18 characters long. A masked ID is taken from the tag and
        // lowercased, so a trailing "X" becomes "x".
        String inputedIdCard = idCardEdit.getText().toString();
        if (TextUtils.isEmpty(inputedIdCard)) {
            showToastById(R.string.fuyou_input_id_card_num);
            return false;
        }

        int length = inputedIdCard.length();
        if (length != 15 && length != 18) {//身份证长度错误
            showToast("请输入正确的身份证号");
            return false;
        } else {
            if (inputedIdCard.contains("*")) {
                idCardNumber = (String) idCardEdit.getTag();
                idCardNumber = idCardNumber.toLowerCase();
            } else {
                idCardNumber = inputedIdCard;
            }
        }

        // The raw text is assigned first, then replaced by the tag value when the field is masked.
        mobileNum = mobileEdit.getText().toString();
        String inputedMobileNum = mobileEdit.getText().toString();
        if (TextUtils.isEmpty(inputedMobileNum)) {
            showToastById(R.string.fuyou_input_mobile_num);
            return false;
        }

        length = inputedMobileNum.length();
        // Exactly 11 characters are accepted, measured on the displayed text.
        if (length != 11) {//手机号码格式不对
            showToast("请输入正确的手机号");
            return false;
        } else {
            if (inputedMobileNum.contains("*")) {
                mobileNum = (String) mobileEdit.getTag();
            } else {
                mobileNum = inputedMobileNum;
            }
        }

        //如果身份证输入框中存在"*",弹出安全确认对话框
        if (securityCheckNeeded && inputedIdCard.contains("*")) {
            if (null != securityDialog && securityDialog.isShowing()) {
                securityDialog.dismiss();
            }
            securityDialog = new FourCharInputDialog(context, idCardNumber);
            securityDialog.setTitleText("安全确认");
            StringBuffer msg = new StringBuffer("");
            msg.append("您正在使用@1@2进行付款,\n");
            msg.append("为了您的账户安全,\n请填写身份证号后四位完成付款");
            String replace = msg.toString().replace("@1", bankName);
            replace = replace.replace("@2", bankCardNumber.substring(bankCardNumber.length() - 4, bankCardNumber.length()));
            securityDialog.setContentText(replace);
            securityDialog.setInputListener(securityConfirmListener);
            securityDialog.setOkText("确定");
            securityDialog.show();
            return false;
        }

        return true;
    }

    /**
     * 显示toast
     */
    final void showToast(String message) {
        CommonMethod.showToast(context, message);
    }

    /**
     * 显示toast
     *
     * @param resId String资源id
     */
    private void showToastById(int resId) {
        CommonMethod.showToastRes(context, resId);
    }

    /**
     * 立即还款接口
     */
    public interface OnRepayListener {
        /**
         * Receives the values gathered by validation: the unmasked card, ID and mobile, plus the
         * commission from the fee query, which is 0 if it never succeeded.
         */
        void onRepay(int bankId, String bankCardNumber, String userName,
                     String idCardNumber, String mobileNumber, double commission);
    }

    /**
     * 校验信息错误接口
     */
    public interface OnVerifyErrorListener {
        /**
         * Called by FeeQueryTask when the fee query fails.
         */
        void onVerifyError();
    }

}
