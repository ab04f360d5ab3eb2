/*
 * Settings screen that opens sub-screens (account, lock, notifications, sharing, fees, staging,
 * card management, sounds, about), toggles push offers, mail auto-login and SMS scanning, and
 * reports taps to analytics. onCreate wires the rows to the single onClick dispatcher and paints
 * the checkbox images from AppPreferences. When online and signed in, it also starts a silent
 * SettingSaveTask that pulls the server's push state. Push toggles go through SettingSaveTask,
 * which stores the returned id as the new no-push status and repaints the checkbox. Turning mail
 * auto-login off goes through SubmitTask with a callback.
 */
package com.torrizo.app.activities.setting;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.detail.AnnualFeeListActivity;
import com.torrizo.app.activities.stage.StagingCalcActivity;
import com.torrizo.app.activities.unionpay.UnionPayOpenStateActivity;
import com.torrizo.app.activities.usercenter.UserCenterActivity;
import com.torrizo.app.api.PushSettingApi;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.IdResponse;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.service.ZhangdanService;
import com.torrizo.app.setting.NotifySettingActivity;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.UpdateChecker;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

public class AppSettingActivity extends WrappedActivity implements
		View.OnClickListener {
	private TitleLayout titleLayout;
	/**
	 * Checkbox image for receiving offers by push; checked means the stored no-push status is 0.
	 */
	private ImageView receiveYouhuiView;
	/**
	 * Checkbox image for mail auto-login; checked when the stored status is 1.
	 */
	ImageView emailAutoLoginView;
	private ImageView scanSmsView;
	private LoadingDialog progressDialog;
	/**
	 * The SubmitTask last started to switch mail auto-login off.
	 */
	SubmitTask emailLoginTask;
	/**
	 * Kept so that a dialog still showing is dismissed before a new one replaces it.
	 */
	private SingleButtonDialog importEmailDialog;
	/**
	 * The "new" badge beside mail auto-login; it is hidden once the stored flag is 0.
	 */
	private TextView autoNewBadge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_setting);
		com.g.a.f.c(getApplicationContext());
		initTitleBar();
		receiveYouhuiView = (ImageView) findViewById(R.id.ImageView_Setting_Receive_Youhui);
		emailAutoLoginView = (ImageView) findViewById(R.id.ImageView_Setting_Email_Auto_Login);
		autoNewBadge = (TextView) findViewById(R.id.TextView_Auto_New);
		// init listener
		findViewById(R.id.RelativeLayout_Setting_Pwd).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Setting_Msg_Notify).setOnClickListener(
				this);
		findViewById(R.id.RelativeLayout_Setting_Share).setOnClickListener(
				this);
		findViewById(R.id.RelativeLayout_Setting_Annual_Fee)
				.setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Setting_Staging).setOnClickListener(
				this);
		findViewById(R.id.RelativeLayout_Update_Version).setOnClickListener(
				this);
		findViewById(R.id.RelativeLayout_Setting_Account).setOnClickListener(
				this);
		findViewById(R.id.RelativeLayout_About_Us).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Union_Messager).setOnClickListener(
				this);
		findViewById(R.id.RelativeLayout_Sound_Manage).setOnClickListener(this);

		// setting data
		refreshAccountInfo();
		// These stored values set the initial states: no-push 0 means offers are on, auto-login 1
		// means on, and a nonzero flag shows the badge.
		int noPush = AppPreferences.getNoPushStatus(getApplicationContext());
		int newStatus = AppPreferences
				.getEmailAutoLogin(getApplicationContext());
		int autoNewFlag = AppPreferences.getEmailAutoLoginFlag(getApplicationContext());
		if (noPush == 0) {
			receiveYouhuiView.setBackgroundResource(R.drawable.checkbox_bg_checked);
		} else {
			receiveYouhuiView.setBackgroundResource(R.drawable.checkbox_bg_normal);
		}
		if(newStatus == 1) {
			emailAutoLoginView.setBackgroundResource(R.drawable.checkbox_bg_checked);
		} else {
			emailAutoLoginView.setBackgroundResource(R.drawable.checkbox_bg_normal);
		}
		
		autoNewBadge.setVisibility(autoNewFlag == 0 ? View.GONE : View.VISIBLE);

		// update push status
		if (CommonMethod.isNetworkAvailable(this)) {
			UserInfo user = getCurrentUser();
			if (user != null) {
				SettingSaveTask t = new SettingSaveTask(2);
				t.execute(new String[]{user.getUserId(), user.getToken()});
			}
		}
		
		
		
		// scanSmsView must be assigned before setScanSmsChecked runs, because that method
		// dereferences it.
		scanSmsView = (ImageView) findViewById(R.id.ImageView_Setting_ScanSms);
		setScanSmsChecked(AppPreferences.isAutoScanSms(this));
		findViewById(R.id.RelativeLayout_Setting_Receive_Youhui).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Setting_Email_Auto_Login).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Setting_Comment).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Setting_Card_Mgr).setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	private void initTitleBar() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle(R.string.app_setting);
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
	    NBSEventTrace.onClickEvent(v);
		// Each branch matches one view id, records the tap with analytics, then opens a screen or
		// changes a setting; ids without a branch are ignored.
		if (v.getId() == R.id.ImageView_Left) {
			this.finish();
		} else if (v.getId() == R.id.RelativeLayout_Setting_Pwd) {
			this.startActivity(new Intent(AppSettingActivity.this,
					LockSwitchActivity.class));
			AnalyticsUtil.trackPage(getApplicationContext(), "BP053");
		} else if (v.getId() == R.id.RelativeLayout_Setting_Msg_Notify) {
		    AnalyticsUtil.trackPage(getApplicationContext(), "BP054");
			Intent intent = new Intent();
			intent.setClass(AppSettingActivity.this,
					NotifySettingActivity.class);
			this.startActivity(intent);
		} else if (v.getId() == R.id.RelativeLayout_Setting_Share) {
		    AnalyticsUtil.trackPage(getApplicationContext(), "BP061");
			Intent intent = new Intent();
			intent.setClass(AppSettingActivity.this,
					ShareToFriendsActivity.class);
			this.startActivity(intent);
		} else if (v.getId() == R.id.RelativeLayout_Setting_Annual_Fee) {
		    AnalyticsUtil.trackPage(getApplicationContext(), "BP060");
			Intent intent = new Intent();
			intent.setClass(AppSettingActivity.this,
					AnnualFeeListActivity.class);
			this.startActivity(intent);
		} else if (v.getId() == R.id.RelativeLayout_Setting_Scan_Sms) {
		    com.g.a.f.a(this, "setting_scan_sms");
		    TCAgent.onEvent(this, "setting_scan_sms");
			// Turning scanning off needs confirmation, and the dialog's positive listener receives
			// the current value. Turning it on is immediate: the checkbox, the preference and
			// ZhangdanService are updated together.
			boolean autoScan = AppPreferences.isAutoScanSms(this);
			if (autoScan) {
                final DoubleButtonDialog doubleDialog = new DoubleButtonDialog(this);
	            doubleDialog.setTitle(R.string.alert);
	            doubleDialog.setMessage(R.string.close_auto_scan_sms_hint);
	            doubleDialog.setPositiveButton(new ToggleConfirmListener(this, doubleDialog, autoScan), R.string.confirm);
	            doubleDialog.setNegativeButton(new DismissDialogListener(this, doubleDialog), R.string.cancel);
	            doubleDialog.show();
			} else {
				setScanSmsChecked(!autoScan);
				// This branch runs only when autoScan is false, so the stored value is true.
				AppPreferences.setAutoScanSms(this, !autoScan ? true : false);
				ZhangdanService.start(this);
			}
		} else if (v.getId() == R.id.RelativeLayout_Setting_Staging) {
		    AnalyticsUtil.trackPage(getApplicationContext(), "BP059");
            Intent intent = new Intent();
            intent.setClass(AppSettingActivity.this,
                    StagingCalcActivity.class);
            this.startActivity(intent);
        } else if(v.getId() == R.id.RelativeLayout_Setting_Receive_Youhui) {
            AnalyticsUtil.trackPage(getApplicationContext(), "BP057");
            com.g.a.f.a(getApplicationContext(), EventCodes.codeReceiveYouhui);
            // No-push 0 means offers are on, so switching them off asks for confirmation first.
            // Otherwise 1 - noPush is sent: stored 1 gives actionType 0, which re-enables offers
            // with a loading dialog.
            final int noPush = AppPreferences.getNoPushStatus(this);
            if (noPush == 0) {
                final DoubleButtonDialog doubleDialog = new DoubleButtonDialog(this);
                doubleDialog.setTitle(R.string.alert);
                doubleDialog.setMessage(R.string.close_push_hint);
                doubleDialog.setPositiveButton(new ConfirmSyncListener(this, doubleDialog, noPush), R.string.ok);
                doubleDialog.setNegativeButton(new CancelDialogListener(this, doubleDialog), R.string.cancel);
                doubleDialog.show();
            } else {
                UserInfo user = getCurrentUser();
                // A signed-out user gets no request and no feedback.
                if (user != null) {
                    SettingSaveTask t = new SettingSaveTask(1 - noPush);
                    t.execute(new String[]{user.getUserId(), user.getToken()});
                }
            }
            
        } else if (v.getId() == R.id.RelativeLayout_Setting_Comment) {
            AnalyticsUtil.trackPage(getApplicationContext(), "BP064");
            AnalyticsUtil.trackPageWithUmeng(getApplicationContext(), EventCodes.codeComment);
            // Opens the store page through a market: URI; if no app can handle it, startActivity
            // throws and the toast says no market app is installed.
            try {
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.torrizo.app")));
            } catch (Exception e) {
                e.printStackTrace();
                showToast("您的手机上没有安装过安卓市场软件");
            }
        } else if (v.getId() == R.id.RelativeLayout_Setting_Card_Mgr) {
            AnalyticsUtil.trackPage(getApplicationContext(), "BP055");
            Intent intent = new Intent();
            intent.setClass(AppSettingActivity.this,
                    HiddenCardManagerActivity.class);
            this.startActivity(intent);
        } else if (v.getId() == R.id.RelativeLayout_Setting_Account) {
            AnalyticsUtil.trackPage(getApplicationContext(), "BP052");
            Intent intent = new Intent();
            intent.setClass(AppSettingActivity.this, UserCenterActivity.class);
            this.startActivity(intent);
        } else if (v.getId() == R.id.RelativeLayout_Update_Version) {
            AnalyticsUtil.trackPageAction(getApplicationContext(), EventCodes.codeUpdateVersion, "BP062", null);
            com.g.a.f.a(getApplicationContext(), EventCodes.codeUpdateVersion);
            com.g.a.f.a(getApplicationContext(), "BP062");
            UpdateChecker.checkUpdate(this, 1);
        } else if (v.getId() == R.id.RelativeLayout_About_Us) {
            AnalyticsUtil.trackPageAction(getApplicationContext(), EventCodes.codeAboutUs, "BP063", null);
            com.g.a.f.a(getApplicationContext(), "BP063");
            Intent intent = new Intent();
            intent.setClass(AppSettingActivity.this, AboutUsActivity.class);
            this.startActivity(intent);
        } else if (v.getId() == R.id.RelativeLayout_Union_Messager) {
            AnalyticsUtil.trackPageAction(getApplicationContext(), EventCodes.codeUnionMessager, "BP056", null);
            com.g.a.f.a(getApplicationContext(), "BP056");
            Intent intent = new Intent();
            intent.setClass(AppSettingActivity.this, UnionPayOpenStateActivity.class);
            this.startActivity(intent);
        } else if (v.getId() == R.id.RelativeLayout_Setting_Email_Auto_Login) {
            // The first tap clears the stored "new" flag and hides the badge for good.
            final int status = AppPreferences.getEmailAutoLogin(getApplicationContext());
            AppPreferences.setEmailAutoLoginFlag(getApplicationContext(), 0);
            if(autoNewBadge.getVisibility() == View.VISIBLE ) {
                autoNewBadge.setVisibility(View.GONE);
            }
            // Status 0 (off): enabling needs a mail import, so only an explanatory dialog is
            // shown, and importDismissListener reacts when it closes. Otherwise SubmitTask
            // switches the feature off with the user id, the token and two "0" values, and
            // emailLoginListener handles the result.
            if(status == 0) {
                String emailTitle = getString(R.string.import_email_auto_scan_bill).trim();
                if (importEmailDialog!=null && importEmailDialog.isShowing()) {
                    importEmailDialog.dismiss();
                }
                importEmailDialog = new SingleButtonDialog(this);
                importEmailDialog.setOnDismissListener(importDismissListener);
                importEmailDialog.setTitleText(emailTitle);
                importEmailDialog.setMessage(R.string.import_email_auto_scan_bill_msg);
                importEmailDialog.show();

            } else {
                UserInfo user = getCurrentUser();
                if (user != null) {
                    emailLoginTask = new SubmitTask(this, 0, true);
                    emailLoginTask.setResultCallback(emailLoginListener);
                    emailLoginTask.execute(new String[] { user.getUserId(),user.getToken(), "0", "0" });
                }
            }
        } else if (v.getId() == R.id.RelativeLayout_Sound_Manage) {
            Intent intent = new Intent();
            intent.setClass(AppSettingActivity.this,
                    SoundManageActivity.class);
            this.startActivity(intent);
        }

	}

	/**
	 * Only repaints the checkbox; callers store the preference themselves.
	 */
	void setScanSmsChecked(boolean checked) {
		scanSmsView.setBackgroundResource(checked ? R.drawable.checkbox_bg_checked : R.drawable.checkbox_bg_normal);
	}

	/**
	 * Sends the no-push setting to PushSettingApi off the main thread and applies the server's
	 * answer. actionType goes to the API and also decides the UI: any value other than 2 shows a
	 * loading dialog and reports failures.
	 */
	class SettingSaveTask extends CommonAsyncTask<String, Void, IdResponse> {
		private LoadingDialog dialog;
		private int actionType;// 为2时不显示进度框并静默更新状态

		public SettingSaveTask(int actionType) {
			this.actionType = actionType;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (actionType != 2) {
				dialog = new LoadingDialog(AppSettingActivity.this);
				// Non-cancelable, so it stays up until onPostExecute dismisses it.
				dialog.setCancelable(false);
				dialog.show();
				dialog.setMessage(R.string.submiting_data);
			}
		}

		@Override
		protected IdResponse doInBackground(String... params) {
			// 账户id， 账户token，是否禁止
			return PushSettingApi.setNoPush(params[0], params[1], actionType);
		}

		@Override
		protected void onPostExecute(final IdResponse result) {

			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			// In the silent sync a null result leaves the cache and checkbox unchanged, and the
			// response code is not checked: any result that arrives has its id applied.
			if (actionType == 2) {
				// 同步推送状态
				if (result != null) {
					int code = result.getId();
					AppPreferences.setNoPushStatus(getApplicationContext(),
							code);
					if (code == 0) {
						receiveYouhuiView.setBackgroundResource(R.drawable.checkbox_bg_checked);
					} else {
						receiveYouhuiView.setBackgroundResource(R.drawable.checkbox_bg_normal);
					}
				}
			} else {
				if (result == null) {
					showToastRes(R.string.network_error);
				} else {
					// Code 0 is success. The server's id becomes the stored no-push status, so the
					// checkbox shows what the server accepted rather than what was requested;
					// other codes show the server's message.
					if (result.getCode() == 0) {
						int code = result.getId();
						AppPreferences.setNoPushStatus(getApplicationContext(),
								code);
						if (code == 0) {
							receiveYouhuiView.setBackgroundResource(R.drawable.checkbox_bg_checked);
						} else {
							receiveYouhuiView.setBackgroundResource(R.drawable.checkbox_bg_normal);
						}
					} else {
						String msg = result.getMessage();
						showToast(msg);
					}
				}
			}
		}
	}

	/**
	 * Fills the account row as "name (type)". The label depends on the login source: sina, qq and
	 * weixin have their own labels, and any other source gets the default. When no user is signed
	 * in, the row is left unchanged.
	 */
	private void refreshAccountInfo() {
		UserInfo user = getCurrentUser();
		if (user != null) {
			String accountType = user.getFrom();
			TextView accountTextView = (TextView) findViewById(R.id.TextView_Account_Context);
			String accountName;
			String displayName = user.getDisplayName();
			if ("sina".equals(accountType)) {
				accountName = getString(R.string.account_sina);
			} else if ("qq".equals(accountType)) {
				accountName = getString(R.string.account_qq);
			} else if ("weixin".equals(accountType)) {
				accountName = getString(R.string.account_wx_bundle);
			} else {
				accountName = getString(R.string.account_51);
			}
			// An empty name shows "----", and names longer than 12 characters are cut to their
			// first 12.
			if (TextUtils.isEmpty(displayName)) {
				displayName = "----";
			} else {
				if (displayName.length() > 12) {
					displayName = displayName.substring(0, 12);
				}
			}
			String mobile = user.getMobile();
			// 临时账户
			if ("quick".equals(accountType) || "".equals(accountType)) {
				displayName = getString(R.string.guest);
				accountName = "";
			}
			// 手机注册用户
			if ("mobile".equals(accountType)) {
				// A number longer than 7 characters is masked, keeping the first 3 characters and
				// everything from index 7: 13812345678 becomes 138****5678. A shorter number keeps
				// the earlier name and the default label.
				if (!TextUtils.isEmpty(mobile) && mobile.length() > 7) {
					StringBuffer sb = new StringBuffer();
					sb.append(mobile.substring(0, 3)).append("****")
							.append(mobile.substring(7));
					displayName = sb.toString();
					accountName = getString(R.string.account_mobile);
				}
			}
			if (!TextUtils.isEmpty(accountName)) {
				accountTextView.setText(displayName + " (" + accountName + ")");
			} else {
				accountTextView.setText(displayName);
			}
		}
	}

	/**
	 * Both listeners are built with this activity: CheckboxBgListener receives SubmitTask results
	 * and OnDismissSyncListener runs when the import dialog closes.
	 */
	SubmitTask.ResultCallback emailLoginListener = new CheckboxBgListener(this);
	private DialogInterface.OnDismissListener importDismissListener = new OnDismissSyncListener(this);

	private void showToast(String msg) {
		CommonMethod.showToast(getApplicationContext(), msg);
	}

	private void showToastRes(int resoure) {
		CommonMethod.showToastRes(getApplicationContext(), resoure);
	}

}
