/*
 * Runs a screen that repays a credit-card bill from an account balance, optionally reduced by a
 * red-bag amount. onCreate loads the UserBankInfo, and onCreateView then binds the views and
 * starts four requests: debit card match, balance, red-bag amount and bank config. Each request is
 * held in a field that its callback clears, so a null field means idle, and the loading dialog
 * closes once the balance, card and price requests have all cleared. The entered amount, the
 * balance and redBagAmount feed refreshRepayButton, which picks the button text, background and
 * click listener. Submitting goes through RepayBillSubmitTask, whose status -1 replies can open
 * password or verify-code dialogs, while success opens the result screen and finishes the
 * activity.
 */
package com.torrizo.app.repay.renpin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.activities.fuyoupay.FuyouDescActivity;
import com.torrizo.app.activities.fuyoupay.FuyouPayActivity;
import com.torrizo.app.activities.main.BillMainFragment;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.common.async.EmptySubscriber;
import com.torrizo.app.common.model.ModelManager;
import com.torrizo.app.common.model.PlatformConfig;
import com.torrizo.app.common.ui.InputFilterFactory;
import com.torrizo.app.common.ui.InputHelper;
import com.torrizo.app.common.ui.OcrChooseDialog;
import com.torrizo.app.common.ui.PwdDialog;
import com.torrizo.app.common.ui.SimpleTextWatcher;
import com.torrizo.app.data.db.dao.BankDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.fuyou.FuyouConfig;
import com.torrizo.app.data.model.http.FloatResponse;
import com.torrizo.app.data.model.http.OrderInfoResponse;
import com.torrizo.app.data.model.http.violation.VehicleDetail;
import com.torrizo.app.data.model.http.violation.ViolationBill;
import com.torrizo.app.fortune.response.TipResult;
import com.torrizo.app.fortune.ui.VerifyCodeDialog;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.repay.controller.PollingRepayStatusService;
import com.torrizo.app.repay.renpin.model.RepayRecord;
import com.torrizo.app.repay.renpin.request.CardDetailTask;
import com.torrizo.app.repay.renpin.request.CardEntryMatchTask;
import com.torrizo.app.repay.renpin.request.FortuneCardTask;
import com.torrizo.app.repay.renpin.request.OfflineListTask;
import com.torrizo.app.repay.renpin.request.PlanFetchTask;
import com.torrizo.app.repay.renpin.request.RepayBillSubmitTask;
import com.torrizo.app.repay.renpin.request.RepayEntrySaveTask;
import com.torrizo.app.repay.renpin.request.RepayStatusTask;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.BankCardEditText;
import com.torrizo.app.widget.CusCheckBox;
import com.torrizo.app.widget.EditTextWithClear;
import com.torrizo.app.widget.FontTextView;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the title-bar buttons, the agreement text and the card-scan
 * icon. The repay button instead gets one of three listener fields, chosen in refreshRepayButton.
 */
