/*
 * Drives a login screen: binds the username and password fields, the remember-password box, the
 * login button, the account dropdown and the forgot-password link found in a given root view, and
 * routes their clicks. A login click checks the input for the current login type, prepares the
 * password, and starts one of two background tasks. Each task shows a blocking progress dialog and
 * calls the account API off the main thread; on success it stores the user, sets it on the
 * application and moves to the loading screen, finishing the hosting activity. Setters fill in
 * remembered accounts and credentials after construction.
 */
package com.torrizo.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.account.LoadingActivity;
import com.torrizo.app.activities.account.RelevantAccountActivity;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UserAccountDao;
import com.torrizo.app.data.model.NameValueItem;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.RecordListResponse;
import com.torrizo.app.data.model.http.UserLoginInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TripleDesCipher;
import com.torrizo.app.widget.dialog.AccountHistoryDialog;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class LoginForm implements View.OnClickListener {
    /**
     * Chooses both the validation rules and the login path; the recognised values are
     * login_type_phone, login_type_u51 and login_type_email. For any other value validateInput
     * skips the username check, while performLogin sends it down the phone path.
     */
    private String loginType = "login_type_phone";
    /**
     * Package-visible so FocusChainListener can forward focus changes to both fields.
     */
    EditTextWithClear usernameEdit;
    EditTextWithClear passwordEdit;
    private CusCheckBox retainPasswordBox;
    private Button loginButton;
    private ImageView arrowImage;
    private TextView forgotPasswordView;
    View accountDropdown;
    /**
     * Stored password from setCredentials, sent in place of the field text when the field still
     * shows the mask.
     */
    private String savedPassword;
    Activity activity;
    /**
     * Accounts for the dropdown; the dropdown is only made visible when this holds more than one
     * entry.
     */
    List<NameValueItem> accountList;
    private AccountHistoryDialog accountPickerDialog;
    BottomMultiButtonDialog recoveryDialog;
    private List<SpannableStringBuilder> recoveryOptions;
    /**
     * These listener objects are created once per form, each holding this form, and are attached
     * again to every new dialog instance.
     */
    private EditTextWithClear.OnClearClickListener clearClickListener = new ClearTextListener(this);
    public AccountHistoryDialog.OnAccountSelectListener accountSelectListener = new AccountSelectListener(this);
    private AccountHistoryDialog.OnCloseListener accountPickListener = new AccountListChangeListener(this);
    private BottomMultiButtonDialog.OnCancelClickListener recoveryCancelListener = new RecoveryCancelHandler(this);
    private BottomMultiButtonDialog.OnMultiButtonClickListener recoveryItemListener = new FindPasswordTypeListener(this);

    public LoginForm(Activity activity, View rootView) {
        // With no live activity the constructor returns before binding anything, leaving every
        // view field null.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;

        this.usernameEdit = (EditTextWithClear) rootView.findViewById(R.id.EditText_UserName);
        this.passwordEdit = (EditTextWithClear) rootView.findViewById(R.id.EditText_Passwd);
        // Focus listeners are installed right after the two fields are looked up, because
        // FocusChainListener reads both of them on each focus change.
        this.setupFocusListeners(rootView);
        this.retainPasswordBox = (CusCheckBox) rootView.findViewById(R.id.CusCheckBox_Retain_Passwd);
        this.loginButton = (Button) rootView.findViewById(R.id.Button_Login);
        this.arrowImage = (ImageView) rootView.findViewById(R.id.ImageView_Down);
        this.forgotPasswordView = (TextView) rootView.findViewById(R.id.TextView_Forgot_Password);
        this.accountDropdown = rootView.findViewById(R.id.RelativeLayout_Down);
        this.loginButton.setOnClickListener(this);
        this.accountDropdown.setOnClickListener(this);
        this.forgotPasswordView.setOnClickListener(this);
        this.usernameEdit.setOnClearClickListener(this.clearClickListener);
        CommonMethod.moveCursorToEnd(this.usernameEdit);
        CommonMethod.moveCursorToEnd(this.passwordEdit);
    }

    private void setupFocusListeners(View rootView) {
        TextInputLayout inputLayout = (TextInputLayout) rootView.findViewById(R.id.TextInputLayout_UserName);
        // The existing listener is captured before it is replaced, so the wrapper can keep calling
        // it instead of it being dropped.
        View.OnFocusChangeListener existingListener = inputLayout.getEditText().getOnFocusChangeListener();
        inputLayout.getEditText().setOnFocusChangeListener(new FocusChainListener(this, existingListener));
        inputLayout = (TextInputLayout) rootView.findViewById(R.id.TextInputLayout_Passwd);
        existingListener = inputLayout.getEditText().getOnFocusChangeListener();
        // The password layout gets a different wrapper, built the same way from its own previous
        // listener.
        inputLayout.getEditText().setOnFocusChangeListener(new FocusChangeForwarder(this, existingListener));
    }

    public void setAccounts(List<NameValueItem> accountList) {
        this.accountList = accountList;
        // With a null, empty or single-entry list nothing changes, so the dropdown keeps whatever
        // visibility the layout gave it. For example, two saved accounts show the gray down arrow
        // and make the dropdown visible.
        if (this.accountList != null && this.accountList.size() > 1) {
            Drawable arrowDrawable = this.activity.getResources().getDrawable(R.drawable.v8_arrow_gray_down);
            arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
            this.arrowImage.setImageDrawable(arrowDrawable);
            // 0 is View.VISIBLE.
            this.accountDropdown.setVisibility(0);
        }
    }

    public void setUsername(String username) {
        // Null or empty names leave the field untouched; otherwise the caret goes after the last
        // character, e.g. index 11 for an 11-character number.
        if (!TextUtils.isEmpty(username)) {
            this.usernameEdit.setText(username);
            this.usernameEdit.setSelection(username.length());
        }
    }

    public void setCredentials(String savedPassword, String displayPassword) {
        // savedPassword is kept apart from the displayed text; performLogin uses it only when the
        // field still holds the six-asterisk mask.
        this.savedPassword = savedPassword;
        this.passwordEdit.setText(displayPassword);
    }

    public void setUsernameHint(int hintResId) {
        this.usernameEdit.setHint(hintResId);
    }

    public void setUsernameInputType(int inputType) {
        this.usernameEdit.setInputType(inputType);
    }

    public void setPasswordHint(int hintResId) {
        this.passwordEdit.setHint(hintResId);
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Clicks are told apart by view id, matching the three views registered in the
        // constructor.
        if (view.getId() == R.id.Button_Login) {
            // The trimmed values are read before validation, which checks the untrimmed field text
            // itself.
            String username = this.usernameEdit.getText().toString().trim();
            String password = this.passwordEdit.getText().toString().trim();
            if (validateInput()) {
                performLogin(username, password);
            }
        } else if (view.getId() == R.id.TextView_Forgot_Password) {
            showForgotPasswordMenu();
        } else if (view.getId() == R.id.RelativeLayout_Down) {
            // The format argument fills the placeholder of the select_login_account title.
            String hint = this.activity.getResources().getString(R.string.select_login_account, "账号");
            // An already open picker is dismissed before a new one is built, so only one is on
            // screen at a time; the new dialog gets the current accountList.
            if (this.accountPickerDialog != null && this.accountPickerDialog.isShowing()) {
                this.accountPickerDialog.dismiss();
            }
            this.accountPickerDialog = new AccountHistoryDialog(this.activity, this.accountList);
            this.accountPickerDialog.setTitleText(hint);
            this.accountPickerDialog.setOnCloseListener(this.accountPickListener);
            this.accountPickerDialog.setOnAccountSelectListener(this.accountSelectListener);
            this.accountPickerDialog.show();
        }
    }

    @SuppressLint("ResourceAsColor")
    private void showForgotPasswordMenu() {
        // Sizes of 18sp and 16sp are converted to pixels for this activity's display density.
        int largeTextSize = CommonMethod.spToPx((Context) this.activity, 18);
        int smallTextSize = CommonMethod.spToPx((Context) this.activity, 16);
        // The three options are rebuilt on every call, each with an empty first part and its label
        // as the second part.
        this.recoveryOptions = new ArrayList<>();
        this.recoveryOptions.add(SpannableTextUtil.buildTwoPartText("", "通过手机号码找回", smallTextSize, largeTextSize, 0, 0));
        this.recoveryOptions.add(SpannableTextUtil.buildTwoPartText("", "通过账单邮箱找回", smallTextSize, largeTextSize, 0, 0));
        this.recoveryOptions.add(SpannableTextUtil.buildTwoPartText("", "通过账单邮箱登录", smallTextSize, largeTextSize, 0, 0));
        // A new dialog is created per call and kept in the package-visible recoveryDialog field.
        this.recoveryDialog = new BottomMultiButtonDialog(this.activity);
        this.recoveryDialog.setItemListener(this.recoveryItemListener);
        this.recoveryDialog.setCancelListener(this.recoveryCancelListener);
        this.recoveryDialog.setTextColorRes(R.color.blue_3);
        this.recoveryDialog.setSpannableButtons(this.recoveryOptions);
        AnalyticsUtil.trackPageWithUmeng(this.activity, EventCodes.codeB004);
        this.recoveryDialog.show();
    }

    /**
     * Returns false at the first failed check and shows one message for it. The username rule
     * depends on loginType, and the password must be non-blank for every type. For example, email
     * login with username abc fails with the format message before the password is looked at.
     */
    public boolean validateInput() {
        boolean validationPassed = false;
        String username = this.usernameEdit.getText().toString();
        String password = this.passwordEdit.getText().toString();

        if ("login_type_u51".equals(this.loginType)) {
            if (CommonMethod.isBlank(username)) {
                CommonMethod.showMessage(this.activity, "用户名不能为空");
                return validationPassed;
            }
        } else if ("login_type_email".equals(this.loginType)) {
            if (CommonMethod.isBlank(username)) {
                CommonMethod.showMessage(this.activity, "邮箱不能为空");
                return validationPassed;
            } else if (!username.contains("@")) {
                CommonMethod.showMessage(this.activity, "邮箱格式不对，请重新输入");
                return validationPassed;
            }
        } else if ("login_type_phone".equals(this.loginType)) {
            if (CommonMethod.isBlank(username)) {
                CommonMethod.showMessage(this.activity, "电话号码不能为空");
                return validationPassed;
            }
        }

        // Reached only after the username rule for the current type passed, or when loginType
        // matches none of the three values.
        if (CommonMethod.isBlank(password)) {
            CommonMethod.showMessage(this.activity, "密码不能为空");
        } else {
            validationPassed = true;
        }

        return validationPassed;
    }

    /**
     * Turns the typed password into the value and numeric type sent to the server, then starts the
     * task for the current login type.
     */
    private void performLogin(String username, String password) {
        int passwordType;

        // "******" stands for a remembered password; the stored value is sent instead
        if (password.equals("******")) {
            password = this.savedPassword;
            // Type 4 marks the stored value, which is sent as it is, without encryption.
            passwordType = 4;
        } else {
            try {
                // A typed password is encrypted with TripleDesCipher and sent with type 1.
                String encryptedPassword = TripleDesCipher.encrypt(password);
                password = encryptedPassword;
                passwordType = 1;
            } catch (Exception e) {
                e.printStackTrace();
                // If encryption throws, password keeps the typed text and the type becomes 0.
                passwordType = 0;
            }
        }

        if ("login_type_u51".equals(this.loginType)) {
            // 用户名登录
            com.torrizo.app.util.AnalyticsUtil.trackPageAction(this.activity, EventCodes.codeB003, "BP006", null);
            com.g.a.f.a(this.activity, "BP006");
            // Username login uses LoginTask mode 0, which is later saved with the account; the
            // task receives account, password and type as a string, in that order.
            new LoginTask(0).execute(new String[]{username, password, Integer.toString(passwordType)});
            return;
        } else if ("login_type_email".equals(this.loginType)) {
            // 邮箱登录
            new EmailLoginTask().execute(new String[]{username, password});
            // Email login sends no password type, and here the task is started before the
            // analytics calls.
            com.torrizo.app.util.AnalyticsUtil.trackPageAction(this.activity, EventCodes.codeB003, "BP009", null);
            com.g.a.f.a(this.activity, "BP009");
        } else {
            // 手机号码登录
            com.torrizo.app.util.AnalyticsUtil.trackPageAction(this.activity, EventCodes.codeB003, "BP005", null);
            com.g.a.f.a(this.activity, "BP005");
            // Phone login, taken for any loginType other than the two above, uses mode 1.
            new LoginTask(1).execute(new String[]{username, password, Integer.toString(passwordType)});
        }
    }

    /**
     * Publishes the user on the application object; the password-login success path calls this,
     * while the email path sets it on the application directly.
     */
    public void setCurrentUser(UserInfo userInfo) {
        ((ZhangdanApplication) this.activity.getApplication()).setCurrentUser(userInfo);
    }

    /**
     * Password login for the username and phone modes; loginMode is not sent to the server but
     * stored with the saved account.
     */
    class LoginTask extends CommonAsyncTask<String, Void, UserLoginInfo> {
        private LoadingDialog progressDialog;
        private String loginAccount;
        private String loginPassword;
        private String loginModeText;
        private int loginMode;

        public LoginTask(int loginMode) {
            this.loginMode = loginMode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new LoadingDialog(LoginForm.this.activity);
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            this.progressDialog.setMessage("正在登录...");
        }

        @Override
        protected UserLoginInfo doInBackground(String... params) {
            this.loginAccount = params[0];
            this.loginPassword = params[1];
            // params must hold three strings; the third is parsed as the password type, so a
            // non-numeric value throws and is caught below.
            this.loginModeText = params[2];
            UserLoginInfo loginInfo;

            try {
                loginInfo = AccountApi.loginWithPassword(LoginForm.this.activity.getApplicationContext(), this.loginAccount, this.loginPassword, Integer.parseInt(this.loginModeText));
                // A successful user record is written to SettingDb here on the background thread,
                // before onPostExecute parses the same JSON again.
                if (loginInfo != null && loginInfo.getCode() == 0) {
                    String userInfoJson = loginInfo.getUserInfo();
                    SettingDb.saveCurrentUserInfo(LoginForm.this.activity.getApplicationContext(), userInfoJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the call or the save becomes null, which onPostExecute
                // reports with the network_error text.
                loginInfo = null;
            }

            return loginInfo;
        }

        @Override
        protected void onPostExecute(UserLoginInfo loginInfo) {
            super.onPostExecute(loginInfo);
            // A failing dismiss is only printed, so the result is still handled.
            try {
                this.progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (loginInfo == null) {
                CommonMethod.showMessage(LoginForm.this.activity, LoginForm.this.activity.getString(R.string.network_error));
                return;
            }

            // Code 0 is success; 607 shows the notice_when_ssl_error text; any other code shows
            // the server message, or login_fail when that message is null.
            if (loginInfo.getCode() == 0) {
                CommonMethod.showMessage(LoginForm.this.activity, "登录成功");
                String userInfoJson = loginInfo.getUserInfo();
                Log.d("Login", "" + userInfoJson);
                UserInfo currentUser = AccountApi.parseUser(userInfoJson);
                LoginForm.this.setCurrentUser(currentUser);

                // With the box checked, the password returned by the server is saved with the
                // account; otherwise an empty string is saved in its place.
                if (LoginForm.this.retainPasswordBox.isChecked()) {
                    UserAccountDao.saveAccount(LoginForm.this.activity.getApplicationContext(), this.loginAccount, loginInfo.getPassword(), this.loginMode);
                } else {
                    UserAccountDao.saveAccount(LoginForm.this.activity.getApplicationContext(), this.loginAccount, "", this.loginMode);
                }

                String avatarUrl = currentUser.getFaceUrl();
                // The cached avatar is read under the user id plus _avatar, e.g. 42_avatar for
                // user 42.
                String cachedAvatarUri = AppPreferences.getCardValue(LoginForm.this.activity, currentUser.getUserId() + "_avatar");

                if ("null".equals(cachedAvatarUri) || TextUtils.isEmpty(cachedAvatarUri) || cachedAvatarUri.startsWith("http://")) {
                    LogUtil.logDebug("Login", "save avatarUrl:" + avatarUrl);
                    AppPreferences.setAvatarUri(LoginForm.this.activity, avatarUrl);
                } else {
                    AppPreferences.setAvatarUri(LoginForm.this.activity, cachedAvatarUri);
                }

                Intent intent = new Intent();
                intent.setClass(LoginForm.this.activity, LoadingActivity.class);
                LoginForm.this.activity.startActivity(intent);
                // -1 is Activity.RESULT_OK; the activity finishes after starting LoadingActivity
                // and then applies a right-to-left slide transition.
                LoginForm.this.activity.setResult(-1);
                LoginForm.this.activity.finish();
                LoginForm.this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else if (607 == loginInfo.getCode()) {
                loginInfo.getMsg();
                CommonMethod.showToastDuration(LoginForm.this.activity, LoginForm.this.activity.getString(R.string.notice_when_ssl_error), 1);
            } else {
                String message = loginInfo.getMsg();
                CommonMethod.showMessage(LoginForm.this.activity, message == null ? LoginForm.this.activity.getString(R.string.login_fail) : message);
            }
        }
    }

    /**
     * Email login: sends the address and the password value prepared by performLogin, and expects
     * a list of linked users.
     */
    class EmailLoginTask extends CommonAsyncTask<String, Void, RecordListResponse> {
        private String emailAccount;
        private String emailPassword;
        private LoadingDialog waitDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.waitDialog = new LoadingDialog(LoginForm.this.activity);
            this.waitDialog.setMessage(R.string.submiting_data);
            this.waitDialog.setCancelable(false);
            this.waitDialog.show();
        }

        @Override
        protected RecordListResponse doInBackground(String... params) {
            this.emailAccount = params[0];
            this.emailPassword = params[1];
            return AccountApi.loginByMail(LoginForm.this.activity.getApplicationContext(), this.emailAccount, this.emailPassword);
        }

        /**
         * Dismisses the dialog only if it was created, and ignores any exception from dismiss.
         */
        private void dismissWaitDialog() {
            try {
                if (this.waitDialog != null) {
                    this.waitDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }

        @Override
        protected void onPostExecute(RecordListResponse response) {
            // Nothing at all happens once the activity is gone or finishing, including the dialog
            // dismissal.
            if (LoginForm.this.activity != null && !LoginForm.this.activity.isFinishing()) {
                super.onPostExecute(response);
                if (response == null) {
                    dismissWaitDialog();
                    CommonMethod.showMessage(LoginForm.this.activity, LoginForm.this.activity.getString(R.string.network_error));
                } else if (response.getCode() != 0 || (response.getItems() == null || response.getItems().size() <= 0)) {
                    // 提示账单邮箱登录仅支持老用户
                    CommonMethod.showMessage(LoginForm.this.activity, "账单邮箱登录仅支持老用户，请通过其他方式登录。");
                    // A non-zero code, or a null or empty user list, finishes the activity right
                    // after the message.
                    LoginForm.this.activity.finish();
                } else {
                    List<UserInfo> userList = response.getItems();
                    if (userList != null && userList.size() > 0) {
                        dismissWaitDialog();
                        // Exactly one user is logged in directly; two or more go to
                        // RelevantAccountActivity so one can be chosen.
                        if (userList.size() == 1) {
                            UserInfo userInfo = userList.get(0);
                            // The user is turned back into JSON so that SettingDb stores the same
                            // form the password path stores.
                            String userInfoJson = AccountApi.userToJson(userInfo);
                            SettingDb.saveCurrentUserInfo(LoginForm.this.activity, userInfoJson);
                            ((ZhangdanApplication) LoginForm.this.activity.getApplication()).setCurrentUser(userInfo);
                            String avatarUrl = userInfo.getFaceUrl();
                            // Unlike the password path, the server avatar URL is saved here
                            // without checking for a cached value.
                            AppPreferences.setAvatarUri(LoginForm.this.activity, avatarUrl);

                            Intent intent = new Intent();
                            intent.setClass(LoginForm.this.activity, LoadingActivity.class);
                            LoginForm.this.activity.startActivity(intent);
                            LoginForm.this.activity.setResult(-1);
                            LoginForm.this.activity.finish();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(LoginForm.this.activity, RelevantAccountActivity.class);
                            ((ZhangdanApplication) LoginForm.this.activity.getApplication()).putCacheObject("user_info_list", userList);
                            intent.putExtra("mail_account", this.emailAccount);
                            intent.putExtra("maiL_pwd", this.emailPassword);
                            // Started for a result with request code 203, after which this
                            // activity finishes.
                            LoginForm.this.activity.startActivityForResult(intent, 203);
                            LoginForm.this.activity.finish();
                        }
                    }
                }
            }
        }
    }
}
