/*
 * Runs a two-step phone registration screen in which one activity class serves as both steps,
 * chosen by the "regist_step" extra. Step 0 collects the mobile number and SMS code and checks
 * them through an Rx request, then starts a second instance at step 1 carrying both values. Step 1
 * collects the password and optional invite code, then registers on a background thread. If
 * registration returns a login token, it logs in, stores the user and opens LoadingActivity.
 * Background work reports toasts and progress by posting numbered messages to handler, and a
 * RESULT_OK from step 1 also finishes the step 0 instance.
 */
package com.torrizo.app.activities.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.activities.account.api.InvitationResult;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UserAccountDao;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.BankItem;
import com.torrizo.app.data.model.http.PagedResponse;
import com.torrizo.app.data.model.http.SuccessResponse;
import com.torrizo.app.data.model.http.UserLoginInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.SmsVerifyFlags;
import com.torrizo.app.widget.EditTextWithClear;
import com.torrizo.app.widget.VerifyTextButton;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Prefilled number, from the intent or restored state; it is written back in
     * onSaveInstanceState so it survives recreation.
     */
    private String mobile;

    VerifyTextButton verifyButton;
    TextView registButton;

    private EditTextWithClear mobileEdit;
    private EditTextWithClear verifyEdit;
    private EditTextWithClear passwordEdit;

    private TextView agreementText;

    DoubleButtonDialog tipDialog;
    LoadingDialog loadingDialog;

    boolean mobileFilled;

    /**
     * Background threads report progress, toasts and countdown starts by posting numbered messages
     * here rather than touching views themselves.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new RegisterHandler(this);
    private VerifyTextButton.OnVerifyClickListener verifyClickListener = new RegisterVerifyListener(this);

    /**
     * Non-null while a verification request exists; verifyCode starts nothing while it is set, so
     * repeated taps cannot launch parallel checks.
     */
    rx.Subscription subscription;

    /**
     * Number that SendCodeThread queries and the Left button returns to the caller; it is set from
     * a prefilled mobile.
     */
    String activeMobile;

    private TextView registerLabel;
    private View phoneNumView;
    private View phoneNumSplit;
    private View msgCodeView;
    private View msgCodeSplit;
    private View pwdView;
    private View pwdSplit;
    private View agreementLabel;
    private View inviteCodeView;
    private View backText;
    private View pageCloseView;
    private View inviteCodeLayout;
    private View inviteCodeSplit;

    private String msgCode;

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_account);

        // The step must be read before bindViews and updateStepUi, which pick the visible widgets
        // from it; the field initializer of 0 has already run, so the extra overrides it.
        mobile = getIntent().getStringExtra("regist_mobile");
        step = getIntent().getIntExtra("regist_step", 0);
        msgCode = getIntent().getStringExtra("regist_msg_code");
        // Saved state is consulted only when the intent gave no number, so an explicit extra
        // always wins.
        if (savedInstanceState != null && TextUtils.isEmpty(mobile)) {
            mobile = savedInstanceState.getString("regist_mobile");
        }
        bindViews();
        initListeners();
        updateStepUi();
    }

    /**
     * Step 1 first applies the generic visibility split, then overrides the invite link from
     * preferences; reversing these calls would let setStepVisibility show the link
     * unconditionally.
     */
    private void updateStepUi() {
        if (step == 0) {
            setStepVisibility(View.VISIBLE, View.GONE);
            registButton.setText("下一步");
        } else if (step == 1) {
            setStepVisibility(View.GONE, View.VISIBLE);
            // The invite entry link is shown only when the stored invitation JSON parses to code 0
            // with data.invite 1; an empty or absent preference hides it.
            String inviteCodeinfo = AppPreferences.getActivityInviteCode(this);
            InvitationResult result = null;
            if (!TextUtils.isEmpty(inviteCodeinfo)) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                result = gson.fromJson(inviteCodeinfo, InvitationResult.class);
            }
            if (result != null && result.code == 0
                    && result.data != null && result.data.inviteCount == 1) {
                inviteCodeView.setVisibility(View.VISIBLE);
            } else {
                inviteCodeView.setVisibility(View.GONE);
            }
            // 默认不显示邀请码编辑框
            setInviteCodeVisibility(View.GONE);
            registButton.setText("注\u00a0\u00a0册");
        }
    }

    /**
     * First argument drives the number, code, agreement and close views, second the password,
     * invite and back views; passing VISIBLE, GONE gives step 0 and the reverse gives step 1.
     */
    private void setStepVisibility(int step1Visibility, int step2Visibility) {
        pageCloseView.setVisibility(step1Visibility);
        phoneNumView.setVisibility(step1Visibility);
        phoneNumSplit.setVisibility(step1Visibility);
        msgCodeView.setVisibility(step1Visibility);
        msgCodeSplit.setVisibility(step1Visibility);
        agreementLabel.setVisibility(step1Visibility);
        agreementText.setVisibility(step1Visibility);

        inviteCodeView.setVisibility(step2Visibility);
        registerLabel.setVisibility(step2Visibility);
        pwdView.setVisibility(step2Visibility);
        pwdSplit.setVisibility(step2Visibility);
        backText.setVisibility(step2Visibility);
        setInviteCodeVisibility(step2Visibility);
    }

    /**
     * The invite layout and its divider are always toggled together, which lets the invite-link
     * click read the divider's visibility as the layout's state.
     */
    private void setInviteCodeVisibility(int visibility) {
        inviteCodeLayout.setVisibility(visibility);
        inviteCodeSplit.setVisibility(visibility);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("regist_mobile", mobile);
    }

    private void bindViews() {
        mobileEdit = (EditTextWithClear) findViewById(R.id.EditText_Mobile);
        verifyEdit = (EditTextWithClear) findViewById(R.id.EditText_Verify);
        passwordEdit = (EditTextWithClear) findViewById(R.id.EditText_Password);
        agreementText = (TextView) findViewById(R.id.TextView_User_Regist_Agreement);
        verifyButton = (VerifyTextButton) findViewById(R.id.VerifyTextButton);
        registButton = (TextView) findViewById(R.id.TextView_Regist_Button);

        registerLabel = (TextView) findViewById(R.id.register_label);
        phoneNumView = findViewById(R.id.register_phone_num);
        phoneNumSplit = findViewById(R.id.register_phone_num_split);
        msgCodeView = findViewById(R.id.register_msg_code);
        msgCodeSplit = findViewById(R.id.register_msg_code_split);

        pwdView = findViewById(R.id.register_pwd);
        pwdSplit = findViewById(R.id.register_pwd_split);

        inviteCodeLayout = findViewById(R.id.register_invite_code_layout);
        inviteCodeSplit = findViewById(R.id.register_invite_code_split);
        agreementLabel = findViewById(R.id.register_agreement_label);
        inviteCodeView = findViewById(R.id.register_invite_code);
        backText = findViewById(R.id.back_text);
        pageCloseView = findViewById(R.id.register_page_close);

        inviteCodeView.setOnClickListener(this);
        pageCloseView.setOnClickListener(this);
        backText.setOnClickListener(this);
        
        mobileEdit.requestFocus();
    }

    private void initListeners() {
        registButton.setOnClickListener(this);
        // Starts disabled and is enabled here only when a number was prefilled.
        registButton.setEnabled(false);
        agreementText.setOnClickListener(this);
        verifyButton.setOnClickListener(verifyClickListener);
        if (!TextUtils.isEmpty(mobile)) {
            mobileEdit.setText(mobile);
            activeMobile = mobile;
            mobileFilled = true;
            registButton.setEnabled(true);
        }
        if (!TextUtils.isEmpty(msgCode)) {
            verifyEdit.setText(msgCode);
        }
        mobileEdit.addTextChangedListener(new RegisterTextWatcher(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        verifyButton.stopCountdown();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int vId = v.getId();
        // Both the close icon and the back text cancel this step, so a step 0 caller sees
        // RESULT_CANCELED.
        if (vId == R.id.register_page_close || vId == R.id.back_text) {
            CommonMethod.hideKeyboard(this, v);
            setResult(RESULT_CANCELED);
            finish();
        } else if (vId == R.id.TextView_Regist_Button) {
            // At step 0 the button checks the number and code for emptiness only, in that order,
            // and shows one toast for the first missing value; the 11-digit rule is enforced only
            // at step 1.
            if (step == 0) {
                AnalyticsUtil.trackPageAction(this, EventCodes.codeB002, "BP004", null);
                com.g.a.f.a(this, "BP004");

                String mobileNo = "";
                String verifyText = "";
                if (mobileEdit != null) {
                    mobileNo = mobileEdit.getMyText();
                }
                if (verifyEdit != null) {
                    verifyText = verifyEdit.getMyText();
                }
                if (TextUtils.isEmpty(mobileNo)) {
                    CommonMethod.showToast(RegisterActivity.this, "电话不能为空");
                } else if (TextUtils.isEmpty(verifyText)) {
                    CommonMethod.showToast(RegisterActivity.this, "请输入验证码");
                } else {
                    verifyCode(mobileNo, verifyText);
                }
            } else {
                submitRegister();
            }
        } else if (vId == R.id.TextView_Left_Button) {
            // Posts message 7 before returning the number with regist_type 1, so the caller
            // receives activeMobile rather than the edit box text.
            handler.sendEmptyMessage(7);
            Intent data = new Intent();
            data.putExtra("regist_type", 1);
            data.putExtra("regist_mobile", activeMobile);
            setResult(RESULT_OK, data);
            finish();
            overridePendingTransition(R.anim.no_anim, R.anim.out_to_bottom);
        } else if (vId == R.id.TextView_Right_Button) {
            // Posts the same message 7, then clears the number while keeping the screen open.
            handler.sendEmptyMessage(7);
            mobileEdit.setText("");
        } else if (vId == R.id.TextView_User_Regist_Agreement) {
            Intent intent = new Intent();
            intent.setClass(RegisterActivity.this, RegistUserAgreementActivity.class);
            startActivity(intent);
        } else if (vId == R.id.register_invite_code) {
            // Flips the invite code box: if the divider is GONE both views become VISIBLE,
            // otherwise both become GONE.
            setInviteCodeVisibility(inviteCodeSplit.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 校验手机号码和验证码。
     */
    private void verifyCode(String mobileNo, String verifyCode) {
        // Shows progress text first, then runs RegisterRequestAction on the io scheduler and
        // delivers to RegisterSubscriber on the main thread.
        if (subscription == null) {
            sendProgressText("验证中...");
            subscription = rx.Observable.create(new RegisterRequestAction(this, mobileNo, verifyCode))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new RegisterSubscriber(this));
        }
    }

    /**
     * Re-reads both fields instead of using the mobile field, so any edits made after prefilling
     * are passed on; request 101 brings the step 1 result back to onActivityResult.
     */
    final void startNextStep() {
        String mobileNo = "";
        String verifyText = "";
        if (mobileEdit != null) {
            mobileNo = mobileEdit.getMyText();
        }
        if (verifyEdit != null) {
            verifyText = verifyEdit.getMyText();
        }
        Intent intent = new Intent(RegisterActivity.this, RegisterActivity.class);
        intent.putExtra("regist_step", 1);
        intent.putExtra("regist_mobile", mobileNo);
        intent.putExtra("regist_msg_code", verifyText);
        startActivityForResult(intent, 101);
    }

    /**
     * Declared after the methods but initialized before onCreate runs; 0 and 1 are the only values
     * updateStepUi and finish handle.
     */
    private int step = 0;

    /**
     * Validation stops at the first failure: the number must be exactly 11 characters, the code
     * non-empty and the password 6 to 32 characters inclusive. For example, a 5-character password
     * is rejected, while 6 or 32 characters pass.
     */
    private void submitRegister() {
        String mobileStr = mobileEdit.getEditableText().toString();
        if (TextUtils.isEmpty(mobileStr) || mobileStr.length() != 11) {
            sendToastRes(R.string.mobile_num);
            return;
        }

        String verifyStr = verifyEdit.getEditableText().toString();
        if (TextUtils.isEmpty(verifyStr)) {
            sendToastRes(R.string.ple_input_verify_code);
            return;
        }

        String passwordStr = passwordEdit.getEditableText().toString();
        if (TextUtils.isEmpty(passwordStr) || passwordStr.length() > 32 || passwordStr.length() < 6) {
            sendToastRes(R.string.ple_input_ok_password);
            return;
        }

        // The invite box is looked up at submit time, and an absent view yields an empty invite
        // code rather than failing.
        EditTextWithClear inviteCodeEdit = (EditTextWithClear) findViewById(R.id.register_invite_code_edit);
        String inviteCode = inviteCodeEdit != null ? inviteCodeEdit.getText().toString() : "";
        new RegisterThread(mobileStr, passwordStr, verifyStr, inviteCode).start();
    }

    /**
     * Runs the blocking register call off the main thread and reports only through handler
     * messages; the only direct UI calls are setResult and finish.
     */
    class RegisterThread extends Thread {

        private String mobile, password, msgCode, inviteCode;

        public RegisterThread(String mobile, String password, String msgCode, String inviteCode) {
            this.mobile = mobile;
            this.password = password;
            this.msgCode = msgCode;
            this.inviteCode = inviteCode;
        }

        public void run() {
            super.run();
            // Progress is posted before the network call and hidden right after it, whatever the
            // outcome.
            sendProgressRes(R.string.regist_account);
            BankItem userItem = AccountApi.register(RegisterActivity.this, mobile, password, msgCode, inviteCode);
            hideProgress();
            if (userItem != null) {
                // The response reuses BankItem fields: the id holds the result code, the name the
                // server message and the description a login token.
                int code = userItem.getId();
                String message = userItem.getName();
                String loginToken = userItem.getDescription();
                // Code 0 with a token logs in immediately. Code 0 without a token returns the
                // number with regist_type 1 for the caller to use. Any other code toasts the
                // server message.
                if (code == 0) {
                    if (!TextUtils.isEmpty(loginToken)) {
                        loginAfterRegist(mobile, loginToken);
                    } else {
                        sendToastRes(R.string.regist_complete);
                        Intent data = new Intent();
                        data.putExtra("regist_type", 1);
                        data.putExtra("regist_mobile", mobile);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                } else {
                    sendToast(message);
                }
            } else {
                sendToastRes(R.string.network_error);
            }
        }
    }

    /**
     * 注册成功后自动登录。
     */
    private void loginAfterRegist(String mobile, String password) {
        try {
            // Sends the token from registration in the password slot with login mode 4; every
            // exception in this sequence is caught and only printed, so no toast follows a thrown
            // error.
            UserLoginInfo retUser = AccountApi.loginWithPassword(this, mobile, password, 4);
            if (retUser != null) {
                if (retUser.getCode() == 0) {
                    sendToastRes(R.string.login_success);
                    String json = retUser.getUserInfo();
                    // The raw JSON is persisted before it is parsed, and the parsed user becomes
                    // the application's current user.
                    SettingDb.saveCurrentUserInfo(this, json);
                    Log.d("Login", "" + json);

                    UserInfo userInfo = AccountApi.parseUser(json);
                    ((ZhangdanApplication) getApplication()).setCurrentUser(userInfo);

                    UserAccountDao.saveAccount(getApplicationContext(),
                            mobile, "", 1);

                    String imageUrl = userInfo.getFigureUrl();
                    String oldImg = AppPreferences.getCardValue(this, userInfo.getUserId() + "_avatar");
                    if (CommonMethod.isBlank(oldImg) || oldImg.startsWith("http://")) {
                        AppPreferences.setAvatarUri(this, imageUrl);
                    } else {
                        AppPreferences.setAvatarUri(this, oldImg);
                    }

                    Intent data = new Intent();
                    data.setClass(RegisterActivity.this, LoadingActivity.class);
                    startActivity(data);
                    // Only RESULT_OK is set; the step 0 instance's onActivityResult then finishes
                    // it too.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    String message = retUser.getMsg();
                    if (TextUtils.isEmpty(message)) {
                        message = getResources().getString(R.string.login_fail);
                    }
                    sendToast(message);
                }
            } else {
                sendToastRes(R.string.network_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Only step 0 uses the slide-to-bottom exit; the step 1 branch leaves the default
        // transition.
        if (step == 0) {
            overridePendingTransition(R.anim.no_anim, R.anim.out_to_bottom);
        } else if (step ==1) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result finishes this screen whatever the request code; cancels leave it open so
        // the user can retry.
        if (resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toast display is routed through runOnUiThread, so this can be called from any thread.
     */
    void showToastText(String toast) {
        runOnUiThread(new RegisterToastTask(this, toast));
    }

    void showToastRes(int toastRes) {
        CommonMethod.showToastRes(RegisterActivity.this.getApplicationContext(), toastRes);
    }

    /**
     * Message 5 carries a string resource in arg1, message 4 a text in obj, message 2 a progress
     * resource and message 1 progress text; each posts rather than acting directly so background
     * threads can call it.
     */
    private void sendToastRes(int toastRes) {
        Message msg = handler.obtainMessage();
        msg.what = 5;
        msg.arg1 = toastRes;
        handler.sendMessage(msg);
    }

    private void sendToast(String toast) {
        Message msg = handler.obtainMessage();
        msg.what = 4;
        msg.obj = toast;
        handler.sendMessage(msg);
    }

    private void sendProgressRes(int toastRes) {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.arg1 = toastRes;
        handler.sendMessage(msg);
    }

    private void sendProgressText(String toast) {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = toast;
        handler.sendMessage(msg);
    }

    /**
     * Message 3 is the hide-progress request; both RegisterThread and SendCodeThread send it right
     * after their first network call.
     */
    final void hideProgress() {
        handler.sendEmptyMessage(3);
    }

    /**
     * Requests an SMS code for activeMobile, but only after the server reports that the number is
     * free.
     */
    class SendCodeThread extends Thread {

        public void run() {
            super.run();
            // step1 : 检查手机号码是否已经注册
            sendProgressRes(R.string.getting_verify_code);
            // A registration check with code 0 and isSuccess false means the number can be
            // registered; isSuccess true posts message 6 instead. A non-zero code toasts its
            // message only when that message is non-empty.
            SuccessResponse ret = AccountApi.checkMobileRegistered("", "", activeMobile);
            hideProgress();
            if (ret != null) {
                int code = ret.getCode();
                boolean isSuccess = ret.isSuccess();
                String message = ret.getMessage();
                if (code == 0) {
                    if (!isSuccess) {
                        // step 2 : 发送校验码
                        PagedResponse pagedResponse = AccountApi.requestSmsCode(
                                "1", activeMobile);
                        if (pagedResponse != null) {
                            if (pagedResponse.getCode() == 0) {
                                int pageNo = pagedResponse.getPageNo();
                                // pageNo picks the toast: 1 announces a voice code and 2 an SMS
                                // code, while other values show nothing.
                                if (pageNo == 1) {
                                    sendToastRes(R.string.send_voice_verify_code);
                                } else if (pageNo == 2) {
                                    sendToastRes(R.string.send_sms_verify_code);
                                }

                                // pageSize carries the retry interval. A non-zero value is stored
                                // with the current time under the number through SmsVerifyFlags.
                                // Zero stores nothing and falls back to 60, so the countdown in
                                // message 8 always gets a positive arg1.
                                int retryTime = pagedResponse.getPageSize();
                                if (retryTime != 0) {
                                    String[] flags = new String[2];
                                    flags[0] = retryTime + "";
                                    flags[1] = System.currentTimeMillis() + "";
                                    SmsVerifyFlags.setVerifyFlag(activeMobile, flags);
                                } else {
                                    retryTime = 60;
                                }

                                Message msg = handler.obtainMessage();
                                msg.what = 8;
                                msg.arg1 = retryTime;
                                handler.sendMessage(msg);
                            } else {
                                String errorMessage = getResources().getString(
                                        R.string.send_verify_code_error);
                                // The server's message replaces the generic error text only when
                                // it is non-empty.
                                if (!TextUtils.isEmpty(pagedResponse.getMessage())) {
                                    errorMessage = pagedResponse.getMessage();
                                }

                                sendToast(errorMessage);
                            }
                        } else {
                            sendToastRes(R.string.network_error);
                        }
                    } else {
                        handler.sendEmptyMessage(6);
                    }
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        sendToast(message);
                    }
                }
            } else {
                sendToastRes(R.string.network_error);
            }
        }
    }
}
