/*
 * Bottom-anchored dialog that takes a six-digit fund password from a custom keyboard and shows
 * each digit in its own box. A full entry starts BankCardLoadTask to check the password. Its
 * ResponseEvent reply either reports an error or passes the event label to submitPassword, which
 * starts WithdrawTask. The WithdrawalEvent reply then opens WithdrawalResultActivity. Both replies
 * arrive through EventBus while the dialog is attached, and requestTime ties each reply to the
 * latest request.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.event.ResponseEvent;
import com.torrizo.app.fortune.event.WithdrawalEvent;
import com.torrizo.app.fortune.task.BankCardLoadTask;
import com.torrizo.app.fortune.task.WithdrawTask;
import com.torrizo.app.fortune.KeyboardController;
import com.torrizo.app.fortune.model2.WithdrawOption;
import com.torrizo.app.fortune.withdrawal.ui.result.WithdrawalResultActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 资金操作密码输入框
 */
public class PasswordDialog extends Dialog implements View.OnClickListener {

    private LinearLayout container;//存放密码框的容器
    private final TextView forgetView;//忘记密码->重置View
    private TextView tipView;//密码输入提示View
    private KeyboardView keyboard;
    private Context context;
    private String token;
    private WithdrawOption.WithdrawMode mode;
    private LoadingDialog loadingDialog;
    private ProgressBar progress;
    EditText input;//密码输入框
    /**
     * One TextView per digit, built by createPasswordBoxes; its size caps how many characters
     * onPasswordChanged can display.
     */
    private List<TextView> pwdViews = new ArrayList<TextView>();
    private boolean masked = true;// "●" or real number
    /**
     * 密码长度，默认6位
     */
    int pwdLength = PWD_LENGTH;

