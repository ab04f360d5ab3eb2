/*
 * Runs the gesture-password screen in one of three modes taken from the LOCK_ACTION extra: 0 draws
 * a new pattern, 1 checks the stored one and 2 changes it. The DEL_PWD_KEY, PWD_LOCK_FROM and
 * SOURCE_APPLICATION extras refine the titles and what gets saved. onCreate reads the extras and
 * restores setPwd and delPwd after recreation; then findViews, setupViews and checkLockTime
 * configure the ExpandLockView, which reports back through the four listener interfaces. A
 * finished pattern reaches onCompleted, which writes AppPreferences and closes the screen; a
 * locked panel clears all passwords, and the forget button opens the log-off dialog. A static
 * instance reference and isTopActivity let other code find this screen.
 */
package com.torrizo.app.activities.setting;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.db.dao.UserAccountDao;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.image.AvatarPicker;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.AvatarCircleView;
import com.torrizo.app.widget.ExpandLockView;
import com.torrizo.app.widget.ExpandLockView.OnCompletedListener;
import com.torrizo.app.widget.ExpandLockView.OnLockPanelListener;
import com.torrizo.app.widget.ExpandLockView.OnUpdateIndicatorListener;
import com.torrizo.app.widget.ExpandLockView.OnUpdateMessageListener;
import com.torrizo.app.widget.IndicatorLockView;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

import java.lang.ref.WeakReference;
import java.util.List;

