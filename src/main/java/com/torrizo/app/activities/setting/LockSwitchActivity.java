/*
 * Settings screen that shows whether the app lock is on and opens LockActivity in the mode that
 * fits the stored passwords. refreshLockState reads the lock password, the gesture password and
 * the lock switch from AppPreferences into flags. It then updates the switch image, the
 * change-pattern row and the row title. onResume repeats that refresh so changes made in
 * LockActivity show on return, and onClick reads the flags to choose the extras.
 */
package com.torrizo.app.activities.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;

public class LockSwitchActivity extends WrappedActivity implements OnClickListener{

	private TitleLayout titleLayout;
	private View updateLockedLayout;
	private View lockSettingsLayout;
	private ImageView switchImage;
	/**
	 * Derived in refreshLockState and read by onClick to pick LockActivity's mode.
	 */
	private boolean hasPassword = false;
	private boolean hasGesturePwd = false;
	private boolean lockEnabled =false;
	private TextView accountTitle;
	private String gesturePwd ="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_swicth_setting);
		findViews();
		initTitle();
		refreshLockState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshLockState();
	}

	private void refreshLockState() {
		String pwd = AppPreferences.getLocalPwd(this);
		Log.d("morgan hasLocked", "fuck " + !CommonMethod.isBlank(pwd));
		
		gesturePwd = AppPreferences.getLocalCardPwd(this);
		
		// A gesture password counts only when it is non-blank and at least 4 characters long.
		// hasPassword is false only when the lock password is blank or shorter than 4 and the
		// gesture password is blank. For example, lock password "" and gesture "12" give
		// hasGesturePwd false but hasPassword true.
		if(CommonMethod.isBlank(gesturePwd) || gesturePwd.length()<4){
			hasGesturePwd = false;
		}else{
			hasGesturePwd = true;
		}
		if ((CommonMethod.isBlank(pwd) || pwd.length()<4) && CommonMethod.isBlank(gesturePwd)) {
			hasPassword = false;
		} else {
			hasPassword = true;
		}
		
		lockEnabled = AppPreferences.isLocalLockEnabled(this);
		if (lockEnabled) {
			switchImage.setImageResource(R.drawable.switch_on);
		} else {
			switchImage.setImageResource(R.drawable.switch_off);
		}
		// The change-pattern row is shown only when some password exists.
		if (hasPassword) {
			updateLockedLayout.setVisibility(View.VISIBLE);
		} else {
			updateLockedLayout.setVisibility(View.GONE);
		}
		
		if (hasGesturePwd) {
			accountTitle.setText("启动锁");
		} else {
			accountTitle.setText("手势密码");
		}
		
		if (AppPreferences.isLocalLockEnabled(this)) {
		}
	}

	private void initTitle() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle("手势密码");
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	private void findViews() {
		updateLockedLayout = findViewById(R.id.RelativeLayout_Update_Locked);
		lockSettingsLayout = findViewById(R.id.RelativeLayout_Locked_Settings);
		switchImage = (ImageView) findViewById(R.id.ImageView_Switch);
		accountTitle = (TextView) findViewById(R.id.TextView_Account_Title);
		updateLockedLayout.setOnClickListener(this);
		lockSettingsLayout.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 106 is the request code passed to openLockScreen below; on any result code, the gesture
		// password is copied into the lock password and the flags are refreshed.
		if (requestCode == 106) {
			AppPreferences.saveLocalPwd(this, gesturePwd);
			refreshLockState();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		if (id == R.id.RelativeLayout_Update_Locked) {
			Intent intent = new Intent();
			intent.setClass(this, LockActivity.class);
			// Mode 2 opens LockActivity to change the existing pattern.
			intent.putExtra(LockActivity.LOCK_ACTION, 2); 
			startActivity(intent);
		} else if (id == R.id.RelativeLayout_Locked_Settings) {
			if(hasGesturePwd && !hasPassword){
				ActivityNavigator.openLockScreen(this, 106);
			}else{
			// With no password, mode 0 with SOURCE_APPLICATION 1 makes LockActivity turn the lock
			// on after the new pattern is drawn. With the lock on, check mode with DEL_PWD_KEY 2
			// turns it off; otherwise DEL_PWD_KEY 3 turns it on.
			Intent intent = new Intent();
			intent.setClass(this, LockActivity.class);
			// 首次设置密码
			if (!hasPassword) {
				intent.putExtra(LockActivity.LOCK_ACTION, 0);
				intent.putExtra(LockActivity.SOURCE_APPLICATION, 1);
			}// 关闭手势密码
			else if (lockEnabled) {									  
				intent.putExtra(LockActivity.LOCK_ACTION, 1);
				intent.putExtra(LockActivity.DEL_PWD_KEY, 2); // 关闭手势密码
				intent.putExtra(LockActivity.SOURCE_APPLICATION, 1);
			}// 开启手势密码
			else {												
				intent.putExtra(LockActivity.LOCK_ACTION, 1);
				intent.putExtra(LockActivity.DEL_PWD_KEY, 3); // 开启手势密码
				intent.putExtra(LockActivity.SOURCE_APPLICATION, 1);
			}
			// Started without asking for a result, so onResume refreshes the flags on return.
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_bottom, R.anim.no_anim);
			}
		} else if (v.getId() == R.id.ImageView_Left) {
			finish();
		}
	}
	
}