    /**
     * setContentView must come first so the findViewById calls find inflated views. initViews must
     * run before createPasswordBoxes, which needs container, and before addInputListener, which
     * needs input.
     */
    public PasswordDialog(Context context, String token, WithdrawOption.WithdrawMode mode) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.charge_pwd_dialog);
        this.context = context;
        this.token = token;
        this.mode = mode;

        initViews();
        createPasswordBoxes(pwdLength);
        tipView = (TextView) findViewById(R.id.charge_pwd_tip);
        forgetView = (TextView) findViewById(R.id.charge_pwd_tip_forget);
        forgetView.setOnClickListener(this);
        tipView.setVisibility(View.VISIBLE);
        tipView.setText("");
        tipView.setOnClickListener(this);
        addInputListener();
    }

    /**
     * Timestamp of the latest check or withdrawal request. Both event handlers drop any event
     * whose timestamp differs, so a reply to an earlier request cannot act on the current entry.
     */
    private long requestTime = 0;

    /**
     * Status -1 shows a toast and dismisses, then still reaches the else branch and opens the
     * result page with success false. Status 0 opens it with success true and finishes the host
     * when it is an Activity. Any other status opens it with success false; the message and extra
     * become the page's message and time label.
     */
    public void onEventMainThread(WithdrawalEvent event) {
        if (event == null || this.requestTime != event.getTimestamp())
            return;

        hideLoadingDialog();//隐藏掉Loading对话框
        if (event.getStatus() == -1) {
            CommonMethod.showToast(getContext(), event.getMessage() + "");
            dismiss();//close
        }

        if (context == null) return;
        if (event.getStatus() == 0) {//提现操作成功，进入交易结果界面
            dismiss();
            Intent intent = new Intent(getContext(), WithdrawalResultActivity.class);
            intent.putExtra(WithdrawalResultActivity.msgExtraKey, event.getMessage());
            intent.putExtra(WithdrawalResultActivity.timeExtraKey, event.getExtra());
            intent.putExtra(WithdrawalResultActivity.successExtraKey, true);
            context.startActivity(intent);
            if(context instanceof Activity)
                ((Activity)context).finish();
            dismiss();
        } else {//处理失败，进入交易结果界面
            Intent intent = new Intent(getContext(), WithdrawalResultActivity.class);
            intent.putExtra(WithdrawalResultActivity.msgExtraKey, event.getMessage());
            intent.putExtra(WithdrawalResultActivity.timeExtraKey, event.getExtra());
            intent.putExtra(WithdrawalResultActivity.successExtraKey, false);
            context.startActivity(intent);
            dismiss();
        }
    }


    /**
     * 检查原密码 返回数据
     *
     * @param event
     */
    public void onEventMainThread(ResponseEvent event) {
        // Clears submitting before branching, so a retyped full password can start a new check.
        if (event == null || this.requestTime != event.getTimestamp())
            return;

        hideLoadingDialog();
        submitting = false;//密码检测结束
        if (event.getStatus() == -1) {
            CommonMethod.showToast(getContext(), "网络不稳定！");
            dismiss();
        } else if (event.getStatus() == 0) {
            // The event label, not the typed input, becomes the password passed to WithdrawTask.
            if (event.getCount() == 1) {//校验通过，提交提现
                submitPassword(event.getLabel());
            } else {
                // The detail text becomes the tip, the keyboard returns and the input is emptied
                // for a new entry.
                tipView.setText("" + event.getDetail());
                tipView.setVisibility(View.VISIBLE);
                showKeyboard();// 显示键盘，隐藏进度条
                input.setText("");//清空输入框
            }
        } else {//密码检测错误
            CommonMethod.showToast(getContext(), "" + event.getMessage());
            dismiss();
        }
    }

    /**
     * 提交密码
     *
     * @param pwd
     */
    private void submitPassword(String pwd) {
        // Stamps a fresh requestTime, which WithdrawTask receives, so only this request's
        // WithdrawalEvent is accepted. With no current user it returns with no request and no
        // message. Without network it only shows a toast and no loading dialog.
        tipView.setText("");
        requestTime = System.currentTimeMillis();
        UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
        if (userInfo == null) {
            return;
        }
        if (!CommonMethod.isNetworkAvailable(getContext())) {
            CommonMethod.showToast(getContext(), "网络不稳定！");
        } else {
            showLoadingDialog("处理中...");

            WithdrawTask withdrawTask = new WithdrawTask(userInfo, requestTime, token, mode, pwd);
            withdrawTask.executeInParallel();
        }
    }


    /**
     * Registering on attach and unregistering on detach means the event handlers receive replies
     * only while the dialog is on screen; a reply after dismissal is not delivered here.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);//注册监听器
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);//注销监听器
    }

    private void addInputListener() {
        input.addTextChangedListener(new PasswordTextWatcher(this));
    }

    private void initViews() {
        //设置dialog显示位置
        Window window = this.getWindow();
        // Anchors the dialog to the bottom edge at full width, with its height taken from the
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);


        keyboard = (KeyboardView) findViewById(R.id.keyboard_view);
        input = (EditText) findViewById(R.id.charge_input_pwd);
        container = (LinearLayout) findViewById(R.id.charge_pwd_container);
        progress = (ProgressBar) findViewById(R.id.pwd_progress);
        progress.setVisibility(View.INVISIBLE);

        findViewById(R.id.charge_pwd).setOnClickListener(this);
        findViewById(R.id.charge_add_back).setOnClickListener(this);

        //键盘显示控制器
        KeyboardController keyboardController = new KeyboardController(getContext(), keyboard, input);

        // Posting defers show() to a later pass of the UI thread instead of running it during
        // construction.
        keyboard.post(new KeyboardInitTask(this, keyboardController));

        keyboardController.setActionListener(new KeyboardCallback(this));
    }

    /**
     * 创建密码框
     *
     * @param size
     */
    private void createPasswordBoxes(int size) {
        // Each box is 50dp tall and 50dp plus 10 px wide; at density 2.0 that is 100 px tall and
        // 110 px wide.
        int itemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources()
                .getDisplayMetrics());
        int negativeMargin = CommonMethod.dipToPx(context, 1);

        for (int i = 0; i < size; i++) {
            TextView pwdView = new TextView(context);
            LayoutParams lp = new LayoutParams(itemSize + 10, itemSize);
            // Every box after the first gets a left margin of minus 1dp (-2 px at density 2.0), so
            // neighbouring borders overlap.
            if (i != 0) lp.setMargins(-negativeMargin, 0, 0, 0);
            pwdView.setLayoutParams(lp);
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
     * 当密码框密码改变时进行处理，1.小于密码长度，直接数字密码框显示输入密码，2.等于密码长度，执行密码校验操作
     *
     * @param password
     */
    final void onPasswordChanged(String password) {

        // clear pwdviews first
        if (pwdViews != null) {
            // All boxes are blanked and their tags cleared before refilling, so removing a digit
            // empties the later boxes.
            for (TextView view : pwdViews) {
                view.setText("");
                view.setTag(null);
            }
        }

        if (TextUtils.isEmpty(password)) return;

        //显示出输入密码
        for (int i = 0, size = password.length(); i < size; i++) {
            // Only existing boxes are filled. With six boxes, "123" fills boxes 0-2, while a
            // seven-character string fills all six and its seventh character is not shown. While
            // masked is true, each box shows ● and keeps the real digit in its tag.
            if (pwdViews == null || pwdViews.isEmpty()) break;
            if (i >= pwdViews.size()) break;
            TextView view = pwdViews.get(i);
            if (view != null) {
                if (!masked) {
                    view.setText("" + password.charAt(i));
                } else {
                    view.setText("●");
                }
                view.setTag("" + password.charAt(i));
            }
        }
        //输入长度等于密码长度时校验密码
        if (password.length() == pwdLength && !submitting) {
            // A check starts only at exactly pwdLength characters with none pending. A
            // six-character change while submitting is true takes the else branch and only shows
            // the keyboard.
            submitting = true;//标志密码校验中
            showProgress();//显示进度条
            // Set before the user and network checks, so even a check that cannot start makes
            // replies to older requests be ignored.
            requestTime = System.currentTimeMillis();
            UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
            if (userInfo == null || !CommonMethod.isNetworkAvailable(ZhangdanApplication.getInstance())) {
                CommonMethod.showToastRes(getContext(), R.string.net_error_check);
                // On this early return the flag is cleared and the keyboard is shown again,
                // so a further full input can send a check.
                submitting = false;
                showKeyboard();
                return;
            }
            showLoadingDialog("处理中...");
            BankCardLoadTask task = new BankCardLoadTask(userInfo, requestTime, password);
            task.executeInParallel();
        } else {
            showKeyboard();//显示键盘,隐藏进度条
        }
    }

    /**
     * showProgress and showKeyboard are opposites: this one hides the keyboard and split line and
     * shows the spinner; showKeyboard restores them.
     */
    private void showProgress() {
        keyboard.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
        findViewById(R.id.charge_add_key_board_split).setVisibility(View.INVISIBLE);
    }

    /**
     * One LoadingDialog is created lazily and reused. If it is already showing, the new message is
     * not applied.
     */
    private void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("" + message);
            loadingDialog.show();
        }
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showKeyboard() {
        keyboard.setVisibility(View.VISIBLE);
        progress.setVisibility(View.INVISIBLE);
        findViewById(R.id.charge_add_key_board_split).setVisibility(View.VISIBLE);
    }

    /**
     * The forget link, after its tracking calls, opens the reset-password page with the current
     * user's id as the userId query value and dismisses. With no user, it does nothing further.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.charge_pwd) {
            input.requestFocus();//弹出键盘
        } else if (v.getId() == R.id.charge_add_back) {
            dismiss();
        } else if (v.getId() == R.id.charge_pwd_tip_forget) {
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB079, "BP115_4", null);

            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP115_4");
            UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
            if (userInfo != null) {//重置跳转
                ActivityNavigator.openWebUrlWithTitle(v.getContext(), ApiUrls.resetPasswordUrl + "?userId=" + userInfo.getUserId(), "忘记密码");
                dismiss();//关闭密码框
            }
        }
    }

    /**
     * True from the moment a full password is checked until the ResponseEvent reply arrives, or
     * until the check cannot be started.
     */
    private boolean submitting = false;//密码提交状态标志
    private static final int PWD_LENGTH = 6;//默认密码长度
}
