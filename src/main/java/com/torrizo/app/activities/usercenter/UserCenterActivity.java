/*
 * Shows and edits the signed-in user's account page: profile header, login account, linked phone,
 * QQ, WeChat, Weibo and 51 accounts, and an anti-harassment switch. onCreate copies the current
 * user's id and token into fields, registers receivers and binds views. refreshAccountInfo then
 * fills the header and starts LoadAccountsTask, which labels each linked-account row and tags it
 * with its OptionItem. Taps go through onClick to handleAccountItem, which opens a numbered
 * managed dialog for a bound account or starts a third-party login for an unbound one. Login
 * callbacks and the WeChat code broadcast start UpdateAccountTask; it and UnbindMobileTask may
 * replace the stored token, reload the rows or force a re-login.
 */
package com.torrizo.app.activities.usercenter;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.account.BindMobileActivity;
import com.torrizo.app.activities.account.ModifyPwdActivity;
import com.torrizo.app.activities.main.dialog.UserLevelDialog;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.api.UserBindApi;
import com.torrizo.app.accountbind.AccountBindApi;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.OptionItem;
import com.torrizo.app.data.model.OptionListResponse;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserLevelInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.data.prefs.WeiboTokenStore;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.image.AvatarPicker;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.share.ShareHelper;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.widget.AvatarCircleView;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.UserLevelView;
import com.torrizo.app.widget.dialog.AntiHarassOpenedDialog;
import com.torrizo.app.widget.dialog.AntiHarassTipDialog;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.EditInputDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.dialog.SingleButtonDialog;
import com.torrizo.app.widget.dialog.SunshineSafeDialog;
import com.alnevio.antiharasscontacts.b.EventCenter;
import com.alnevio.antiharasscontacts.b.ImportEventDispatcher.ImportStatusListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterActivity extends WrappedActivity implements
		View.OnClickListener {

	AvatarCircleView avatarView;// 头像

	private TextView nickNameText;// 昵称
	private UserLevelView levelView;// 等级VIP
	private ImageView sunshineIcon;// 阳光保或不安全图标
	private TextView accountText;// 登录账号
	private TextView userIdText;// 用户id


	private TitleLayout titleLayout;

	/**
	 * userId and token are copied from the current user once in onCreate; token is replaced when a
	 * bind or unbind reply carries a new one, and tasks and dialogs started afterwards read these
	 * fields.
	 */
	String userId;
	String token;
	/**
	 * Set in refreshAccountInfo; UpdateAccountTask compares it with the changed account type to
	 * detect that the user altered the account the session is signed in with.
	 */
	private String currentLoginType;
	/**
	 * 绑定手机号码的时候需要判断是否需要密码
	 */
	boolean needPassWord = true;

	/**
	 * 头像选择框架
	 */
	BottomMultiButtonDialog avatarPickDialog;
	AvatarPicker ssoShareHandler;

	/**
	 * Stays false until the first non-null account list arrives; LoadAccountsTask shows its
	 * blocking progress dialog only on later reloads, so the first fill happens without one.
	 */
	private boolean accountsLoaded;

	/**
	 * Holds the most recent account-list task so onDestroy can cancel it; onActivityResult,
	 * refreshAccountInfo and UnbindMobileTask each overwrite it with a new task.
	 */
	LoadAccountsTask accountLoadTask;
	// 这些账号显示用户ID时附加渠道信息
	private static final Set<String> SPECIAL_USER_IDS = new HashSet<String>();
	static{
		// Only exact matches get the channel suffix, e.g. "10000001" is displayed as "10000001-"
		// followed by the value of CommonMethod.getChannel; the suffix is for display only.
		SPECIAL_USER_IDS.add("10000001");
		SPECIAL_USER_IDS.add("10000002");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.logDebug("UserCenterActivity", "onResume");
		// Two page codes are reported on every resume, the settings page against the activity and
		// the account page against the application context.
		AnalyticsUtil.trackPageWithUmeng(this, EventCodes.SETTINGS_PAGE);
		
		AnalyticsUtil.trackPageWithUmeng(getApplicationContext(), EventCodes.ACCOUNT_PAGE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_setting);
		UserInfo data = getCurrentUser();
		userId = data.getUserId();
		token = data.getToken();
		// Order matters: the fields above must be set before refreshAccountInfo starts
		// LoadAccountsTask with them, and initViews must bind the views before refreshAccountInfo
		// writes to them.
		initBroadcastReceiver();
		// Registered here and unregistered in onDestroy, so a WeChat code broadcast received while
		// this screen exists starts a WeChat bind.
		registerWxTokenReceiver();
		initTitleBar();

		initViews();
		refreshAccountInfo();
		
	}

	private SunshineSafeDialog sunshineSafeDialog;
	private UserLevelDialog honorLevelDialog;
	

	public void showTipDialog(String message) {
		// The opened-state dialog is created once, with the userId and token held at that moment,
		// and reused; its text is updated on every call.
		if (bindTipDialog == null) {
			bindTipDialog = new AntiHarassOpenedDialog(this, userId, token);
		}
		bindTipDialog.setOkText(message);

		// Shown only if neither this dialog nor the enable-tip dialog is already on screen, so the
		// two never stack.
		if (!bindTipDialog.isShowing()
				&& (unbindTipDialog == null || !unbindTipDialog.isShowing())) {
			bindTipDialog.show();
		}
	}

	public void showEnableTip(String message) {
		// An empty or null message falls back to the default action label, so callers may pass
		// null.
		if (TextUtils.isEmpty(message)) {
			message = "马上开启";
		}
		// Same single-instance and mutual-exclusion rule as showTipDialog, with the roles of the
		// two dialogs swapped.
		if (unbindTipDialog == null) {
			unbindTipDialog = new AntiHarassTipDialog(this, userId, token);
		}
		unbindTipDialog.setOkText(message);
		
		if (!unbindTipDialog.isShowing()
				&& (bindTipDialog == null || !bindTipDialog.isShowing())) {
			unbindTipDialog.show();
		}
	}

	private void initTitleBar() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);

		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		// Clicks on the left image go to onClick, which finishes the activity when the view id is
		// ImageView_Left.
		titleLayout.getLeftImage().setOnClickListener(this);
		titleLayout.setTitle(R.string.account_title);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The sunshine dialog is dismissed only if still showing; a hidden instance is left
		// referenced.
		if (sunshineSafeDialog != null && sunshineSafeDialog.isShowing()) {
			sunshineSafeDialog.dismiss();
			sunshineSafeDialog = null;
		}
		// onPostExecute of the load task checks isCancelled and returns before updating rows, so a
		// late result does not touch the views of a destroyed screen.
		if (accountLoadTask != null) {
			accountLoadTask.cancel(true);
			accountLoadTask = null;
		}
		if (wxTokenReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(wxTokenReceiver);
		}
		// Removes the listener that onClick adds when anti-harassment is tapped, so the shared
		// dispatcher stops calling back into this activity; the call runs even if the row was
		// never tapped.
		EventCenter.getInstance().getDispatcher().removeListener(contactsListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.logDebug("UserCenterActivity", "requestCode" + requestCode
				+ ",resultCode" + resultCode);
		// Request codes: 1100 returns from BindMobileActivity and reloads the rows; 1101 forces a
		// re-login through DIALOG_MOBILE_BIND_CURRENT for local or mobile sessions and otherwise
		// reloads; 500 returns from ChangeUserNameActivity with the new name.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1100) {
				accountLoadTask = new LoadAccountsTask(userId, token);
				accountLoadTask.execute();
			} else if (requestCode == 1101) {
				if ("local".equals(getCurrentUser().getLoginType())
						|| "mobile".equals(getCurrentUser().getLoginType())) {
					showDialog(DIALOG_MOBILE_BIND_CURRENT, null);
				} else {
					accountLoadTask = new LoadAccountsTask(userId, token);
					accountLoadTask.execute();
				}
			} else if (requestCode == 500) {
				String nickname = data
						.getStringExtra("extra_user_name");
				if (!TextUtils.isEmpty(nickname)) {
					nickNameText.setText(nickname);
				}
				// The nickname-changed broadcast is sent on every OK result from the rename
				// screen, even when the returned name is empty and the label was left unchanged.
				Intent localIntent = new Intent();
				localIntent.setAction("com.torrizo.app.nickname_changed");
				LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
			}
		}
		// Runs for every request and result code, outside the RESULT_OK check, so each existing
		// login or picker helper also receives cancelled results.
		if (loginObj != null) {
			loginObj.a(requestCode, resultCode, data);
		}
		if (weiboAuth != null) {
			weiboAuth.a(requestCode, resultCode, data);
		}
		if (ssoShareHandler != null) {
			ssoShareHandler.onActivityResult(requestCode, resultCode, data);
		}
	}

	private TextView mobileText;
	private TextView qqText;
	private TextView wxText;
	private TextView sinaText;
	private TextView account51Text;

	ImageView antiHarassIcon;
	/** True from the tap on anti-harassment until the importer answers the bind. */
	boolean antiHarassPending;
	private AntiHarassTipDialog unbindTipDialog;
	private AntiHarassOpenedDialog bindTipDialog;
	private LoadingDialog progressDialog;

	private List<Integer> avatarMenuItems;

	/**
	 * Created with this activity; onClick adds it to the import dispatcher and onDestroy removes
	 * it.
	 */
	private ImportStatusListener contactsListener = new AntiHarassStateListener(
			this);

	/**
	 * Only binds views and click handlers; no data appears until refreshAccountInfo runs. Every
	 * row shares this activity as listener, so onClick tells them apart by view id.
	 */
	private void initViews() {

		avatarView = (AvatarCircleView) findViewById(R.id.AvatarCircleView_Avatar);
		nickNameText = (TextView) findViewById(R.id.TextView_My_Nick_Name);
		levelView = (UserLevelView) findViewById(R.id.UserLevelView_Level);
		sunshineIcon = (ImageView) findViewById(R.id.ImageView_Sunshine_Safe);
		accountText = (TextView) findViewById(R.id.TextView_Account_Text);
		mobileText = (TextView) findViewById(R.id.TextView_Mobile_Text);
		qqText = (TextView) findViewById(R.id.TextView_QQ_Text);
		wxText = (TextView) findViewById(R.id.TextView_WX_Text);
		sinaText = (TextView) findViewById(R.id.TextView_Sina_Text);
		account51Text = (TextView) findViewById(R.id.TextView_51Account_Text);
		userIdText = (TextView) findViewById(R.id.TextView_UserCenter_UserID);
		antiHarassIcon = (ImageView) findViewById(R.id.ImageView_Anti_Harass);

		findViewById(R.id.TextView_Exit).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_My_Avatar).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_My_Nick_Name)
				.setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Honor_Level).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Sunshine_Safe).setOnClickListener(
				this);
		findViewById(R.id.RelativeLayout_Logined_Account).setOnClickListener(
				this);
		findViewById(R.id.RelativeLayout_Sunshine_Safe).setOnClickListener(
				this);

		findViewById(R.id.RelativeLayout_Mobile).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_QQ).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_WX).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Sina).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_51Account).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Modify_Pwd).setOnClickListener(this);
		

		findViewById(R.id.TextView_Logout_Account).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Anti_Harass).setOnClickListener(this);

	}

	/**
	 * Toggles the change-password row and the TextView_Modify_Pwd_Top view together so they never
	 * disagree.
	 */
	private void setModifyPwdVisible(int vis) {
		findViewById(R.id.RelativeLayout_Modify_Pwd).setVisibility(vis);
		findViewById(R.id.TextView_Modify_Pwd_Top).setVisibility(vis);
	}

	/**
	 * Fills the header from the cached user and preferences, then starts the first
	 * LoadAccountsTask; it must run after initViews.
	 */
	private void refreshAccountInfo() {
		if (getCurrentUser() != null) {
			// This local userId shadows the field and exists only in this block for display; the
			// channel-suffixed value never reaches the network calls, which use the field.
			String userId = getCurrentUser().getUserId();
			if(SPECIAL_USER_IDS.contains(userId)){
				userId += "-"+CommonMethod.getChannel(this);
			}
			userIdText.setText("用户ID:" + userId);
			userIdText.setOnLongClickListener(userIdLongClickListener);
		}
		if (AppPreferences.isAntiHarassFlagShown(this)) {
			antiHarassIcon
					.setImageResource(R.drawable.icon_setting_anti_harass_success);
		} else {
			antiHarassIcon
					.setImageResource(R.drawable.icon_setting_anti_harass_fail);
		}
		AvatarPicker.loadAvatar(this, avatarView);
		// With no stored level the level view receives 0.
		UserLevelInfo levelInfo = AppPreferences.getUserLevelRank(this);
		double score = 0;
		if(levelInfo!=null){
			score = levelInfo.getLimitLevel();
		}
		levelView.setData(score);
		UserInfo info = getCurrentUser();
		if (info != null) {
			String loginType = info.getLoginType();
			String mobile = info.getMobile();
			String username = info.getUserName();
			String nickName = info.getNickName();
			// Nickname wins, then user name; the account line further down may use the user name,
			// a masked mobile number or the guest label instead.
			if (TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(username)) {
				nickName = username;
			}
			nickNameText.setText(nickName);
			// Any login type other than sina, qq or weixin, including local, mobile, quick and
			// empty, starts with the 51-account label; the mobile and guest cases overwrite it
			// below.
			String loginTypeStr = "";
			if ("sina".equals(loginType)) {
				loginTypeStr = getString(R.string.account_sina);
			} else if ("qq".equals(loginType)) {
				loginTypeStr = getString(R.string.account_qq);
			} else if ("weixin".equals(loginType)) {
				loginTypeStr = getString(R.string.account_wx_bundle);
			} else {
				loginTypeStr = getString(R.string.account_51);
			}
			// Password change is offered only for local and mobile logins.
			if ("local".equals(loginType)
					|| "mobile".equals(loginType) ) {
				setModifyPwdVisible(View.VISIBLE);
			} else {
				setModifyPwdVisible(View.GONE);
			}
			// Masks characters 4 to 7: for "13812345678", substring(0, 3) is "138" and
			// substring(7) is "5678", giving "138****5678"; numbers of 7 characters or fewer leave
			// the user name unchanged.
			if ("mobile".equals(loginType) && !TextUtils.isEmpty(mobile)
					&& mobile.length() > 7) {
				username = new StringBuffer().append(mobile.substring(0, 3))
						.append("****").append(mobile.substring(7)).toString();
				loginTypeStr = getString(R.string.account_mobile);
			}
			// A quick or empty login type marks the session as guest, which onClick uses to choose
			// the logout dialog; a null login type matches neither string and is not treated as
			// guest.
			if ("quick".equals(loginType) || "".equals(loginType)) {
				username = getString(R.string.guest);
				loginTypeStr = "";
				setModifyPwdVisible(View.GONE);
				isGuest = true;
			}
			if (!TextUtils.isEmpty(username)) {
				nickName = username;
			}
			// With no type label the line is the bare name, as for a guest; otherwise it reads
			// "name (type)".
			if (TextUtils.isEmpty(loginTypeStr)) {
				accountText.setText(nickName);
			} else {
				accountText.setText(nickName + " (" + loginTypeStr + ")");
			}
			currentLoginType = loginType;
			// Uses the field userId and token, not the display id built at the top of this method.
			accountLoadTask = new LoadAccountsTask(userId, token);
			accountLoadTask.execute();
		}

	}

	/**
	 * Set only by refreshAccountInfo and never cleared here.
	 */
	private boolean isGuest;
	private WechatCodeReceiver wxTokenReceiver;

	private void initBroadcastReceiver() {
		Log.d("UserCenterActivity", "initBroadcastManager");
		// Hands accountChangeListener, created with this activity, to a new BroadcastManager as
		// its avatar listener; the manager instance itself is not kept.
		new BroadcastManager(getApplicationContext(), 8)
				.setAvatarListener(accountChangeListener);
	}

	private BroadcastManager.AvatarListener accountChangeListener = new AvatarChangeListener(
			this);

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int viewId = v.getId();
		// The account row and the exit button share the logout path; only the exit button adds the
		// BP043 settings event.
		if (viewId == R.id.RelativeLayout_Logined_Account
				|| viewId == R.id.TextView_Exit) {
			com.g.a.f.a(this, "yuan_setting_logout");
			TCAgent.onEvent(this, "setting_logout");
			if (R.id.TextView_Exit == viewId) {
				AnalyticsUtil.trackEvent(this, EventCodes.SETTINGS_PAGE,
						"BP043");
			}
			// Non-guests always get dialog 1; guests get dialog 2 unless the channel contains the
			// literal tested here, in which case they also get dialog 1. Dialog 1 carries the
			// logoff message, dialog 2 the bind-account message.
			if (isGuest) {
				String channel = CommonMethod.getChannel(this);
				if (channel != null && channel.contains("三星")) {
					showDialog(1, null);
				} else {
					showDialog(2, null);
				}
			} else {
				showDialog(1, null);
			}
		} else if (viewId == R.id.RelativeLayout_Mobile) {
			AnalyticsUtil.trackPageAction(getApplicationContext(),
					EventCodes.ACCOUNT_PAGE, "BP086", null);
			com.g.a.f.a(getApplicationContext(), "BP086");
			// The second argument is both the dialog id for a bound account and the bind type for
			// an unbound one: 3 phone, 4 QQ, 11 WeChat, 5 Weibo, 6 51 account.
			handleAccountItem(mobileText, 3);
		} else if (viewId == R.id.RelativeLayout_QQ) {
			AnalyticsUtil.trackPageAction(getApplicationContext(),
					EventCodes.ACCOUNT_PAGE, "BP087", null);
			com.g.a.f.a(getApplicationContext(), "BP087");
			handleAccountItem(qqText, 4);
		} else if (viewId == R.id.RelativeLayout_WX) {
			AnalyticsUtil.trackPageAction(getApplicationContext(),
					EventCodes.ACCOUNT_PAGE, "BP088", null);
			com.g.a.f.a(getApplicationContext(), "BP088");
			handleAccountItem(wxText, 11);// 微信
		} else if (viewId == R.id.RelativeLayout_Sina) {
			AnalyticsUtil.trackPageAction(getApplicationContext(),
					EventCodes.ACCOUNT_PAGE, "BP089", null);
			com.g.a.f.a(getApplicationContext(), "BP089");
			handleAccountItem(sinaText, 5);
		} else if (viewId == R.id.RelativeLayout_51Account) {
			AnalyticsUtil.trackPageAction(getApplicationContext(),
					EventCodes.ACCOUNT_PAGE, "BP090", null);
			com.g.a.f.a(getApplicationContext(), "BP090");
			handleAccountItem(account51Text, 6);
		} else if (viewId == R.id.RelativeLayout_Modify_Pwd) {
			TCAgent.onEvent(this, "modify_pwd");
			Intent modifyPwdIntent = new Intent();
			modifyPwdIntent.setClass(this, ModifyPwdActivity.class);
			startActivity(modifyPwdIntent);
		} else if (viewId == R.id.RelativeLayout_My_Avatar) {
			// Menu items and dialog are rebuilt on every tap; the two entries, take photo and
			// change image, are handled by avatarMenuItemListener.
			avatarMenuItems = new ArrayList<Integer>();
			avatarMenuItems.add(R.string.avatar_take_pic);
			avatarMenuItems.add(R.string.avatar_change_image);

			avatarPickDialog = new BottomMultiButtonDialog(this);
			avatarPickDialog.setItemListener(avatarMenuItemListener);
			avatarPickDialog.setCancelListener(avatarMenuListener);
			avatarPickDialog.setIntegerButtons(avatarMenuItems);
			avatarPickDialog.show();

		} else if (viewId == R.id.RelativeLayout_My_Nick_Name) {
			Intent nameIntent = new Intent();
			nameIntent.setClass(this, ChangeUserNameActivity.class);
			// Request code 500 is matched in onActivityResult to show the new nickname.
			startActivityForResult(nameIntent, 500);
		} else if (viewId == R.id.RelativeLayout_Honor_Level) { // 荣誉等级

			// A showing level dialog is dismissed and replaced by a fresh one holding the current
			// userId and token, so repeated taps never stack dialogs.
			if (honorLevelDialog != null && honorLevelDialog.isShowing()) {
				honorLevelDialog.dismiss();
			}
			String[] userInfo = new String[] { userId, token };

			honorLevelDialog = new UserLevelDialog(this, userInfo);
			honorLevelDialog.show();
		} else if (viewId == R.id.RelativeLayout_Sunshine_Safe) { // 阳光保安全
			if (sunshineSafeDialog != null && sunshineSafeDialog.isShowing()) {
				sunshineSafeDialog.dismiss();
			}
			sunshineSafeDialog = new SunshineSafeDialog(this);
			sunshineSafeDialog.show();
		} else if (viewId == R.id.ImageView_Left) {
			this.finish();
		} else if (viewId == R.id.RelativeLayout_Anti_Harass) {
			// The listener is added before bindService so an answer delivered during that call
			// already finds it; onAntiHarassAllowResult later clears the flag and closes the
			// progress dialog.
			antiHarassPending = true;
			EventCenter.getInstance().getDispatcher().addListener(contactsListener);
			EventCenter.getInstance().bindService(getApplicationContext(), userId, token,
					DataManager.getInstance().getDeviceKey());
			showProgress("请稍后...");
		}
	}

	/**
	 * 显示进度条
	 * 
	 * @param message
	 */
	public void showProgress(String message) {
		// Created once and cancelable, so the user can back out of the wait; while it is showing,
		// a second call keeps the first message.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this);
			progressDialog.setCancelable(true);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.setMessage(message);
			progressDialog.show();
		}
	}

	/**
	 * 关闭进度条
	 */
	/** The importer answered the bind: the wait is over. */
	void onAntiHarassAllowResult() {
		// Clears the pending flag before closing the dialog; dismissProgress alone leaves the flag
		// untouched.
		antiHarassPending = false;
		dismissProgress();
	}

	public void dismissProgress() {
		// Does nothing when the dialog was never created or is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Decides from the OptionItem that LoadAccountsTask stored in the row's tag: a bound item
	 * opens the manage menu whose id equals tag, an unbound one starts binding. Until the first
	 * load completes the tag is null and the tap is ignored.
	 */
	private void handleAccountItem(TextView v, int tag) {
		if (v != null) {

			Object obj = v.getTag();
			if (obj != null) {
				OptionItem item = (OptionItem) obj;
				if (item != null && item.isSelected()) {
					showDialog(tag, null);
				} else {
					onAccountItemClick(tag);
				}
			}
		}
	}

	/**
	 * 第三方帐号授权, 绑定
	 * 
	 * @param type
	 */
	private void onAccountItemClick(int type) {
		// Type values match the tags from onClick; 6 opens the username and password dialog rather
		// than a third-party login, and any other value does nothing.
		switch (type) {
		case 3:// 手机
			Intent mobileIntent = new Intent();
			mobileIntent.setClass(this, BindMobileActivity.class);
			// needPassWord is false once the last account load found a bound mobile or 51 account.
			mobileIntent.putExtra("need_pass_word",
					needPassWord);
			// Request code 1100 brings a reload of the rows in onActivityResult.
			startActivityForResult(mobileIntent, 1100);
			break;
		case 4:// QQ
			loginTencent();
			break;
		case 5:// 新浪微博
			loginSina();
			break;
		case 6:// 51账号绑定
			showDialog(DIALOG_BIND_51_USERNAME);
			break;
		case 11:// 微信
			// Nothing comes back from this call; a WeChat bind starts only when WechatCodeReceiver
			// receives a code.
			ShareHelper.loginWeixin(this, "51zhandan_wx_bundle");
			break;
		}
	}

	private com.tencent.tauth.c_2 loginObj;
	private com.sina.weibo.sdk.a.b_2 weiboAuthInfo;
	private com.sina.weibo.sdk.a.a.a_2 weiboAuth;

	/**
	 * The QQ login object is created once and kept for onActivityResult and releaseLoginOnFailure;
	 * replies go to a new TencentLoginListener. Any exception is only printed, so the tap then has
	 * no visible effect.
	 */
	final void loginTencent() {
		try {
			if (loginObj == null) {
				loginObj = com.tencent.tauth.c_2.a("YOUR_QQ_APP_ID", this);
			}
			loginObj.a(this, "get_user_info,get_simple_userinfo,get_user_profile,add_share",
					new TencentLoginListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The Weibo helpers are built once on first use; each call starts a new authorization whose
	 * replies go to a new SinaLoginListener.
	 */
	final void loginSina() {
		if (weiboAuth == null) {
			weiboAuthInfo = new com.sina.weibo.sdk.a.b_2(this, "YOUR_WEIBO_APP_KEY",
					"http://www.app.example/service/user/sinalogin.ashx",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			weiboAuth = new com.sina.weibo.sdk.a.a.a_2(this, weiboAuthInfo);
		}
		weiboAuth.a(new SinaLoginListener());
	}

	/**
	 * Reads the token that SinaLoginListener saves just before calling this, so it must run after
	 * WeiboTokenStore.saveToken; replies go to weiboUserListener.
	 */
	private void fetchSinaUserInfo() {
		com.sina.weibo.sdk.c.d_2 usersAPI = new com.sina.weibo.sdk.c.d_2(
				WeiboTokenStore.loadToken(getApplicationContext()));
		usersAPI.a(weiboUserListener);
	}

	private com.sina.weibo.sdk.net.e weiboUserListener = new WeiboRequestListener(
			this);

	/**
	 * Managed-dialog ids; 1 and 2, the logout confirmations, are used as bare literals in onClick
	 * and onCreateDialog.
	 */
	private static final int DIALOG_ALERT = 7;
	private static final int DIALOG_MOBILE_BIND_CURRENT = 8;
	private static final int DIALOG_BIND_51_USERNAME = 9;
	private static final int DIALOG_BIND_NEW_USERNAME = 10;

	/**
	 * Each menu id equals the tag passed to handleAccountItem, and each unbind-confirm id is that
	 * tag times ten: 3→30, 4→40, 5→50, 6→60, 11→110. UpdateAccountTask uses the same values as its
	 * mode.
	 */
	private static final int MOBILE_DIALOG = 3;
	private static final int MOBILE_UNBIND_DIALOG = 30;
	private static final int QQ_DIALOG = 4;
	private static final int QQ_UNBIND_DIALOG = 40;
	private static final int WX_DIALOG = 11;
	private static final int WX_UNBIND_DIALOG = 110;
	private static final int SINA_DIALOG = 5;
	private static final int SINA_UNBIND_DIALOG = 50;
	private static final int UNBIND_DIALOG = 6;
	private static final int CLIENT_UNBIND_DIALOG = 60;

	/** The host (Robolectric) shows managed dialogs through this form; they are the ones below. */
	@Override
	protected Dialog onCreateDialog(int id) {
		return onCreateDialog(id, null);
	}

	/**
	 * The Activity caches managed dialogs by id, so this runs on the first show of an id; args
	 * from later showDialog calls reach only onPrepareDialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		if (1 == id) {
			List<Integer> menuItems = new ArrayList<Integer>();
			menuItems.add(R.string.login_out);
			BottomMultiButtonDialog dialog = new BottomMultiButtonDialog(this);
			dialog.setTitle(R.string.logoff_dialog_msg);
			dialog.setCancelListener(new CancelDialogClickListener(this));
			dialog.setItemListener(new ConfirmTaskListener(this));
			dialog.setIntegerButtons(menuItems);
			return dialog;
		} else if (2 == id) {
			List<Integer> menuItems = new ArrayList<Integer>();
			menuItems.add(R.string.login_out);
			BottomMultiButtonDialog dialog = new BottomMultiButtonDialog(this);
			dialog.setTitle(R.string.bind_account_msg);
			dialog.setCancelListener(new DismissDialog2Listener(this));
			dialog.setItemListener(new ClearCacheConfirmListener(this));
			dialog.setIntegerButtons(menuItems);
			return dialog;
		} else if (MOBILE_DIALOG == id) {
			BottomMultiButtonDialog dialog = new BottomMultiButtonDialog(this);
			List<String> menuItems = new ArrayList<String>();
			menuItems.add("更换手机号");
			menuItems.add("解绑手机号");
			dialog.setStringButtons(menuItems);
			dialog.setCancelListener(new DismissDialog3Listener(this));
			dialog.setItemListener(new Dialog3ChoiceListener(this));
			return dialog;
		} else if (MOBILE_UNBIND_DIALOG == id) {
			DoubleButtonDialog dialog = new DoubleButtonDialog(this);
			dialog.setTitle(R.string.alert);
			dialog.setMessage("解绑后,您将不能通过手机号进行登录");
			dialog.setLeftButton(new DismissDialog30Listener(this), R.string.cancel);
			dialog.setRightButton(new UploadUserInfoListener(this),
					R.string.account_unbind_away);
			return dialog;
		} else if (QQ_DIALOG == id) {
			BottomMultiButtonDialog dialog = new BottomMultiButtonDialog(this);
			List<String> menuItems = new ArrayList<String>();
			menuItems.add("更换QQ账号");
			menuItems.add("解绑QQ账号");
			dialog.setStringButtons(menuItems);
			dialog.setCancelListener(new DismissDialog4Listener(this));
			dialog.setItemListener(new Dialog4ChoiceListener(this));
			return dialog;

		} else if (QQ_UNBIND_DIALOG == id) {
			DoubleButtonDialog dialog = new DoubleButtonDialog(this);
			dialog.setTitle(R.string.alert);
			dialog.setMessage("解绑后,您将不能通过QQ号进行登录");
			dialog.setLeftButton(new DismissDialog40Listener(this), R.string.cancel);
			dialog.setRightButton(new Dialog40ConfirmListener(this),
					R.string.account_unbind_away);
			return dialog;

		} else if (WX_DIALOG == id) {
			BottomMultiButtonDialog dialog = new BottomMultiButtonDialog(this);
			List<String> menuItems = new ArrayList<String>();
			menuItems.add("更换微信账号");
			menuItems.add("解绑微信账号");
			dialog.setStringButtons(menuItems);
			dialog.setCancelListener(new DismissDialog11Listener(this));
			dialog.setItemListener(new Dialog11ChoiceListener(this));
			return dialog;
		} else if (WX_UNBIND_DIALOG == id) {
			DoubleButtonDialog dialog = new DoubleButtonDialog(this);
			dialog.setTitle(R.string.alert);
			dialog.setMessage("解绑后,您将不能通过微信进行登录");
			dialog.setLeftButton(new DismissDialog110Listener(this), R.string.cancel);
			dialog.setRightButton(new Dialog110ConfirmListener(this),
					R.string.account_unbind_away);
			return dialog;
		} else if (SINA_DIALOG == id) {
			BottomMultiButtonDialog dialog = new BottomMultiButtonDialog(this);
			List<String> menuItems = new ArrayList<String>();
			menuItems.add("更换新浪微博账号");
			menuItems.add("解绑新浪微博账号");
			dialog.setStringButtons(menuItems);
			dialog.setCancelListener(new DismissDialog5Listener(this));
			dialog.setItemListener(new Dialog5ChoiceListener(this));
			return dialog;
		} else if (SINA_UNBIND_DIALOG == id) {
			DoubleButtonDialog dialog = new DoubleButtonDialog(this);
			dialog.setTitle(R.string.alert);
			dialog.setMessage("解绑后,您将不能通过新浪微博账号进行登录");
			dialog.setLeftButton(new DismissDialog50Listener(this), R.string.cancel);
			dialog.setRightButton(new Dialog50ConfirmListener(this),
					R.string.account_unbind_away);
			return dialog;
		} else if (UNBIND_DIALOG == id) {
			BottomMultiButtonDialog dialog = new BottomMultiButtonDialog(this);
			List<String> menuItems = new ArrayList<String>();
			menuItems.add("更换51账号");
			menuItems.add("解绑51账号");
			dialog.setStringButtons(menuItems);
			dialog.setCancelListener(new DismissDialog6Listener(this));
			dialog.setItemListener(new UserCenterDialogItemListener(this));
			return dialog;
		} else if (CLIENT_UNBIND_DIALOG == id) {
			DoubleButtonDialog dialog = new DoubleButtonDialog(this);
			dialog.setTitle(R.string.alert);
			dialog.setMessage("解绑后,您将不能通过51账号进行登录");
			dialog.setLeftButton(new CloseDialogClickListener(this), R.string.cancel);
			dialog.setRightButton(new ConfirmClickListener(this),
					R.string.account_unbind_away);
			return dialog;
		} else if (id == DIALOG_ALERT) {
			// Without args this branch returns nothing and control falls through to
			// super.onCreateDialog; every call in this class passes a bundle with "msg".
			if (args != null) {
				String tip = args.getString("msg");
				SingleButtonDialog dialog = new SingleButtonDialog(this);
				dialog.setTitleText("提示");
				dialog.setMessage(tip);
				dialog.setCancelable(false);
				dialog.setButton(new AsyncTaskClickListener(this),R.string.ok);
				return dialog;
			}
		} else if (id == DIALOG_MOBILE_BIND_CURRENT) {
			String tip = "您解绑的是当前登录账号, 请重新登录!";
			// The default re-login text is used when args are null or carry an empty msg; the
			// dialog is not cancelable, so the user must press OK, handled by LogoutClickListener.
			if (args != null) {
				tip = args.getString("msg");
				if (TextUtils.isEmpty(tip))
					tip = "您解绑的是当前登录账号, 请重新登录!";
			}
			SingleButtonDialog dialog = new SingleButtonDialog(this);
			dialog.setTitle(R.string.alert);
			dialog.setMessage(tip);
			dialog.setCancelable(false);
			dialog.setButton(new LogoutClickListener(this), R.string.ok);
			return dialog;
		} else if (id == DIALOG_BIND_51_USERNAME) {
			EditInputDialog bindUsername = new EditInputDialog(this);
			// needPassWord is read only when the dialog is created, so the password rule shown
			// reflects the account state at that time.
			if (needPassWord) {
				bindUsername.showPwdRule();
			} else {
				bindUsername.hidePwdRule();
			}
			bindUsername.setButton("设置用户名", new NameAndPasswordSubmitListener(this,
					bindUsername));
			return bindUsername;
		} else if (id == DIALOG_BIND_NEW_USERNAME) {
			EditInputDialog changeUsername = new EditInputDialog(this);
			changeUsername.hidePwdRule();
			changeUsername.setButton("修改用户名", new NameOnlySubmitListener(this,
					changeUsername));
			return changeUsername;
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		// Runs on every show, so the alert and both username dialogs receive a fresh
		// DialogDismissListener carrying their id each time.
		if (id == DIALOG_ALERT || id == DIALOG_BIND_51_USERNAME
				|| id == DIALOG_BIND_NEW_USERNAME) {
			dialog.setOnDismissListener(new DialogDismissListener(this, id));
		}
		super.onPrepareDialog(id, dialog, args);
	}

	final boolean isValidMobile(String mobile) {
		// Accepts exactly 11 digits beginning with 1 then 3, 5 or 8: "13912345678" matches, while
		// "14912345678" and "1391234567" do not. The pattern is compiled on every call, and a null
		// argument throws from matcher.
		String regExp = "^[1][358]\\d{9}$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(mobile);
		return m.matches();
	}

	/**
	 * Fetches the bind state of every linked account type and writes each row's label and
	 * OptionItem tag; handleAccountItem later reads that tag.
	 */
	class LoadAccountsTask extends
			CommonAsyncTask<Void, Void, OptionListResponse> {
		private Dialog progressDialog;
		private String userId;
		private String token;

		public LoadAccountsTask(String userId, String token) {
			// The task keeps its own copies, so a token replaced after construction is not seen by
			// this run.
			this.userId = userId;
			this.token = token;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// No dialog on the first load; later loads block the screen with a non-cancelable
			// progress dialog.
			if (accountsLoaded) {
				progressDialog = CommonMethod.createProgressDialog(
						UserCenterActivity.this, "", "正在更新信息，请稍后...");
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
		}

		@Override
		protected OptionListResponse doInBackground(Void... params) {
			return UserBindApi.loadUserBind(userId, token);
		}

		@Override
		protected void onPostExecute(OptionListResponse result) {
			super.onPostExecute(result);
			// Tests the same flag as onPreExecute, which is only set further down, and dismisses
			// before the cancel check so the dialog is removed even when the result is then
			// ignored.
			if (accountsLoaded) {
				progressDialog.dismiss();
			}
			if (isCancelled()) {
				return;
			}
			if (result != null) {
				List<OptionItem> list = result.getItems();
				accountsLoaded = true; // 判断列表是否第一次加载
				// Recomputed on each result: true unless a bound mobile or u51 item is found.
				needPassWord = true;// 默认需要获得密码
				if (list != null && list.size() > 0) {
					for (OptionItem item : list) {
						if (item != null) {
							String name = item.getTitle();
							boolean isbinded = item.isSelected();
							String nickName = item.getValue();
							// A bound item with an empty value gets a fixed placeholder name, so
							// bound rows never appear blank.
							if (TextUtils.isEmpty(nickName) && isbinded) {
								nickName = "昵称含特殊字符";
							}
							if (isbinded && !TextUtils.isEmpty(nickName)) {
								if ("mobile".equals(name)) {
									// Same masking as the header: "13812345678" becomes
									// "138****5678".
									if (nickName.length() > 7) {
										nickName = new StringBuffer()
												.append(nickName.substring(0, 3))
												.append("****")
												.append(nickName
														.substring(7))
												.toString();
									}
									mobileText.setText(nickName);
									mobileText.setTag(item);
									needPassWord = false;
								} else if ("qq".equals(name)) {
									qqText.setText(nickName);
									qqText.setTag(item);
								} else if ("sina".equals(name)) {
									sinaText.setText(nickName);
									sinaText.setTag(item);
								} else if ("u51".equals(name)) {
									account51Text.setText(nickName);
									account51Text.setTag(item);
									needPassWord = false;
								} else if ("weixin".equals(name)) {
									wxText.setText(nickName);
									wxText.setTag(item);
								}
							} else {
								// Unbound rows show the generic unbind label but still get their
								// item tag, so a tap starts binding; titles other than the five
								// checked leave every row unchanged.
								String unbindTip = getString(R.string.account_unbind_other);
								if ("mobile".equals(name)) {
									mobileText.setText(unbindTip);
									mobileText.setTag(item);
								} else if ("qq".equals(name)) {
									qqText.setText(unbindTip);
									qqText.setTag(item);
								} else if ("sina".equals(name)) {
									sinaText.setText(unbindTip);
									sinaText.setTag(item);
								} else if ("u51".equals(name)) {
									account51Text.setText(unbindTip);
									account51Text.setTag(item);
								} else if ("weixin".equals(name)) {
									wxText.setText(unbindTip);
									wxText.setTag(item);
								}
							}
						}
					}
				} else {
					// An empty or null list shows the server message in a toast and leaves the
					// rows as they were.
					String msg = result.getMsg();
					CommonMethod.showToast(getApplicationContext(), msg);
				}
			} else {
				CommonMethod.showToast(getApplicationContext(),
						"网络或服务器异常,请检查!");
			}
		}
	}
	

	/**
	 * Runs one bind or unbind for QQ, Weibo, WeChat or the 51 account. mType, one of the dialog-id
	 * constants, selects the account type, progress text and API call, and whether success counts
	 * as a bind (1102) or an unbind (1103).
	 */
	class UpdateAccountTask extends
			CommonAsyncTask<String, Void, String> {

		private int resultCode;
		private String accountType;
		private Dialog progressDialog;
		private int mType;

		public UpdateAccountTask(int type) {
			this.mType = type;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String mesage = "";
			// UNBIND_DIALOG (6) is the 51-account bind mode and CLIENT_UNBIND_DIALOG (60) its
			// unbind; any other mType leaves accountType null, the message empty and resultCode 0.
			if (mType == QQ_UNBIND_DIALOG) {
				accountType = "qq";
				mesage = "正在解绑QQ账号,请稍等!";
				resultCode = 1103;
			} else if (mType == QQ_DIALOG) {
				accountType = "qq";
				mesage = "正在绑定QQ账号,请稍等!";
				resultCode = 1102;
			} else if (mType == SINA_DIALOG) {
				accountType = "sina";
				mesage = "正在绑定新浪微博账号,请稍等!";
				resultCode = 1102;
			} else if (mType == SINA_UNBIND_DIALOG) {
				accountType = "sina";
				mesage = "正在解绑新浪微博账号,请稍等!";
				resultCode = 1103;
			} else if (mType == WX_DIALOG) {
				accountType = "weixin";
				mesage = "正在绑定微信账号,请稍等!";
				resultCode = 1102;
			} else if (mType == WX_UNBIND_DIALOG) {
				accountType = "weixin";
				mesage = "正在解绑微信账号,请稍等!";
				resultCode = 1103;
			} else if (mType == UNBIND_DIALOG) {
				accountType = "local";
				mesage = "正在绑定51账号,请稍等!";
				resultCode = 1102;
			} else if (mType == CLIENT_UNBIND_DIALOG) {
				accountType = "local";
				mesage = "正在解绑51账号,请稍等!";
				resultCode = 1103;
			}
			progressDialog = CommonMethod.createProgressDialog(
					UserCenterActivity.this, "", mesage);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// Params are userId, token, then an optional account key (the QQ or Weibo access
			// token, or the WeChat code) and a password; missing extras stay empty, so
			// execute(userId, token, code) leaves accountPassword "".
			String userId = params[0];
			String token = params[1];
			String accountKey = "";
			String accountPassword = "";
			Log.i("UpdateAccountTask", "mType: " + mType);
			if (params.length > 2) {
				accountKey = params[2];
			}
			if (params.length > 3) {
				accountPassword = params[3];
			}
			if (mType == UNBIND_DIALOG) {
				return AccountBindApi.bindUsername(userId, token,
						accountKey, accountPassword, needPassWord);
			} else if (mType == CLIENT_UNBIND_DIALOG) {
				return AccountBindApi.unbindUsername(userId, token);
			} else if (mType == QQ_DIALOG) {
				return AccountBindApi.bindQq(userId, token,
						accountKey);
			} else if (mType == QQ_UNBIND_DIALOG) {
				return AccountBindApi.unbindQq(userId, token);
			} else if (mType == SINA_DIALOG) {
				return AccountBindApi.bindSina(userId, token,
						accountKey);
			} else if (mType == SINA_UNBIND_DIALOG) {
				return AccountBindApi.unbindSina(userId, token);
			} else if (mType == WX_DIALOG) {
				return AccountBindApi.bindWeiXin(userId, token,
						accountKey);
			} else if (mType == WX_UNBIND_DIALOG) {
				return AccountBindApi.unbindWeiXin(userId, token);
			} else {
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed first so every outcome below, including a JSON error, leaves no progress
			// dialog.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (result != null) {
				try {
					Log.d("UpdateAccountTask", "result : " + result);
					JSONObject json = NBSJSONObjectInstrumentation.init(result);
					Log.d("UpdateAccountTask", json + "");

					// The reply is expected to be JSON with an int code, a msg and an optional
					// token; a reply without code is treated as a network error.
					if (json.has("code")) {
						int code = json.getInt("code");
						String msg = json.getString("msg");
						String token = null;
						if (json.has("token")) {
							token = json.getString("token");
						}
						if (code == 0) {
							// 成功
							Log.d("UpdateAccountTask", "has token " + !TextUtils.isEmpty(token));
							// A literal "null" is ignored like an empty token; a new token
							// replaces the field and is saved into the stored user JSON, so later
							// tasks and stored-user reads use it.
							if (!TextUtils.isEmpty(token)
									&& !"null".equals(token)) {
								UserInfo user = getCurrentUser();
								UserCenterActivity.this.token = token;
								user.setToken(token);
								String jsonStr = AccountApi.userToJson(user);
								SettingDb.saveCurrentUserInfo(UserCenterActivity.this,
										jsonStr);
							}
							// Changing the account type of the current login forces a re-login:
							// binds pass a changed-account message, unbinds pass null so the
							// dialog uses its default text. For example, a qq session unbinding QQ
							// (mode 40) gets the default message.
							if (!TextUtils.isEmpty(accountType)
									&& !TextUtils.isEmpty(currentLoginType)
									&& accountType.equals(currentLoginType)) {
								Bundle data = null;
								if (mType == UNBIND_DIALOG || mType == QQ_DIALOG
										|| mType == SINA_DIALOG
										|| mType == WX_DIALOG) {
									data = new Bundle();
									data.putString("msg", "您更换的是当前登录账号, 请重新登录!");
								}
								showDialog(DIALOG_MOBILE_BIND_CURRENT, data);
							} else {
								String tip = "";
								// releaseLoginOnFailure also runs after a successful bind; it acts
								// only in the QQ bind mode.
								if (resultCode == 1102) {
									tip = "绑定成功!";
									releaseLoginOnFailure(mType);
								} else {
									tip = "解绑成功!";
								}
								Bundle data = new Bundle();
								data.putString("msg", tip);
								showDialog(DIALOG_ALERT, data);
							}

						} else {
							// 服务器返回错误
							releaseLoginOnFailure(mType);
							// A non-zero code shows the server's msg in the alert dialog.
							Bundle data = new Bundle();
							data.putString("msg", msg);
							showDialog(DIALOG_ALERT, data);
							return;
						}
					} else {
						CommonMethod.showToast(UserCenterActivity.this,
								"网络错误,请稍后重试!");
						releaseLoginOnFailure(mType);
					}
				} catch (JSONException e) {
					// A malformed reply is only printed; the progress dialog is already gone and
					// no message is shown.
					e.printStackTrace();
				}
			} else {
				CommonMethod.showToast(
						UserCenterActivity.this, "网络错误,请稍后重试!");
				releaseLoginOnFailure(mType);
			}
		}
	}

	/**
	 * 解绑手机号码
	 */
	class UnbindMobileTask extends
			CommonAsyncTask<String, Void, BaseResponse> {
		private Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = CommonMethod.createProgressDialog(
					UserCenterActivity.this, "", "正在解除绑定，请稍后...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected BaseResponse doInBackground(String... params) {
			// Expects three params: userId, token and a third value passed straight to
			// AccountApi.unbindMobile.
			return AccountApi.unbindMobile(params[0], params[1],
					params[2]);
		}

		@Override
		protected void onPostExecute(BaseResponse response) {
			super.onPostExecute(response);
			try {
				// Wrapped so an exception while dismissing does not stop the result handling
				// below.
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (response == null) {
				CommonMethod.showToast(UserCenterActivity.this,
						getString(R.string.network_error));
			} else {
				if (response.getCode() == 0) {
					// On success the number is cleared both in the in-memory user and in the
					// stored user JSON.
					getCurrentUser().setMobile(null);
					// 清空本地保存的用户信息中的手机号
					String localJson = SettingDb.getCurrentUserInfo(UserCenterActivity.this);
					if (localJson != null) {
						StringBuffer sb = new StringBuffer();
						sb.append("\"Mobile\":");
						sb.append("\"").append("").append("\"");
						// Only the first "Mobile" field with a non-empty string value is
						// rewritten, e.g. {"Mobile":"13812345678"} becomes {"Mobile":""}; an
						// already empty value does not match [^"]+ and is left alone.
						String targetJson = localJson.replaceFirst(
								"\"Mobile\":\"[^\"]+\"", sb.toString());
						SettingDb.saveCurrentUserInfo(UserCenterActivity.this,
								targetJson);
					}

					CommonMethod.showToast(UserCenterActivity.this, "手机号解绑成功");
					// A local or mobile session is sent to re-login; any other session reloads the
					// rows with the current userId and token.
					if ("local".equals(getCurrentUser().getLoginType())
							|| "mobile".equals(getCurrentUser().getLoginType())) {
						showDialog(DIALOG_MOBILE_BIND_CURRENT, null);
						Log.d("UserCenterActivity", "unbind current mobile");
					} else {
						accountLoadTask = new LoadAccountsTask(userId,
								token);
						accountLoadTask.execute();
					}
				} else {
					CommonMethod.showToast(UserCenterActivity.this,
							CommonMethod.getErrorMessage(response.getMsg()));
				}
			}
		}

	}

	private void releaseLoginOnFailure(int type) {
		// Only QQ_DIALOG (4) reaches the call on loginObj; every other type, including the QQ
		// unbind mode 40, does nothing.
		if (type == QQ_DIALOG) {
			// 释放腾讯登录对象
			if (loginObj != null) {
				loginObj.a(this);
			}
		}
	}

	/**
	 * Created with this activity and attached to the user id label in refreshAccountInfo.
	 */
	private View.OnLongClickListener userIdLongClickListener = new UserIdLongClickListener(
			this);

	private BottomMultiButtonDialog.OnCancelClickListener avatarMenuListener = new DismissPopupClickListener(
			this);

	private BottomMultiButtonDialog.OnMultiButtonClickListener avatarMenuItemListener = new AvatarOptionListener(
			this);

	/**
	 * Handles replies to the login started in loginTencent: the no-argument form toasts a cancel
	 * notice, the object form parses the reply as JSON, and the error form toasts a network error.
	 */
	private class TencentLoginListener implements com.tencent.tauth.b_2 {

		@Override
		public void a() {
			CommonMethod.showToast(getApplicationContext(), "登录已取消");
		}

		@Override
		public void a(Object response) {
			if (response != null) {
				try {
					JSONObject obj = NBSJSONObjectInstrumentation.init(response
							.toString());
					handleLoginObject(obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		private void handleLoginObject(JSONObject resp) {
			if (resp != null) {
				try {
					// Each field is optional; without access_token the flow stops after logging,
					// with no message to the user.
					String openId = null;
					if (resp.has("openid"))
						openId = resp.getString("openid");

					String token = null;
					if (resp.has("access_token"))
						token = resp.getString("access_token");

					String expiresIn = null;
					if (resp.has("expires_in"))
						expiresIn = resp.getString("expires_in");
					Log.d("TENCENT", "openId " + openId + " expires_in " + expiresIn);
					if (!TextUtils.isEmpty(token)) {
						WeiboTokenStore.saveQqToken(getApplicationContext(), openId,
								token, expiresIn);
						// Two tokens are in play: the local token is the QQ access token sent as
						// the account key, while UserCenterActivity.this.token is the session
						// token that the local name shadows.
						new UpdateAccountTask(QQ_DIALOG).execute(userId, UserCenterActivity.this.token, token);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		@Override
		public void a(com.tencent.tauth.d_2 error) {
			CommonMethod.showToast(getApplicationContext(), "网络错误,请稍后再试!");
		}

	}

	/**
	 * Handles replies to the authorization started in loginSina, with cancel and error toasts like
	 * the QQ listener.
	 */
	private class SinaLoginListener implements com.sina.weibo.sdk.a.c_2 {

		@Override
		public void a() {
			CommonMethod.showToast(getApplicationContext(), "登录已取消");
		}

		@Override
		public void a(Bundle values) {
			com.sina.weibo.sdk.auth.Oauth2AccessToken accessToken = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(values);
			// An invalid session is dropped without a message. The token is saved before
			// fetchSinaUserInfo because that method reads it from storage; the bind task and the
			// user-info request then run side by side.
			if (accessToken.isSessionValid()) {
				WeiboTokenStore.saveToken(UserCenterActivity.this, accessToken);
				Log.d("SINA", "mAccessToken received");
				new UpdateAccountTask(SINA_DIALOG).execute(userId, token, accessToken.getToken());
				fetchSinaUserInfo();
			}

		}

		@Override
		public void a(com.sina.weibo.sdk.b.c_2 error) {
			CommonMethod.showToast(getApplicationContext(), "网络或服务器错误,请稍后再试!");
		}

	}

	class WechatCodeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Starts a WeChat bind with the code carried in "wechat_code"; intents without a code
			// are ignored.
			String code = intent.getStringExtra("wechat_code");
			if (!TextUtils.isEmpty(code)) {
				new UpdateAccountTask(WX_DIALOG).execute(userId, token, code);
			}
		}

	}

	private void registerWxTokenReceiver() {
		// Registered only with the local broadcast manager and released in onDestroy; only intents
		// with exactly this action reach the receiver.
		wxTokenReceiver = new WechatCodeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.torrizo.app.activities.usercenter_update_wx_token");
		LocalBroadcastManager.getInstance(this).registerReceiver(wxTokenReceiver, filter);
	}

}
