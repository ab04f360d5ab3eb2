/*
 * The application object. At process start it sets up networking, the signature check, crash
 * handling, push, maps, logging and image loading. It then holds process-wide state: the logged-in
 * user, a session token, an in-memory object cache, and a screen-on receiver that can bring up the
 * lock screen. The current user is read from SettingDb and parsed by AccountApi.parseUser.
 * setCurrentUser mirrors that user into AppGlobal, and AppGlobal.reload fills in the rest of the
 * user's data only while AppGlobal reports that it is not loaded.
 */
package com.torrizo.app;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.alnevio.android.netkit.NetKit;
import com.alnevio.android.uikit.LogConfig;
import com.u51.loggerkit.core.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.setting.LockActivity;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.common.async.DeviceIdSyncTask;
import com.torrizo.app.common.async.TaskManager;
import com.torrizo.app.common.model.AccountProvider;
import com.torrizo.app.common.model.DeviceInfoProvider;
import com.torrizo.app.common.model.FortuneCodeProvider;
import com.torrizo.app.common.model.LocationProvider;
import com.torrizo.app.common.security.SignatureVerifier;
import com.torrizo.app.http.TrustedHostVerifier;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.DeviceInfo;
import com.torrizo.app.util.DeviceUtil;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.PrefsUtil;
import com.torrizo.app.util.TextFormatUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ZhangdanApplication extends MultiDexApplication {
	private static double latitude;
	private static double longitude;
	private static String city = "";
	/**
	 * These public statics are set once in onCreate from CommonMethod and stay null until onCreate
	 * reaches those assignments.
	 */
	public static String appChannel;
	public static String appVersionName;
	public static String deviceIdentifier;
	private AppGlobal globalState;
	private UserInfo currentUser;
	/**
	 * Memory only: entries last as long as the process, and a put with an existing key replaces
	 * the old value.
	 */
	private Map<String, Object> cacheMap = new HashMap<String, Object>();
	private ScreenActionReceiver screenReceiver = null;
	private static com.f.a.a.a_2 networkManager;
	private static ZhangdanApplication instance;

	public static long startTime = 0;

	public static boolean back = false;

	public static boolean lockEnabled = false;

	public static void setLatitude(double latitude) {
		ZhangdanApplication.latitude = latitude;
	}

	public static void setLongitude(double longitude) {
		ZhangdanApplication.longitude = longitude;
	}

	public static void setCity(String city) {
		ZhangdanApplication.city = city;
	}

	/**
	 * Returns null until onCreate reaches the assignment of instance, so the steps onCreate runs
	 * before that point cannot rely on it.
	 */
	public static ZhangdanApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogConfig.setDebugEnabled(false);
		NetKit.configure(false, new LocationProvider(), new DeviceInfoProvider(), new AccountProvider(),
				new FortuneCodeProvider());

		SignatureVerifier.verifySignature(this);

		CrashHandler crashHandler = CrashHandler.getInstance();
		// register UncatchException
		crashHandler.init(this);

		// Later steps here, such as initImageLoader and the device-id task, and anything they
		// start, run after this assignment and so can reach the application through getInstance.
		instance = this;

		TaskManager.getInstance().start();

		String channel = CommonMethod.getChannel(this);
        // Application.onCreate runs in every process of the app, so this check limits push
        // registration to the main process, and only for channels whose name contains 小米.
        if (isMainProcess() && !TextUtils.isEmpty(channel) && channel.contains("小米")) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }

		SDKInitializer.initialize(this);
		long startTime = System.currentTimeMillis();
		Log.d("ZhangdanApplication", "onCreate()" + (startTime));
		globalState = AppGlobal.getInstance();
		networkManager = new com.f.a.a.a_2(this,
				new com.f.a.a.b_2.a_2().a(new com.f.a.a.b.b_2(this)).a(this));

		appChannel = CommonMethod.getChannel(this);
		appVersionName = CommonMethod.getVersionName(this);
		deviceIdentifier = CommonMethod.getDeviceIdentifier(this);
		// Screen on/off broadcasts reach only receivers registered at run time, which is why this
		// one is registered in code; the null check prevents a second registration.
		if (null == screenReceiver) {
			screenReceiver = new ScreenActionReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.SCREEN_OFF");
			filter.addAction("android.intent.action.SCREEN_ON");
			registerReceiver(screenReceiver, filter);
		}

		String authToken = PrefsUtil.getRandomUuid(this);
		long activeTime = PrefsUtil.getActiveTime(this);

		long now = System.currentTimeMillis();

		// renew the token when missing or after 30 minutes of inactivity
		if (TextFormatUtils.isBlank(authToken) || (now - activeTime) > 1800000L) {
			PrefsUtil.setActiveTime(this, now);
			authToken = UUID.randomUUID().toString();
			PrefsUtil.setRandomUuid(this, authToken);
		}

		AppGlobal.getInstance().setAuthToken(authToken);

		// The global user id comes from DeviceUtil rather than from the logged-in account, and the
		// refresh-token slot is given the app's version name.
		String userId = DeviceUtil.getOrCreateUuid(this);
		AppGlobal.getInstance().setUserId(userId);
		AppGlobal.getInstance().setRefreshToken(DeviceUtil.getVersionName(this));

		Logger.init(getApplicationContext(), new TrustedHostVerifier(), null);

		// initImageLoader
		initImageLoader();

		DeviceInfo.collectDeviceInfo(this);

		DataManager.init(this);

		new DeviceIdSyncTask().executeOnSerial();

		LogUtil.logDebug("ZhangdanApplication", "onCreate()---end" + (startTime - System.currentTimeMillis()));

	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		android.support.multidex.MultiDex.install(this);
	}

	private void initImageLoader() {

		String pathStr = null;
		if (CommonMethod.isSdCardMounted()) {
			pathStr = Environment.getExternalStorageDirectory().getPath() + "/51zhangdan/icon";
		} else {
			pathStr = getCacheDir().getPath() + "/51zhangdan/icon";
		}

		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
		builder.threadPriority(3).imageDownloader(new CardNoImageDownloader(this, this)).denyCacheImageMultipleSizesInMemory();
		builder.diskCache(new UnlimitedDiskCache(new File(pathStr))).diskCacheFileCount(200).diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs();
		ImageLoaderConfiguration config = builder.build();

		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onTerminate() {
		// The platform calls onTerminate only in emulated processes, so cleanup in this method
		// does not run on devices.
		super.onTerminate();
		Log.d("ZhangdanApplication", "onTerminate()");
		globalState = null;
		this.currentUser = null;
		globalState = null;
		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
		}
		// 注销广播
		super.onTerminate();
	}

	public AppGlobal getGlobalState() {
		return globalState;
	}

	/**
	 * Triggers a load when no user is held, but can still return null when AppGlobal already
	 * reports loaded or when no stored user parses.
	 */
	public UserInfo getCurrentUser() {
		if (currentUser == null)
			ensureUserLoaded();
		return currentUser;
	}

	/**
	 * Unlike getCurrentUser, this reads the field without loading, so it returns null until a user
	 * has been set.
	 */
	public String getCurrentUserId() {
		return currentUser == null ? null : currentUser.getUserId();
	}

	/**
	 * Example: an id of 12345 gives 12345L; no user or an empty id gives 0, and a non-numeric id
	 * such as abc also gives 0, with the error logged.
	 */
	public long getNumericUserId() {
		String userId = getCurrentUserId();
		long longUserId = 0;
		if (!TextUtils.isEmpty(userId)) {
			try {
				longUserId = Long.parseLong(userId);
			} catch (Exception e) {
				LogUtil.logError("error", Log.getStackTraceString(e));
			}
		}
		return longUserId;
	}

	/**
	 * ensureLoad is unboxed, so passing null throws a NullPointerException; the stored avatar URI
	 * is applied only when parseUser returns a user.
	 */
	public UserInfo loadCurrentUser(Boolean ensureLoad) {
		// Does nothing when a user is already held, so the held user stays until setCurrentUser or
		// clearCurrentUser replaces it.
		if (currentUser == null) {

			UserInfo userInfo = AccountApi.parseUser(SettingDb.getCurrentUserInfo(this));

			String masterUri = AppPreferences.getAvatarUri(getInstance());
			if (userInfo != null && !TextUtils.isEmpty(masterUri)) {
				userInfo.setFaceUrl(masterUri);
			}

			// The user is set even when parseUser returns null, which also sets AppGlobal's
			// summary to null.
			setCurrentUser(userInfo);
			if (ensureLoad) {
				ensureUserLoaded();
			}
		}
		return currentUser;
	}

	public void setCurrentUser(UserInfo user) {
		this.currentUser = user;
		// the global state's user is the one whose token the requests carry (ApiRequest.buildHeaders)
		AppGlobal.getInstance().setSummary(user);
	}

	public void putCacheObject(String key, Object obj) {
		cacheMap.put(key, obj);
	}

	public Object getCacheObject(String key) {
		return cacheMap.get(key);
	}

	public void removeCacheObject(String key) {
		Log.d("ZhangdanApplication", "removeCacheObject " + cacheMap.remove(key));
	}

	/**
	 * Same as ensureUserLoaded, except that the caller chooses excludeContacts; both do nothing
	 * once AppGlobal reports loaded, so in that state a changed stored user is not read.
	 */
	public void refreshUser(boolean excludeContacts) {
		if (!globalState.isLoaded()) {
			UserInfo userInfo = AccountApi.parseUser(SettingDb.getCurrentUserInfo(this));
			setCurrentUser(userInfo);
			if (userInfo != null) {
				globalState.reload(this, userInfo.getUserId(), excludeContacts);
			}
		}
	}

	/**
	 * Always passes true for excludeContacts to AppGlobal.reload.
	 */
	public void ensureUserLoaded() {
		if (!globalState.isLoaded()) {
			UserInfo userInfo = AccountApi.parseUser(SettingDb.getCurrentUserInfo(this));
			setCurrentUser(userInfo);
			if (userInfo != null) {
				globalState.reload(this, userInfo.getUserId(), true);
			}
		}
	}

	/**
	 * Clears the user both here and in AppGlobal's summary, then clears the rest of AppGlobal.
	 */
	public void clearCurrentUser() {
		setCurrentUser(null);
		globalState.clear();
	}

	/**
	 * Registered in onCreate. On screen-on it opens LockActivity with set_pwd=1, but only when a
	 * local password is stored, lockEnabled is true and MainFragmentActivity.foregroundFlag is
	 * non-zero; screen-off is only logged.
	 */
	public class ScreenActionReceiver extends BroadcastReceiver {
		private String tag = "ScreenActionReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals(Intent.ACTION_SCREEN_ON)) {
				Log.d(tag, "屏幕解锁广播...");
				if (!CommonMethod.isBlank(AppPreferences.getLocalPwd(context))) {
					if (lockEnabled && MainFragmentActivity.foregroundFlag != 0) {
						Intent goIntent = new Intent();
						goIntent.setClass(context, LockActivity.class);
						// NEW_TASK is required because the activity is started from the
						// application, not from an activity.
						goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						goIntent.putExtra("set_pwd", 1);
						startActivity(goIntent);
					}
				}
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				Log.d(tag, "屏幕加锁广播...");
			}
		}
	}

	public static com.f.a.a.a_2 getNetworkManager() {
		return networkManager;
	}

	/**
	 * Returns true only if the running-process list holds an entry with this pid whose name equals
	 * the package name, which is the default name of an app's main process.
	 */
	private boolean isMainProcess() {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}
}
