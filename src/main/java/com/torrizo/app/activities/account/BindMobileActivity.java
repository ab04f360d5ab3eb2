/*
 * Binds a mobile number to the logged-in account. CheckMobileTask asks the server whether the
 * number is already bound and, if not, chains into VerifyCodeTask, which requests a code and
 * starts the button countdown. Submitting sends the user id, token, number, code and password
 * through BindMobileTask. On success the stored user gets the new mobile and any returned token,
 * and it is saved before a confirmation dialog appears. onDestroy cancels all three tasks and
 * stops the countdown, and each task checks isCancelled before touching the UI.
 */
package com.torrizo.app.activities.account;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.PagedResponse;
import com.torrizo.app.data.model.http.StringResult;
import com.torrizo.app.data.model.http.SuccessResponse;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.SmsVerifyFlags;
import com.torrizo.app.widget.EditTextWithClear;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.VerifyTextButton;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

public class BindMobileActivity extends WrappedActivity implements View.OnClickListener
{
    private TitleLayout titleLayout;
    private EditTextWithClear mobileInput;
    private EditTextWithClear verifyInput;
    private EditTextWithClear passwordInput;
    private LinearLayout passwordSpace;
    private TextView noticeText;
    TextView submitButton;
    private VerifyTextButton verifyButton;
    /**
     * Holds the number sent with the pending bind request; it is written into the stored user when
     * that request succeeds.
     */
    String mobileNumber;
    /**
     * Read once in onCreate and supplies the id and token for the bind request; when it is null,
     * submit silently does nothing.
     */
    UserInfo user;
    boolean isSubmitting;
    /**
     * When true, the password row is shown and submit requires a password of 6 to 32 characters.
     */
    private boolean needPassword;
    private boolean showRedBagNotice;

    private BindMobileTask bindTask;
    CheckMobileTask checkMobileTask;
    private VerifyCodeTask verifyCodeTask;
    SingleButtonDialog successDialog;

