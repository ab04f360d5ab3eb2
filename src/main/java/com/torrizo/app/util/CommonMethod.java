package com.torrizo.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.OptionItem;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.http.HttpHelper;
import com.torrizo.app.service.StartAlarmService;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

import org.json.JSONObject;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用方法: toasts, units, strings, device and app facts, keyboard, dialogs, phone, clipboard
 * and links.
 */
public class CommonMethod {

	/**
	 * Money with two decimals, as shown on the pay screens.
	 */
	public static DecimalFormat moneyFormat = new DecimalFormat("#0.00");

	/* ---------------- toasts ---------------- */

	public static void showToast(Context context, String message) {
		showToastDuration(context, message, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, int resId) {
		showToastRes(context, resId);
	}

	public static void showToastRes(Context context, int resId) {
		if (context == null) {
			return;
		}
		showToastDuration(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	/**
	 * A message the user should read: shown longer than a plain toast.
	 */
	public static void showMessage(Context context, String message) {
		showToastDuration(context, message, Toast.LENGTH_LONG);
	}

	public static void showTextToast(Context context, String message) {
		showToastDuration(context, message, Toast.LENGTH_SHORT);
	}

	public static void showErrorToast(Context context, String message) {
		showToastDuration(context, message, Toast.LENGTH_LONG);
	}

	/**
	 * Nothing is shown for a null context or an empty message.
	 */
	public static void showToastDuration(Context context, String message, int duration) {
		if (context == null || TextUtils.isEmpty(message)) {
			return;
		}
		Toast.makeText(context, message, duration).show();
	}

	/**
	 * Shows the network error message for a failed request, on the application context.
	 */
	public static void showNetworkError(Throwable e) {
		if (e != null) {
			e.printStackTrace();
		}
		Context context = ZhangdanApplication.getInstance();
		if (context != null) {
			showToastRes(context, R.string.net_error_check);
		}
	}

	/* ---------------- units and screen ---------------- */

	public static int dpToPx(Context context, int dp) {
		if (context == null) {
			return 0;
		}
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static int dipToPx(Context context, int dip) {
		return dpToPx(context, dip);
	}

	public static int spToPx(Context context, int sp) {
		if (context == null) {
			return 0;
		}
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics());
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * The screen width read through the application context.
	 */
	public static int getAppScreenWidth() {
		return getScreenWidth(ZhangdanApplication.getInstance());
	}

	/* ---------------- strings ---------------- */

	public static boolean isBlank(String text) {
		return TextFormatUtils.isBlank(text);
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static String nullToEmpty(String text) {
		return TextFormatUtils.nullToEmpty(text);
	}

	/**
	 * The server's message, or a general one when it sent none.
	 */
	public static String getErrorMessage(String message) {
		if (isBlank(message)) {
			Context context = ZhangdanApplication.getInstance();
			return context != null ? context.getString(R.string.net_error_check) : "";
		}
		return message;
	}

	/* ---------------- device and app ---------------- */

	/**
	 * The channel written in the manifest's UMENG_CHANNEL meta-data; "" when there is none.
	 */
	public static String getChannel(Context context) {
		try {
			android.os.Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (metaData != null) {
				Object channel = metaData.get("UMENG_CHANNEL");
				return channel == null ? "" : String.valueOf(channel);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The channel parameter handed to the UnionPay plug-in.
	 */
	public static String getChinaPayParam(Context context) {
		return getChannel(context);
	}

	/**
	 * This installation's id, kept in a file so that it stays the same across launches.
	 */
	public static String getDeviceIdentifier(Context context) {
		return DeviceUtil.getOrCreateUuid(context);
	}

	public static String getWifiMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			if (info != null) {
				return nullToEmpty(info.getMacAddress());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getImsi(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return nullToEmpty(tm.getSubscriberId());
		} catch (Exception e) {
			// No phone, or no permission to read it.
			return "";
		}
	}

	/**
	 * The phone's IMEI; where it can't be read, the Android id.
	 */
	public static String getDeviceId3(Context context) {
		String deviceId = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			deviceId = null;
		}
		if (isBlank(deviceId)) {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return nullToEmpty(deviceId);
	}

	public static String getAppVersionName(Context context) {
		return DeviceUtil.getVersionName(context);
	}

	public static String getVersionName(Context context) {
		return DeviceUtil.getVersionName(context);
	}

	/**
	 * The version code of an installed package, or -1 when it is not installed.
	 */
	public static int getPackageVersionCode(Context context, String packageName) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			return info.versionCode;
		} catch (Exception e) {
			return -1;
		}
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0) != null;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * True when the package is installed in the given version name or a later one.
	 */
	public static boolean isVersionNewerOrEqual(Context context, String packageName, String minVersion) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			return info != null && compareVersions(info.versionName, minVersion) >= 0;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isVersionGreater(String version, String other) {
		return compareVersions(version, other) > 0;
	}

	/**
	 * Compares dotted version names part by part as numbers; a missing part counts as 0.
	 */
	private static int compareVersions(String a, String b) {
		String[] left = nullToEmpty(a).split("\\.");
		String[] right = nullToEmpty(b).split("\\.");
		int n = Math.max(left.length, right.length);
		for (int i = 0; i < n; i++) {
			int l = i < left.length ? leadingNumber(left[i]) : 0;
			int r = i < right.length ? leadingNumber(right[i]) : 0;
			if (l != r) {
				return l < r ? -1 : 1;
			}
		}
		return 0;
	}

	private static int leadingNumber(String part) {
		int value = 0;
		for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
			value = value * 10 + (part.charAt(i) - '0');
		}
		return value;
	}

	/**
	 * True when some installed app handles the given URI.
	 */
	public static boolean isIntentResolvable(Context context, String uri) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean hasCameraFeature(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	/**
	 * Opens and releases the camera, which fails when another app holds it or access is denied.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isCameraAvailable() {
		Camera camera = null;
		try {
			camera = Camera.open();
			return camera != null;
		} catch (Exception e) {
			return false;
		} finally {
			if (camera != null) {
				camera.release();
			}
		}
	}

	/**
	 * 0 no network, 1 mobile, 2 wifi.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isAvailable()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
	}

	public static boolean isNetworkAvailable(Context context) {
		return DeviceUtil.isNetworkAvailable(context);
	}

	public static boolean isNetworkAvailable() {
		return DeviceUtil.isNetworkAvailable(ZhangdanApplication.getInstance());
	}

	public static boolean isAppNetworkAvailable() {
		return isNetworkAvailable();
	}

	public static void installApk(Context context, String path) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reschedules the reminder alarms of the logged-in user.
	 */
	public static void startAlarmService(Context context) {
		UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
		String userId = user == null ? null : user.getUserId();
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		Intent intent = new Intent(context, StartAlarmService.class);
		intent.putExtra("user_id", userId);
		context.startService(intent);
	}

	/**
	 * Tells the open screens that the card list was rebuilt.
	 */
	public static void notifyDataChanged(Context context) {
		Intent intent = new Intent("com.torrizo.app.bank_changed");
		LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
	}

	/* ---------------- keyboard and views ---------------- */

	public static void hideKeyboard(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideSoftInput(Context context, View view) {
		hideKeyboard(context, view);
	}

	public static void showKeyboard(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void moveCursorToEnd(EditText editText) {
		if (editText != null && editText.getText() != null) {
			editText.setSelection(editText.getText().length());
		}
	}

	/**
	 * Adds the app's name and version to the web view's user agent, so pages can tell the app.
	 */
	public static void setWebViewUserAgent(Context context, WebView webView) {
		WebSettings settings = webView.getSettings();
		String userAgent = settings.getUserAgentString();
		String appAgent = HttpHelper.getUserAgent();
		if (userAgent == null || !userAgent.contains(appAgent)) {
			settings.setUserAgentString(nullToEmpty(userAgent) + " " + appAgent);
		}
	}

	/* ---------------- dialogs, phone, clipboard, links ---------------- */

	/**
	 * A loading dialog with the message; the title is not shown.
	 */
	public static Dialog createMessageDialog(Context context, String title, String message) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(message);
		return dialog;
	}

	public static LoadingDialog createProgressDialog(Context context, String title, String message) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(message);
		return dialog;
	}

	public static void dialPhone(Context context, String phone) {
		if (context == null || isBlank(phone)) {
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offers the number in a bottom menu: a tap dials it, cancel closes the menu.
	 */
	public static void showCallConfirm(final Context context, final String phone) {
		if (context == null || isBlank(phone)) {
			return;
		}
		final BottomMultiButtonDialog dialog = new BottomMultiButtonDialog(context);
		List<String> items = new ArrayList<String>();
		items.add(context.getString(R.string.dial_confirm_message, phone));
		dialog.setStringButtons(items);
		dialog.setItemListener(new BottomMultiButtonDialog.OnMultiButtonClickListener() {
			@Override
			public void onMultiButtonClick(View v, int index) {
				dialog.dismiss();
				dialPhone(context, phone);
			}
		});
		dialog.setCancelListener(new CloseBottomDialogListener(dialog));
		dialog.show();
	}

	/**
	 * Asks before dialing the customer service number.
	 */
	public static void showCustomerServiceDialog(Activity activity, String phone) {
		if (!canShowDialog(activity, phone)) {
			return;
		}
		DoubleButtonDialog dialog = new DoubleButtonDialog(activity);
		dialog.setMessage(activity.getString(R.string.dial_service_message, phone));
		dialog.setLeftButton(new CloseDialogListener(dialog), activity.getString(R.string.cancel));
		dialog.setRightButton(new CloseAndOpenListener(dialog, activity, phone), activity.getString(R.string.dial_call));
		dialog.show();
	}

	/**
	 * Shows the message with a call button for the number; with no message, the number is asked
	 * about as a customer service call.
	 */
	public static void showDialWithMessage(Activity activity, String phone, String message) {
		if (isBlank(message)) {
			showCustomerServiceDialog(activity, phone);
			return;
		}
		if (!canShowDialog(activity, phone)) {
			return;
		}
		DoubleButtonDialog dialog = new DoubleButtonDialog(activity);
		dialog.setMessage(message);
		dialog.setLeftButton(new CloseDialogListenerAlt(dialog), activity.getString(R.string.cancel));
		dialog.setRightButton(new CloseAndOpenListenerAlt(dialog, activity, phone), activity.getString(R.string.dial_call));
		dialog.show();
	}

	/**
	 * The title (when given) over the number, with a call button for it.
	 */
	public static void showNoticeDialog(Activity activity, String title, String phone) {
		if (!canShowDialog(activity, phone)) {
			return;
		}
		DoubleButtonDialog dialog = new DoubleButtonDialog(activity);
		if (!isBlank(title)) {
			dialog.setTitleText(title);
		}
		dialog.setMessage(activity.getString(R.string.dial_confirm_message, phone));
		dialog.setLeftButton(new CloseDialogListenerB(dialog), activity.getString(R.string.cancel));
		dialog.setRightButton(new CloseAndOpenListener(dialog, activity, phone), activity.getString(R.string.dial_call));
		dialog.show();
	}

	private static boolean canShowDialog(Activity activity, String phone) {
		return activity != null && !activity.isFinishing() && !isBlank(phone);
	}

	/**
	 * Opens the SMS app with the number and the text filled in.
	 */
	public static void sendSms(Activity activity, String number, String body) {
		try {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + nullToEmpty(number)));
			intent.putExtra("sms_body", body);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (cm != null) {
			cm.setPrimaryClip(ClipData.newPlainText(null, nullToEmpty(text)));
		}
	}

	/**
	 * Copies the text and says so.
	 */
	public static void copyText(Context context, String text) {
		copyTextShowResult(context, text, true);
	}

	public static void copyTextShowResult(Context context, String text, boolean showResult) {
		if (context == null) {
			return;
		}
		copyToClipboard(context, text);
		if (showResult) {
			showToastRes(context, R.string.copy_success);
		}
	}

	/**
	 * Opens the link in the phone's browser.
	 */
	public static void openUrl(Context context, String url) {
		if (context == null || isBlank(url)) {
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openUri(Activity activity, String uri) {
		openUrl(activity, uri);
	}

	public static void openLocationSettings(Activity activity, int requestCode) {
		try {
			activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
		} catch (Exception e) {
			activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode);
		}
	}

	/* ---------------- domain ---------------- */

	/**
	 * True when the card is the user's virtual credit card: the one whose configuration
	 * SyncManager.syncJsonConfig stored (Base64 JSON of the card, with its ub_id).
	 */
	public static boolean isVirtualCard(Context context, long ubId) {
		UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
		String userId = user == null ? null : user.getUserId();
		if (context == null || TextUtils.isEmpty(userId)) {
			return false;
		}
		String stored = AppPreferences.getVirtualCardKey(context, userId);
		if (TextUtils.isEmpty(stored)) {
			return false;
		}
		try {
			String json = new String(Base64.decode(stored, Base64.DEFAULT));
			if (isBlank(json)) {
				return false;
			}
			JSONObject card = new JSONObject(json);
			return card.optLong("ub_id", -1) == ubId;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Compares the server's bindings with the logged-in account: 0 unchanged, 1 the account the
	 * user logged in with is no longer bound, 2 the bound mobile changed, 3 the bound 51 user name
	 * changed. The codes are the messages of AccountConflictDialogTask.
	 */
	public static int getBindStatus(List<OptionItem> items, String from, String outId, String userName,
			String mobile) {
		if (items == null || isBlank(from)) {
			return 0;
		}
		for (OptionItem item : items) {
			if (item == null || !from.equals(item.getTitle())) {
				continue;
			}
			if (!item.isSelected()) {
				return 1;
			}
			String value = nullToEmpty(item.getValue());
			if ("mobile".equals(from) && !isBlank(mobile) && !value.equals(mobile)) {
				return 2;
			}
			if ("u51".equals(from) && !isBlank(userName) && !value.equals(userName)) {
				return 3;
			}
			return 0;
		}
		// The server no longer lists the way the user logged in.
		return 1;
	}

	/**
	 * A transaction type that tells neither spending (消费) nor repayment or income (还款, 收入):
	 * its amount's sign decides the side.
	 */
	public static boolean isAmbiguousTransType(String transType) {
		return !"\u6d88\u8d39".equals(transType) && !"\u8fd8\u6b3e".equals(transType)
				&& !"\u6536\u5165".equals(transType);
	}
}
