/*
 * Runs a three-page repayment flow in a pager whose swiping is turned off: page one binds the bill
 * and credit card, page two holds the debit card list and verification, and page three shows
 * payment progress and the outcome. Bank info comes from an application cache entry, removed once
 * read, or from saved state. Listener objects built around this activity are attached to the
 * pages. PayTask moves to page three and calls the repay API; a success code then triggers
 * SaveRecordTask, a data sync, a new-bill broadcast and a red bag refresh, all reading card
 * numbers and amounts from shared activity fields.
 */
package com.torrizo.app.activities.fuyoupay;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.TextView;

import android.widget.ListPopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.detail.DetailAction;
import com.torrizo.app.activities.detail.adapter.DetailItemAdapter;
import com.torrizo.app.activities.fuyoupay.adapter.ViewPagerAdapter;
import com.torrizo.app.activities.fuyoupay.task.DataSyncTask;
import com.torrizo.app.activities.fuyoupay.view.FuyouStepOneView;
import com.torrizo.app.activities.fuyoupay.view.FuyouStepThreeView;
import com.torrizo.app.activities.fuyoupay.view.FuyouStepTwoView;
import com.torrizo.app.activities.fuyoupay.view.FuyouViewPager;
import com.torrizo.app.api.FuyouApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.common.model.PlatConfigHelper;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.fuyou.CompleteCardResult;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.fuyou.DebitCardInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.redbagshare.ui.RedBagShareFragment;
import com.torrizo.app.repay.controller.PollingRepayStatusService;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.StepView;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for both title icons and as step one's parent callback, which shows
 * the loading dialog on onNextStep and dismisses it on onCancel.
 */
public class FuyouPayActivity extends WrappedActivity implements View.OnClickListener, FuyouStepOneView.ParentCallback {

    /** 切换银行卡返回成功码 */
    private static final int SWITCH_CARD_RESULT_CODE_OK = 100;

    /** 是否自动跳到第二步 */
    private boolean autoJumpToStepTwo;

    /** 标题 */
    private TitleLayout titleLayout;
    /** 布局滑动 */
    FuyouViewPager viewPager;
    /** 步骤View */
    StepView stepView;
    /** 首页 */
    FuyouStepOneView stepOneView;
    /** 第二页 */
    FuyouStepTwoView stepTwoView;
    /** 第三页 */
    private FuyouStepThreeView stepThreeView;
    /** 适配器 */
    private ViewPagerAdapter pagerAdapter;
    /** 视图集合 */
    private List<View> pageViews;
    /** 上一页面传入数据 */
    UserBankInfo userBank;
    /** 身份证 */
    String cardHolderId;
    /** 持有人名字 */
    String cardHolderName;
    /** 信用卡 */
    String creditCardNo;
    /** 借记卡 */
    String debitCardNo;
    /**
     * Passed as the third SaveRecordTask argument in submitRecords and set as the user name on the
     * completion result.
     */
    String cardBankCode;
    /** 利息金额 */
    double interestAmount;
    /** 手续费金额 */
    double feeAmount;
    /** 还款总金额 */
    double repayAmount;
    /** 提示信息 */
    TextView tipView;
    /** 配置的横幅 */
    TextView bannerView;
    /** 弹出(右上角)菜单宽度 */
    private int popupWidth = 100;
    /** 是否在请求 */
    private boolean paying;
    /** 弹出菜单 */
    ListPopupWindow popupWindow;
    /** 弹出菜单Item标签 */
    private List<DetailAction> popupItems = new ArrayList<DetailAction>();
    /** 弹出菜单适配器 */
    private DetailItemAdapter popupAdapter;
    /** 金额格式化 */
    DecimalFormat amountFormat = new DecimalFormat("#0.00");
    /** 客服对话框 */
    DoubleButtonDialog serviceDialog;
    /** 优惠券抵扣金额 */
    double ticketAmount;
    /** 传入的还款金额 */
    private double presetRepayAmount;
    /** 优惠券ID */
    String ticketIds;
    /** 信用卡提示语 */
    private String creditTip;