    private VerifyTextButton.OnVerifyClickListener verifyClickListener = new BindMobileVerifyListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bind);
        // A true intent extra wins. Saved state is consulted only for a flag the intent left
        // false, so a flag survives recreation even if the relaunching intent lacks it.
        this.needPassword = getIntent().getBooleanExtra("need_pass_word", false);
        this.showRedBagNotice = getIntent().getBooleanExtra("show_red_bag_notice", false);
        if (!this.needPassword && savedInstanceState != null)
            this.needPassword = savedInstanceState.getBoolean("need_pass_word");

        if (!this.showRedBagNotice && savedInstanceState != null)
            this.showRedBagNotice = savedInstanceState.getBoolean("show_red_bag_notice");
        this.user = getCurrentUser();

        // The views must be found before applyFormVisibility, which reads passwordSpace and
        // noticeText.
        initTitle();
        initViews();
        applyFormVisibility();
    }

    private void initTitle()
    {
        titleLayout = (TitleLayout)findViewById(R.id.TitleLayout);
        titleLayout.setTitle("绑定手机号");
        this.titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        this.titleLayout.getLeftImage().setOnClickListener(this);
    }

    private void initViews()
    {
        mobileInput = (EditTextWithClear)findViewById(R.id.EditText_Mobile);
        verifyInput = (EditTextWithClear)findViewById(R.id.EditText_Verify);
        passwordInput = (EditTextWithClear)findViewById(R.id.EditText_Password);
        submitButton = (TextView)findViewById(R.id.TextView_Submit_Button);
        verifyButton = (VerifyTextButton)findViewById(R.id.VerifyTextButton);
        passwordSpace = (LinearLayout)findViewById(R.id.LinearLayout_Password_Space);
        verifyButton.setOnClickListener(verifyClickListener);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(false);
        mobileInput.addTextChangedListener(new BindMobileTextWatcher(this));
        noticeText = ((TextView)findViewById(R.id.top_notice_text));
    }

    private void applyFormVisibility()
    {
        if (this.needPassword)
        {
            passwordSpace.setVisibility(View.VISIBLE);
            findViewById(R.id.LinearLayout_Password_Space_Split).setVisibility(View.VISIBLE);
        }
        else
        {
            passwordSpace.setVisibility(View.GONE);
            findViewById(R.id.LinearLayout_Password_Space_Split).setVisibility(View.GONE);
        }
        noticeText.setVisibility(showRedBagNotice ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These keys match the intent extra names read in onCreate.
        outState.putBoolean("need_pass_word", this.needPassword);
        outState.putBoolean("show_red_bag_notice", this.showRedBagNotice);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stopping the countdown and cancelling each running task keeps their callbacks off a
        // destroyed activity. Nulling the fields drops the references.
        if (verifyButton != null)
            verifyButton.stopCountdown();
        if (bindTask != null)
        {
            bindTask.cancel(true);
            bindTask = null;
        }
        if (checkMobileTask != null)
        {
            checkMobileTask.cancel(true);
            checkMobileTask = null;
        }
        if (verifyCodeTask != null)
        {
            verifyCodeTask.cancel(true);
            verifyCodeTask = null;
        }
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        int id = view.getId();
        if (id == R.id.ImageView_Left)
        {
            finish();
        }
        else if (id == R.id.TextView_Submit_Button)
        {
            submitBind();
        }
    }

    private void submitBind()
    {
        String mobile = mobileInput.getEditableText().toString();
        // Only the length is validated here: an empty or 10-character entry shows the mobile_num
        // message.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11)
        {
            String verifyCode = verifyInput.getEditableText().toString();
            if (TextUtils.isEmpty(verifyCode))
            {
                showMessageRes(R.string.ple_input_verify_code);
            }
            else
            {
                String password = passwordInput.getEditableText().toString();
                // The length rule applies only when needPassword is set. Lengths 6 through 32
                // pass, so a 5- or 33-character password shows ple_input_ok_password.
                if (needPassword && (TextUtils.isEmpty(password) || password.length() > 32 || password.length() < 6))
                {
                    showMessageRes(R.string.ple_input_ok_password);
                }
                else if (user != null)
                {
                    // The order userId, token, mobile, code, password must match the indices
                    // BindMobileTask.doInBackground reads. The password is sent even when its row
                    // is hidden.
                    String[] arrayString = { user.getUserId(), user.getToken(), mobile, verifyCode, password };
                    mobileNumber = mobile;
                    bindTask = new BindMobileTask();
                    bindTask.execute(arrayString);
                }
            }
        }
        else
        {
            showMessageRes(R.string.mobile_num);
        }
    }

    private void showBindSuccess()
    {
        // A still-visible success dialog is dismissed before the field is replaced, so repeated
        // successes do not stack dialogs.
        if (successDialog != null && successDialog.isShowing())
        {
            successDialog.dismiss();
        }
        successDialog = new SingleButtonDialog(this);
        successDialog.setTitleText("绑定手机号");
        successDialog.setMessage("手机号绑定成功，今后您也可以使用“手机号+密码”的方式登录。");
        successDialog.setButton(new BindMobileConfirmListener(this), R.string.ok);
        successDialog.show();
    }

    /**
     * Any exception from dismiss is printed and swallowed, so a dialog whose window is already
     * gone cannot crash a task callback.
     */
    private void dismissDialog(Dialog dialog)
    {
        try
        {
            dialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showNetworkError()
    {
        CommonMethod.showToast(this, getString(R.string.network_error));
    }

    void showMessage(String message)
    {
        CommonMethod.showToast(this, message);
    }

    /**
     * Resource messages use the application context, while showMessage uses the activity.
     */
    void showMessageRes(int i)
    {
        CommonMethod.showToastRes(getApplicationContext(), i);
    }

    /**
     * Checks whether the number is already bound. The mobile is kept in a field so onPostExecute
     * can pass it on to VerifyCodeTask.
     */
    class CheckMobileTask extends CommonAsyncTask<String, Void, SuccessResponse>
    {
        private Dialog progressDialog;
        private String mobile;

        CheckMobileTask()
        {
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // This progress dialog is non-cancelable and is dismissed first in onPostExecute,
            // whatever the outcome.
            progressDialog = CommonMethod.createMessageDialog(BindMobileActivity.this, "", "正在获取验证码，请稍后...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected SuccessResponse doInBackground(String... strings)
        {
            SuccessResponse checkResponse = null;
            if (isCancelled())
            {
                return checkResponse;
            }
            else
            {
                String userId = strings[0];
                String token = strings[1];
                mobile = strings[2];

                // up to three attempts until a response arrives
                for (int i = 0; i < 3; i++)
                {
                    // A null response counts as a failed attempt. Three nulls in a row return
                    // null, which onPostExecute reports as a network or server error.
                    checkResponse = AccountApi.checkMobileRegistered(userId, token, mobile);
                    if (checkResponse != null)
                    {
                        return checkResponse;
                    }
                }

                return checkResponse;
            }
        }

        @Override
        protected void onPostExecute(SuccessResponse result)
        {
            super.onPostExecute(result);
            dismissDialog(progressDialog);
            if (!isCancelled())
            {
                if (result != null)
                {
                    int code = result.getCode();
                    boolean success = result.isSuccess();
                    String message = result.getMessage();
                    // With code 0, isSuccess true means the number is already bound, and the flow
                    // stops. False means the number is free, so the verify-code request starts. A
                    // non-zero code shows the server message, or nothing when that message is
                    // empty.
                    if (code == 0)
                    {
                        if (!success)
                        {
                            verifyCodeTask = new VerifyCodeTask();
                            verifyCodeTask.execute(new String[] { mobile });
                        }
                        else
                        {
                            showMessage("手机号码已被绑定");
                        }
                    }
                    else if (!TextUtils.isEmpty(message))
                    {
                        showMessage(message);
                    }
                }
                else
                {
                    showMessage("网络或服务器错误,请稍后重试!");
                }
            }
        }
    }

    /**
     * Sends the bind request; on code 0 it updates and persists the current user before showing
     * the success dialog.
     */
    class BindMobileTask extends CommonAsyncTask<String, Void, StringResult>
    {
        private Dialog progressDialog;

        BindMobileTask()
        {
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = CommonMethod.createMessageDialog(BindMobileActivity.this, "", "正在绑定手机号，请稍后...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected StringResult doInBackground(String... strings)
        {
            if (isCancelled())
            {
                return null;
            }
            else
            {
                String userId = strings[0];
                String token = strings[1];
                String mobile = strings[2];
                String verifyCode = strings[3];
                String newPassword = strings[4];
                return AccountApi.bindMobile(userId, token, mobile, verifyCode, newPassword);
            }
        }

        @Override
        protected void onPostExecute(StringResult accountResult)
        {
            super.onPostExecute(accountResult);
            dismissDialog(progressDialog);
            if (!isCancelled())
            {
                if (accountResult == null)
                {
                    showNetworkError();
                }
                else if (accountResult.getCode() == 0)
                {
                    // The user is read again instead of using the field, then serialized with
                    // userToJson and written through SettingDb so later reads see the new mobile.
                    UserInfo userinfo = getCurrentUser();
                    // mobileNumber is the number sent with this request.
                    userinfo.setMobile(mobileNumber);
                    // Non-null data replaces the stored token; null keeps the existing one.
                    if (accountResult.getData() != null)
                    {
                        userinfo.setToken(accountResult.getData());
                    }
                    String userJsonStr = AccountApi.userToJson(userinfo);
                    SettingDb.saveCurrentUserInfo(BindMobileActivity.this, userJsonStr);
                    showBindSuccess();
                }
                else
                {
                    showMessage(CommonMethod.nullToEmpty(accountResult.getMessage()));
                }
            }
        }
    }

    /**
     * Requests the verification code and starts the button countdown. The response type reuses
     * paging fields: pageSize carries the countdown length and pageNo the delivery mode.
     */
    class VerifyCodeTask extends CommonAsyncTask<String, Void, PagedResponse>
    {
        private Dialog progressDialog;
        private String mobile;

        VerifyCodeTask()
        {
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = CommonMethod.createMessageDialog(BindMobileActivity.this, "", "正在获取验证码，请稍后...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected PagedResponse doInBackground(String... strings)
        {
            if (isCancelled())
            {
                return null;
            }
            else
            {
                mobile = strings[0];
                // The mobile is stored in a field for the SmsVerifyFlags entry written in
                // onPostExecute.
                return AccountApi.requestSmsCode("3", mobile);
            }
        }

        @Override
        protected void onPostExecute(PagedResponse result)
        {
            super.onPostExecute(result);
            dismissDialog(progressDialog);
            if (!isCancelled())
            {
                if (result == null)
                {
                    showNetworkError();
                }
                else if (result.getCode() == 0)
                {
                    int expire = result.getPageSize();
                    // A non-zero pageSize is stored with the current time under the mobile. For
                    // example, 120 gives tags {"120", now in milliseconds} and a countdown from
                    // 120. Zero stores nothing and counts down from 60.
                    if (expire != 0)
                    {
                        String[] tags = new String[] { "" + expire, "" + System.currentTimeMillis() };
                        SmsVerifyFlags.setVerifyFlag(mobile, tags);
                    }
                    else
                    {
                        expire = 60;
                    }
                    if (verifyButton != null)
                    {
                        verifyButton.startCountdown(expire);
                    }
                    // pageNo 1 announces a voice call and 2 an SMS; any other value shows no
                    // toast.
                    if (result.getPageNo() == 1)
                    {
                        showMessage("您的验证码将通过来电语音播放，请注意接听！");
                    }
                    else if (result.getPageNo() == 2)
                    {
                        showMessage("您的验证码将通过短信发送，请注意查收！");
                    }
                }
                else
                {
                    showMessage(CommonMethod.nullToEmpty(result.getMessage()));
                }
            }
        }
    }
}
