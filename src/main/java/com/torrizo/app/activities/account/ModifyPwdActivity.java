/*
 * Password change screen: submitting checks the three inputs in a fixed order and, once all pass,
 * runs ModifyPwdTask with the current user's id, token and both passwords. The task calls
 * AccountApi.modifyPassword in the background behind a dialog; on result code 0 it stores the
 * returned title as the new token in the in-memory user and in the saved user JSON, rewrites a
 * matching remembered account with the returned content, and closes the screen. The remembered
 * accounts list is loaded once in onCreate and read by the task.
 */
package com.torrizo.app.activities.account;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UserAccountDao;
import com.torrizo.app.data.model.NameValueItem;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.Notice;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.EditTextWithClear;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.util.List;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends WrappedActivity implements
		View.OnClickListener {

	private TitleLayout titleLayout;

	private EditTextWithClear currentPwdInput;
	private EditTextWithClear newPwdInput;
	private EditTextWithClear repeatPwdInput;

	private List<NameValueItem> accounts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_modify_pwd);

		accounts = UserAccountDao.loadAccounts(getApplicationContext());

		initTitle();

		initInputs();

		initSubmitButton();
	}

	private void initTitle() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);

		titleLayout.getLeftImage().setVisibility(View.VISIBLE);

		titleLayout.getLeftImage().setOnClickListener(this);

		titleLayout.setTitle(R.string.title_modify_pwd);
	}

	private void initInputs() {
		currentPwdInput = (EditTextWithClear) findViewById(R.id.EditText_Curr_Pwd);
		newPwdInput = (EditTextWithClear) findViewById(R.id.EditText_New_Pwd);
		repeatPwdInput = (EditTextWithClear) findViewById(R.id.EditText_Repeat_New_Pwd);
	}

	private void initSubmitButton() {
		findViewById(R.id.Button_Modify_Pwd_Submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		int id = v.getId();

		if (id == R.id.ImageView_Left) {
			finish();
		} else if (id == R.id.Button_Modify_Pwd_Submit) {
			String currentPwd = currentPwdInput.getText().toString();
			String newPwd = newPwdInput.getText().toString();
			String repeatPwd = repeatPwdInput.getText().toString();

			// Only the first failing check shows a message: blank current password, blank new
			// password, new password under six characters (the five-character "abc12" fails),
			// blank repeat, then a mismatch with the new password.
			if (CommonMethod.isBlank(currentPwd)) {
				CommonMethod.showMessage(this,
						getString(R.string.pls_input_curr_pwd));
			} else if (CommonMethod.isBlank(newPwd)) {
				CommonMethod.showMessage(this,
						getString(R.string.pls_input_new_pwd));
			} else if(newPwd.length()<6){
				CommonMethod.showMessage(this,
						getString(R.string.pass_word_too_short));
			}else if (CommonMethod.isBlank(repeatPwd)) {
				CommonMethod.showMessage(this,
						getString(R.string.pls_repeat_new_pwd));
			} else if (!repeatPwd.equals(newPwd)) {
				CommonMethod.showMessage(this,
						getString(R.string.twice_pwd_wrong));
			} else {
				// 向服务器发出请求
				UserInfo userinfo = getCurrentUser();

				// A current user must exist here, since a null one would throw on getUserId.
				String userId = userinfo.getUserId();
				String token = userinfo.getToken();

				// Argument order matters: doInBackground reads id, token, current password and new
				// password by index 0 to 3.
				new ModifyPwdTask().execute(userId, token, currentPwd, newPwd);
			}
		}
	}

	class ModifyPwdTask extends
			CommonAsyncTask<String, Void, Notice> {

		private String newPassword;

		private LoadingDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = new LoadingDialog(ModifyPwdActivity.this);
			progressDialog.show();
			progressDialog.setMessage(R.string.submiting_data);
			// Not cancelable, so the user cannot dismiss the dialog while the request runs.
			progressDialog.setCancelable(false);
		}

		@Override
		protected Notice doInBackground(String... params) {
			String userId = params[0];
			String token = params[1];
			String curPwd = params[2];
			newPassword = params[3];

			return AccountApi.modifyPassword(userId, token, curPwd, newPassword);
		}

		@Override
		protected void onPostExecute(Notice result) {
			super.onPostExecute(result);

			// Any exception from dismissing is printed and swallowed so the result below is still
			// handled.
			try {
				progressDialog.dismiss();
				progressDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A null result is shown as a network error, code 0 as success, and any other code
			// shows the server's message and leaves the screen open.
			if (result == null) {
				CommonMethod.showMessage(ModifyPwdActivity.this,
						getString(R.string.network_error));
			} else if (result.getCode() == 0) {
				CommonMethod.showMessage(ModifyPwdActivity.this,
						getString(R.string.modify_pwd_success));

				UserInfo userInfo = getCurrentUser();
				userInfo.setToken(result.getTitle());

				String currentUserInfoJson = SettingDb
						.getCurrentUserInfo(ModifyPwdActivity.this);
				if (currentUserInfoJson != null) {
					StringBuffer replaceTokenStr = new StringBuffer();
					replaceTokenStr.append("\"Token\":\"")
							.append(result.getTitle()).append("\"");
					// Swaps only the first "Token":"..." pair, e.g. {"Token":"abc","Name":"x"}
					// becomes {"Token":"xyz","Name":"x"} for a new token xyz; a stored empty token
					// does not match [^"]+ and leaves the JSON unchanged.
					String newUserJson = currentUserInfoJson.replaceFirst(
							"\"Token\":\"[^\"]+\"",
							replaceTokenStr.toString());
					SettingDb.saveCurrentUserInfo(ModifyPwdActivity.this,
							newUserJson);
				}

				// A remembered account is rewritten only when its key equals the user's mobile
				// (for mobile sign-ins) or user name and its stored value is non-empty; the
				// returned content replaces the value and the loop stops at the first match.
				if (accounts != null && accounts.size() > 0) {
					String key;
					String type = userInfo.getFrom();
					if ("mobile".equals(type)) {
						key = userInfo.getMobile();
					} else {
						key = userInfo.getUserName();
					}

					for (NameValueItem item : accounts) {
						if (!TextUtils.isEmpty(key) && key.equals(item.getKey())
								&& !TextUtils.isEmpty(item.getValue())) {
							UserAccountDao.saveAccount(
									getApplicationContext(), key,
									result.getContent(), 0);
							break;
						}
					}
				}

				ModifyPwdActivity.this.finish();
			} else {
				CommonMethod.showMessage(ModifyPwdActivity.this,
						result.getMessage());
			}
		}

	}
}
