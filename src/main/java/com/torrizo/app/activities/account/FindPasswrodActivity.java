/*
 * Runs password recovery in one of two modes chosen by the from_type extra: 1 for mobile
 * (verification code plus new password) and 2 for email (account lookup). Network calls run on
 * plain Thread subclasses that never touch views directly. Instead, they post what-codes to the
 * handler: 2 and 3 for the loading dialog, 4 and 5 for toasts, and 8, 6 and 7 for the verify
 * steps. A successful email lookup opens FindEmailListActivity with request 300, and a RESULT_OK
 * from it makes this screen finish with RESULT_OK too. A successful mobile reset either logs in
 * with the password the server returns and opens LoadingActivity, or hands the mobile number back
 * to the caller.
 */
package com.torrizo.app.activities.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UserAccountDao;
import com.torrizo.app.data.model.BankResult;
import com.torrizo.app.data.model.FindUserAccListResult;
import com.torrizo.app.data.model.FindUserAccountResult;
import com.torrizo.app.data.model.NameValueItem;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.PagedResponse;
import com.torrizo.app.data.model.http.SuccessResponse;
import com.torrizo.app.data.model.http.UserLoginInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.SmsVerifyFlags;
import com.torrizo.app.widget.EditTextWithClear;
import com.torrizo.app.widget.EmailEditText;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.VerifyTextButton;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.util.List;