@SuppressWarnings("deprecation")
public class LockActivity extends WrappedActivity implements
		OnClickListener, OnLockPanelListener,OnUpdateIndicatorListener,OnUpdateMessageListener,OnCompletedListener {

	public static final String LOCK_ACTION = "set_pwd"; // 0 设置密码,1 输入密码,2 修改密码
	public static final String DEL_PWD_KEY = "del_pwd"; //1 验证手势密码 2 关闭手势密码 3 开启手势密码
	public static final String PWD_LOCK_FROM = "pwd_lock_from"; //从哪个界面跳到密码设置界面的
	public static final String SOURCE_APPLICATION = "source_application";
	
	public static final String ACTION_LOG_OFF = "com.torrizo.app.log_off";
	
	/**
	 * The only message LockHandler acts on; it is sent with a delay after a pattern is saved.
	 */
	private static final int MSG_EXIT = 1; // 退出
	
	/**
	 * Set in onCreate and cleared in onDestroy, so it refers only to the most recently created
	 * screen.
	 */
	private static LockActivity instance =null; //静态

	/**
	 * Ids passed to showDialog; onCreateDialog and onPrepareDialog switch on them.
	 */
	private static final int DIALOG_EXIT_LOCK_APPLICATION = 100;
	private static final int DIALOG_LOGOFF = 101;
	private static final int DIALOG_OFFERS_NULL = 102;
	
	/**
	 * Mode values read from the intent in onCreate; each is 0 when its extra is absent.
	 */
	private int setPwd = 0;
	private int delPwd = 0;
	private int pwdLockFrom = 0;
	private int sourceApplication = 0;
	private RelativeLayout smallViewLayout;
	private RelativeLayout userInfoLayout;
	private AvatarCircleView avatar;
	private TextView userName;
	private TextView titleText;
	private TextView clearButton;
	private ExpandLockView lockView;
	private IndicatorLockView smallLockView;
	private UserInfo user;
	/**
	 * Holds the activity only weakly, so delayed messages do not keep a finished screen alive.
	 */
	private LockHandler handler = new LockHandler(LockActivity.this);
	private TitleLayout titleLayout;

	public static LockActivity getInstance() {
		return instance;
	}
	
	@Override
	protected void onResume() {
		AnalyticsUtil.trackPageWithUmeng(getApplicationContext(),
				EventCodes.codeB041);
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras are read first because initTitle and setupViews branch on them.
		instance = this;		setContentView(R.layout.activity_lock);
		Intent intent = this.getIntent();
		setPwd = intent.getIntExtra(LOCK_ACTION, 0);
		delPwd = intent.getIntExtra(DEL_PWD_KEY, 0);
		pwdLockFrom = intent.getIntExtra(PWD_LOCK_FROM, 0);
		sourceApplication = intent.getIntExtra(SOURCE_APPLICATION, 0);

		// After recreation only setPwd and delPwd come from the bundle, under the keys written in
		// onSaveInstanceState; pwdLockFrom and sourceApplication are read from the intent again.
		if (null != savedInstanceState) {
			setPwd = savedInstanceState.getInt("set_pwd_type");
			delPwd = savedInstanceState.getInt(DEL_PWD_KEY);
		}

		user = this.getCurrentUser();
		// initTitle must run before setupViews, which sets the title text. findViews must run
		// before checkLockTime, which uses lockView and titleText.
		initTitle();
		findViews();
		setupViews();
		checkLockTime();
		// Runs after setupViews, so with pwdLockFrom 1 the title bar is visible even in mode 1,
		// where setupViews hid it.
		if(pwdLockFrom == 1){
			titleLayout.setVisibility(View.VISIBLE);
		}else{
			titleLayout.setVisibility(View.GONE);
		}
	}

	private void initTitle() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		if(delPwd == 0 ){
		titleLayout.setTitle(R.string.password_lock);
		} else{
			titleLayout.setTitle("关闭手势密码");
		}
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	/**
	 *	检查手势面板是否被锁定，如果当前时间大于锁定时间，恢复使用，否则提示可再次尝试的时间
	 */
	private void checkLockTime() {
		// The lock time is compared with the current time in milliseconds; until it has passed,
		// the pattern panel stays hidden and marked locked.
		if (System.currentTimeMillis() > lockView.getLockTime()) {
			lockView.setIsPanelLocked(false);
			lockView.setVisibility(View.VISIBLE);
		} else {
			lockView.setIsPanelLocked(true);
			String temp = lockView.formatLockTime(lockView.getLockTime());
			titleText.setText("已被锁定,请于" + temp + "后尝试");
			lockView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing instance keeps getInstance from returning a destroyed screen.
		instance = null; 
		if (lockView != null) {
			lockView.reset();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("set_pwd_type", setPwd);
		outState.putInt(DEL_PWD_KEY, delPwd);
	}

	@Override
	public void onBackPressed() {
		// Back asks before leaving only in check mode 1 when PWD_LOCK_FROM is not 1 and
		// SOURCE_APPLICATION is 0; every other case just finishes.
		if(setPwd == 1){
		if(pwdLockFrom == 1 || sourceApplication != 0){
			finish();
		} else {
			showDialog(DIALOG_EXIT_LOCK_APPLICATION, null);
		}
		}else{
			finish();
		}
	}

	@Override
	@Deprecated
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Dialogs opened through showDialog are cached and reused, so the log-off dialog's title
		// and message are reapplied here before each showing; in mode 0 they stay unset.
		if (id == DIALOG_LOGOFF) {
			DoubleButtonDialog dialog2 = (DoubleButtonDialog) dialog;
			if(setPwd == 1 || setPwd == 2 ){
				dialog2.setTitle(R.string.lock_forget_pwd_image);
				dialog2.setMessage(R.string.lock_logoff_hint);
			}
		}
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		// Each id builds its dialog once, and the listener objects receive this activity; unknown
		// ids fall through to the base class.
		if (id == DIALOG_OFFERS_NULL) {
			SingleButtonDialog dialog2 = new SingleButtonDialog(this);
			dialog = dialog2;
			dialog2.setCancelable(false);
			dialog2.setTitle(R.string.lock_pwd_error_exit_app);
			dialog2.setMessage(R.string.lock_draw_pwd_image_error_time_mach);
			dialog2.setButton(new LogoutConfirmListener(this), R.string.ok);
		} else if (id == DIALOG_EXIT_LOCK_APPLICATION) {
			DoubleButtonDialog dialog2 = new DoubleButtonDialog(this);
			dialog = dialog2;
			dialog2.setTitle(R.string.lock_pwd_exit_app);
			dialog2.setMessage(R.string.exit_app_hint);
			dialog2.setLeftButton(new CancelLockListener(this), R.string.cancel);
			dialog2.setRightButton(new ResetLockListener(this), R.string.ok);
		} else if (id == DIALOG_LOGOFF) {
			DoubleButtonDialog dialog2 = new DoubleButtonDialog(this);
			dialog = dialog2;
			if(setPwd == 1 || setPwd == 2 ){
				dialog2.setTitle(R.string.lock_forget_pwd_image);
				dialog2.setMessage(R.string.lock_logoff_hint);
			}
			dialog2.setLeftButton(new CancelLogoutListener(this), R.string.cancel);
			dialog2.setRightButton(new LogoutListener(this), R.string.ok);
		} else {
			dialog = super.onCreateDialog(id, args);
		}
		return dialog;
	}

	/**
	 * Blanks the lock password and the gesture password, turns the lock off and clears the stored
	 * account password.
	 */
	final void clearPassword() {
		AppPreferences.saveLocalPwd(this, "");
		AppPreferences.setLocalCardPwd(this, ""); 
		AppPreferences.setLocalLockEnabled(this, false);
		UserAccountDao.clearPassword(getApplicationContext());
	}

	@Override
	public void onLockPanel() {
		// Called by the lock view when its panel locks; the passwords are cleared first, and
		// LogoutRunnable runs one second later through the handler.
		clearPassword();
		handler.postDelayed(new LogoutRunnable(this), 1000);
	}

	@Override
	public void onUpdateIndicator() {
		// The small indicator copies the big panel's trace only when that trace has points.
		if (lockView.getPointTrace().size() > 0) {
			smallLockView.setPath(lockView.getPointTrace());	
		}
	}

	@Override
	public void onUpdateMessage(String message) {
		titleText.setText(message);
	}

	@Override
	public void onCompleted(String message) {

		// Modes 0 and 2 save the drawn pattern as the gesture password when pwdLockFrom is 0 or 1.
		// In mode 0 with SOURCE_APPLICATION 1, the pattern also becomes the lock password and the
		// lock is turned on. The screen then closes with RESULT_OK after 500 ms through MSG_EXIT.
		if ( setPwd == 0 || setPwd == 2) {

			if(pwdLockFrom == 1){
				AppPreferences.setLocalCardPwd(this, message); // 保存密码
			}else if(pwdLockFrom == 0){
				AppPreferences.setLocalCardPwd(this, message); // 保存密码
			}
			if(setPwd == 0 && 1 == sourceApplication){
				AppPreferences.setLocalLockEnabled(this, true);
				AppPreferences.saveLocalPwd(this, message);
			}
			
			handler.sendEmptyMessageDelayed(MSG_EXIT, 500);

		} else if (setPwd == 1) {

			// In mode 1, DEL_PWD_KEY 3 turns the lock on and saves the pattern as its password,
			// and 2 turns the lock off and blanks that password; any other value only closes the
			// screen with RESULT_OK.
			if (3 == delPwd) {
				AppPreferences.setLocalLockEnabled(this, true);
				AppPreferences.saveLocalPwd(this,message);
			} else if (2 == delPwd) {
				AppPreferences.setLocalLockEnabled(this,false);
				AppPreferences.setLocalPwd(this, "");
			}
			setResult(RESULT_OK);
			finish();
			overridePendingTransition(R.anim.no_anim, R.anim.out_to_bottom);
		}
	}

	private void findViews() {
		lockView = (ExpandLockView) findViewById(R.id.LockView);
		titleText = (TextView) findViewById(R.id.TextView_Lock_Title);
		clearButton = (TextView) findViewById(R.id.TextView_Lock_Clear);
		userInfoLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_User_Info);
		avatar = (AvatarCircleView) findViewById(R.id.AvatarCircleView_Avatar);
		userName = (TextView) findViewById(R.id.TextView_User_Name);
		smallViewLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_Small_View);
		smallLockView = (IndicatorLockView) findViewById(R.id.SmallLockView_View);
	}

	private void setupViews() {
		if (user != null) {
			userName.setText(user.getCnName());
		}
		clearButton.setOnClickListener(this);
		// Only modes 1 and 2 listen for a locked panel, and only modes 0 and 2 feed the small
		// indicator. Mode 1 loads the stored pattern to compare against and shows the user's
		// avatar and name.
		if (setPwd == 0) {
			lockView.reset();
			titleText.setText(R.string.lock_draw_pwd_image);
			smallViewLayout.setVisibility(View.VISIBLE);
			if(pwdLockFrom == 1){
				titleText.setText("为了保障信息安全\n请先创建手势密码");	
			}else if(pwdLockFrom == 0){
				titleText.setText(R.string.lock_draw_pwd_image);
			}else{
				titleText.setText(R.string.lock_draw_pwd_image);
			}
			clearButton.setVisibility(View.GONE);
			titleLayout.setTitle("设置手势密码");
			lockView.setOnUpdateIndicatorListener(this);
		} else if (setPwd == 1) {
			AvatarPicker.loadAvatar(this, avatar);
			lockView.setLastPassword(AppPreferences.getLocalCardPwd(this));
			userInfoLayout.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.GONE);
			smallViewLayout.setVisibility(View.GONE);
			titleText.setText(R.string.lock_input_pwd_image);
			clearButton.setText(R.string.lock_forget_pwd_image);
			lockView.setOnLockPanelListener(this);
		} else if (setPwd == 2) {
			// Mode 2 first checks the stored pattern; its title depends on whether delPwd is 0 or
			// 1.
			lockView.setLastPassword(AppPreferences.getLocalCardPwd(this));
			smallViewLayout.setVisibility(View.VISIBLE);
			titleText.setText(R.string.lock_draw_pwd_image_yuan);
			if(delPwd == 0 ){
				titleLayout.setTitle("修改手势密码");
				}else if (delPwd == 1){
					titleLayout.setTitle("验证手势密码");
					}
			clearButton.setText(R.string.lock_forget_pwd_image);
			clearButton.setVisibility(View.VISIBLE);
			lockView.setOnUpdateIndicatorListener(this);
			lockView.setOnLockPanelListener(this);
		}
		// The panel receives the raw setPwd value as its mode, and the message and completion
		// listeners are set in every mode.
		lockView.setActionMode(setPwd);
		lockView.setOnUpdateMessageListener(this);
		lockView.setOnCompletedListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The back arrow closes the screen with RESULT_CANCELED; the forget-pattern text opens the
		// log-off dialog.
		if (v.getId() == R.id.ImageView_Left) {
			setResult(RESULT_CANCELED);
			finish();
		} else if (v.getId() == R.id.TextView_Lock_Clear) {
			showDialog(DIALOG_LOGOFF, null);
		}
	}

	/**
	 * Sent through LocalBroadcastManager, so only receivers registered in this process get
	 * ACTION_LOG_OFF.
	 */
	final void sendLogOffBroadcast() {
		Intent intent = new Intent();
		intent.setAction(ACTION_LOG_OFF);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}

	@Override
	protected void checkLockOnRestart() {
		// Replaces the base restart check and only sets the application-wide lockEnabled flag to
		// true.
		ZhangdanApplication.lockEnabled = true;
	}
	
	static class LockHandler extends Handler {
		WeakReference<LockActivity> activityRef;

		public LockHandler(LockActivity activity) {
			activityRef = new WeakReference<LockActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// If the activity has already been collected, the message is dropped.
			LockActivity activity = activityRef.get();
			
			if (activity != null) {
			
				switch (msg.what) {
				case MSG_EXIT:
					activity.setResult(RESULT_OK);
					activity.finish();
					break;
					
				
				default:
					break;
				}
				
			}
			
		}

	}
	
	/**
	 *  LockActivity是否位于最上层
	 */
	public static boolean isTopActivity() {
		// getRunningTasks(1) returns the front task; the check passes when that task's top
		// activity's component string contains this class's canonical name.
		ActivityManager activityManager = (ActivityManager) ZhangdanApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
	    String componentName = LockActivity.class.getCanonicalName();
	    return runningTaskInfo != null && runningTaskInfo.size() > 0 && 
	    		runningTaskInfo.get(0).topActivity.toString().contains(componentName);
	}
}
