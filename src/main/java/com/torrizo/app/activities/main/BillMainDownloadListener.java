/*
 * Reacts to bill download events for the bill main fragment. When a download starts it starts the
 * refresh view; when one ends it stops it, reloads data after a new bank import, plays a sound,
 * starts the empty bill alert service and looks for stale email bills. An email bill counts as
 * stale when its latest bill date is 90 or more days old. Stale IDs are compared with the IDs
 * saved in preferences, so the lost bill dialog appears only when a bill has newly gone stale;
 * otherwise a rating dialog may be offered. The listener reads and writes the fragment's fields
 * directly, including loaded, justLoggedIn and soundPlayer.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.service.EmptyBillAlertService;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.SoundEffectPlayer;
import com.torrizo.app.widget.dialog.JudgeDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class BillMainDownloadListener implements BroadcastManager.DownloadListener2 {

	final BillMainFragment fragment;

	BillMainDownloadListener(BillMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDownloadStart() {
		Log.d("BillMainFragment", "onDownloadStart");
		// The refresh view is started only while the fragment is not flagged as loaded;
		// onDownloadEnd clears that flag again.
		if (fragment.refreshView != null && !fragment.loaded) {
			fragment.refreshView.startRefresh();
		}
	}

	@Override
	public void onDownloadProgress(Bundle progress) {
	}

	@Override
	public void onDownloadEnd(Bundle progress) {
		Log.d("BillMainFragment", "onDownloadEnd");
		// Returns early when the fragment has no live activity, because every later step calls
		// getActivity() and may start a service or show a dialog.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()
				|| fragment.isRemoving()) {
			return;
		}
		fragment.loaded = false;
		if (fragment.refreshView != null) {
			fragment.refreshView.finishRefresh("");
		}
		// getBoolean returns false when the key is absent, so a bundle without "new_user_bank"
		// skips the reload.
		boolean importBank = progress.getBoolean("new_user_bank");
		if (importBank) {
			// 刷新用户头像信息
			fragment.onBillsChanged();
			fragment.reloadData();
			LogUtil.logDebug("BillMainFragment", "refreshUserHead");
		}

		// The sound player is created lazily and kept on the fragment for later download events.
		if (fragment.soundPlayer == null) {
			fragment.soundPlayer = SoundEffectPlayer.getInstance(fragment.getActivity());
		}
		// 首次下载完成不播放提示音
		if (fragment.justLoggedIn) {
			fragment.soundPlayer.playSound(4, false);
		}
		// Set after the check, so once this line has run, every later end event plays sound 4.
		fragment.justLoggedIn = true;
		// Every completed download that reaches this point starts the empty bill alert service
		// with the fragment's user id.
		Intent tmpIntent = new Intent();
		tmpIntent.setClass(fragment.getActivity(), EmptyBillAlertService.class);
		tmpIntent.putExtra("user_id", fragment.userId);
		fragment.getActivity().startService(tmpIntent);
		List<UserBankInfo> bills = fragment.billData.getBills();
		// With no bills, both the staleness check and the two dialogs are skipped.
		if (bills != null && !bills.isEmpty()) {
			List<Long> hasShowdeBill = new ArrayList<Long>();
			List<UserBankInfo> overTimeBills = new ArrayList<UserBankInfo>();
			for (UserBankInfo info : bills) {
				// 邮箱账单，判断是否已超过90天
				if (info.getBillState() == 0 && info.isEmailUserBank()) {
					int leftDays = DateUtils.daysBetweenToday(info.getLatestBillDate());
					// Example: a leftDays of 95 qualifies, while 89 does not.
					if (leftDays >= 90) {
						Log.d("showLongTimeDelete", "days:" + leftDays);
						hasShowdeBill.add(info.getUbId());
						overTimeBills.add(info);
					}
				}
			}
			if (!hasShowdeBill.isEmpty()) {
				// Joins the IDs with commas, so [12, 34] becomes "12,34".
				String hasShowArrayString = joinBillIds(hasShowdeBill);
				Log.d("showLongTimeDelete", "" + hasShowArrayString);
				String oldShowIds = AppPreferences.getLackBillIds(fragment.getActivity());
				boolean shouldShow = false;// 需要显示弹框的
				// The previous value was read first; the new list then replaces it, so a bill that
				// is no longer stale drops out of the saved IDs.
				AppPreferences.setLackBillIds(fragment.getActivity(), hasShowArrayString);
				// With no saved value, every stale bill counts as new and the dialog is wanted.
				if (oldShowIds != null) {
					String[] idsArray = oldShowIds.split(",");
					if (idsArray != null && idsArray.length > 0) {
						for (String string : idsArray) {
							if (!TextUtils.isEmpty(string)) {
								// remove is called with a Long object, so it removes by value, not
								// by index. Example: saved "12,34" and current [12, 34, 56] leave
								// [56], which sets shouldShow; current [12] leaves nothing, so
								// there is no lost bill dialog.
								hasShowdeBill.remove(Long.valueOf(string));
							}
						}
						if (hasShowdeBill.size() > 0) {
							shouldShow = true;
						}
					} else {
						shouldShow = true;
					}
				} else {
					shouldShow = true;
				}
				// Dialogs appear only on a visible, unhidden tab. The lost bill dialog also needs
				// firstLoad; otherwise the rating dialog is tried instead.
				if (!fragment.hidden && fragment.getUserVisible()) {
					if (shouldShow && fragment.firstLoad) {
						fragment.showLostBillDialog(overTimeBills);
					} else {
						Log.d("BillMainFragment", "isThisPageOnPause..." + fragment.hidden);
						if (!isDialogShowing() && !isPageBusy())
							showRateDialog();
					}
				}
			} else {
				if (!fragment.hidden && fragment.getUserVisible()) {
					Log.d("showLongTimeDelete", "empty...");
					// With no stale bills, the saved ID list is cleared, but only on this visible
					// branch.
					AppPreferences.setLackBillIds(fragment.getActivity(), "");
					if (!isDialogShowing() && !isPageBusy())
						showRateDialog();
				}
			}

		}
	}

	private boolean isDialogShowing() {
		return false;
	}

	private boolean isPageBusy() {
		return false;
	}

	/**
	 * Parses the string f.b returns for "main_judge_dialog_show_times" as JSON and shows nothing
	 * when that string is empty. Any exception thrown on the way, from JSON or number parsing, is
	 * caught below, and no dialog is shown.
	 */
	private void showRateDialog() {
		if (fragment.getActivity() == null)
			return;
		try {
			f.c(fragment.getActivity());
			String rateResult = f.b(fragment.getActivity(), "main_judge_dialog_show_times");
			if (!TextUtils.isEmpty(rateResult)) {
				JSONObject object = NBSJSONObjectInstrumentation.init(rateResult);
				String title = "跪求好评哦，亲！";
				String subTitle = "衷心感谢您使用示例应用，您的支持对我们也很重要！";
				String yesText = "赐个好评";
				String noText = "下次再说";
				String cancelText = "残忍拒绝";
				// Defaults: an active count of 10 and a cycle of 5 days. Each text override is
				// used only when its key is present and non-empty.
				final int activeCount = object.has("rateConditionCycleActiveCount") ? object
						.getInt("rateConditionCycleActiveCount") : 10;
				final int rateConditionCycleDays = object.has("rateConditionCycleDays") ? object
						.getInt("rateConditionCycleDays") : 5;

				if (object.has("rateTitle")) {
					String result = object.getString("rateTitle");
					if (!TextUtils.isEmpty(result)) {
						title = result;
					}
				}
				if (object.has("rateSubtitle")) {
					String result = object.getString("rateSubtitle");
					if (!TextUtils.isEmpty(result)) {
						subTitle = result;
					}
				}
				if (object.has("rateButtonAgreeTitle")) {
					String result = object.getString("rateButtonAgreeTitle");
					if (!TextUtils.isEmpty(result)) {
						yesText = result;
					}
				}
				if (object.has("rateButtonLaterTitle")) {
					String result = object.getString("rateButtonLaterTitle");
					if (!TextUtils.isEmpty(result)) {
						noText = result;
					}
				}
				if (object.has("rateButtonRejectTitle")) {
					String result = object.getString("rateButtonRejectTitle");
					if (!TextUtils.isEmpty(result)) {
						cancelText = result;
					}
				}
				// A judge state of 2 stops the dialog for good. State 1 means the dialog was
				// stamped at judge_time and must wait one cycle. Any other value goes straight to
				// the launch count check.
				int type = AppPreferences.getDialogJudge(fragment.getActivity().getApplicationContext());
				// 状态为2时不再弹出
				if (type != 2) {
					if (type == 1) {
						// 重新弹出校验
						String judgeTime = AppPreferences.getCommonValue(fragment.getActivity()
								.getApplicationContext(), "judge_time");
						// judge_time must hold a number of milliseconds; a missing or malformed
						// value throws, and the catch ends the method.
						long time = Long.parseLong(judgeTime);
						// The 24L keeps the product in long. With 5 cycle days the window is
						// 432,000,000 ms; inside it nothing is shown, and after it the state
						// resets to 0 and judge_time to "0".
						if (System.currentTimeMillis() - time < 24L * 60 * 60 * 1000 * rateConditionCycleDays) {
							return;
						} else {
							AppPreferences.setDialogJudge(fragment.getActivity().getApplicationContext(), 0);
							AppPreferences.setCommonValue(fragment.getActivity().getApplicationContext(), "judge_time",
									"0");
						}
					}
					boolean hasNoBills = !!fragment.billData.isBillsEmpty();
					if (hasNoBills) {
						// A stored reboot_time below activeCount suppresses the dialog. Reaching
						// the threshold resets the count to "0", sets state 1 and stamps
						// judge_time. Example: with activeCount 10, "7" returns early and "10"
						// goes on to show the dialog. An empty value skips this gate without
						// changing any state.
						String rebootCount = AppPreferences.getCommonValue(fragment.getActivity()
								.getApplicationContext(), "reboot_time");
						if (!TextUtils.isEmpty(rebootCount)) {
							// 启动次数未达到要求时不弹出
							if (Integer.parseInt(rebootCount) < activeCount) {
								return;
							} else {
								AppPreferences.setCommonValue(fragment.getActivity().getApplicationContext(),
										"reboot_time", "0");
								AppPreferences.setDialogJudge(fragment.getActivity().getApplicationContext(), 1);
								AppPreferences.setCommonValue(fragment.getActivity().getApplicationContext(),
										"judge_time", "" + System.currentTimeMillis());
							}
						}
						f.a(fragment.getActivity().getApplicationContext(), "BP078");
						AnalyticsUtil.trackPageAction(fragment.getActivity().getApplicationContext(),
								EventCodes.codeB007, "BP078", null);

						// 显示dialog

						JudgeDialog judgeDialog = new JudgeDialog(fragment.getActivity());
						judgeDialog.setTitleText(title);
						judgeDialog.setMessage(subTitle);
						judgeDialog.setButtonTexts(yesText, noText, cancelText);
						judgeDialog.show();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" for null or empty input. Otherwise each ID is prefixed with a comma and the first
	 * comma is removed: [7, 9] gives ",7,9" and then "7,9".
	 */
	private String joinBillIds(List<Long> billIds) {
		StringBuffer buffer = new StringBuffer();
		if (billIds == null || billIds.size() <= 0)
			return "";
		for (Long id : billIds) {
			buffer.append(",").append(id);
		}
		buffer.deleteCharAt(0);
		return buffer.toString();
	}
}
