/*
 * Login screen whose kind of username comes from the login_type extra. onCreate loads the saved
 * accounts, then picks the hint, input type, title and the saved accounts that match that kind. It
 * fills the form from the first match, and it makes a layout unfocusable when there is no match.
 * Closing goes through finish, which hides the keyboard first.
 */
package com.torrizo.app.activities.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.data.db.dao.UserAccountDao;
import com.torrizo.app.data.model.NameValueItem;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.LoginForm;
import com.torrizo.app.widget.TitleLayout;

import java.util.List;

public class U51AccountLoginActivity extends BaseActivity implements View.OnClickListener {

	private List<NameValueItem> accountList;
	private LoginForm loginForm;
	private TitleLayout titleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_51account_login);
		// This must run before the type branches below, because they use titleLayout, which it
		// assigns.
		initTitleBar();

		loginForm = new LoginForm(this, findViewById(R.id.Includ_Login_Form));
		// accountList starts null on each new instance, so the accounts are loaded through
		// UserAccountDao here.
		if (accountList == null) {
			accountList = UserAccountDao.loadAccounts(getApplicationContext());
		}
		Intent intent = getIntent();

		// The u51 default is used only when there is no intent. An intent without the extra gives
		// null, which matches no branch and leaves item and accounts null.
		String loginType = "login_type_u51";
		if (intent != null) {
			loginType = intent.getStringExtra("login_type");
		}

		NameValueItem item = null;
		List<NameValueItem> accounts = null;
		if ("login_type_u51".equals(loginType)) {
			loginForm.setUsernameHint(R.string.account_51);
			// The u51 and email kinds take free text; the phone kind uses a number keypad and the
			// verified-account list.
			loginForm.setUsernameInputType(InputType.TYPE_CLASS_TEXT);
			titleLayout.setTitleResWithColor(R.string.account_51_login, getResources().getColor(R.color.blue_1));
			item = UserAccountDao.findFirstPhoneAccount(accountList);
			accounts = UserAccountDao.filterPhoneAccounts(accountList);
		} else if ("login_type_email".equals(loginType)) {
			loginForm.setUsernameHint(R.string.email);
			loginForm.setUsernameInputType(InputType.TYPE_CLASS_TEXT);
			titleLayout.setTitleResWithColor(R.string.account_51_email, getResources().getColor(R.color.blue_1));
			item = UserAccountDao.findFirstEmailAccount(accountList);
			accounts = UserAccountDao.filterEmailAccounts(accountList);
		} else if ("login_type_phone".equals(loginType)) {
			loginForm.setUsernameHint(R.string.mobile_num);
			loginForm.setUsernameInputType(InputType.TYPE_CLASS_NUMBER);
			titleLayout.setTitleResWithColor(R.string.account_51_phone, getResources().getColor(R.color.blue_1));
			item = UserAccountDao.findFirstVerifiedAccount(accountList);
			accounts = UserAccountDao.filterVerifiedAccounts(accountList);
		}
		loginForm.setLoginType(loginType);
		loginForm.setAccounts(accounts);

		// With no saved account the layout is made unfocusable; otherwise the first match fills
		// the username.
		if (item == null) {
			findViewById(R.id.LinearLayout_Focusable).setFocusable(false);
			findViewById(R.id.LinearLayout_Focusable).setFocusableInTouchMode(false);
		} else {
			String username = item.getKey();
			loginForm.setUsername(username);

			String password = item.getValue();
			// A blank stored password is not passed to the form; otherwise the form gets it with a
			// six-asterisk mask.
			if (!CommonMethod.isBlank(password)) {
				loginForm.setCredentials(password, "******");
			}
		}
	}

	private void initTitleBar() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);

		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
		// This default title is replaced in onCreate for each known login type.
		titleLayout.setTitleResWithColor(R.string.account_51_login, getResources().getColor(R.color.blue_1));
		titleLayout.setTitleTextSize(16);
		titleLayout.getLeftImage().setImageResource(R.drawable.title_back_blue);
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Only the title's left image is wired to this listener here.
		if (view.getId() == R.id.ImageView_Left) {
			finish();
		}
	}

	@Override
	public void finish() {
		// Hiding the keyboard in finish covers every exit that calls it, not only the back image.
		CommonMethod.hideKeyboard(U51AccountLoginActivity.this, getCurrentFocus());
		super.finish();
	}
}
