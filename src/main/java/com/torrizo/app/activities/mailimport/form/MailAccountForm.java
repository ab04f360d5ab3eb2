/*
 * Drives the mail account entry form. bindViews looks up the views under a given root and makes
 * this object their click handler, then refreshFields fills them from the stored email and the
 * saved auto-scan preference. The submit button validates and normalises the email, password and
 * optional special password, checks the agreement box, and hands a MailAccountInfo to the
 * AccountInfoListener. Toggling the scan checkbox sends the new setting through SubmitTask, and
 * the two info links open one-button dialogs closed by DismissClickListener. The package's watcher
 * classes read and change the package-visible views.
 */
package com.torrizo.app.activities.mailimport.form;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.account.RegistUserAgreementActivity;
import com.torrizo.app.activities.mailimport.callback.AccountInfoListener;
import com.torrizo.app.activities.setting.SubmitTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.EmailFollowEditText;
import com.torrizo.app.widget.dialog.SingleButtonDialog;
import com.torrizo.app.widget.dialog.SingleMessageDialog;
import com.torrizo.app.widget.dialog.SunshineSafeDialog;

public class MailAccountForm implements View.OnClickListener {
	View rootView;
	Context context;

	private CheckBox agreementCheckBox;
	private CheckBox scanCheckBox;
	private EditText passwordInput;
	EditText specialPasswordInput;
	private LinearLayout checkBoxLayout;
	private LinearLayout checkBoxScanLayout;
	private TextView agreementText;
	TextView submitButton;
	public EmailFollowEditText emailInput;

	private String email;
	private LayoutInflater inflater;

	private TextWatcher emailWatcher = new EmailInputWatcher(this);
	private TextWatcher specialEmailWatcher = new SpecialPasswordWatcher(this);

	/**
	 * User id and token from this config go with every scan-setting change.
	 */
	private SubmitTask scanTask;
	private UserInfo scanConfig;

	private SunshineSafeDialog shineDialog;
	private SingleButtonDialog emailScanDialog;

	/**
	 * 是否在UI展示时清空密码
	 */
	private boolean clearOnShow;

	private AccountInfoListener callback;

