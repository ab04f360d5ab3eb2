package com.torrizo.app.activities.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.activities.main.adapter.GuidePagerAdapter;
import com.torrizo.app.data.db.dao.UserAccountDao;
import com.torrizo.app.data.model.NameValueItem;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.LoginForm;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The login page: a pager with the phone login (page 0) and the email login (page 1), each a
 * LoginForm, the forgot-password menu and the way to register. A login that succeeds goes on to
 * LoadingActivity (LoginForm does that); a recovery that logs in returns RESULT_OK here.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private static final int REQUEST_REGISTER = 100;
	private static final int REQUEST_FIND_PASSWORD = 200;
	private static final int REQUEST_EMAIL_ACCOUNT = 206;

	BottomMultiButtonDialog loginDialog;
	View overlayView;
	ViewPager viewPager;

	private LoginForm phoneForm;
	private LoginForm emailForm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		overlayView = findViewById(R.id.View_Overlay);
		viewPager = (ViewPager) findViewById(R.id.ViewPager);
		findViewById(R.id.TextView_Phone_Tab).setOnClickListener(this);
		findViewById(R.id.TextView_Email_Tab).setOnClickListener(this);
		findViewById(R.id.TextView_Register).setOnClickListener(this);

		LayoutInflater inflater = getLayoutInflater();
		ArrayList<View> pages = new ArrayList<View>();
		View phonePage = inflater.inflate(R.layout.include_login_form, null);
		View emailPage = inflater.inflate(R.layout.include_login_form, null);
		pages.add(phonePage);
		pages.add(emailPage);

		List<NameValueItem> accounts = UserAccountDao.loadAccounts(getApplicationContext());
		phoneForm = new LoginForm(this, phonePage);
		phoneForm.setLoginType("login_type_phone");
		phoneForm.setUsernameHint(R.string.mobile_num);
		phoneForm.setUsernameInputType(InputType.TYPE_CLASS_NUMBER);
		fillForm(phoneForm, UserAccountDao.findFirstVerifiedAccount(accounts),
				UserAccountDao.filterVerifiedAccounts(accounts));

		emailForm = new LoginForm(this, emailPage);
		emailForm.setLoginType("login_type_email");
		emailForm.setUsernameHint(R.string.email);
		emailForm.setUsernameInputType(InputType.TYPE_CLASS_TEXT);
		fillForm(emailForm, UserAccountDao.findFirstEmailAccount(accounts),
				UserAccountDao.filterEmailAccounts(accounts));

		// This page's forgot-password menu is the login page's own.
		phonePage.findViewById(R.id.TextView_Forgot_Password).setOnClickListener(this);
		emailPage.findViewById(R.id.TextView_Forgot_Password).setOnClickListener(this);

		viewPager.setAdapter(new GuidePagerAdapter(pages));
		viewPager.setOnPageChangeListener(new LoginPageChangeListener(this));
	}

	private void fillForm(LoginForm form, NameValueItem item, List<NameValueItem> accounts) {
		form.setAccounts(accounts);
		if (item != null) {
			form.setUsername(item.getKey());
			if (!CommonMethod.isBlank(item.getValue())) {
				form.setCredentials(item.getValue(), "******");
			}
		}
	}

	private void showLoginDialog() {
		List<String> items = new ArrayList<String>();
		items.add(getString(R.string.find_by_mobile));
		items.add(getString(R.string.find_by_email));
		items.add(getString(R.string.login_by_bill_email));
		loginDialog = new BottomMultiButtonDialog(this);
		loginDialog.setItemListener(new LoginDialogItemListener(this));
		loginDialog.setCancelListener(new LoginDialogDismissListener(this));
		loginDialog.setStringButtons(items);
		loginDialog.show();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		if (id == R.id.TextView_Phone_Tab) {
			viewPager.post(new LoginShowPhoneTabTask(this));
		} else if (id == R.id.TextView_Email_Tab) {
			viewPager.post(new LoginShowEmailTabTask(this));
		} else if (id == R.id.TextView_Register) {
			startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
		} else if (id == R.id.TextView_Forgot_Password) {
			showLoginDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		String mobile = null;
		if (requestCode == REQUEST_FIND_PASSWORD && data != null && data.getIntExtra("find_type", 0) == 1) {
			mobile = data.getStringExtra("find_mobile");
		} else if (requestCode == REQUEST_REGISTER && data != null && data.getIntExtra("regist_type", 0) == 1) {
			mobile = data.getStringExtra("regist_mobile");
		}
		if (mobile != null) {
			// Reset or registered without a login: the phone form gets the mobile number.
			viewPager.setCurrentItem(0);
			phoneForm.setUsername(mobile);
		} else {
			// Logged in on the way (the next screen is already started).
			finish();
		}
	}
}