    /** 加载对话框 */
    private LoadingDialog loadingDialog;
    /** 账单ID */
    long accountId;
    /** 信用卡银行Id */
    private int bankId;

    /** 借记卡银行Id */
    int debitBankId;
    /** 信用卡号 */
    private String cardNum;

    /** 重置自动跳转 */
    final void resetAutoJump() {
        // Clears both this flag and step one's copy, so a later back press from page index 1 steps
        // back to page 0 instead of finishing.
        autoJumpToStepTwo = false;
        // Step one exists only when bank info was found in onCreate.
        if (null != stepOneView) {
            stepOneView.setAutoJumpToStepTwo(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuyou_desc_view);

        creditTip = getIntent().getStringExtra("extra_credit_tip");
        // Card number and preset amount are read only when the jump flag is set; otherwise they
        // stay null and 0 and setupViewPager calls bindBill instead.
        autoJumpToStepTwo = getIntent().getBooleanExtra("auto_jump_to_step_two", false);
        if (autoJumpToStepTwo) {
            cardNum = getIntent().getStringExtra("card_num");
            presetRepayAmount = getIntent().getDoubleExtra("repay_amount", 0D);
        }

        ZhangdanApplication application = (ZhangdanApplication) getApplication();
        // The cached object is removed right after reading, so a recreated activity cannot find it
        // again and must use the saved-state fallback below.
        userBank = (UserBankInfo) application.getCacheObject("extra_user_bank");
        application.removeCacheObject("extra_user_bank");
		// Saved state is used only when the cache gave nothing; the tip from the intent is then
		// replaced by the saved tip, which may be null.
		if (null == userBank && null != savedInstanceState) {
		    userBank = (UserBankInfo) savedInstanceState.getSerializable("extra_user_bank");
		    creditTip = savedInstanceState.getString("extra_credit_tip");
		}

        // Title and popup menu are built even without bank info, so the back icon and menu still
        // respond.
        initTitle();
        initPopupData();

        // Without bank info no pages are built, leaving viewPager, stepOneView and the other views
        // null; goBack then only finishes, and other handlers that touch them assume userBank was
        // present.
        if (null != userBank) {
            findViews();
            initStepViews();
            setupViewPager();
            if (!TextUtils.isEmpty(creditTip)) {
                tipView.setText(creditTip);
            } else {
                // A null or empty tip hides the tip view and also clears its text.
                tipView.setVisibility(View.GONE);
                tipView.setText("");
            }
            // Added only when pages exist; refreshRedBagFragment later finds it by the same tag.
            addRedBagFragment();
        }
    }

    /** 添加红包分享 */
    private void addRedBagFragment() {
        final RedBagShareFragment f = new RedBagShareFragment();
        // Added by tag with no container view, so it is reachable only through findFragmentByTag.
        getFragmentManager().beginTransaction().add(f, RedBagShareFragment.TAG).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view is reported to analytics on every resume, including returns from child
        // screens.
        AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB093);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only userBank and creditTip are saved, which is what onCreate reads back when the cache
        // entry is gone.
        if (null != outState) {
            outState.putSerializable("extra_user_bank", userBank);
            outState.putString("extra_credit_tip", creditTip);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 needs RESULT_OK and goes to step two; request 2 needs the custom code 100;
        // requests 101 and 102 pass any result code on to step one and step two.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            stepTwoView.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 2 && resultCode == SWITCH_CARD_RESULT_CODE_OK) {
            if (null != data) {
                // Missing extras default to 0, e.g. an intent carrying only extra_amount 500.0
                // gives amount 500.0 with a 0 ticket deduction.
                double amount = data.getDoubleExtra("extra_amount", 0.00D);
                // This local shadows the ticketAmount field, which is not changed here; the field
                // is what PayTask and submitRecords use.
                double ticketAmount = data.getDoubleExtra("extra_ticket_amount", 0.00D);
                // Unlike the amounts, the ticket ids are stored in the activity field as well as
                // passed to step one.
                ticketIds = data.getStringExtra("extra_ticket_ids");
                stepOneView.setAmount(amount);
                stepOneView.updateRedMoney(ticketAmount, true);
                stepOneView.setTicketIds(ticketIds);
                // The amount, ticket deduction and ids are all set on step one before this call,
                // so the repayment text is rebuilt from the new values.
                stepOneView.updateRepaymentText();
            }
        } else if (requestCode == 101) {
            stepOneView.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 102) {
            stepTwoView.onActivityResult(requestCode, resultCode, data);
        }
    }