	/**
	 * Only stores its arguments; no view is looked up until bindViews runs.
	 */
	public MailAccountForm(Context context, UserInfo config) {
		this.context = context;
		this.scanConfig = config;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Refreshes the fields at once, so the views must already be bound.
	 */
	public void setEmail(String email) {
		this.email = email;
		refreshFields();
	}

	public void setCallback(AccountInfoListener callback) {
		this.callback = callback;
	}

	/**
	 * Looks up every view under parent and routes clicks on the scan note, score note, both
	 * checkbox rows, agreement text and submit button to onClick. It then fills the fields and
	 * returns the same view it was given.
	 */
	public View bindViews(View parent) {
		rootView = parent;

		emailInput = (EmailFollowEditText) rootView.findViewById(R.id.EditText_Email);
		passwordInput = (EditText) rootView.findViewById(R.id.EditText_Pass_Word);
		specialPasswordInput = (EditText) rootView.findViewById(R.id.EditText_Special_Password);
		checkBoxLayout = (LinearLayout) rootView.findViewById(R.id.LinearLayout_CheckBox);
		checkBoxScanLayout = (LinearLayout) rootView.findViewById(R.id.LinearLayout_CheckBox_Scan);
		agreementCheckBox = (CheckBox) rootView.findViewById(R.id.ImageView_CheckBox);
		scanCheckBox = (CheckBox) rootView.findViewById(R.id.ImageView_CheckBox_Scan);
		agreementText = (TextView) rootView.findViewById(R.id.TextView_User_Agreement);
		submitButton = (TextView) rootView.findViewById(R.id.TextView_Button);

		rootView.findViewById(R.id.TextView_Email_Scan).setOnClickListener(this);
		rootView.findViewById(R.id.TextView_Import_Redeem_Score).setOnClickListener(this);
		checkBoxLayout.setOnClickListener(this);
		checkBoxScanLayout.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		refreshFields();

		return rootView;
	}

	public void setSubmitText(String text) {
		submitButton.setText(text);
	}

	/**
	 * With no stored email, all three inputs are cleared. With one, only the email text is
	 * replaced, and the passwords are kept unless clearOnShow is set.
	 */
	private void refreshFields() {
		if (!TextUtils.isEmpty(email)) {
			emailInput.setText(email);
		} else {
			emailInput.setText("");
			passwordInput.setText("");
			specialPasswordInput.setText("");
		}

		if (clearOnShow) {
			passwordInput.setText("");
			specialPasswordInput.setText("");
		}

		// 添加邮箱输入改变监听事件
		emailInput.addTextChangedListener(emailWatcher);

		// The scan box is checked only when the saved value is exactly 1; any other value, such as
		// 0, leaves it unchecked.
		if (AppPreferences.getEmailAutoLogin(context.getApplicationContext()) == 1)
		{
			scanCheckBox.setChecked(true);
		} else {
			scanCheckBox.setChecked(false);
		}
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure with a toast: empty email, email
	 * without '@', empty password, then an unticked agreement box.
	 */
	private void submit()
	{
		String emailText = emailInput.getEditableText().toString();
		if (TextUtils.isEmpty(emailText))
		{
			showToast(R.string.input_imported_email_account);
			return;
		} 
		else if (emailText.indexOf("@") == -1) 
		{
			showToast(R.string.find_input_email_account_error);
			return;
		}
		
		emailText = emailText.trim();
		emailText = emailText.replaceAll(" ", "");
		this.email = emailText;
		
		String passwordText = passwordInput.getEditableText().toString();
		// The empty test runs on the raw text, so a password made only of spaces passes it and is
		// sent as an empty string.
		if (TextUtils.isEmpty(passwordText)) 
		{
			showToast(R.string.import_email_input_email_pwd);
			return;
		} 
        else
        {
            passwordText = passwordText.trim();
            passwordText = passwordText.replaceAll(" ", "");
        }

		String specialPwdText = specialPasswordInput.getEditableText().toString();
		// The special password is optional; when empty it is passed on unchanged.
		if (!TextUtils.isEmpty(specialPwdText))
        {
			specialPwdText = specialPwdText.trim();
			specialPwdText = specialPwdText.replaceAll(" ", "");
		}

		if (!isAgreementChecked()) 
		{
			showToast(R.string.import_email_read_and_ok_agreement);
			return;
		}
		
		// 调用接口
		MailAccountInfo info = new MailAccountInfo();
		info.setMailAccount(emailText);
		info.setPassword(passwordText);
		info.setSpecialPassword(specialPwdText);

		// With no callback set, a valid submission goes nowhere.
		if (callback != null)
		{
			callback.onAccountReady(info);
		}
	}

	private boolean isAgreementChecked() {
		return agreementCheckBox.isChecked();
	}

	private boolean isScanChecked() {
		return scanCheckBox.isChecked();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		final int id = v.getId();
		if (id == R.id.TextView_User_Agreement) {
			Intent intentProtocol = new Intent();
			intentProtocol.setClass(context, RegistUserAgreementActivity.class);
			context.startActivity(intentProtocol);

		} else if (id == R.id.TextView_Button) {
			// 确定按钮点击
			AnalyticsUtil.trackEvent(context, EventCodes.codeB071, "BP108");
			submit();
		} else if (id == R.id.LinearLayout_Shine) {
			if (null != shineDialog) {
				if (shineDialog.isShowing())
					shineDialog.dismiss();
			}
			shineDialog = new SunshineSafeDialog(context);
			shineDialog.show();
		} else if (id == R.id.LinearLayout_CheckBox) {
			if (isAgreementChecked()) {
				agreementCheckBox.setChecked(false);
			} else {
				agreementCheckBox.setChecked(true);
			}
		} else if (id == R.id.LinearLayout_CheckBox_Scan) {
			if (isScanChecked()) {
				scanCheckBox.setChecked(false);
				scanTask = new SubmitTask(context, 0, false);
              
				String[] str = new String[4];
				str[0] = scanConfig.getUserId();
				str[1] = scanConfig.getToken();
				str[2] = "0";
				str[3] = "0";
				scanTask.execute(str);
			} else {
				scanCheckBox.setChecked(true);
				scanTask = new SubmitTask(context, 1, false);
                String[] str = new String[4];
                str[0] = scanConfig.getUserId();
                str[1] = scanConfig.getToken();
                str[2] = "1";
                str[3] = "1";
				scanTask.execute(str);
			}
		}
		else if (id == R.id.TextView_Email_Scan)
		{
			// As with the shine dialog, an open scan note is closed before a new one is built.
			String title = context.getString(R.string.import_email_auto_scan_bill).trim();
			if (null != emailScanDialog) {
				if (emailScanDialog.isShowing())
					emailScanDialog.dismiss();
			}
			emailScanDialog = new SingleButtonDialog(context);
			emailScanDialog.setTitleText(title);
            emailScanDialog.setMessage(R.string.import_email_auto_scan_bill_msg);
			emailScanDialog.setButton(new DismissClickListener(this, emailScanDialog), "我知道了");
			emailScanDialog.show();
		}
		else if (id == R.id.TextView_Import_Redeem_Score)
		{
			// A new dialog is built on every tap and closed by its own button.
			StringBuffer messageBuilder = new StringBuffer();
			messageBuilder.append("1. 新用户首次成功导入账单，送200积分；\n")
						  .append("2. 成功增加一个银行的账单，送20积分；\n")
						  .append("3. 成功导入网银或邮箱账单，送80积分（每月一次）；\n")
						  .append("积分可兑换还款金哦~200积分=2元还款金\n")
						  .append("更多好礼，请关注“我”-“积分”频道。");
			
			final SingleMessageDialog dialog = new SingleMessageDialog(context);
			dialog.setTitleText("积分好礼说明");
			dialog.setMessageText(messageBuilder.toString());
			dialog.setOkButton(new DismissClickListener(this, dialog), "我知道了");
			dialog.show();
		}
	}

	/**
	 * Uses the application context rather than the form's context.
	 */
	private void showToast(int resId) 
	{
		CommonMethod.showToastRes(context.getApplicationContext(), resId);
	}
}
