/*
 * Bottom dialog that collects a six-digit payment password on a custom keyboard and drives the
 * charge that follows. Each edit reaches onPasswordChanged through PwdTextWatcher. A full password
 * starts BankCardLoadTask stamped with requestTime, and the ResponseEvent handler then either
 * shows the returned tip for a retry or calls startCharge. startCharge sends ChargeSignRequest,
 * whose PayResultSubscriber passes the response to handleChargeResult, which opens the success
 * page or SmsVerifyDialog. EventBus delivers events only while the dialog is attached, and each
 * handler ignores events whose timestamp differs from the latest requestTime.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.KeyboardController;
import com.torrizo.app.fortune.charge.pay.ChargeSignRequest;
import com.torrizo.app.fortune.charge.ui.ChargeResultSuccessActivity;
import com.torrizo.app.fortune.charge.ui.result.ChargeFailFragment;
import com.torrizo.app.fortune.charge.ui.result.ChargeResultFailActivity;
import com.torrizo.app.fortune.charge.ui.result.ChargeSuccessFragment;
import com.torrizo.app.fortune.event.InfoEvent;
import com.torrizo.app.fortune.event.PayOrderEvent;
import com.torrizo.app.fortune.event.ResponseEvent;
import com.torrizo.app.fortune.model2.CardItem;
import com.torrizo.app.fortune.response.TaskStatusResponse;
import com.torrizo.app.fortune.task.BankCardLoadTask;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入支付密码dialog
 */
public class ChargePwdDialog extends Dialog implements View.OnClickListener {
    private Context context;
    EditText pwdInput;

    private KeyboardView keyboardView;
    private ProgressBar progressBar;
    private LinearLayout container;
    /**
     * One box per password digit, in order, filled by onPasswordChanged.
     */
    private List<TextView> pwdViews = new ArrayList<>();
    /**
     * When true, filled boxes show a dot instead of the digit. Nothing shown here changes it.
     */
    private boolean masked = true;
    /**
     * Digits needed before a submit. PwdTextWatcher also trims input to this length. addPwdViews
     * runs once with the initial value, so changing this later adds no boxes.
     */
    int pwdLength = 6;
    private CardItem bankCard;
    /**
     * Stamp of the latest request. Event handlers drop any event with a different timestamp, so
     * replies to an earlier attempt are ignored.
     */
    private long requestTime = 0;

    private TextView tipView;
    private final TextView forgetView;

    /**
     * Pending charge request. cancelRequest unsubscribes it before a new one is made.
     */
    private ChargeSignRequest payRequest;
    private LoadingDialog loadingDialog;

    /**
     * Set by startCharge and passed to both ChargeSignRequest and SmsVerifyDialog.
     */
    private String orderNo;
    /**
     * Guards against starting a second verification while one is pending; cleared when a
     * ResponseEvent arrives or when the check cannot be started.
     */
    private boolean submitting = false;
    private SmsVerifyDialog payDialog;
    private String cardId;