	/** 初始化标题 */
    private void initTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout_Title);
        titleLayout.setTitle(R.string.debit_card_repay);
        titleLayout.setRightImage(R.drawable.more_dot_white);
        // Both title icons route through onClick: the left one to goBack, the right one to the
        // popup menu.
        titleLayout.getLeftImage().setOnClickListener(this);
        titleLayout.getRightImage().setOnClickListener(this);
	}

    /** 菜单初始化 **/
    private void initPopupData() {
        // The order added here is the adapter order, so the item listener's positions index into
        // this list.
        popupItems.add(DetailAction.FUYOU_HISTORY);
        popupItems.add(DetailAction.FUYOU_SUPPORT);
        popupItems.add(DetailAction.FUYOU_ABOUTFY);
        popupItems.add(DetailAction.FUYOU_SERVICE);
        popupAdapter = new DetailItemAdapter(this, R.layout.list_item_popu, popupItems);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts the 100 dp default into pixels; e.g. at a display density of 3.0 the menu
        // content width becomes 300 px.
        popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupWidth, dm);
    }

    /** 绑定视图 */
    private void findViews() {
		viewPager = (FuyouViewPager) findViewById(R.id.ViewPager);
		stepView = (StepView) findViewById(R.id.StepView);
		tipView = (TextView) findViewById(R.id.TextView_Fuyou_Tip);
		bannerView = (TextView) findViewById(R.id.TextView_Fuyou_Banner);
        // The banner starts hidden and is shown only by showBannerAnimation after a successful
        // payment.
        bannerView.setVisibility(View.GONE);
	}

    /** 初始化视图 */
    private void initStepViews() {
        // The order of this list fixes the pager indices: 0 is step one, 1 step two, 2 step three,
        // which goBack relies on.
        pageViews = new ArrayList<View>();
        stepOneView = new FuyouStepOneView(this);
        stepTwoView = new FuyouStepTwoView(this);
        stepThreeView = new FuyouStepThreeView(this);

        stepOneView.setOnClickNextStepListener(nextStepListener);
        // Step one gets this activity as its ParentCallback, so its next and cancel actions toggle
        // the loading dialog here.
        stepOneView.setParentView(this);
        stepTwoView.setOnClickRepaymentListener(repaymentListener);
        stepTwoView.setOnCommVerifyErrorListener(commVerifyErrorListener);
        stepThreeView.setOnClickButtonListener(payButtonListener);

        pageViews.add(stepOneView);
        pageViews.add(stepTwoView);
        pageViews.add(stepThreeView);
    }

    /** 绑定适配器 */
    private void setupViewPager() {
        // The adapter is created once and reused if setup runs again, keeping the same page list.
        if (null == pagerAdapter) {
            pagerAdapter = new ViewPagerAdapter(pageViews);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // With swiping disabled, pages change only through setCurrentItem calls.
        viewPager.setScrollable(false);
        /* 是否自动跳第二 */
        if (autoJumpToStepTwo) {
            // With the jump flag, step one also gets the preset card number, the preset amount and
            // a true flag; otherwise only the bill and tip are bound.
            stepOneView.bindBillAndCard(userBank, creditTip, cardNum, presetRepayAmount, true);
        } else {
            stepOneView.bindBill(userBank, creditTip);
        }
        // bankId taken here is sent with the credit card record in SaveRecordTask, and accountId
        // keeps the last bill id.
        accountId = userBank.getLastBillId();
        bankId = userBank.getBankId();
    }

    /**
     * Listener fields are initialised during construction, before onCreate, each holding this
     * activity, and are attached to the pages in initStepViews.
     */
    private FuyouStepOneView.NextStepListener nextStepListener = new FuyouStepOneListener(this);

    private FuyouStepTwoView.OnRepayListener repaymentListener = new FuyouStepTwoListener(this);

    private FuyouStepTwoView.OnVerifyErrorListener commVerifyErrorListener = new FuyouStepTwoBackListener(this);

    /** 支付页面监听 */
    private FuyouStepThreeView.ClickButtonListener payButtonListener = new FuyouStepThreeListener(this);

    /** 支付任务 */
    class PayTask extends CommonAsyncTask<String, Void, BaseResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Marks a payment in progress, so goBack refuses to leave page index 2 until
            // onPostExecute clears it.
            paying = true;
            if (null != stepThreeView) {
                stepThreeView.setLoadContent("正在支付...");
                stepThreeView.removeBanner();
                // Moves one page forward from the current index, e.g. from 1 to 2, the step three
                // page, and passes the same index to the step view with a false flag.
                int index = viewPager.getCurrentItem() + 1;
                stepView.setStep(3, index, false);
                viewPager.setCurrentItem(index, true);
            }
        }

        @Override
        protected BaseResponse doInBackground(String... args) {
            // execute must be given at least fourteen strings; args[0] to args[13] are forwarded
            // to fuyouRepay in the same order.
            return FuyouApi.fuyouRepay(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8], args[9],
                    args[10], args[11], args[12], args[13]);
        }

        @Override
        protected void onPostExecute(BaseResponse result) {
            super.onPostExecute(result);
            // A null response is shown as a timeout with the failure banner; no records are saved
            // and no sync starts in this case.
            if (null == result) {
                paying = false;
                if (null != stepThreeView) {
                    stepThreeView.showError("还款超时!", "请求超时或服务不可用，请稍后查看结果");
                    stepThreeView.showFailureBanner();
                }
            } else if (result.getCode() == 0) {
                Log.d("Fuyou", "支付成功...");
                paying = false;
                // The configured banner is shown on success whether or not step three exists.
                showBannerAnimation();
                if (null != stepThreeView) {
                    AppGlobal app = FuyouPayActivity.this.getGlobalState();
                    // The card map is null when global state is missing; the credit card name then
                    // falls back to the bill's simple name and the debit name to an empty string.
                    Map<Integer, BankCardInfo> map = app != null ? app.getCardsById() : null;
                    if (null != stepView) {
                        // Marks step 3 of 3 with a true flag, unlike the false flag set when
                        // paying started.
                        stepView.setStep(3, 3, true);
                    }
                    // submitRecords starts its own background task; its outcome does not change
                    // what this page shows.
                    submitRecords();
                    DataSyncTask task = DataSyncTask.getInstance(getApplicationContext());
                    // The sync singleton is started on a new thread only when not already running,
                    // so repeated successes do not start a second sync.
                    if (!task.isRunning()) {
                        task.setDateRange(userInfo.getUserId(), userInfo.getToken());
                        (new Thread(task)).start();
                    }
                    CompleteCardResult completeResult = new CompleteCardResult();
                    completeResult.setCreditCardName(null == map ? userBank.getSimpleName() :
                        map.get(Integer.valueOf(userBank.getBankId())).getBankName());
                    completeResult.setDebitCardName(null == map ? "" : (null == map.get(Integer.valueOf(debitBankId)) ? "" :
                        map.get(Integer.valueOf(debitBankId)).getBankName()));
                    completeResult.setCreditCardNum(creditCardNo);
                    completeResult.setDebitCardNum(debitCardNo);
                    completeResult.setUserName(cardBankCode);
                    completeResult.setRepayment(amountFormat.format(repayAmount));
                    // Deducted payment is the repay total minus the ticket amount, e.g. 1000.0 and
                    // 20.0 format as "980.00"; the "#0.00" pattern always gives two decimals and
                    // at least one integer digit, so 0.5 becomes "0.50".
                    completeResult.setDeductPayment(amountFormat.format(repayAmount - ticketAmount));
                    completeResult.setRedPayment(amountFormat.format(ticketAmount));
                    completeResult.setCommonAmount(amountFormat.format(feeAmount));
                    stepThreeView.setCompleteContent(completeResult);
                    // 发送新账单广播
                    Intent intent = new Intent();
                    intent.setAction("com.torrizo.app.new_bill");
                    intent.putExtra("bill_count", 0);
                    // Bill count 0 is sent with the new-bill action through the local broadcast
                    // manager, so only receivers in this app process get it.
                    LocalBroadcastManager.getInstance(FuyouPayActivity.this).sendBroadcast(intent);
                    refreshRedBagFragment();
                }
            } else if (result.getCode() == 1) { // 还款处理中，轮询还款状态
                // Code 1 means the repayment is still processing: a pending message is shown with
                // the success banner and status polling starts, but no records are saved and no
                // sync runs in this branch.
                paying = false;
                if (null != stepThreeView) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("正在处理您的还款操作,请稍后查看结果。").append("\t");
                    sb.append(getString(R.string.fuyou_customer_service));
                    stepThreeView.showError("还款中...", sb.toString());
                    stepThreeView.showSuccessBanner();
                }
                PollingRepayStatusService.startPolling();
            } else {
                paying = false;
                if (null != stepThreeView) {
                    StringBuffer sb = new StringBuffer();
                    // Any other code shows the server message, then a tab, then the customer
                    // service text.
                    sb.append(result.getMessage()).append("\t");
                    sb.append(getString(R.string.fuyou_customer_service));
                    stepThreeView.showError("还款失败!", sb.toString());
                    stepThreeView.showFailureBanner();
                }
            }
        }
    }

    /** 存储记录信息 */
    class SaveRecordTask extends CommonAsyncTask<String, Void, Void> {

        /**
         * These fields hold the twelve execute arguments by position and are filled in
         * doInBackground.
         */
        String userPhone;
        String userIdNumber;
        String repayCardNo;
        String repayBankCode;
        String debitCardNumber;
        String debitBankCode;
        String creditCardHolder;
        String repayCardId;
        String repayCardBank;
        String repayFee;
        String repayTicketAmount;
        String repayCountText;

        public SaveRecordTask() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("FuyouPayActivity", "onPreExecute()");
            // paying is cleared both before and after the save, so the back guard is already
            // released while records are still being written.
            paying = false;
        }

        @Override
        protected Void doInBackground(String... params) {
            Log.d("FuyouPayActivity", "doInBackground()");
            userPhone = params[0];
            userIdNumber = params[1];
            repayCardNo = params[2];
            repayBankCode = params[3];
            debitCardNumber = params[4];
            debitBankCode = params[5];
            creditCardHolder = params[6];
            repayCardId = params[7];
            repayCardBank = params[8];
            repayFee = params[9];
            repayTicketAmount = params[10];
            repayCountText = params[11];
            // An empty count becomes "0" before parsing, so both card records then carry a count
            // of 0.
            if (TextUtils.isEmpty(repayCountText)) {
                repayCountText = "0";
            }
            // The credit card record is sent before the debit one; each call gets the parsed count
            // and the activity's bankId or debitBankId as a string.
            FuyouApi.addCreditCard(userPhone, userIdNumber, repayCardNo, repayBankCode, repayCardId, Integer.parseInt(repayCountText),bankId + "");
            FuyouApi.addDebitCard(userPhone, userIdNumber, repayCardNo, debitCardNumber, debitBankCode, "zj", "hz", creditCardHolder,
                    repayCardBank, Integer.parseInt(repayCountText), debitBankId + "");
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d("FuyouPayActivity", "onPostExecute()");
            paying = false;
        }
    }

    /**
     * 提交记录
     */
    private void submitRecords() {
        // Looks up the auto ids of the cards used for this payment by matching card numbers
        // against the lists held by step one and step two.
        StringBuffer creditCardId = new StringBuffer("");
        StringBuffer debitCardId = new StringBuffer("");
        List<CreditCardInfo> creditCardInfos = stepOneView.getCreditCardList();
        List<DebitCardInfo> debitCardInfos = stepTwoView.getDebitCardList();
        creditCardId.delete(0, creditCardId.length());
        // A null or empty list gives id "0"; a non-empty list with no matching number gives an
        // empty id string.
        if (creditCardInfos != null && !creditCardInfos.isEmpty()) {
            for (CreditCardInfo creditCardInfo : creditCardInfos) {
                // creditCardNo is the receiver of equals, so list entries with a null number are
                // simply skipped; the loop stops at the first match.
                if (creditCardNo.equals(creditCardInfo.getCardNum())) {
                    creditCardId.append(creditCardInfo.getAutoId());
                    break;
                }
            }
        } else {
            creditCardId.append("0");
        }
        debitCardId.delete(0, debitCardId.length());
        if (debitCardInfos != null && !debitCardInfos.isEmpty()) {
            for (DebitCardInfo debitCardInfo : debitCardInfos) {
                // Same matching rule as for the credit card, using debitCardNo against step two's
                // list.
                if (debitCardNo.equals(debitCardInfo.getCardNum())) {
                    debitCardId.append(debitCardInfo.getAutoId());
                    break;
                }
            }
        } else {
            debitCardId.append("0");
        }
        // The stored repay count is sent last, giving SaveRecordTask the twelve strings it reads
        // by index.
        int count = AppPreferences.getSaveFuyouRepay(getApplicationContext());
        new SaveRecordTask().execute(userInfo.getUserId(), userInfo.getToken(), cardBankCode,
                creditCardNo, debitCardNo, cardHolderName, cardHolderId, creditCardId.toString(),
                debitCardId.toString(), amountFormat.format(repayAmount), amountFormat.format(ticketAmount), count + "");
    }

    /** 后退 */
    private void goBack() {
        if (null == viewPager) {
            finish();
            return;
        }
        // Index 0 finishes; index 1 finishes under auto jump and otherwise steps back to page 0;
        // index 2 finishes only when no payment is pending.
        int current = viewPager.getCurrentItem();
        if (0 != current) {
            if (1 == current && autoJumpToStepTwo) {
                finish();
            } else if (current == 2) {
                if (paying) {
                    // Leaving while a payment is running is blocked with a toast; the user stays
                    // on the result page.
                    showToast("正在进行还款,请稍后!");
                } else {
                    finish();
                }
            } else {
                viewPager.setCurrentItem(current - 1);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The left icon is the back action; the right icon rebuilds the popup on each tap, closing
        // any one still showing first.
        if (v.getId() == R.id.ImageView_Left) {
            goBack();
        } else if (v.getId() == R.id.ImageView_Right) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // A fresh ListPopupWindow is created per tap, using the shared adapter and the pixel
            // width from initPopupData.
            popupWindow = new ListPopupWindow(this);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popu_bg));
            popupWindow.setAdapter(popupAdapter);
            popupWindow.setModal(true);
            popupWindow.setContentWidth(popupWidth);
            popupAdapter.notifyDataSetChanged();
            popupWindow.setAnchorView(findViewById(R.id.ImageView_Right));
            popupWindow.show();
            // The item listener is set after show, since ListPopupWindow builds its list view when
            // it is shown and getListView is null before that.
            popupWindow.getListView().setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * PopupMenu列表项监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new FuyouMenuItemListener(this);

    /** 客服对话框 */
    final void showServiceDialog() {
        // Any dialog still showing is dismissed before the field is replaced, so this method never
        // leaves two of its dialogs open.
        if (null != serviceDialog && serviceDialog.isShowing()) {
            serviceDialog.dismiss();
        }
        serviceDialog = new DoubleButtonDialog(this);
        serviceDialog.setTitleText("联系客服");
        StringBuffer buffer = new StringBuffer();
        buffer.append("微信客服：pay_support").append("\n");
        buffer.append("客服QQ：10000000").append("\n");
        buffer.append("客服电话：4000000000");
        serviceDialog.setMessage(buffer.toString());
        // The left button closes the dialog and the right one offers a call; both listener objects
        // receive this activity.
        serviceDialog.setLeftButton(new FuyouDialogCloseListener(this), "确定");
        serviceDialog.setRightButton(new FuyouServiceCallListener(this), "拨打电话");
        serviceDialog.show();
    }

    /**
     * 刷新红包分享模块
     */
    private void refreshRedBagFragment() {
        // The refresh runs only when PlatConfigHelper.isSwitchB() is true and the tagged fragment
        // is a RedBagShareFragment; isInstance returns false for null, so a missing fragment is
        // skipped.
        if (PlatConfigHelper.isSwitchB()) {
            Class<RedBagShareFragment> clazz = RedBagShareFragment.class;
            Fragment f = getFragmentManager().findFragmentByTag(RedBagShareFragment.TAG);
            if (clazz.isInstance(f)) {
                ((RedBagShareFragment) f).refresh();
            }
        }
    }

    /** 页面切换监听 */
    private ViewPager.OnPageChangeListener pageChangeListener = new FuyouPagerListener(this);

    /** 底部提示语句动画效果 */
    private void showBannerAnimation() {
        AppConfig config = AppGlobal.getInstance().getAppConfig();
        if (null != config) {
            String banner = config.getSettingM();
            String url = config.getSettingO();
            String title = config.getSettingN();
            String flag = config.getSettingP();
            // The banner needs non-empty setting M text and setting P equal to "1"; otherwise the
            // tip view stays as it was.
            if (!TextUtils.isEmpty(banner) && flag != null && flag.equals("1")) {
                tipView.setVisibility(View.GONE);
                bannerView.setVisibility(View.VISIBLE);
                // The banner slides down from 10 dp above its place into position while fading in
                // from 0.1 to full alpha, both over 800 ms.
                Animation translateAnimation = new TranslateAnimation(0, 0, -CommonMethod.dipToPx(this, 10), 0);
                Animation alpha = new AlphaAnimation(0.1f, 1.0f);
                AnimationSet set = new AnimationSet(true);
                set.addAnimation(translateAnimation);
                set.addAnimation(alpha);
                set.setDuration(800);
                if (null != bannerView) {
                    bannerView.startAnimation(set);
                }
                bannerView.setText(banner);
                // Tapping the banner hands setting N as title and setting O as url to the button
                // listener.
                bannerView.setOnClickListener(new FuyouPayButtonListener(FuyouPayActivity.this, title, url));
            }
        }
    }

    /** 显示Toast */
    private void showToast(String msg) {
        CommonMethod.showToast(getApplicationContext(), msg);
    }

    @Override
    public void onNextStep() {
        // The dialog is created once and reused; show is skipped when it is already showing, so
        // repeated onNextStep calls never stack dialogs.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onCancel() {
        // Does nothing when onNextStep never created the dialog.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }
}