public class RenPinRePayFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.title_layout)
    TitleLayout titleLayout;

    @Bind(R.id.renpin_balance_tv)
    TextView renpinBalanceTv;
    @Bind(R.id.renpinbao_agreenment_tv)
    TextView renpinbaoAgreenmentTv;
    @Bind(R.id.bank_icon_image)
    ImageView bankIconImage;
    @Bind(R.id.bank_name_tv)
    TextView bankNameTv;
    @Bind(R.id.account_name_tv)
    TextView accountNameTv;
    @Bind(R.id.rpb_Repay_Button)
    Button rpbRepayButton;

    @Bind(R.id.bill_repay_tv)
    TextView billRepayTv;
    @Bind(R.id.min_repay_tv)
    TextView minRepayTv;
    @Bind(R.id.bill_reepay_layout)
    LinearLayout billRepayLayout;
    @Bind(R.id.bill_paid_tv)
    TextView billPaidTv;
    @Bind(R.id.bill_remain_tv)
    TextView billRemainTv;
    @Bind(R.id.less_than_min_repay_notice_text)
    TextView lessThanMinRepayNoticeText;
    @Bind(R.id.bill_pay_account_edit)
    EditTextWithClear billPayAccountEditText;
    /**
     * Both values are copied once in loadUserBank, from the balance that includes foreign currency
     * and from the total minimum payment. billRepayAmount is the base of the 1.1x cap in
     * checkRepayAmount.
     */
    private double billRepayAmount;
    private double billMinRepayAmount;
    @Bind(R.id.pop_candidate_bank_font_tv)
    FontTextView popCandidateBankFontTv;
    private OcrChooseDialog bankSelectDialog;
    @Bind(R.id.banner_tv)
    TextView bannerTv;
    @Bind(R.id.usd_bill_layout)
    LinearLayout usdBillLayout;
    @Bind(R.id.rmb_bill_min_pay_tv)
    TextView rmbBillMinPayTv;
    @Bind(R.id.rmb_bill_pay_tv)
    TextView rmbBillPayTv;
    @Bind(R.id.usd_bill_min_pay_tv)
    TextView usdBillMinPayTv;
    @Bind(R.id.usd_bill_pay_tv)
    TextView usdBillPayTv;
    @Bind(R.id.total_bill_min_pay_tv)
    TextView totalBillMinPayTv;
    @Bind(R.id.total_bill_pay_tv)
    TextView totalBillPayTv;
    @Bind(R.id.exchange_rate_usd_tv)
    TextView exchangeRateUsdTv;
    @Bind(R.id.exchange_rate_tv)
    TextView exchangeRateTv;
    /**
     * Set in showUsdBillAmounts. A positive value shows the foreign-currency breakdown; zero or
     * less hides it.
     */
    private double usdBillAmount;

    private LoadingDialog loadingDialog;

    /**
     * Non-null only while the balance request runs. BalanceCallback clears it, and
     * isBalanceRequesting depends on that.
     */
    private OfflineListTask balanceRequest;

    /**
     * Holds the PlanFetchTask whose result sets redBagAmount. A non-null value means the price
     * request is still running.
     */
    private PlanFetchTask bankCardRequest;

    /**
     * Formats with exactly two decimals and at least one integer digit: 0 gives "0.00" and 1234.5
     * gives "1234.50".
     */
    DecimalFormat amountFormat = new DecimalFormat("#0.00");

    /**
     * Card number sent to FortuneCardTask. It is copied into repayCardNum only when the check
     * returns result 1, and it is cleared after each check result handled while pwdDialog exists.
     */
    private String pendingCardNum;

    /**
     * Attached to the verify-code dialog the first time showVerifyCodeDialog creates it.
     */
    private VerifyCodeDialog.VerifyCodeDialogListener verifyCodeListener = new VerifyCodeListener(this);
    private PwdDialog pwdDialog;

    private FortuneCardTask cardCheckRequest;

    private RepayStatusTask repayRequest;

    /**
     * A negative value means the balance is unknown, either not yet loaded or failed. Both
     * refreshRepayButton and refreshRenpinBalance treat every negative value this way.
     */
    private double renpinBalance = -1;

    /**
     * Result of loadUserBank. When false, no views are filled and none of the request starters
     * run.
     */
    private boolean hasUserBank = false;

    UserBankInfo userBankInfo;

    VerifyCodeDialog verifyCodeDialog;

    private RepayBillSubmitTask repaySubmitRequest;

    /**
     * Set from pendingCardNum after a passed card check and cleared when the submit reply asks for
     * a password (code 2). It is sent with every submit.
     */
    String repayCardNum;

    /**
     * Passed to the submit, status and record-save tasks and to FuyouPayActivity.
     */
    String cardNum;

    /**
     * Last parsed value of the amount field, or 0 when the field is empty.
     */
    double repayAmount;

    /**
     * repayAmount minus redBagAmount when useRedBag is set, otherwise repayAmount. Entering 1000
     * with a red bag of 30.5 gives 969.5. The value goes negative when the red bag exceeds the
     * entry, which disables the repay button's listener.
     */
    double actualRepayAmount;

    BottomMultiButtonDialog insufficientAmountDialog;

    @Bind(R.id.bank_card_num_edit)
    BankCardEditText bankCardNumEdittext;

    /**
     * Starts true and sets the checkbox's initial state in showRedBagOption. submitRepay,
     * buildRepayRecord and both recomputations of actualRepayAmount read it.
     */
    boolean useRedBag = true;
    @Bind(R.id.hun_kuan_jin_pay_checkbox)
    CusCheckBox hunKuanJinPayCheckbox;

    private View.OnClickListener onRepayClickListener = new SubmitClickListener(this);
    private View.OnClickListener onRedBagRepayClickListener = new ChargeClickListener(this);
    private View.OnClickListener onRepayWithoutBalanceListener = new PayClickListener(this);

    @Bind(R.id.hun_kuan_jin_pay)
    TextView hunKuanJinPay;

    @Bind(R.id.red_bag_layout)
    ViewGroup redBagLayout;

    /**
     * CardDetailTask for the bank id. Its FuyouConfig result sets redBagChecked and
     * redBagCreditTip.
     */
    CardDetailTask redBagRequest;

    /**
     * Becomes true only when the config response has status 0, and it enables the debit-card text
     * in refreshRepayCardState.
     */
    boolean redBagChecked = false;

    @Bind(R.id.repay_with_debit_card_text)
    TextView repayWithDebitCardText;

    @Bind(R.id.red_bag_fail_tip_text)
    TextView redBagFailTipText;

    /**
     * Forwarded to FuyouPayActivity only when it is not empty.
     */
    String redBagCreditTip;

    private CreditCardInfo debitCardInfo;

    CardEntryMatchTask repayCardRequest = null;

    /**
     * Rounded half-up to two decimals when the price reply arrives. It stays 0 until then, and 0
     * keeps the red-bag row hidden.
     */
    double redBagAmount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, which reads hasUserBank to decide whether to fill the views
        // and start any requests.
        hasUserBank = loadUserBank(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackPage(ZhangdanApplication.getInstance(), EventCodes.RENPIN_REPAY_PAGE);
    }

    /**
     * Reads the bill first from the application cache, then from saved state. The cache entry is
     * removed after reading, so after a rotation the object comes from the bundle written in
     * onSaveInstanceState. If neither source has it, an error toast is shown, the activity
     * finishes and false is returned.
     */
    private boolean loadUserBank(Bundle savedInstanceState) {
        ZhangdanApplication zhangdanApplication = (ZhangdanApplication) getActivity().getApplication();

        userBankInfo = (UserBankInfo) zhangdanApplication.getCacheObject("extra_user_bank");
        zhangdanApplication.removeCacheObject("extra_user_bank");

        if (userBankInfo == null) {
            if (savedInstanceState != null) {
                Serializable ub = savedInstanceState.getSerializable("extra_user_bank");
                // isInstance is false for null and for any other type, so a missing or wrong entry
                // leaves userBankInfo null.
                if (UserBankInfo.class.isInstance(ub)) {
                    userBankInfo = (UserBankInfo) ub;
                }
            }
        }

        if (userBankInfo == null) {
            CommonMethod.showErrorToast(getActivity(), "获取账单信息失败");
            finishActivity();

            return false;
        }

        // Copied once here. Later changes to userBankInfo do not update these two fields.
        billRepayAmount = userBankInfo.getNewBalanceWithForeign();
        billMinRepayAmount = userBankInfo.getMinPaymentTotal();

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater falls back to the base implementation and skips binding.
        if (inflater == null) return super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.renpin_pay_revision_fragment_layout, container, false);
        ButterKnife.bind(this, view);

        // Without bank info the bare layout is returned while the activity finishes, and no
        // request starts.
        if (hasUserBank) {
            initTitleBar();
            initViewsIfReady();
            // The dialog opens before the requests so that hideLoadingIfIdle in their callbacks
            // can close it once the last tracked request is done.
            showLoading();
            startRepayCardQuery();
            startBalanceRequest();
            startPriceRequest();
            startBankCardRequest();
        }

        return view;
    }

    /**
     * Unsubscribes the config request and clears the field. onDestroyView calls this too.
     */
    private void cancelBankCardRequest() {
        if (null != redBagRequest) {
            redBagRequest.unsubscribe();
            redBagRequest = null;
        }
    }

    private void startBankCardRequest() {
        if (null != userBankInfo) {
            // Any earlier config request is cancelled first, so only one callback can update
            // redBagChecked.
            cancelBankCardRequest();
            int bank_id = userBankInfo.getBankId();
            redBagRequest = new CardDetailTask(bank_id);
            redBagRequest.subscribe(new RepayAgreementCallback());
        }

    }

    private final class RepayAgreementCallback extends EmptySubscriber<FuyouConfig> {

        @Override
        public void onResult(FuyouConfig response) {
            // A null response, or any status other than 0, leaves redBagChecked false and the
            // debit-card text as it was.
            if (null != response && 0 == response.getStatus()) {
                redBagChecked = true;
                redBagCreditTip = response.getCreditTip();
                refreshRepayCardState();
            }
        }
    }

    /**
     * Checks the view for null because the callback can arrive when no views are bound. While
     * redBagChecked is false the text stays disabled.
     */
    private void refreshRepayCardState() {
        if (null != repayWithDebitCardText) {
            if (redBagChecked) {
                repayWithDebitCardText.setEnabled(true);
                repayWithDebitCardText.setText(R.string.repay_with_debit_card);
            } else
                repayWithDebitCardText.setEnabled(false);
        }

    }

    private void initTitleBar() {
        titleLayout.setTitle("人品宝还款");
        // The left image and the right text both route to onClick.
        titleLayout.getLeftImage().setOnClickListener(this);

        titleLayout.setRightText("还款记录");
        titleLayout.getRightText().setTextSize(15f);
        titleLayout.getRightText().setOnClickListener(this);
    }

    /**
     * Order matters. initBillAmountInput sets text, which fires AmountTextWatcher and
     * refreshRepayButton before any balance request exists, and that shows the failed-balance
     * text. showRepayButtonLoading runs afterwards to reset the button to the loading, disabled
     * state.
     */
    private void initViewsIfReady() {
        if (hasUserBank) {
            showBannerText();
            showUserBankInfo();

            showBillAmounts();
            showUsdBillAmounts();

            showBalanceLoading();

            showRedBagOption();

            bindBankCardKeyListener();

            initBillAmountInput();

            showRepayButtonLoading();

            bindAgreementClick();
            bindRepayCardClick();
        }
    }

    private void bindRepayCardClick() {
        repayWithDebitCardText.setOnClickListener(new RepayClickListener(this));

    }

    private void bindBankCardKeyListener() {
        bankCardNumEdittext.setOnKeyListener(new BankCardKeyListener(this));
    }

    private void showBannerText() {
        String bannerText = null;
        // The banner text comes from the platform config's repayTopNotice. A missing config or an
        // empty notice hides the banner.
        PlatformConfig config = ModelManager.getInstance().getConfig();
        if (config != null && config.result != null) {

            bannerText = config.result.repayTopNotice;
        }
        if (!TextUtils.isEmpty(bannerText)) {
            bannerTv.setText(bannerText);
            bannerTv.setVisibility(View.VISIBLE);
        } else {
            bannerTv.setVisibility(View.GONE);
        }
    }

    final void showLoading() {
        showLoadingDialog(getString(R.string.loading_data));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that loadUserBank reads back when the fragment is recreated.
        if (null != outState)
            outState.putSerializable("extra_user_bank", this.userBankInfo);
    }

    private void cancelRepaySubmit() {
        if (repaySubmitRequest != null) {
            repaySubmitRequest.unsubscribe();
            repaySubmitRequest = null;
        }
    }

    /**
     * A verifyCode of null is passed when the call comes from a passed card check. Any earlier
     * submit is cancelled first.
     */
    final void submitRepay(String verifyCode) {
        cancelRepaySubmit();

        double advanceMoney = 0;
        if (useRedBag) {
            advanceMoney = redBagAmount;
        }
        // Both amounts are rounded half-up to two decimals. The red-bag amount is sent as a
        // number, and the repay amount as Double.toString of the rounded value, so 1000 becomes
        // "1000.0" and 99.5 becomes "99.5", not always two decimals.
        BigDecimal bigDecimal = new BigDecimal(advanceMoney);
        advanceMoney = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        bigDecimal = new BigDecimal(repayAmount);
        String repayAmountText = "" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        repaySubmitRequest = new RepayBillSubmitTask(userBankInfo, repayAmountText, repayCardNum, cardNum, verifyCode, advanceMoney);
        repaySubmitRequest.subscribe(new RepaySubmitCallback());
    }

    private void onRepaySuccess(VehicleDetail response) {
        // Saves the record only when cardNum is not empty, then sets
        // BillMainFragment.pendingReload so that class can reload its data.
        queryRepayRecord(cardNum);
        // finishActivity only asks the activity to finish. The fragment is still attached, so
        // showRepayResult can start the result screen right after, with status 0.
        finishActivity();

        BillMainFragment.pendingReload = true;
        showRepayResult(response, 0);

        PollingRepayStatusService.startPolling();
    }

    private void handleRepayCode(VehicleDetail response) {
        // The action code is read from getPageSize. Code 1 shows an error in the verify dialog.
        // Code 2 clears the verified card and asks for the password again. Code 3 opens the verify
        // dialog and starts RepayStatusTask. Any other code finishes and shows a result with
        // status 1.
        int code = response.getPageSize();
        switch (code) {
            case 1:
                showVerifyCodeError(response.getMsg());
                break;
            case 2:
                repayCardNum = null;
                showPwdDialog();
                break;
            case 3:
                showVerifyCodeDialog();
                startRepayRequest();
                break;
            default:
                finishActivity();
                showRepayResult(response, 1);
                break;
        }
    }

    private void showRepayResult(VehicleDetail response, int repayStatus) {
        RepayRecord record = buildRepayRecord(response, repayStatus);
        Intent intent = new Intent(getActivity(), RenPinRepayResultActivity.class);
        intent.putExtra("RenPinRepayResultFragment_repay_result_extra", record);
        startActivity(intent);
    }

    /**
     * Builds the record for the result screen. The failure text comes from getPlateNo, falling
     * back to unknown_error when it is empty. The credit card label joins the bank entry's
     * getCardNo with the card number in brackets, so "X" and "1234" give "X(1234)". The bank part
     * is used only when bankId is positive.
     */
    private RepayRecord buildRepayRecord(VehicleDetail response, int repayStatus) {
        RepayRecord repay = new RepayRecord();
        repay.setEventSource(0);
        repay.setRepayStatus(repayStatus);
        String failMsg = getString(R.string.unknown_error);
        if (response != null && !(TextUtils.isEmpty(response.getPlateNo()))) {
            failMsg = response.getPlateNo();
        }
        repay.setRepayFailMessage(failMsg);
        repay.setRepayAmount(amountFormat.format(repayAmount));

        String creditCardAccountAndCardNumber = "";
        if (userBankInfo != null) {
            // 信用卡银行
            if (userBankInfo.getBankId() > 0) {
                creditCardAccountAndCardNumber = BankDao.queryById(getActivity(), userBankInfo.getBankId()).getCardNo();
            }
            // 信用卡卡号
            if (userBankInfo.getCardNo() != null) {
                creditCardAccountAndCardNumber += "(" + userBankInfo.getCardNo() + ")";
            }
        }
        repay.setRepayCreditCardName(creditCardAccountAndCardNumber);

        // 信用卡持卡人姓名
        String holderName = "";
        if (userBankInfo != null && userBankInfo.getNameOnBill() != null) {
            holderName = userBankInfo.getNameOnBill();
        }
        repay.setRepayAccountName(holderName);

        repay.setRepayChannel("人品宝");
        // The channel amount is actualRepayAmount, the repay amount minus the red bag when
        // useRedBag is set. The red-bag line is 0.00 when the checkbox is off.
        repay.setRepayAmountOnChannel(amountFormat.format(actualRepayAmount));
        double huankuanjin = 0;
        if (useRedBag) {
            huankuanjin = redBagAmount;
        }
        repay.setRepayHuankuanjinAmount(amountFormat.format(huankuanjin));

        SimpleDateFormat detailClock = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat minuteClock = new SimpleDateFormat("MM-dd HH:mm");
        // Uses the server pay time when it is positive, otherwise the current time. The same
        // instant is formatted twice, as a full timestamp and as a short month-day-minute form.
        long ts;
        if ((response != null) && (response.getPayTime() > 0)) {
            ts = response.getPayTime();
        } else {
            ts = System.currentTimeMillis();
        }
        repay.setRepayTime(detailClock.format(ts));
        repay.setRepayStepOneTime(minuteClock.format(ts));
        return repay;
    }

    /**
     * The dialog is created once and reused. Every call shows it if hidden, clears the input,
     * restarts the countdown and resets the notice to an empty gray line.
     */
    private void showVerifyCodeDialog() {
        if (verifyCodeDialog == null) {
            verifyCodeDialog = new VerifyCodeDialog(getActivity());
            verifyCodeDialog.setListener(verifyCodeListener);
            verifyCodeDialog.setOnDismissListener(new DismissListener(this));
        }
        if (!verifyCodeDialog.isShowing())
            verifyCodeDialog.show();
        verifyCodeDialog.clearInput();

        verifyCodeDialog.startCountdown();

        verifyCodeDialog.showNotice("", getResources().getColor(R.color.gray_15));
    }

    /**
     * Sends actualRepayAmount as Double.toString, so 969.5 becomes "969.5". Any earlier status
     * request is cancelled first. RepayResultCallback reports the reply inside the verify dialog.
     */
    final void startRepayRequest() {
        cancelRepayRequest();

        repayRequest = new RepayStatusTask(userBankInfo, "" + actualRepayAmount, cardNum);
        repayRequest.subscribe(new RepayResultCallback());
    }

    final void cancelRepayRequest() {
        if (repayRequest != null) {
            repayRequest.unsubscribe();
            repayRequest = null;
        }
    }

    /**
     * An empty message falls back to verify_code_error. Unlike showVerifyCodeErrorRed, this keeps
     * the countdown running and clears the input.
     */
    private void showVerifyCodeError(String errorStr) {
        if (verifyCodeDialog != null) {
            errorStr = TextUtils.isEmpty(errorStr) ? getString(R.string.verify_code_error) : errorStr;
            verifyCodeDialog.showNotice(errorStr, getResources().getColor(R.color.red_7));
            verifyCodeDialog.clearInput();
        }
    }

    /**
     * Shows the message in red and stops the countdown. Used when the status request fails or
     * returns a nonzero code.
     */
    private void showVerifyCodeErrorRed(String errorStr) {
        if (verifyCodeDialog != null) {
            verifyCodeDialog.showNotice(errorStr, getResources().getColor(R.color.red_7));
            verifyCodeDialog.stopCountdown();
        }
    }

    private void showVerifyCodeMessage(String errorStr) {
        if (verifyCodeDialog != null) {
            verifyCodeDialog.showNotice(errorStr, getResources().getColor(R.color.gray_15));
        }
    }

    /**
     * Runs RepayEntrySaveTask in parallel. Its result is not observed, and an empty card number
     * skips it.
     */
    private void queryRepayRecord(String cardNo) {
        if (!TextUtils.isEmpty(cardNo)) {
            new RepayEntrySaveTask(cardNo, userBankInfo).executeInParallel(new Void[0]);
        }
    }

    private void showRedBagOption() {
        // The listener is attached before the initial state is applied from useRedBag.
        hunKuanJinPayCheckbox.setOnCheckedChangeListener(new CheckedChangeListener(this));

        hunKuanJinPayCheckbox.setChecked(useRedBag);


    }

    private void showUserBankInfo() {
        BankLogoLoader.displayBankLogoById(userBankInfo.getBankId(),
                bankIconImage);
        bankNameTv.setText(userBankInfo.getSimpleName());
        accountNameTv.setText(userBankInfo.getNameOnBill() + " "
                + TextFormatUtils.summarizeCardListLimit(
                userBankInfo.getCardNo(), 3));
    }

    /**
     * The paid and remaining lines appear only when a positive amount has already been paid.
     * Remaining is the total minus paid, clamped at 0, so 3000 total with 3500 paid shows 0.00. If
     * isRepaid is set, a notice suffix is appended.
     */
    private void showBillAmounts() {
        billRepayTv.setText("￥" + amountFormat.format(billRepayAmount));
        minRepayTv.setText("最低还款￥" + amountFormat.format(billMinRepayAmount));
        if (userBankInfo.getReturnAmount() > 0) {
            billRepayLayout.setVisibility(View.VISIBLE);
            billPaidTv
                    .setText("￥"
                            + amountFormat.format(userBankInfo
                            .getReturnAmount()));
            if (userBankInfo.isRepaid()) {
                lessThanMinRepayNoticeText.setText(", 达到最低还款额");
            }
            double remainBills = userBankInfo.getNewBalanceWithForeign()
                    - userBankInfo.getReturnAmount();
            if (remainBills < 0) {
                remainBills = 0;
            }
            billRemainTv.setText("￥" + amountFormat.format(remainBills));
        } else {
            billRepayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The rate, display name and symbol all come from CurrencyType for the bill's currency type
     * once the rates have been loaded. The combined lines reuse billMinRepayAmount and
     * billRepayAmount, and the rate is shown with String.valueOf of the float.
     */
    private void showUsdBillAmounts() {
        usdBillAmount = userBankInfo.getUsdNewBalance();
        if (usdBillAmount > 0) {
            usdBillLayout.setVisibility(View.VISIBLE);
            CurrencyType.loadRates(getActivity());
            float exchangeRate = CurrencyType.getRateById(userBankInfo.getCurrencyType());
            String currencyFname = CurrencyType.getDisplayNameById(userBankInfo.getCurrencyType());
            String symbol = CurrencyType.getSymbolById(userBankInfo.getCurrencyType());
            rmbBillMinPayTv.setText("￥" + amountFormat.format(userBankInfo.getMinPayment()));
            rmbBillPayTv.setText("￥" + amountFormat.format(userBankInfo.getNewBalance()));
            usdBillMinPayTv.setText(" " + symbol + " " + amountFormat.format(userBankInfo.getUsdMinPayment()));
            usdBillPayTv.setText(symbol + " " + amountFormat.format(userBankInfo.getUsdNewBalance()));
            totalBillMinPayTv.setText("￥" + amountFormat.format(billMinRepayAmount));
            totalBillPayTv.setText("￥" + amountFormat.format(billRepayAmount));
            exchangeRateUsdTv.setText("1" + currencyFname + "≈");
            exchangeRateTv.setText(String.valueOf(exchangeRate));
        } else {
            usdBillLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any earlier balance request is cancelled first. Until BalanceCallback clears balanceRequest,
     * the button and the balance text show the loading state.
     */
    final void startBalanceRequest() {
        if (hasUserBank) {
            cancelBalanceRequest();

            balanceRequest = new OfflineListTask();
            balanceRequest.subscribe(new BalanceCallback());
        }
    }

    private boolean isBalanceRequesting() {
        return balanceRequest != null;
    }

    /**
     * Checks run in a fixed order: still loading, then failed balance (negative), then charge
     * above balance, then negative charge, then the pay text. With balance 500, a charge of 969.5
     * gives the insufficient text, -10 gives the red-bag-too-large text, and 300 gives the pay
     * label with "￥300.00".
     */
    private String resolveRepayButtonText(double balance, double repayTotal, double chargeAmount) {
        String text;
        if (isBalanceRequesting()) {
            text = getString(R.string.requesting_balance);
        } else if (balance < 0.00) {
            text = getString(R.string.request_balance_fail_please_retry);
        } else if (chargeAmount > balance) {
            text = getString(R.string.renpinbao_balance_insufficient_please_recharge);
        } else if (chargeAmount < 0.00) {
            text = getString(R.string.repay_amount_less_than_red_bag_amount);
        } else {
            text = getString(R.string.pay) + ":" + formatYuan(chargeAmount);
        }

        return text;
    }

    final void refreshRepayButton() {
        if (rpbRepayButton != null) {
            final String text = resolveRepayButtonText(renpinBalance, repayAmount, actualRepayAmount);

            int backgroundRes;
            // The background is yellow while loading, when the balance is unknown, or when the
            // charge fits in the balance, and red otherwise.
            if (isBalanceRequesting() || renpinBalance < 0 || actualRepayAmount <= renpinBalance) {
                backgroundRes = R.drawable.v8_btn_yellow1_corner_selector;
            } else {
                backgroundRes = R.drawable.v8_bg_red_corner_5dp_solid;
            }
            // Enabled only when not loading, the entered amount is positive and the charge is not
            // negative.
            boolean enabled = !isBalanceRequesting() && !(repayAmount <= 0.00) && !(actualRepayAmount < 0.00);
            View.OnClickListener onClickListener = null;
            // No listener is attached while loading, or when the red bag exceeds the repay
            // amount. The button then does nothing even when enabled.
            if (!isBalanceRequesting() && !(actualRepayAmount < 0.00)) {
                // Balance 500, entry 1000 and red bag 30 give a charge of 970, which is above 500,
                // so the button is red, enabled and wired to onRedBagRepayClickListener. An
                // unknown balance always gets onRepayClickListener.
                if (isBalanceUnknown()) {
                    onClickListener = onRepayClickListener;
                } else if (actualRepayAmount > renpinBalance) {
                    onClickListener = onRedBagRepayClickListener;
                } else {
                    onClickListener = onRepayWithoutBalanceListener;
                }
            }

            rpbRepayButton.setText(text);
            rpbRepayButton.setBackgroundResource(backgroundRes);
            rpbRepayButton.setEnabled(enabled);
            rpbRepayButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * True only after the balance request has finished without giving a valid value.
     */
    private boolean isBalanceUnknown() {
        return !isBalanceRequesting() && renpinBalance < 0.00;
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: empty, then
     * length out of range, then a suffix that does not match the bill's card.
     */
    final boolean checkCardNum(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            CommonMethod.showToastRes(getActivity(),
                    R.string.card_no_should_not_empty);
            return false;
        }
        if (!checkCardLength(cardNo)) {
            CommonMethod.showToastRes(getActivity(), R.string.card_length_error);
            return false;
        }
        if (!checkCardLastDigits(cardNo)) {
            CommonMethod.showToast(getActivity(), "信用卡卡号末四位错误");
            return false;
        }
        return true;
    }

    /**
     * The stored card field can be "****", which accepts any number, a comma list of suffixes
     * where any one may match, or a single suffix. With "1234,5678", a number ending in 5678
     * passes. An empty stored value always fails.
     */
    private boolean checkCardLastDigits(String cardNo) {
        String cards = userBankInfo.getCardNo();
        if (TextUtils.isEmpty(cards) || TextUtils.isEmpty(cardNo)) {
            return false;
        } else if (!("****".equals(cards))) {
            if (cards.contains(",")) {
                String[] parts = cards.split(",");
                boolean result = false;
                for (String str : parts) {
                    if (cardNo.endsWith(str)) {
                        result = true;
                        break;
                    }
                }
                if (!result) {
                    return false;
                }
            } else if (!(cardNo.endsWith(cards))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both limits are inclusive and come from Card.
     */
    private boolean checkCardLength(String cardNo) {
        return !TextUtils.isEmpty(cardNo)
                && (cardNo.length() >= Card.minCardNumLength && cardNo.length() <= Card.maxFieldLength);
    }

    /**
     * repayType is only passed on to the dialog. Bill 1000 with 200 paid gives a cap of 1000 *
     * 1.1f - 200. Because 1.1f is slightly above 1.1, that is 900.00002..., which rounds down to
     * 900.00, and the remaining due is 800.00. An entry of 950 then opens the dialog and returns
     * false.
     */
    boolean checkRepayAmount(int repayType) {
        if (repayAmount <= 0.00 || actualRepayAmount < 0.00) {
            CommonMethod.showToast(getActivity(), "请输入正确的还款金额");
            return false;
        }

        if (repayAmount > 50000) {
            CommonMethod.showToast(getActivity(), "最大还款额度为￥50000");
            return false;
        }

        double maxRepayAmount = billRepayAmount * 1.1f - userBankInfo.getReturnAmount();
        maxRepayAmount = Math.max(maxRepayAmount, 0);
        maxRepayAmount = new BigDecimal(maxRepayAmount).setScale(2,
                BigDecimal.ROUND_DOWN).doubleValue();

        double bills = billRepayAmount - userBankInfo.getReturnAmount();
        bills = Math.max(bills, 0);
        bills = new BigDecimal(bills).setScale(2, BigDecimal.ROUND_DOWN)
                .doubleValue();
        if (repayAmount > maxRepayAmount) {
            showRepayAmountDialog(billRepayAmount, maxRepayAmount, bills, userBankInfo.getReturnAmount(), repayType);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The title shows the paid amount and bill * 1.1f, so 1000 shows 1100.00. Writing into the
     * amount field fires AmountTextWatcher, which recomputes repayAmount and the button.
     */
    private void showRepayAmountDialog(double bill, final double maxRepayAmount, final double bills,
                                       double alreadyRepay, int repayType) {
        dismissInsufficientDialog();
        insufficientAmountDialog = new BottomMultiButtonDialog(getActivity());
        insufficientAmountDialog.setTextColorRes(R.color.blue_1);
        insufficientAmountDialog.setTitleText("您本期已还￥" + amountFormat.format(alreadyRepay)
                + "，还款总额不能超过账单金额的1.1倍(￥"
                + amountFormat.format(bill * 1.1f) + ")");
        List<String> texts = new ArrayList<String>();
        texts.add("修改为剩余应还￥" + amountFormat.format(bills));
        texts.add("修改为最多可还￥" + amountFormat.format(maxRepayAmount));
        insufficientAmountDialog.setStringButtons(texts);
        insufficientAmountDialog.setItemListener(new BottomMultiButtonDialog.OnMultiButtonClickListener() {

            @Override
            public void onMultiButtonClick(View v, int position) {

                if (position == 0) {
                    billPayAccountEditText.setText(amountFormat.format(bills));
                } else if (position == 1) {
                    billPayAccountEditText.setText(amountFormat
                            .format(maxRepayAmount));
                }
                // The buttons do not close the dialog themselves.
                dismissInsufficientDialog();
            }
        });
        insufficientAmountDialog.setCancelListener(new BottomMultiButtonDialog.OnCancelClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling the dialog does not fix the amount. It moves to FuyouPayActivity with
                // the current entry and cardNum.
                startFuyouPay(repayAmount, cardNum);
            }
        });
        insufficientAmountDialog.show();
    }

    /**
     * Passes the bill through the application cache under the same key that loadUserBank reads and
     * removes. Request code 11 ties the reply to onActivityResult.
     */
    void startFuyouPay(double amount, String cardNum) {
        if (getActivity() != null) {
            ZhangdanApplication.getInstance().putCacheObject("extra_user_bank", userBankInfo);
            Intent intent = new Intent(getActivity(), FuyouPayActivity.class);
            intent.putExtra("card_num", cardNum);
            intent.putExtra("repay_amount", amount);
            intent.putExtra("auto_jump_to_step_two", true);
            if (!TextUtils.isEmpty(redBagCreditTip))
                intent.putExtra("extra_credit_tip", redBagCreditTip);
            startActivityForResult(intent, 11);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 11:
                // Result code 10 from request 11 also closes this screen. Any other result code
                // leaves it open.
                if (10 == resultCode) {
                    finishActivity();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    /**
     * Safe to call when no dialog exists, and before each new one is built so the old one is not
     * left on screen.
     */
    final void dismissInsufficientDialog() {
        if (insufficientAmountDialog != null
                && insufficientAmountDialog.isShowing()) {
            insufficientAmountDialog.dismiss();
        }
    }

    /**
     * The field shows a masked number while fillDebitCardNum keeps the full number in the tag.
     * When the text contains '*' and the tag is a String, the tag is returned. A typed number
     * without '*' is returned as shown, and a missing view gives an empty string.
     */
    final String getCardNumText() {
        if (bankCardNumEdittext == null) {
            return "";
        }
        String text = bankCardNumEdittext.getContentText();
        if (!TextUtils.isEmpty(text) && text.contains("*")) {
            if (String.class.isInstance(bankCardNumEdittext.getTag())) {
                text = (String) bankCardNumEdittext.getTag();
            }
        }
        return text;
    }

    final void showPwdDialog() {
        // A new dialog is built on every call, and pwdDialog refers to the latest one.
        pwdDialog = new PwdDialog(getActivity());
        pwdDialog.setListener(new PwdInputListener(this));
        pwdDialog.show();
    }

    final void startCardCheck(String cardNum) {
        cancelCardCheck();

        // Any earlier check is cancelled first, so pendingCardNum always matches the request whose
        // reply can still arrive.
        pendingCardNum = cardNum;
        cardCheckRequest = new FortuneCardTask(cardNum);
        cardCheckRequest.subscribe(new BankCardCallback());
    }

    private void cancelCardCheck() {
        if (cardCheckRequest != null) {
            cardCheckRequest.unsubscribe();
            cardCheckRequest = null;
        }
    }

    /**
     * Runs only when a password dialog exists. A passed check (code 0, result 1) keeps the number
     * as repayCardNum and resubmits with no verify code. A failed check shows the tip and leaves
     * the dialog open for retry. A null reply or a nonzero code closes the dialog and shows a
     * toast.
     */
    private void onCardCheckResult(TipResult response) {

        if (pwdDialog != null) {
            pwdDialog.setSubmitting(false);
            if (response == null) {
                pwdDialog.dismiss();
                CommonMethod.showToast(getActivity(),
                        getString(R.string.network_error));
            } else {
                if (response.getCode() == 0) {
                    if (1 == response.getResult()) {
                        repayCardNum = pendingCardNum;
                        pwdDialog.dismiss();
                        showLoadingDialog(getString(R.string.repaying));
                        submitRepay(null);
                    } else {
                        pwdDialog.showError(response.getTip());
                    }
                } else {
                    pwdDialog.dismiss();
                    String errorMsg = getString(R.string.network_error);
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        errorMsg = response.getMsg();
                    }
                    CommonMethod.showToast(getActivity(), errorMsg);
                }

            }
            pendingCardNum = null;
        }
    }

    final void refreshRenpinBalance() {
        if (renpinBalanceTv != null) {
            String text;
            // Zero counts as a valid balance and is shown as an amount. A negative value shows
            // loading or failure depending on whether the request is still running.
            if (renpinBalance >= 0) {
                text = formatYuan(renpinBalance);
            } else if (isBalanceRequesting()) {
                text = getString(R.string.requesting_balance);
            } else {
                text = getString(R.string.request_balance_fail);
            }

            renpinBalanceTv.setText(text);
        }
    }

    private void cancelBalanceRequest() {
        if (balanceRequest != null) {
            balanceRequest.unsubscribe();
            balanceRequest = null;
        }
    }

    /**
     * For example, 12.5 gives "￥12.50".
     */
    private String formatYuan(double amount) {
        return "￥" + amountFormat.format(amount);
    }

    private void initBillAmountInput() {
        // The watcher is added before setText, so the default amount below is parsed into
        // repayAmount right away.
        billPayAccountEditText.addTextChangedListener(new AmountTextWatcher());
        billPayAccountEditText.setFilters(new InputFilter[]{InputFilterFactory.createDecimalFilter()});

        // Defaults to the remaining due, clamped to 0..50000. A total of 60000 with nothing paid
        // fills "50000.00", and an overpaid bill fills "0.00".
        double billAmount = userBankInfo.getNewBalanceWithForeign() - userBankInfo.getReturnAmount();
        if (billAmount < 0) {
            billAmount = 0;
        }
        if (billAmount > 50000) {
            billAmount = 50000;
        }
        billPayAccountEditText.setText(amountFormat.format(billAmount));

        popCandidateBankFontTv.setOnClickListener(this);
    }

    private void startRepayCardQuery() {
        if (hasUserBank) {
            // Cancels any earlier query. RepayCardCallback clears the field, and hideLoadingIfIdle
            // checks it.
            cancelRepayCardQuery();

            repayCardRequest = new CardEntryMatchTask(userBankInfo);
            repayCardRequest.subscribe(new RepayCardCallback());

        }
    }

    private boolean isRepayCardQuerying() {
        return repayCardRequest != null;
    }

    private void fillDebitCardNum() {
        if (bankCardNumEdittext != null) {
            String cardNum = null;
            // A null or empty result leaves the field untouched. Otherwise the full number goes
            // into the tag for getCardNumText and a masked form is displayed.
            if (debitCardInfo != null) {
                cardNum = debitCardInfo.getCardNum();
            }
            if (!TextUtils.isEmpty(cardNum)) {
                bankCardNumEdittext.setTag(cardNum);
                bankCardNumEdittext.setBankCardWithStar(cardNum);
                bankCardNumEdittext.setSelection(cardNum.length());
            }
        }
    }

    private void cancelRepayCardQuery() {
        if (repayCardRequest != null) {
            repayCardRequest.unsubscribe();
            repayCardRequest = null;
        }
    }

    private void bindAgreementClick() {
        renpinbaoAgreenmentTv.setOnClickListener(this);

    }

    /**
     * Placeholder state until BalanceCallback calls refreshRepayButton.
     */
    private void showRepayButtonLoading() {
        rpbRepayButton.setText(R.string.requesting_balance);
        rpbRepayButton.setEnabled(false);
    }

    private void showBalanceLoading() {
        renpinBalanceTv.setText(R.string.requesting_balance);
    }

    private void cancelPriceRequest() {
        if (bankCardRequest != null) {
            bankCardRequest.unsubscribe();
            bankCardRequest = null;
        }

    }

    private boolean isPriceRequesting() {
        return bankCardRequest != null;
    }

    /**
     * PlanFetchTask's reply sets redBagAmount and recomputes actualRepayAmount in
     * RepayStatusCallback.
     */
    private void startPriceRequest() {
        if (hasUserBank) {
            cancelPriceRequest();

            bankCardRequest = new PlanFetchTask(userBankInfo);
            bankCardRequest.subscribe(new RepayStatusCallback());

        }
    }

    /**
     * Tracks only the balance, card match and price requests. The config request in redBagRequest
     * never holds the dialog open. Each callback clears its own field first, so the last one to
     * return closes it.
     */
    private void hideLoadingIfIdle() {
        if (!isBalanceRequesting() && !isRepayCardQuerying() && !isPriceRequesting()) {
            dismissLoadingDialog();
        }
    }

    private void showRedBagAmount() {
        if ((null != redBagLayout) && (null != hunKuanJinPay)) {
            // The row is shown only for a positive amount, so 0 from a failed or pending reply
            // keeps it hidden.
            boolean hasQuota = redBagAmount > 0;

            redBagLayout.setVisibility(hasQuota ? View.VISIBLE : View.GONE);
            if (hasQuota) {
                hunKuanJinPay.setText(formatYuan(redBagAmount));
            }
        }
    }

    private void showRedBagFailTip(FloatResponse response) {
        // The tip appears only for a non-null reply with a nonzero code and a non-empty message.
        // Every other case hides it.
        if ((response != null) && (response.getCode() != 0) && (!TextUtils.isEmpty(response.getMsg()))) {
            redBagFailTipText.setVisibility(View.VISIBLE);
            redBagFailTipText.setText(response.getMsg());
        } else {
            redBagFailTipText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        // Every pending task is unsubscribed before ButterKnife.unbind clears the bound views.
        cancelRepayCardQuery();
        cancelBalanceRequest();
        cancelPriceRequest();
        cancelCardCheck();
        cancelRepaySubmit();
        cancelRepayRequest();
        cancelBankCardRequest();

        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the event tracer before dispatching on the view id.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ImageView_Left:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.renpinbao_agreenment_tv:

                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), FuyouDescActivity.class);
                intent1.putExtra("type", 4);
                startActivity(intent1);
                break;
            case R.id.pop_candidate_bank_font_tv:
                showBankSelectDialog();
                break;

            case R.id.TextView_Right_Text:
                Intent intent = new Intent(getActivity(), RepaymentRecordListActivity.class);
                // The bill id is passed as a String.
                intent.putExtra("RepaymentRecordListFragment_ubill_id", String.valueOf(userBankInfo.getUbId()));
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showBankSelectDialog() {
        // Created on first use and reused. Scan results go to bankSelectListener.
        if (bankSelectDialog == null) {
            bankSelectDialog = new OcrChooseDialog(getActivity());
            bankSelectDialog.setCardScanListener(bankSelectListener);
        }
        bankSelectDialog.show();
    }

    private InputHelper.CardScanListener bankSelectListener = new BankCardNumListener(this);


    /**
     * One dialog is reused. An empty message keeps the previous text, and show is skipped when it
     * is already showing.
     */
    void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Clears bankCardRequest before hideLoadingIfIdle so this request counts as done. A null reply
     * keeps the previous redBagAmount but still recomputes the charge. A value of 30.456 rounds to
     * 30.46, so an entry of 1000 then charges 969.54.
     */
    private final class RepayStatusCallback
            extends EmptySubscriber<FloatResponse> {
        @Override
        public void onResult(FloatResponse response) {
            bankCardRequest = null;

            if (response != null) {
                BigDecimal bigDecimal = new BigDecimal(response.getValue());
                redBagAmount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }

            actualRepayAmount = useRedBag ? repayAmount - redBagAmount : repayAmount;
            hideLoadingIfIdle();
            showRedBagAmount();
            showRedBagFailTip(response);
            refreshRepayButton();
        }
    }

    /**
     * An empty field counts as 0. Text that fails to parse, such as ".", keeps the previous
     * amount, while "12." parses as 12.0. The charge and button are recomputed only when the
     * amount actually changes.
     */
    private final class AmountTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            double amount = repayAmount;
            if (TextUtils.isEmpty(text)) {
                amount = 0;
            } else {
                try {
                    amount = Double.parseDouble(text);
                } catch (Exception e) {
                    // keep the previous amount
                }
            }

            if (repayAmount != amount) {
                repayAmount = amount;
                actualRepayAmount = useRedBag ? repayAmount - redBagAmount : repayAmount;
                refreshRepayButton();
            }
        }
    }

    /**
     * A null reply shows a red network error and stops the countdown. Code 0 shows the detail id,
     * or nothing, in gray. Any other code shows the server message, or the network error, in red.
     */
    private final class RepayResultCallback
            extends EmptySubscriber<OrderInfoResponse> {
        @Override
        public void onResult(OrderInfoResponse response) {
            repayRequest = null;
            if (response == null) {
                showVerifyCodeErrorRed(getString(R.string.network_error));
            } else {
                if (response.getCode() == 0) {
                    String msg = "";
                    if ((response.getDetail() != null)
                            && !(TextUtils.isEmpty(response.getDetail().getDetailId()))) {
                        msg = response.getDetail().getDetailId();
                    }
                    showVerifyCodeMessage(msg);
                } else {
                    String msg = getString(R.string.network_error);
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        msg = response.getMsg();
                    }
                    showVerifyCodeErrorRed(msg);
                }

            }
        }
    }

    private final class RepayCardCallback
            extends EmptySubscriber<CreditCardInfo> {
        @Override
        public void onResult(CreditCardInfo result) {
            // The result is stored even when null, in which case fillDebitCardNum leaves the field
            // as it is.
            repayCardRequest = null;
            debitCardInfo = result;

            hideLoadingIfIdle();

            fillDebitCardNum();
        }
    }

    private final class RepaySubmitCallback extends EmptySubscriber<VehicleDetail> {
        @Override
        public void onResult(VehicleDetail result) {
            // The repaying dialog opened by showLoadingDialog is closed before any outcome is
            // handled.
            dismissLoadingDialog();
            if (result == null) {
                CommonMethod.showToast(getActivity(),
                        getString(R.string.network_error));
            } else {
                // code 0 means the request was processed. The order status then decides the outcome: 0
                // and 1 are treated as success, and −1 needs further user action. Any other status
                // produces no visible reaction.
                if (result.getCode() == 0) {
                    int errorCode = result.getStatus();
                    switch (errorCode) {
                        case 0:
                        case 1:
                            onRepaySuccess(result);
                            break;
                        case -1:
                            handleRepayCode(result);
                            break;
                    }
                } else {
                    // Falls back to the generic network error when the server message is empty.
                    String errorMsg = getString(R.string.network_error);
                    if (!TextUtils.isEmpty(result.getMsg())) {
                        errorMsg = result.getMsg();
                    }
                    CommonMethod.showToast(getActivity(), errorMsg);
                }
            }
        }
    }

    private final class BankCardCallback extends EmptySubscriber<TipResult> {
        @Override
        public void onResult(TipResult result) {
            // Clears the field first so a later startCardCheck has nothing to cancel.
            cardCheckRequest = null;
            dismissLoadingDialog();

            onCardCheckResult(result);
        }
    }

    private final class BalanceCallback extends EmptySubscriber<ViolationBill> {
        @Override
        public void onResult(ViolationBill result) {
            // A null reply leaves renpinBalance unchanged, so it stays -1 on the first load and
            // shows the failed text. The field is cleared before the refreshes so both read the
            // finished state.
            balanceRequest = null;
            if (result != null) {
                double balance = result.getAmount();
                BigDecimal bigDecimal = new BigDecimal(balance);
                // Rounded half-up to two decimals, the same as the red-bag amount.
                balance = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                renpinBalance = balance;
            }

            hideLoadingIfIdle();

            refreshRenpinBalance();
            refreshRepayButton();
        }
    }
}
