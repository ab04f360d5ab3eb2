/*
 * Lets the current user edit their display name, with a weighted character count and a save
 * through UserInfoApi on a background task. onCreate loads the user, binds views, fills the field
 * and count, and adds a text watcher. The title's right text calls save, which checks for an empty
 * name and the 8-unit limit before starting SaveNameTask. On success the task updates the user in
 * memory, stores it as JSON in SettingDb, sets it on the application, and runs SetResultRunnable
 * 500 ms later. On failure it shows the server's message or a fallback toast.
 */
package com.torrizo.app.activities.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.api.UserInfoApi;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.EditTextWithClear;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;

public class ChangeUserNameActivity extends WrappedActivity implements View.OnClickListener {
	private TitleLayout titleLayout;
	private EditTextWithClear nameEditText;
	CharSequence lastText;
	private TextView countText;
	private LoadingDialog loadingDialog;
	private UserInfo user;
	private SaveNameTask saveTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_user_name);

		// initViews and the task use user without null checks, so a current user must exist here.
		user = getCurrentUser();

		bindViews();
		initViews();
	}

	private void bindViews() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		nameEditText = (EditTextWithClear) findViewById(R.id.EditTextWithClear_Edit);
		countText = (TextView) findViewById(R.id.TextView_Text_Count);
	}

	private void initViews() {
		titleLayout.setRightText(R.string.save);
		titleLayout.setTitle(R.string.change_nick_name);
		titleLayout.getRightText().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
		titleLayout.getRightText().setOnClickListener(this);
		
		String name = user.getDisplayName();
		if (!TextUtils.isEmpty(name)) {
			nameEditText.setText(name);
			// The count is set here only for a non-empty starting name; otherwise the count view
			// keeps its layout text until the watcher changes it.
			int count = countChars(name);
			updateCountText(count);
		}

		nameEditText.addTextChangedListener(new ChangeUserNameWatcher(this));
	}
	
	final void updateCountText(int count){
		String countString = getString(R.string.nick_name_length,Integer.valueOf(count));
		countText.setText(countString);
		// The count turns red at 8, but save rejects only counts above 8, so exactly 8 is red and
		// can still be saved.
		if (count >= 8 ) {
			countText.setTextColor(getResources().getColor(R.color.red_1));
		} else {
			countText.setTextColor(Color.parseColor("#FF888888"));
		}
	}

	// ASCII 字符计半个, 其余字符计一个
	final int countChars(CharSequence text) {
		if (text == null || text.length() == 0) {
			return 0;
		}
		// A float is used so half units add up exactly. For example, "abc" is 1.5, which rounds to
		// 2, and two ASCII letters plus one Chinese character give exactly 2.
		float count = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Characters 0x01 to 0x7E count as half a unit; 0x00, 0x7F, and every non-ASCII
			// character count as one unit.
			if (c > 0x00 && c < 0x7F) {
				count += 0.5;
			} else {
				++count;
			}
		}
		// Math.round rounds halves up, so 17 ASCII characters (8.5) become 9 and are rejected,
		// while 16 (8.0) pass.
		return Math.round(count);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		if (id == R.id.ImageView_Left) {
			finish();
		} else if (id == R.id.TextView_Right_Text) {
			save();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (saveTask != null) {
			// Cancelling makes each task stage stop at its isCancelled check, so no dialog or
			// toast appears after the activity is gone.
			saveTask.cancel(true);
			saveTask = null;
		}
	}

	private void save() {
		Editable editable = nameEditText.getEditableText();
		String name = editable.toString();
		// Only an empty field is rejected here; a name of only spaces passes this check.
		if (TextUtils.isEmpty(name)) {
			showToastResId(R.string.input_nick_name_empty);
		} else if (countChars(name) > 8) {
			showToast(getString(R.string.nick_name_length_too_much));
		} else {
			// Each save creates a new task and overwrites saveTask, so onDestroy cancels only the
			// latest one.
			saveTask = new SaveNameTask();
			saveTask.execute(name);
		}
	}

	/**
	 * 修改昵称异步任务
	 * 
	 */
	class SaveNameTask extends CommonAsyncTask<String, Void, BaseResponse> {
		final ChangeUserNameActivity activity = ChangeUserNameActivity.this;
		String newName;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled()) {
				return;
			}
			// Any dialog still showing is closed first, so repeated saves do not stack loading
			// dialogs.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			loadingDialog = new LoadingDialog(ChangeUserNameActivity.this);
			loadingDialog.setMessage("正在修改昵称...");
			loadingDialog.show();
		}
		
		@Override
		protected BaseResponse doInBackground(String... params) {
			if (isCancelled()) {
				return null;
			}
			BaseResponse response = null;
			newName = params[0];
			// The task makes at most three calls and stops on code 0. The last response is
			// returned even if its code is not 0 or it is null, and the other profile arguments
			// are fixed values.
			for (int i=0; i < 3; i++) {
				response = UserInfoApi.updateUserInfo(user.getUserId(),
						user.getToken(), newName, "", 0, "");
				if (response != null) {
					if (response.getCode() == 0) {
						break;
					}
				}
			}
			return response;
		}
		
		@Override
		protected void onPostExecute(BaseResponse result) {
			super.onPostExecute(result);
			if (isCancelled()) {
				return;
			}
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			// Success requires code 0; a non-null response with any other code goes to the message
			// branch below.
			if (result != null && result.getCode() == 0) {
				showToast("昵称修改成功!");
				user.setDisplayName(newName);
				String userJson = AccountApi.userToJson(user);
				// The user is saved to SettingDb before the application's copy is replaced, so
				// both hold the new name.
				SettingDb.saveCurrentUserInfo(getApplicationContext(), userJson);
				((ZhangdanApplication)getApplication()).setCurrentUser(user);
				
				// 页面延迟
				Handler handler = new Handler();
				// The Handler is created here on the main thread, so SetResultRunnable runs there
				// 500 ms after the success toast.
				handler.postDelayed(new SetResultRunnable(this), 500);
			} else {
				// A server message is shown when it is non-empty; otherwise, and for a null
				// response, the fixed network error text is shown.
				if (result != null) {
					String message = result.getMessage();
					if (!TextUtils.isEmpty(message)) {
						showToast(message);
					} else {
						showToast("网络或服务器错误,请稍后重试!");
					}
				} else {
					showToast("网络或服务器错误,请稍后重试!");
				}
			}
		}
	}

	public void showToast(String message) {
		CommonMethod.showToast(getApplicationContext(), message);
	}
	
	public void showToastResId(int resId) {
		CommonMethod.showToastRes(getApplicationContext(), resId);
	}
}