public class FindPasswrodActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 1 selects mobile mode and 2 selects email mode. Any other value leaves both sections as
     * inflated, and the OK button then does nothing.
     */
    private int fromType ;
    
    /**
     * Title text shown in the title bar, taken from the caller.
     */
    private String fromTitle ;
    
    private LinearLayout mobileSpace ;
    
    private LinearLayout emailSpace ;
    
    TextView okButton ;
    
    private TitleLayout titleLayout ;
    
    private EditTextWithClear mobileInput ;
    
    private EditTextWithClear verifyInput ;
    
    private EditTextWithClear passwordInput ;
    
    private EmailEditText emailInput;
    
    VerifyTextButton verifyButton;
    
    LoadingDialog loadingDialog ;
    
    DoubleButtonDialog confirmDialog ;
	
    /**
     * Receives every what-code posted by the background threads and the post/show helpers below.
     */
    @SuppressLint("HandlerLeak")
	private Handler handler = new FindPasswordHandler(this);
	
	/**
	 * Number used by VerifyCodeThread and by the register button. It is separate from the local
	 * copy read in submitMobile and from ResetPasswordThread's own field.
	 */
	String mobile ;
	
	boolean flag ;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        
        // Same fallback as the extras: 0 means the extra was absent, and only then is the saved
        // value used.
        this.fromType = getIntent().getIntExtra("from_type", 0) ;
        this.fromTitle = getIntent().getStringExtra("from_title") ;
        
        if (savedInstanceState != null && this.fromType == 0) {
            this.fromType = savedInstanceState.getInt("from_type") ;
        }
        if (savedInstanceState != null && TextUtils.isEmpty(fromTitle)) {
            this.fromTitle = savedInstanceState.getString("from_title") ;
        }
        initViews() ;
        
        initTitle() ;
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("from_type", fromType) ;
        outState.putString("from_title", fromTitle) ;
    }
    
    private void initViews() {
        this.mobileSpace = (LinearLayout) this.findViewById(R.id.LinearLayout_Mobile_Space) ;
        this.emailSpace = (LinearLayout) this.findViewById(R.id.LinearLayout_Email_Space) ;
        this.okButton = (TextView) this.findViewById(R.id.TextView_Ok_Button) ;
        this.titleLayout = (TitleLayout) this.findViewById(R.id.TitleLayout) ;
        // Only mobile mode looks up the mobile, verify and password inputs, so submitMobile
        // depends on fromType being 1. The OK button starts disabled, and mobileWatcher is
        // attached to the mobile input.
        if (fromType == 1) {
            this.mobileSpace.setVisibility(View.VISIBLE) ;
            this.emailSpace.setVisibility(View.GONE) ;
            this.okButton.setText(R.string.ok) ;
            this.findViewById(R.id.find_password_by_email_split).setVisibility(View.GONE) ;
            this.mobileInput = (EditTextWithClear) this.findViewById(R.id.EditText_Mobile) ;
            this.verifyInput = (EditTextWithClear) this.findViewById(R.id.EditText_Verify) ;
            this.passwordInput = (EditTextWithClear) this.findViewById(R.id.EditText_Password) ;
            this.verifyButton = (VerifyTextButton) this.findViewById(R.id.VerifyTextButton) ;
            this.verifyButton.setOnClickListener(verifyClickListener) ;
            this.mobileInput.addTextChangedListener(mobileWatcher) ;
            this.okButton.setEnabled(false) ;
        } else if (fromType == 2) {
            this.mobileSpace.setVisibility(View.GONE) ;
            findViewById(R.id.find_password_by_email_split).setVisibility(View.GONE) ;
            this.emailSpace.setVisibility(View.VISIBLE) ;
            this.okButton.setText(R.string.find_password_next_step) ;
            // Only email mode assigns emailInput, which submitEmail reads.
            this.emailInput = (EmailEditText) this.findViewById(R.id.EditText_Email) ;
        }
        
        this.titleLayout.getLeftImage().setOnClickListener(this) ;
        this.okButton.setOnClickListener(this) ;
    }
    
    private void initTitle() {
        this.titleLayout.setTitleWithColor(fromTitle,getResources().getColor(R.color.v8_gray_1)) ;
        TextView titleTextView = (TextView) titleLayout.findViewById(R.id.go_back_tv);
        titleTextView.setTextColor(getResources().getColor(R.color.v8_gray_1));
        Drawable arrow = getResources().getDrawable(R.drawable.v8_title_goback_icon_black);
        // Sets the arrow's bounds to its intrinsic size; without bounds, setCompoundDrawables
        // would draw nothing.
        arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
        titleTextView.setCompoundDrawables(arrow, null, null, null);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued handler messages of these codes and stops the verify button's countdown
        // when the screen is destroyed.
        if (this.handler != null) {
            this.handler.removeMessages(1) ;
            this.handler.removeMessages(3) ;
            this.handler.removeMessages(4) ;
            this.handler.removeMessages(5) ;
            this.handler.removeMessages(6) ;
            this.handler.removeMessages(7) ;
            this.handler.removeMessages(8) ;
            this.handler.removeMessages(9) ;
        }
        if (verifyButton != null) {
            verifyButton.stopCountdown() ;
        }
    }
    
    private TextWatcher mobileWatcher = new FindPasswordTextWatcher(this);

	private VerifyTextButton.OnVerifyClickListener verifyClickListener = new FindPasswordVerifyListener(this);
    
	class VerifyCodeThread extends Thread {
	    
	    @Override
	    public void run() {
	        super.run() ;
	        // The registration check runs under the loading dialog, which is hidden again before
	        // the SMS request is made.
	        showLoading(R.string.getting_verify_code) ;	        
			SuccessResponse checkResult = AccountApi.checkMobileRegistered("", "", mobile);
			hideLoading() ;
			
			if (checkResult != null) {
				int code = checkResult.getCode();
				boolean isRegister = checkResult.isSuccess();
				String msg = checkResult.getMessage();
				// An SMS code is requested only when the check succeeds with code 0 and reports
				// the number as registered. An unregistered number posts what 6 instead. A
				// non-zero code with an empty message shows nothing.
				if (code == 0) { 
					if (isRegister) { 

						PagedResponse response = AccountApi.requestSmsCode("2", mobile);
						if (response != null) {
							int result = response.getCode();
							if (result == 0) {
								// pageNo in the response selects which confirmation toast to show:
								// 1 or 2. Any other value shows no toast.
								int type = response.getPageNo();
								if (type == 1) {
									postToast(R.string.send_voice_verify_code);
								} else if (type == 2) {
									postToast(R.string.send_sms_verify_code);
								}
								
								// pageSize carries the resend interval. A non-zero interval is
								// stored per mobile together with the current time in
								// milliseconds. Zero is replaced by 60 and not stored. Example:
								// pageSize 90 stores {"90", now} and posts what 8 with arg1 90;
								// pageSize 0 posts arg1 60.
								int intervalTime = response.getPageSize();
								
								if(intervalTime != 0){
								    String[] flags = new String[] {intervalTime+"",System.currentTimeMillis()+""} ;
								    SmsVerifyFlags.setVerifyFlag(mobile, flags);
								}else{
								    intervalTime = 60;
								}
								
								Message message = handler.obtainMessage() ;
								message.what = 8;
								message.arg1 = intervalTime ;
								handler.sendMessage(message) ;
							} else {
							    String defResult = getResources().getString(R.string.send_verify_code_error) ;
							    // Prefers the server's message and falls back to the generic
							    // send-error string when it is empty.
							    String resultMsg = !TextUtils.isEmpty(response.getMessage()) ?response.getMessage() : defResult;
							    postToast(resultMsg) ;
							}
						} else {
							postToast(R.string.network_error) ;
						}
					} else { 
						handler.sendEmptyMessage(6) ;
					}
				} else if(!TextUtils.isEmpty(msg)) {
					postToast(msg) ;
				}
			} else { 
				postToast(R.string.network_error) ;
			}
	    }
	}
	
    /**
     * 通过手机找回密码
     */
	class ResetPasswordThread extends Thread {
	    
	    /**
	     * Copies of the inputs taken when the thread is created, so later edits to the fields do
	     * not affect the request.
	     */
	    private String mobile ;
	    
	    private String password ;
	    
	    private String verifyCode ;
	    
	    public ResetPasswordThread(String mobile,String password,String verifyCode) {
	        this.mobile = mobile ;
	        this.password = password ;
	        this.verifyCode = verifyCode ;
	    }
	    
	    @Override
	    public void run() {
            super.run() ;
            showLoading(R.string.find_password_submit) ;
            BankResult result = AccountApi.resetPassword(mobile, verifyCode, password);
            hideLoading() ;

            if (result != null) {
                int code = result.getCode() ;
                String msg = result.getMessage() ;
                if (code == 0) {
                    postToast("密码设置成功!") ;
                    // A non-empty text in the reset result is used as the password for an
                    // immediate login. If it is empty, the mobile is returned to the caller with
                    // find_type 1 and this screen finishes.
                    String userPwd = result.getText() ;
                    if (!TextUtils.isEmpty(userPwd)) {
                        loginAfterReset(mobile, userPwd);
                    } else { 
                        postToast(R.string.regist_complete);
                        Intent intent = new Intent();
                        intent.putExtra("find_type", 1);
                        intent.putExtra("find_mobile", mobile);
                        setResult(RESULT_OK, intent);
                        FindPasswrodActivity.this.finish();
                    }
                } else {
                    postToast(msg) ;
                }
            } else {
                postToast(R.string.network_error) ;
            }
	    }
	    
	}
	
	/**
	 * Called from ResetPasswordThread.run, so the login request, the database writes and the
	 * activity start all happen on that background thread. Any exception is printed and swallowed,
	 * and no toast is shown for it.
	 */
	private void loginAfterReset(String mobile, String password) {
		try{
			UserLoginInfo result = AccountApi.loginWithPassword(this, mobile, password, 4);
			if(result != null){
				int code = result.getCode() ;
				if (code == 0) { 
					postToast(R.string.login_success) ;
					String userStr = result.getUserInfo();
					
					// 保存当前用户信息
					SettingDb.saveCurrentUserInfo(this, userStr);
					Log.d("Login", "" + userStr);
					UserInfo userInfo = AccountApi.parseUser(userStr);
					((ZhangdanApplication) getApplication()).setCurrentUser(userInfo);
					
					// Checks whether an account saved for this mobile already has a stored
					// password.
					boolean isExist = false;
					// 查找用户账号保存的密码
					List<NameValueItem> accounts = UserAccountDao.loadAccounts(this.getApplicationContext());
					if(accounts != null && accounts.size() > 0){
						for(NameValueItem item:accounts){
							String name = item.getKey();
							String pwd = item.getValue();
							if(mobile.equals(name) && !TextUtils.isEmpty(pwd)){
								isExist = true;
								break;
							}
						}
					}
					
					// The login's password is saved only when a password was already stored for
					// this mobile; otherwise the account is saved with an empty password.
					String userPass = "";
					if (isExist) {
						userPass = result.getPassword();
					}

					// 保存账号和用户密码
					UserAccountDao.saveAccount(this.getApplicationContext(), mobile, userPass, 1);

					String headpic = userInfo.getFigureUrl();
					String avatar = AppPreferences.getCardValue(this, userInfo.getUserId() + "_avatar");
					if(!CommonMethod.isBlank(avatar) && !avatar.startsWith("http://")){
						AppPreferences.setAvatarUri(this, avatar);
					}else{
						AppPreferences.setAvatarUri(this, headpic);
					}

					Intent intent = new Intent();
		            intent.setClass(this, LoadingActivity.class);
		            startActivity(intent);
		            // After login, LoadingActivity is started and RESULT_OK is returned before
		            // this screen closes.
		            setResult(RESULT_OK);
					finish();
				} else {
				    String loginTxt = result.getMsg() ;				    
				    // A failed login shows the server's message, or the generic login-fail string
				    // when that is empty.
				    loginTxt = TextUtils.isEmpty(loginTxt) ? getResources().getString(R.string.login_fail) : loginTxt ;
					postToast(loginTxt);
				}
			} else { 
				postToast(R.string.network_error) ;
			}
		} catch (Exception e) { 
			e.printStackTrace() ;
		}
	}
	
	/**
	 * 邮箱找回密码
	 */
	class FindAccountThread extends Thread {
	    
	    private String email ;
	    
	    public FindAccountThread(String email) {
	        this.email = email ;
	    }
	    
	    @Override
	    public void run() {
	        super.run() ;
            showLoading(R.string.find_password_submit);
            // Unlike the other retry loops, this one also retries on a non-zero code and stops
            // only on a result with code 0. After three failures the last result decides the
            // toast.
            int retryCount = 3 ;
            FindUserAccListResult result = null ;
            for (int i=0; i<retryCount; i++) {
                result = AccountApi.findAccountsByMail(email);
                if (result != null && result.getCode() == 0) {
                    break ;
                }
            }            
            hideLoading() ;
            if (result != null) {
                int code = result.getCode() ;
                String msg = result.getMessage() ;
                if (code == 0) {
                    List<FindUserAccountResult> finds = result.getAccountList() ;
                    // A code-0 result with an empty or null account list is reported as no bound
                    // accounts, and no list screen is opened.
                    if (finds != null && finds.size() > 0) {
                        Intent intent = new Intent() ;
                        intent.setClass(FindPasswrodActivity.this, FindEmailListActivity.class);
                        // The result is passed as a Parcelable under email_list, with the email
                        // beside it, matching what FindEmailListActivity reads.
                        intent.putExtra("email_list", (android.os.Parcelable) result) ;
                        intent.putExtra("email", email) ;
                        FindPasswrodActivity.this.startActivityForResult(intent, 300);
                    } else {
                        postToast("该账单邮箱没有绑定任何51账号!") ;
                    }
                } else {
                    postToast(msg) ;
                }
            } else {
                postToast(R.string.network_error) ;
            }
	    }
	    
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the email account list, request 300, closes this screen
        // with RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 300) {
            setResult(RESULT_OK) ;
            finish() ;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId() ;
        if (id == R.id.ImageView_Left) {
            finish() ;
        } else if (id == R.id.TextView_Ok_Button) {
            if (fromType == 1) {
                submitMobile() ;
            } else if (fromType == 2) {
                submitEmail() ;
            }
        } else if (id == R.id.TextView_Left_Button) {
            // Starts registration prefilled with mobile, dismisses confirmDialog if it is showing,
            // and finishes this screen.
            Intent intent = new Intent();
            intent.setClass(this, RegisterActivity.class);
            intent.putExtra("regist_mobile", mobile);
            startActivityForResult(intent, 100);
            if(confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss() ;
                confirmDialog = null ;
            }
            finish();
        } else if (id == R.id.TextView_Right_Button) {
            // Posts what 7 to the handler and clears the mobile input.
            handler.sendEmptyMessage(7);
            mobileInput.setText("") ;
        }
    }
    
    private void submitEmail() {
        String email = emailInput.getEditableText().toString() ;
        if (TextUtils.isEmpty(email)) {
            postToast(R.string.input_imported_email_account) ;
            return ;
        } else {
            // Needs a non-empty value containing '@'. That check runs on the raw text, and only
            // afterwards are outer whitespace and inner spaces removed before the lookup.
            if (email.indexOf("@") == -1) {
                postToast(R.string.find_input_email_account_error) ;
                return ;
            }
            email = email.trim().replaceAll(" ", "") ;
            new FindAccountThread(email).start() ;
        }
    }
    
    private void submitMobile() {
        String mobile = mobileInput.getEditableText().toString() ;
        // The mobile must be exactly 11 characters, the code must be non-empty, and the password
        // must be 6 to 32 characters inclusive. Example: 5 or 33 characters are rejected, while 6
        // and 32 are accepted.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            postToast(R.string.mobile_num) ;
            return ;
        } else {
            String verifyCode = verifyInput.getEditableText().toString();            
            if (TextUtils.isEmpty(verifyCode)) {
                postToast(R.string.ple_input_verify_code) ;
            } else {
                String password = passwordInput.getEditableText().toString() ;
                if (TextUtils.isEmpty(password) || password.length() > 32 ||  password.length() < 6) {
                    postToast(R.string.ple_input_ok_password) ;
                } else {
                    new ResetPasswordThread(mobile,password,verifyCode).start() ;
                }
            }
        }
    }
    
    /**
     * post消息的方法
     * @param msg
     */
    void showToast(String msg) {
        // Shows a text toast through runOnUiThread, so it can be called from any thread.
        runOnUiThread(new FindPasswordToastTask(this, msg)) ;
    }
    
    void showToast(int resId) {
        CommonMethod.showToastRes(getApplicationContext(), resId);
    }
    
    /**
     * 以Toast的形式显示提示
     * @param msgResId
     */
    private void postToast(int msgResId) {
        // Resource-id toasts travel to the handler as what 5 with the id in arg1. Text toasts use
        // what 4 with the text in obj.
        Message msg = handler.obtainMessage() ;
        msg.what = 5 ;
        msg.arg1 = msgResId ;
        handler.sendMessage(msg) ;
    }
    
    private void postToast(String msgText) {
        Message msg = handler.obtainMessage() ;
        msg.what = 4 ;
        msg.obj = msgText ;
        handler.sendMessage(msg) ;
    }
    
    /**
     * 以Loading的形式显示提示
     * @param msgId
     */
    private void showLoading(int msgId) {
        // Loading is shown through the handler as what 2 with the message resource id in arg1, and
        // hidden as what 3. This lets the background threads drive the dialog.
        Message msg = handler.obtainMessage() ;
        msg.what = 2 ;
        msg.arg1 = msgId ;
        handler.sendMessage(msg) ;
    }
    
    private void hideLoading() {
        handler.sendEmptyMessage(3) ;
    }
}