    /**
     * cardId and card feed the charge request and the SMS dialog. If card is null, startCharge
     * sends no request.
     */
    public ChargePwdDialog(Context context, String cardId, CardItem card) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.charge_pwd_dialog);
        this.context = context;
        this.cardId = cardId;
        this.bankCard = card;

        initViews();
        // Must follow initViews, which looks up the container the boxes are added to.
        addPwdViews(pwdLength);

        tipView = (TextView) findViewById(R.id.charge_pwd_tip);
        forgetView = (TextView) findViewById(R.id.charge_pwd_tip_forget);
        tipView.setVisibility(View.VISIBLE);
        tipView.setText("");

        forgetView.setOnClickListener(this);

        // Attached last, after the boxes and tip view exist, because each edit calls
        // onPasswordChanged, which uses them.
        bindInputListener();
    }

    /**
     * 交易结果返回
     */
    public void onEventMainThread(InfoEvent infoEvent) {
        if (infoEvent == null || requestTime != infoEvent.getTimestamp()) {
            return;
        }
        hideProgress();

        // Status 0 routes on the total: 0 or 2 opens the success page, 1 opens the failure page,
        // and other totals only close the dialog. Any other status just toasts the title, and
        // every branch ends in dismiss.
        if (infoEvent.getStatus() == -1) {
            CommonMethod.showToast(getContext(), infoEvent.getTitle() + "");
        } else if (infoEvent.getStatus() == 0) {
            if (infoEvent.getTotal() == 0 || infoEvent.getTotal() == 2) { // 充值完成
                Intent intent = new Intent(getContext(), ChargeResultSuccessActivity.class);
                // The event reaches the result page through the application cache under the
                // fragment's key, not as an Intent extra.
                ZhangdanApplication.getInstance().putCacheObject(ChargeSuccessFragment.cacheKey, infoEvent);
                getContext().startActivity(intent);
                // The host Activity gets RESULT_OK and is finished. With a non-Activity context
                // only the result page opens.
                if (context instanceof Activity) {
                    ((Activity) context).setResult(Activity.RESULT_OK);
                    ((Activity) context).finish();
                }
            } else if (infoEvent.getTotal() == 1) { // 充值失败
                Intent intent = new Intent(getContext(), ChargeResultFailActivity.class);
                ZhangdanApplication.getInstance().putCacheObject(ChargeFailFragment.cacheKey, infoEvent);
                getContext().startActivity(intent);
            }
            dismiss();
        } else {
            CommonMethod.showToast(getContext(), infoEvent.getTitle() + "");
        }
        dismiss();
    }

    public void onEventMainThread(PayOrderEvent event) {
        if (event == null || requestTime != event.getTimestamp()) {
            return;
        }
        hideProgress();

        if (event.getStatus() == -1) {
            CommonMethod.showToast(getContext(), event.getMessage() + "");
            dismiss();
        } else if (event.getStatus() == 0) {
            String payOrderNo = event.getPayOrderNo();
            String payOrderId = event.getPayOrderId();
            // Both values are needed to build SmsVerifyDialog. If either is null or empty, the
            // flow stops with a toast.
            if (TextUtils.isEmpty(payOrderNo) || TextUtils.isEmpty(payOrderId)) {
                CommonMethod.showToast(getContext(), "支付号没有创建成功！");
                dismiss();
                return;
            }

            payDialog = new SmsVerifyDialog(context, payOrderNo, payOrderId, cardId, orderNo, bankCard);
            payDialog.setCanceledOnTouchOutside(false);
            payDialog.show();

            // 统计点：输入支付密码-发送短信
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB076, "BP114_9", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP114_9");

        } else {
            CommonMethod.showToast(getContext(), event.getMessage() + "");
        }
        // The password dialog closes in every branch, including after the SMS dialog is shown.
        dismiss();
    }

    public void onEventMainThread(ResponseEvent event) {
        if (event == null || requestTime != event.getTimestamp()) {
            return;
        }

        hideProgress();
        // Cleared on any matching reply, so a new full password can be submitted.
        submitting = false;

        if (event.getStatus() == -1) {
            CommonMethod.showToast(getContext(), "网络不稳定！");
            dismiss();
        } else if (event.getStatus() == 0) {
            // A count of 1 means the password check passed, and the label becomes the order number
            // for startCharge. Any other count shows the detail as a tip and lets the user retry.
            if (event.getCount() == 1) {
                startCharge(event.getLabel());
            } else {
                tipView.setText("" + event.getDetail());
                tipView.setVisibility(View.VISIBLE);
                showKeyboard();
                // Clearing the field fires PwdTextWatcher, which empties every box. An empty
                // password starts nothing.
                pwdInput.setText("");
            }
        } else {
            CommonMethod.showToast(getContext(), event.getMessage() + "");
            dismiss();
        }
    }


    /**
     * 发起充值请求
     */
    public void requestCharge() {
        // Any earlier request is unsubscribed first, so only one subscriber feeds
        // handleChargeResult.
        cancelRequest();

        payRequest = new ChargeSignRequest(orderNo, cardId, bankCard.count + "", bankCard.getPosition() + "");
        payRequest.subscribe(new PayResultSubscriber(this));
    }

    public void cancelRequest() {
        if (payRequest != null) {
            payRequest.unsubscribe();
            payRequest = null;
        }
    }

    /**
     * Result code "2" opens the success page and "3" opens SMS verification. Any other code leaves
     * the dialog open with nothing shown. The subscriber hides the progress in every case.
     */
    void handleChargeResult(TaskStatusResponse rsp) {
        String state = rsp.result.resultCode;
        if ("2".equals(state)) {
            // The response's tip, state and steps are copied into subtitle, total and items, so
            // the success page gets the same kind of object as on the InfoEvent path.
            InfoEvent event = new InfoEvent(0L);
            event.subtitle = rsp.result.rpbTip;
            event.total = rsp.result.state;
            event.items = rsp.result.steps;
            try {
                // A missing or non-numeric step is ignored and the page number keeps its default.
                event.pageNumber = Integer.parseInt(rsp.result.curStep);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(getContext(), ChargeResultSuccessActivity.class);
            ZhangdanApplication.getInstance().putCacheObject(ChargeSuccessFragment.cacheKey, event);
            getContext().startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).setResult(Activity.RESULT_OK);
                ((Activity) context).finish();
            }
        } else if ("3".equals(state)) {
            // Both the ticket and the order number are required. If either is missing, the dialog
            // closes with a toast.
            if (TextUtils.isEmpty(rsp.result.orderNo) || TextUtils.isEmpty(rsp.result.ticket)) {
                CommonMethod.showToast(getContext(), "支付号没有创建成功！");
                dismiss();
                return;
            }

            // The dialog confirms with its first value as the ticket and its second as the order number.
            payDialog = new SmsVerifyDialog(context, rsp.result.ticket, rsp.result.orderNo, cardId, orderNo, bankCard);
            payDialog.setCanceledOnTouchOutside(false);
            payDialog.show();

            // 统计点：输入支付密码-发送短信
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB076, "BP114_9", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP114_9");
            dismiss();
        }
    }

    /**
     * 开始充值
     */
    private void startCharge(String orderNo) {
        this.orderNo = orderNo;
        tipView.setText("");
        // A fresh stamp makes later event replies match this charge rather than the password
        // check.
        requestTime = System.currentTimeMillis();

        UserInfo currentUser = ZhangdanApplication.getInstance().getCurrentUser();
        // With no logged-in user nothing happens, and with no network only a toast shows. Neither
        // path closes the dialog.
        if (currentUser != null) {
            if (!CommonMethod.isNetworkAvailable(getContext())) {
                CommonMethod.showToast(getContext(), "网络不稳定！");
                return;
            }
            if (bankCard != null) {
                showProgress("处理中...");
                requestCharge();
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window, so the onEventMainThread handlers run only while the
        // dialog is shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    private void bindInputListener() {
        pwdInput.addTextChangedListener(new PwdTextWatcher(this));
    }

    private void initViews() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);

        keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
        pwdInput = (EditText) findViewById(R.id.charge_input_pwd);
        container = (LinearLayout) findViewById(R.id.charge_pwd_container);
        progressBar = (ProgressBar) findViewById(R.id.pwd_progress);
        progressBar.setVisibility(View.INVISIBLE);
        findViewById(R.id.charge_pwd).setOnClickListener(this);
        findViewById(R.id.charge_add_back).setOnClickListener(this);

        // The controller ties keyboardView to the hidden EditText. show is posted, so it runs
        // after this constructor returns, once the view's queue reaches it.
        KeyboardController helper = new KeyboardController(getContext(), keyboardView, pwdInput);
        keyboardView.post(new KeyboardInitTask(this, helper));
        // Its confirm key dismisses the dialog.
        helper.setActionListener(new PwdKeyboardListener(this));
    }



    private void addPwdViews(int number) {
        // size is 50 dp in pixels: at density 3 that is 150 px, so each box is 160 × 150 px. Boxes
        // after the first get a left margin of minus 1 dp (3 px), so neighbouring borders overlap
        // instead of doubling.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        int margin = CommonMethod.dipToPx(context, 1);
        for (int i = 0; i < number; i++) {
            TextView pwdView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size + 10, size);
            if (i != 0) {
                params.setMargins(-margin, 0, 0, 0);
            }
            pwdView.setLayoutParams(params);
            pwdView.setBackgroundResource(R.drawable.charge_pwd_input_bg);
            pwdView.setGravity(Gravity.CENTER);
            pwdView.setSingleLine();
            pwdView.setMaxEms(1);
            pwdView.setTextColor(context.getResources().getColor(R.color.gray_2));
            pwdView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            pwdView.setTextAppearance(context, R.style.TextViewBold);
            pwdViews.add(pwdView);
            container.addView(pwdView);
        }
    }

    /**
     * 输入密码
     */
    final void onPasswordChanged(String password) {
        // Every box is cleared first, so deleted digits disappear.
        if (pwdViews != null) {
            for (TextView tv : pwdViews) {
                tv.setText("");
                tv.setTag(null);
            }
        }

        if (!TextUtils.isEmpty(password)) {
            int len = password.length();
            for (int i = 0; i < len; i++) {
                if (pwdViews != null && !pwdViews.isEmpty()) {
                    // Characters beyond the number of boxes are not drawn.
                    if (i < pwdViews.size()) {
                        final TextView tv = pwdViews.get(i);
                        if (null != tv) {
                            if (!masked) {
                                tv.setText(password.charAt(i)+"");
                            } else {
                                tv.setText("●");
                            }
                            // The tag keeps the real character even when the box shows a dot.
                            tv.setTag(password.charAt(i) + "");
                        }
                    }
                }
            }
            // Submits once the sixth digit arrives and no check is pending. The flag also blocks
            // the repeat call that PwdTextWatcher makes after trimming long input.
            if (len == pwdLength && !submitting) {
                submitting = true;
                showLoading();
                requestTime = System.currentTimeMillis();
                UserInfo currentUser = ZhangdanApplication.getInstance().getCurrentUser();
                if (currentUser == null || !CommonMethod.isNetworkAvailable(ZhangdanApplication.getInstance())) {
                    CommonMethod.showToastRes(getContext(), R.string.net_error_check);
                    // On this early return the keyboard comes back and submitting is cleared, so
                    // the user can submit again.
                    submitting = false;
                    showKeyboard();
                    return;
                }
                showProgress("处理中...");
                // The password and this requestTime go to BankCardLoadTask. The ResponseEvent
                // handler accepts only a reply carrying the same stamp.
                new BankCardLoadTask(currentUser, requestTime, password).executeInParallel(new Void[0]);
            } else {
                // For shorter input, or a full password while a check is pending, the keyboard
                // stays visible.
                showKeyboard();
            }
        }
    }

    /**
     * Swaps the keyboard and its divider for the inline progress bar while the password is
     * checked.
     */
    private void showLoading() {
        keyboardView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        findViewById(R.id.charge_add_key_board_split).setVisibility(View.INVISIBLE);
    }


    /**
     * Creates the loading dialog lazily. If it is already showing, the new message is not applied.
     */
    private void showProgress(String message) {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage(message + "");
            loadingDialog.show();
        }
    }

    /**
     * Package-visible so PayResultSubscriber can close the loading dialog.
     */
    final void hideProgress() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        findViewById(R.id.charge_add_key_board_split).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        if (view.getId() == R.id.charge_pwd) {
            // Focuses the hidden input so key presses go to it.
            pwdInput.requestFocus();
        } else if (view.getId() == R.id.charge_add_back) {
            dismiss();
        } else if (view.getId() == R.id.charge_pwd_tip_forget) {
            // 统计点：输入支付密码-忘记密码
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB076, "BP114_6", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP114_6");

            // With no logged-in user, the click only records the tracking event and the dialog
            // stays open.
            final UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
            if (userInfo != null) {
                // The user id is appended to the reset page as a query parameter.
                ActivityNavigator.openWebUrlWithTitle(view.getContext(), ApiUrls.resetPasswordUrl + "?userId=" + userInfo.getUserId(), "忘记密码");
                dismiss();
            }
        }
    }


}
