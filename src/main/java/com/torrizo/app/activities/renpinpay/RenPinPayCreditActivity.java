/*
 * Runs a three-step credit card repayment flow inside a pager that cannot be swiped: page 0 takes
 * the amount and shows the red packet offset, page 1 takes the pay password and SMS code, and page
 * 2 shows the outcome. Background work reports back through EventBus, and each onEventMainThread
 * overload is picked by the event's type, hides the loading dialog and moves the pager. The
 * UserBankInfo comes from the application cache or from saved state; without it no adapter is set,
 * nothing registers on EventBus and no query starts. The handlers share amount, payPassword, the
 * countdown timer, the code watcher and twoView's module value, where 3 marks code-entry mode.
 */
package com.torrizo.app.activities.renpinpay;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.fuyoupay.adapter.ViewPagerAdapter;
import com.torrizo.app.activities.fuyoupay.view.FuyouViewPager;
import com.torrizo.app.activities.renpinpay.model.RenPinPayCodeInfo;
import com.torrizo.app.activities.renpinpay.model.RenPinPayEvent;
import com.torrizo.app.activities.renpinpay.model.RenPinPayOrderInfo;
import com.torrizo.app.activities.renpinpay.model.RenPinPayPaymentInfo;
import com.torrizo.app.activities.renpinpay.listener.AmountChoiceListener;
import com.torrizo.app.activities.renpinpay.listener.DismissDialogListener;
import com.torrizo.app.activities.renpinpay.view.RenPinPayOneView;
import com.torrizo.app.activities.renpinpay.view.RenPinPayThreeView;
import com.torrizo.app.activities.renpinpay.view.RenPinPayTwoView;
import com.torrizo.app.common.model.PlatConfigHelper;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.redbagshare.ui.RedBagShareFragment;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.StepView;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.input.HintSwitchWatcher;
import com.torrizo.app.widget.input.MaxAmountWatcher;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RenPinPayCreditActivity extends WrappedActivity implements View.OnClickListener {
    private TitleLayout titleLayout;
    FuyouViewPager viewPager;
    StepView stepView;

    private AppConfig appConfig;
    TextView bannerView;

    /**
     * Bill being repaid; supplies bank id, last bill id, name on bill and the balances used by
     * checkRepayAmount, and is written to saved state.
     */
    UserBankInfo userBank;
    // 支付密码
    String payPassword;
    // 人品宝还款金额
    double amount;
    /**
     * Holds the bank name text from a payment info reply whose channel id is 2.
     */
    private String statusMessage;
    private long userId;

    // 页面要创建3个view
    private List<View> pageViews;
    RenPinPayOneView oneView;
    RenPinPayTwoView twoView;
    private RenPinPayThreeView threeView;

    // 记录信用卡
    private BankCardInfo bankCard;

    /**
     * Kept so that an open amount dialog is dismissed before a new one is built.
     */
    private BottomMultiButtonDialog repayDialog;
    // 倒计时
    private CountDownTimer countDownTimer;
    // 根据验证码输入切换按钮文字
    private HintSwitchWatcher codeWatcher;

    DoubleButtonDialog messageDialog;

    private ViewPagerAdapter pagerAdapter;

    private LoadingDialog loadingDialog;

    /**
     * At most one red packet query is tracked; startQueryTask cancels the previous one first.
     */
    private QueryPaymentTask queryTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renpin_pay_view);
        ZhangdanApplication application = (ZhangdanApplication) getApplication();
        // The cached object is removed straight after reading, so a later screen cannot pick up
        // this bill by mistake.
        userBank = (UserBankInfo) application.getCacheObject("extra_user_bank");
        application.removeCacheObject("extra_user_bank");

        // After the process is recreated the cache is empty, so fall back to what
        // onSaveInstanceState stored.
        if (userBank == null && savedInstanceState != null) {
            userBank = (UserBankInfo) savedInstanceState.getSerializable("extra_user_bank");
        }
        // Views and pages are built before the null check because onResume and onDestroy use
        // viewPager and twoView either way.
        initTitle();
        findViews();
        initPages();
        if (userBank != null) {
            userId = userBank.getLastBillId();
            int bankId = userBank.getBankId();
            bankCard = AppGlobal.getInstance().getBankCard(bankId);
            setupPager();
            // 注册到EventBus
            EventBus.getDefault().register(this);
            hintWatcherInit();
            // 查询可冲抵的红包金额
            startQueryTask();
            // 添加红包分享逻辑的Fragment
            addShareFragment();
        }
    }

    private void hintWatcherInit() {
        // Switches the confirm button text between the code prompt and the repay label as the code
        // field changes.
        codeWatcher = new HintSwitchWatcher(twoView.getmTextOk(), "请输入验证码", "马上还款");
    }

    private void addShareFragment() {
        RedBagShareFragment shareFragment = new RedBagShareFragment();
        // Added with no container; the tag is how showRedBagShare finds it again.
        getFragmentManager().beginTransaction().add(shareFragment, RedBagShareFragment.TAG).commit();
    }

    private void startQueryTask() {
        if (queryTask != null) {
            queryTask.cancel(true);
            queryTask = null;
        }
        // Ids go in as strings; the bill id is later compared with QueryResult.message to drop
        // replies for another bill.
        queryTask = new QueryPaymentTask("" + userBank.getBankId(), "" + userBank.getLastBillId());
        queryTask.executeInParallel(new Void[0]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only on the password/code page; re-checks the balance when the user comes back, using
        // the inherited userInfo.
        if (viewPager.getCurrentItem() == 1) {
            if (userInfo != null) {
                // 开启新的线程查询当前人品宝的余额
                new BalanceCheckThread(userInfo, userBank, payPassword, amount).startTask();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        twoView.getRenPinMsgEditText().removeTextChangedListener(codeWatcher);
        super.onDestroy();
    }

    /**
     * 红包查询结果，账单匹配时刷新可冲抵的红包金额
     */
    public void onEventMainThread(QueryPaymentTask.QueryResult result) {
        if (result != null && userBank != null && result.response != null) {
            // Example: a bill id of 123 only accepts a result whose message is "123"; anything
            // else is ignored.
            if (!TextUtils.isEmpty(result.message) && result.message.equals("" + userBank.getLastBillId())) {
                double redPayment = result.response.getValue();
                oneView.setRedPayment(redPayment);
            }
        }
    }

    /**
     * 还款请求的结果
     */
    public void onEventMainThread(RenPinPayCodeInfo info) {
        dismissLoading();
        if (info != null) {
            // Order of payInfo: card number (empty when no card is known), password, name on bill,
            // total = amount plus red packet used, red packet used, current time. Amount 100 with
            // 5 used gives "105.0" and "5.0".
            String[] payInfo = new String[] { "" + (bankCard != null ? bankCard.getCardNo() : ""), payPassword,
                    userBank.getNameOnBill(), "" + (amount + oneView.getRedpaymentByUsed()), "" + oneView.getRedpaymentByUsed(),
                    DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateTimeSecFormat) };
            // Code 0 is success, -1 is insufficient balance and 1 asks for a retry; any other code
            // changes no page.
            if (info.getCode() == 0) {
                viewPager.setCurrentItem(2);
                dismissLoading();
                threeView.showPaySuccess(payInfo);
                threeView.setSuccessMsg(info.getName());
                // 请求后台是否展示横幅信息
                showBanner();
                // 展示分享红包的弹窗
                showRedBagShare();
            } else if (info.getCode() == -1) {
                // 人品宝余额不足
                viewPager.setCurrentItem(2);
                dismissLoading();
                threeView.showPayFailed(info.getName());
                threeView.setPayThreeInof(payInfo);
            } else if (info.getCode() == 1) {
                // 请重试
                dismissLoading();
                threeView.showRetry(payInfo);
                viewPager.setCurrentItem(2);
            }
        }
    }

    /**
     * 还款的请求结果
     */
    public void onEventMainThread(RenPinPayOrderInfo proxyInfo) {
        // Version 1 only shows the channel text as a toast; version 0 reads pageSize as the status
        // (-1 failed, 0 succeeded, 1 pending); other versions fall through with no action.
        if (proxyInfo.getVersion() == 1) {
            // 直接弹toast
            dismissLoading();
            CommonMethod.showToast(this, proxyInfo.getChannel() + "");
        } else if (proxyInfo.getVersion() == 0) {
            String[] payInfo = new String[] { "" + (bankCard != null ? bankCard.getCardNo() : ""), payPassword,
                    userBank.getNameOnBill(), "" + (amount + oneView.getRedpaymentByUsed()), "" + oneView.getRedpaymentByUsed(),
                    DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateTimeSecFormat) };
            if (proxyInfo.getPageSize() == -1) {
                handlePayFailure(proxyInfo, payInfo);
            } else if (proxyInfo.getPageSize() == 0) {
                // 还款成功
                viewPager.setCurrentItem(2);
                dismissLoading();
                threeView.setSuccessMsg(proxyInfo.getChannel());
                threeView.showPaySuccess(payInfo);
                // 请求后台看是否有横幅信息
                showBanner();
                showRedBagShare();
            } else if (proxyInfo.getPageSize() == 1) {
                // A non-empty remark is the order key to poll; the loading dialog stays up while
                // OrderPollThread runs.
                if (!TextUtils.isEmpty(proxyInfo.getRemark())) {
                    // 轮询订单结果
                    new OrderPollThread(proxyInfo.getRemark(), proxyInfo.getIds()).startTask();
                } else {
                    // 无结果，直接到第三页展示状态信息
                    viewPager.setCurrentItem(2);
                    dismissLoading();
                    threeView.showPayFailed(proxyInfo.getOrderNo());
                    threeView.setPayThreeInof(payInfo);
                }
            }
        }
    }

    /**
     * 展示分享红包
     */
    private void showRedBagShare() {
        // Gated by the platform switch; isInstance also returns false when no fragment has the
        // tag.
        if (PlatConfigHelper.isSwitchA()) {
            Fragment shareFragment = getFragmentManager().
                    findFragmentByTag(RedBagShareFragment.TAG);
            if (RedBagShareFragment.class.isInstance(shareFragment)) {
                ((RedBagShareFragment) shareFragment).showShareDialog();
            }
        }
    }

    /**
     * 获取验证码的回复
     */
    public void onEventMainThread(RenPinPayEvent event) {
        // 返回结果后关闭dialog
        dismissLoading();
        // Code 0 starts the 60-second countdown; any other code moves the error text onto the
        // confirm button and offers a resend.
        if (event != null) {
            // 请求验证码的结果code=0，则启动计时
            if (event.getCode() == 0) {
                startCountdown(twoView.getRenPinMsgCountDownTextView());
            } else {
                CommonMethod.showToast(this, event.getMessage() + "");
                showResendButton();
                // 验证码错误提示放到按钮上
                twoView.getmTextOk().setText(event.getMessage() + "");
            }
        }
    }

    /**
     * Always returns to page 1 first, then picks by resultCode: 0 fills the failure view, 1 asks
     * for the code again, 2 hides the code row, 3 requests a fresh code, anything else shows a
     * toast.
     */
    private void handlePayFailure(RenPinPayOrderInfo proxyInfo, String[] payInfo) {
        if (proxyInfo != null && payInfo != null) {
            String result = proxyInfo.getOrderNo();
            // Falls back to a generic failure message when the reply carries no text.
            if (TextUtils.isEmpty(result)) {
                result = "还款失败！请稍候再试。";
            }
            // 请求失败后回到第二页
            viewPager.setCurrentItem(1);
            dismissLoading();

            int resultCode = proxyInfo.getResultCode();
            // 多种error code条件分支
            if (resultCode == 0) {
                // 展示失败信息
                threeView.showPayFailed(proxyInfo.getOrderNo());
                threeView.setPayThreeInof(payInfo);
                CommonMethod.showToast(this, result + "");
            } else if (resultCode == 1) {
                // 重新输入验证码
                twoView.getmTextOk().setEnabled(false);
                twoView.setMoudle(3);
                // Removing before adding keeps a single copy of the watcher on the field, however
                // often this branch runs.
                twoView.getRenPinMsgEditText().removeTextChangedListener(codeWatcher);
                twoView.getRenPinMsgEditText().addTextChangedListener(codeWatcher);
                CommonMethod.showToast(this, result + "");
            } else if (resultCode == 2) {
                // 隐藏验证码
                CommonMethod.showToast(this, result);
                twoView.setVerificationVisible(View.GONE);
            } else if (resultCode == 3) {
                // 验证码失效，重新发送验证码
                requestSmsCode();
            } else {
                CommonMethod.showToast(this, result + "");
            }
        } else {
            CommonMethod.showToast(this, "还款失败！请稍候再试。");
        }
    }

    // 重新发送短信验证码
    final void requestSmsCode() {
        // The label is reset before the network check, so even with no network the countdown text
        // is back to its starting value and its click listener is cleared.
        resetCountdownLabel();
        if (CommonMethod.isNetworkAvailable(this)) {
            // The countdown starts before the request is sent; a successful RenPinPayEvent
            // restarts it, and startCountdown cancels the old timer first.
            startSmsCountdown();
            showLoading("正在请求验证码");
            // Rounds half-up to two decimals before sending, e.g. 99.999 becomes 100.0 and is sent
            // as "100.0".
            double rePaymentDouble = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            new RenPinPayRequestThread(getCurrentUser(), userBank, "" + rePaymentDouble, payPassword).
                    start();
            twoView.getmTextOk().setEnabled(false);
            twoView.getmTextOk().setText("请输入验证码");
        } else {
            CommonMethod.showToast(this, "暂无网络，请打开网络请求");
        }
    }

    // 验证码失效后显示重发按钮
    final void showResendButton() {
        twoView.setVerificationVisible(View.VISIBLE);
        // 读秒归零后重新点击生效
        TextView recountText = twoView.getRenPinMsgCountDownTextView();
        recountText.setText("重发");
        twoView.getmTextOk().setEnabled(false);
        twoView.getmTextOk().setText("验证码已失效");
        recountText.setEnabled(true);
        recountText.setOnClickListener(new RenPinPayRefreshClickListener(this));
        twoView.getRenPinMsgEditText().removeTextChangedListener(codeWatcher);
    }

    /**
     * Clears the label's click listener so a tap cannot trigger a resend while the countdown runs.
     */
    private void resetCountdownLabel() {
        twoView.setVerificationVisible(View.VISIBLE);
        TextView tvTime = twoView.getRenPinMsgCountDownTextView();
        tvTime.setText("60s");
        tvTime.setOnClickListener(null);
    }

    private void startSmsCountdown() {
        twoView.setVerificationVisible(View.VISIBLE);
        startCountdown(twoView.getRenPinMsgCountDownTextView());
    }

    private void startCountdown(TextView renPinMsgCountDownTextView) {
        cancelCountdown();
        // Counts down for 61 seconds, ticking every second; the label is disabled until the timer
        // ends.
        countDownTimer = new SmsCountDownTimer(this, 61000, 1000, renPinMsgCountDownTextView);
        countDownTimer.start();
        renPinMsgCountDownTextView.setEnabled(false);
        twoView.getmTextOk().setEnabled(false);
        twoView.getmTextOk().setText("请输入验证码");
        // Module 3 marks code-entry mode, which the payment info handler checks before deciding to
        // reset the panel.
        twoView.setMoudle(3);
        twoView.getRenPinMsgEditText().removeTextChangedListener(codeWatcher);
        twoView.getRenPinMsgEditText().addTextChangedListener(codeWatcher);
        // Clearing the field goes through the watcher just attached, so the button starts on the
        // code prompt.
        twoView.getRenPinMsgEditText().setText("");
    }

    /**
     * 展示横幅信息
     */
    private void showBanner() {
        // 获取后台的配置信息
        AppConfig appConfig = AppGlobal.getInstance().getAppConfig();
        if (appConfig != null) {
            // 处理banner信息
            String banner = appConfig.getBannerText();
            String url = appConfig.getBannerUrl();
            String bankId = appConfig.getBannerBankId();
            String isShow = appConfig.getBannerShow();
            // Shown only when the banner text is non-empty and the show flag is exactly "1".
            if (!TextUtils.isEmpty(banner) && (isShow != null && isShow.equals("1"))) {
                bannerView.setVisibility(View.VISIBLE);
                // The banner slides down from 10dp above its place while fading from 0.1 to full
                // alpha over 800 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -CommonMethod.dipToPx(this, 10), 0);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setDuration(800);
                if (bannerView != null) {
                    bannerView.startAnimation(animationSet);
                }
                bannerView.setText(banner);
                bannerView.setOnClickListener(new RenPinPayConfirmClickListener(this, bankId, url));
            }
        }
    }

    /**
     * 获取结果
     */
    public void onEventMainThread(RenPinPayPaymentInfo info) {
        dismissLoading();
        // Read before resetPayView, which sets the module back to 0.
        int moudleFinal = twoView.getMoudle();
        RenPinPayTwoView view = twoView;
        // 非验证码状态时重置支付面板
        if (moudleFinal != 3) {
            resetPayView();
        }
        if (info != null) {
            if (twoView != null) {
                twoView.setData(info.getAmount());
                twoView.setHuanKuanData(info.getFee());
                int moudle = twoView.getMoudle();
                if (moudle != 3) {
                    // 面板数据刷新，输入栏的值同步
                    twoView.refreshOkButton();
                }
            }
            // Channel id 0 moves to page 1; 2 also moves to page 1 and stores the bank name text;
            // 1 returns to page 0 with a toast.
            if (info.getChannelId() == 0) {
                // 成功
                viewPager.setCurrentItem(1);
            } else if (info.getChannelId() == 2) {
                // 需要更新
                viewPager.setCurrentItem(1);
                statusMessage = info.getBankName();
            } else if (info.getChannelId() == 1) {
                // 请求失败
                viewPager.setCurrentItem(0);
                CommonMethod.showToast(this, "请求失败，稍后再试");
            }
        }

    }

    // 保存bankInfo
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Lets onCreate restore the bill after the activity is recreated.
            outState.putSerializable("extra_user_bank", userBank);
        }
    }

    private void initTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout_Title);
        titleLayout.setTitle("人品宝还款");
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    private void findViews() {
        viewPager = (FuyouViewPager) findViewById(R.id.ViewPager);
        stepView = (StepView) findViewById(R.id.StepView);
        bannerView = (TextView) findViewById(R.id.TextView_Renpin_Banner);
        // Hidden until showBanner finds an active banner in the app config.
        bannerView.setVisibility(View.GONE);
    }

    private void initPages() {
        pageViews = new ArrayList<View>();
        oneView = new RenPinPayOneView(this);
        twoView = new RenPinPayTwoView(this);
        threeView = new RenPinPayThreeView(this);

        // 支付密码位数
        twoView.setPwdBit(6);
        // Caps the amount typed on page 0 at 50000.
        oneView.addRepayAmountWatcher(new MaxAmountWatcher(this, 50000.0, "最大还款额度为5W"));
        twoView.setTextPaymentBalanceLabel("人品宝余额:");
        threeView.setTextPayTypeName("使用红包:");
        oneView.setPaidAgreement("《人品宝信用卡还款服务协议》");
        oneView.setAgreementOnClickListener(new RenPinPayRuleClickListener(this));
        oneView.setOnOneStepClickListener(oneViewListener);
        twoView.setOnTwoStepClickListener(twoViewListener);
        threeView.setOnClickButtonListener(threeViewClickListener);

        pageViews.add(oneView);
        pageViews.add(twoView);
        pageViews.add(threeView);
    }

    // 设置适配器
    private void setupPager() {
        // The adapter is created once and reused if the pager is set up again.
        if (pagerAdapter == null) {
            pagerAdapter = new ViewPagerAdapter(pageViews);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Swiping is off, so pages change only through setCurrentItem in this class and its
        // listeners.
        viewPager.setScrollable(false);
        oneView.setData(userBank);
        resetPayView();
        AppGlobal global = ((ZhangdanApplication) getApplicationContext()).getGlobalState();
        if (global != null) {
            appConfig = global.getAppConfig();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only the title's back image is handled here.
        switch (v.getId()) {
        case R.id.ImageView_Left:
            // 监听返回操作
            goBack();
            break;
        }
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Page 0 and page 2 close the screen; page 1 resets the pay panel and goes back one page.
     */
    private void goBack() {
        int pageIndex = viewPager.getCurrentItem();
        // 第二页返回时重置支付面板
        if (pageIndex == 1) {
            resetPayView();
        }
        if (pageIndex == 0) {
            finish();
        } else if (pageIndex == 2) {
            finish();
        } else {
            viewPager.setCurrentItem(pageIndex - 1);
        }
    }

    /**
     * Returns page 1 to its start: code row hidden, timer stopped, button enabled, password
     * cleared, module 0, watcher detached.
     */
    final void resetPayView() {
        twoView.setVerificationVisible(View.GONE);
        cancelCountdown();
        twoView.getmTextOk().setEnabled(true);
        twoView.setPwd("");
        twoView.setMoudle(0);
        twoView.getRenPinMsgEditText().removeTextChangedListener(codeWatcher);
    }

    // 联系客服
    final void showCustomerService() {
        // Any open contact dialog is closed so two are never stacked.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        messageDialog = new DoubleButtonDialog(this);
        messageDialog.setTitle("联系客服");

        StringBuffer msg = new StringBuffer();
        msg.append("客服QQ：10000000\n").append("客服电话：010-55550100");

        messageDialog.setMessage(msg.toString());
        messageDialog.setPositiveButton(new ServiceDialogOkListener(this), "确定");
        messageDialog.setNegativeButton(new CallServiceListener(this), "拨打电话");
        messageDialog.show();
    }

    /**
     * Returns false and opens a choice dialog when the amount exceeds 1.1 times the bill minus
     * what is already repaid, rounded down to two decimals. Example: bill 1000, repaid 200 gives a
     * cap of 900; entering 950 offers 800 remaining or 900 maximum. getNewBalance must not be
     * null.
     */
    final boolean checkRepayAmount(double rePaymentAmount) {
        Double billAmount = userBank.getNewBalance();
        double alreadyReturnAmount = userBank.getReturnAmount();
        // 本期最多可还金额：账单金额的1.1倍减去已还款
        double mustPayAmount = new BigDecimal(billAmount.doubleValue() * 1.1 - userBank.getReturnAmount()).setScale(2,
                BigDecimal.ROUND_DOWN).doubleValue();
        boolean result = true;
        EditText rePaymentEditText = oneView.getEditTextRepayAmount();
        if (rePaymentAmount > mustPayAmount) {
            List<String> contentArray = new ArrayList<String>();
            double leftDouble = billAmount - alreadyReturnAmount;
            // Both offered amounts are clamped at zero when the repaid sum already passes the bill
            // or the cap.
            leftDouble = leftDouble < 0.00 ? 0.00 : leftDouble;
            mustPayAmount = mustPayAmount < 0.00 ? 0.00 : mustPayAmount;

            contentArray.add("修改为剩余应还￥" + TextFormatUtils.decimalFormat.format(leftDouble));
            contentArray.add("修改为最多可还￥" + TextFormatUtils.decimalFormat.format(mustPayAmount));

            if (repayDialog != null && repayDialog.isShowing()) {
                repayDialog.dismiss();
            }
            repayDialog = new BottomMultiButtonDialog(this);
            // Item taps go to AmountChoiceListener, which is given the dialog, the amount field
            // and the bill; cancel goes to DismissDialogListener.
            AmountChoiceListener listen = new AmountChoiceListener(repayDialog, rePaymentEditText, userBank);
            DismissDialogListener dismissDialogListener = new DismissDialogListener(repayDialog);
            repayDialog.setTextColorRes(R.color.blue_1);
            repayDialog.setTitleText("您本期已还" + "￥" + TextFormatUtils.decimalFormat.format(alreadyReturnAmount) +
                    "，还款总额不能超过账单金额的1.1倍(" + "￥" + TextFormatUtils.decimalFormat.format(billAmount * 1.1) + ")");
            repayDialog.setStringButtons(contentArray);
            repayDialog.setItemListener(listen);
            repayDialog.setCancelListener(dismissDialogListener);

            repayDialog.show();
            result = false;

        }
        return result;
    }

    /**
     * These listeners are built during construction, each holding this activity, so they exist
     * before onCreate hands them to the views.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new RenPinPayPageChangeListener(this);

    private RenPinPayThreeView.OnContentClickListener threeViewListener = new RenPinPayThreeViewListener(this);

    private RenPinPayOneView.OneStepClickListener oneViewListener = new RenPinPayOneViewListener(this);

    private RenPinPayTwoView.OnTwoStepClickListener twoViewListener = new RenPinPayTwoListener(this);

    private RenPinPayThreeView.OnButtonClickListener threeViewClickListener = new RenPinPayThreeListener(this);

    /**
     * 刷新人品宝余额线程
     */
    final void refreshBalance() {
        // Does nothing without the inherited userInfo; otherwise shows the loading dialog and
        // starts the balance check.
        if (userInfo != null) {
            // 开启新的线程查询当前人品宝的余额
            showLoading("正在验证余额");
            new BalanceCheckThread(userInfo, userBank, payPassword, amount).startTask();
        }
    }

    /**
     * One dialog is created lazily and reused; the message is updated even when it is already
     * showing.
     */
    final void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(text);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 103 is forwarded to the page 0 view.
        if (requestCode == 103) {
            oneView.onActivityResult(requestCode, resultCode, data);
        }
    }

}
