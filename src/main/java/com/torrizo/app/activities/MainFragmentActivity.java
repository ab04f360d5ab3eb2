/*
 * Runs the app's main screen: four tab fragments (bank, fortune, service, me) share one container,
 * and the activity routes launch URIs and push payloads to action pages and keeps per-tab red
 * badges up to date. onCreate builds the fragments, or restores them by tag, and hands them to a
 * FragmentTabAdapter with bridge listeners. It then either shows AdActivity with request 11, whose
 * result leads to handleLaunchIntent, or handles the launch intent straight away. Each onResume
 * starts a user sync, a daily local-data service, a thread that loads tab states into redDotList,
 * and a recommendation request whose callback repaints the "me" tab. The static instance and
 * foregroundFlag let other code reach the live activity and see whether it is in front.
 */
package com.torrizo.app.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.igexin.sdk.PushManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrizo.app.R;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.mailimport.MailImportListActivity;
import com.torrizo.app.activities.main.BillMainFragment;
import com.torrizo.app.activities.main.MeFragment;
import com.torrizo.app.activities.main.TabFragment;
import com.torrizo.app.activities.main.addcard.AddCardRecycleActivity;
import com.torrizo.app.activities.renpinpay.ShareRedMoneyDialog;
import com.torrizo.app.activities.service.ServiceMainFragment;
import com.torrizo.app.api.DeviceApi;
import com.torrizo.app.cardmanager.CardStatusPoster;
import com.torrizo.app.common.activityconfig.lookup.ActivityConfigSelector;
import com.torrizo.app.common.async.EmptySubscriber;
import com.torrizo.app.common.ui.IntentHandler;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UserAccountDao;
import com.torrizo.app.data.db.dao.TabStateDao;
import com.torrizo.app.data.model.NameValueItem;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.MainTabRedPointInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.fortune.homepage.ui.FortuneHomePageFragment;
import com.torrizo.app.localdata.LocalDataTask;
import com.torrizo.app.location.BaiduLocationManager;
import com.torrizo.app.i.date.RedDotStatus;
import com.torrizo.app.i.date.RedDotUtils;
import com.torrizo.app.i.date.TabClickListener;
import com.torrizo.app.i.date.TabPairListener;
import com.torrizo.app.reddot.status.TabStatusRequest;
import com.torrizo.app.service.ReadLocalDataService;
import com.torrizo.app.ubdetail.UserBankInfoListFragment;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.ServiceNavigator;
import com.torrizo.app.util.UpdateChecker;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("NewApi")
public class MainFragmentActivity extends WrapperFragmentActivity implements View.OnClickListener {

	public static final String logTag = MainFragmentActivity.class.getSimpleName();
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null before the first
	 * creation and after destruction.
	 */
	private static MainFragmentActivity instance = null;

	private TabFragment bankTab;
	private TabFragment fortuneTab;
	private TabFragment serviceTab;
	private TabFragment meTab;
	/**
	 * List order fixes the tab indexes (0 bank, 1 fortune, 2 service, 3 me), which currentTab, the
	 * menu positions and the radio buttons all use.
	 */
	private List<TabFragment> tabFragments = new ArrayList<TabFragment>();

	/**
	 * 记录当前的Tab
	 */
	private int currentTab = 0;
	private boolean isFirstShow = true;

	/**
	 * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
	 * finishes the activity.
	 */
	private long lastBackPressTime;
	

	/**
	 * Guide overlay and its two images, found in initViews and shown or hidden by
	 * updateGuideLayout, hideGuideView and onClick.
	 */
	private FrameLayout guideLayout;
	private ImageView guidePointImage, guideMoveImage;


	private BindMobileReceiver bindMobileReceiver;

	/**
	 * Created and executed in onCreate and cancelled in onDestroy, so it is never null when
	 * cancelled.
	 */
	private LocalDataTask localDataTask;
	private boolean fromLogin;
	private boolean fromRefresh;

	DoubleButtonDialog promptDialog;


	/**
	 * The bridges are built as field initializers, so they already exist when onCreate passes them
	 * to the adapter and to MeFragment.
	 */
	private BillMainFragment.ContentVisibilityListener tabCallback = new MainBillDataBridge(this);

	private FragmentTabAdapter.TabSwitchListener tabSwitchListener = new MainTabSwitchBridge(this);

	private TabClickListener redDotListener = new MainPageSelectBridge(this);

	private TabPairListener meListener = new MainPageChangeBridge(this);


	/**
	 * Bound to the main looper; onDestroy removes all its callbacks so a pending CheckTabRunnable
	 * never runs after destruction.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	String channel;

	RadioGroup tabRadioGroup;
	/**
	 * Null until the first TabDataLoadThread finishes; getTabRedIconRes and clearTabRedDot treat
	 * null or empty as "no badges".
	 */
	List<MainTabRedPointInfo> redDotList;
	/**
	 * 1 from onCreate until onStop sets it to 0; it is static so it can be read without holding an
	 * activity.
	 */
	public static int foregroundFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Any failure while loading the user is ignored so that startup continues.
		try {
			UserInfo userInfoEntity = ZhangdanApplication.getInstance()
					.loadCurrentUser(false);
			if (userInfoEntity != null) {
				cn.shuzilm.core.Main.a("userId",
						userInfoEntity.getUserId());
			}
		} catch (Exception e) {

		}

		MainFragmentActivity.instance = this;
	
		// The action bar is hidden only above API 10 and for the one special channel value; that
		// channel also uses the options menu instead of the radio group.
		int SDK_INT = android.os.Build.VERSION.SDK_INT;
		channel = CommonMethod.getChannel(getApplicationContext());
		if (SDK_INT > 10 && "*****22魅族专版22******".equals(channel)) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
		}
		// GexinSdk
		PushManager.getInstance().initialize(this.getApplicationContext());
		ZhangdanApplication zhangdanApplication = (ZhangdanApplication) (this
				.getApplication());
		foregroundFlag = 1;
		// The layout must be set before initViews, which looks up its views.
		setContentView(R.layout.activity_main_content);
		UpdateChecker.checkUpdate(this, 0);
		initViews();

		Intent intent = getIntent();
		fromLogin = intent.getBooleanExtra("from_login", false);
		LogUtil.logInfo(logTag, "isFromLogin: " + fromLogin);

		FragmentManager fm = getSupportFragmentManager();
		// On a fresh start the four fragments are created and added in one transaction. After
		// recreation the FragmentManager has already restored them, so they are looked up by the
		// same tags instead; adding new ones would duplicate them. Both branches must use the same
		// tags.
		if (savedInstanceState == null) {
			bankTab = new UserBankInfoListFragment();
			// The bank tab starts as the visible one, matching currentTab 0.
			bankTab.setUserVisible(true);

			fortuneTab = new FortuneHomePageFragment();

			serviceTab = new ServiceMainFragment();

			meTab = new MeFragment();
			((MeFragment)meTab).setTabCallback(meListener);

			FragmentTransaction transaction = fm.beginTransaction();
			// The fragments are added in reverse tab order, so the bank fragment is added last.
			transaction.add(R.id.container, meTab, "fragment_three");
			transaction.add(R.id.container, serviceTab, "fragment_two");
			transaction.add(R.id.container, fortuneTab, "fragment_one");
			transaction.add(R.id.container, bankTab, "fragment_zero");
			transaction.commit();
		} else {
			// A failed cast is ignored and leaves the field null; setTabFragmentChecked skips null
			// entries.
			try {
				bankTab = (TabFragment) fm.findFragmentByTag("fragment_zero");
				fortuneTab = (TabFragment) fm.findFragmentByTag("fragment_one");
				serviceTab = (TabFragment) fm.findFragmentByTag("fragment_two");
				meTab = (TabFragment) fm.findFragmentByTag("fragment_three");
			} catch (Exception ignored) {

			}
		}
		tabFragments.add(bankTab);
		tabFragments.add(fortuneTab);
		tabFragments.add(serviceTab);
		tabFragments.add(meTab);

		// Needs tabRadioGroup, which initViews has already assigned.
		tabSwitcher = new FragmentTabAdapter(this, tabFragments, R.id.container, this.tabRadioGroup);
		tabSwitcher.setPageChangeListener(tabSwitchListener);
		tabSwitcher.setTabSelectListener(redDotListener);
		
		// When splash info is cached, the ad screen runs first, and the launch intent is handled
		// in onActivityResult after it returns. Otherwise the intent is handled at once.
		Object obj = zhangdanApplication.getCacheObject("splashImageInfo");
		if (obj != null){
			Intent splashIntent = new Intent();
			splashIntent.putExtra("isUserLogin", true);
			splashIntent.setClass(MainFragmentActivity.this, AdActivity.class);
			startActivityForResult(splashIntent, 11);
			// Zero resources remove the transition animation, so the ad appears without a visible
			// switch.
			this.overridePendingTransition(0, 0);
		} else {
			handleLaunchIntent(intent);
		}
		BaiduLocationManager.getInstance(ZhangdanApplication.getInstance()).start();
		localDataTask = new LocalDataTask(getApplicationContext());
		localDataTask.execute(true);
		
		//加载广告图片
		loadSplashImage();
	}

	/**
	 * A launch URI is tried first, then stored push data (cleared before dispatch), and only if
	 * none is stored, the "push_data" extra. Because of the short-circuit, push data is not
	 * dispatched once the URI was handled. The user is sent to add a card or import mail only when
	 * nothing opened and the global state reports no bills. A null intent does nothing.
	 */
	private void handleLaunchIntent(Intent intent) {

		if (intent != null) {
			boolean handled = handleLaunchUri(intent);
			String pushData = AppPreferences.getPushData(this);
			if (!CommonMethod.isBlank(pushData)) {
				AppPreferences.setPushData(this, "");
				if (handled || handlePushData(pushData)) {
					handled = true;
				}
			} else {
				String data = intent.getStringExtra("push_data");
				if (handled || handlePushData(data)) {
					handled = true;
				}
			}

			AppGlobal globalState = ZhangdanApplication.getInstance().getGlobalState();
			if (!handled && globalState != null && globalState.isBillsEmpty()) {
				startAddCardOrMailImport();
			}
		}
	}

	/**
	 * If the current channel matches one of the listed names, the user goes to
	 * AddCardRecycleActivity; any other channel, including null, leads to MailImportListActivity.
	 * The "pwd_lcok" flag is passed on only when the activity's own intent carries it as true.
	 */
	private void startAddCardOrMailImport() {
		String curChannel = CommonMethod.getChannel(getApplicationContext());
		String[] needChannel = "百度sem_sq,搜狗sem_wy,今日头条_银行卡".split(",");
		boolean addCard = false;
		for (int i = 0, len = needChannel.length; i < len; i++) {
			if (needChannel[i].equals(curChannel)) {
				addCard = true;
				break;
			}
		}

		Intent intent = new Intent();
		if (addCard) {
			intent.setClass(MainFragmentActivity.this,
					AddCardRecycleActivity.class);
		} else {
			intent.setClass(MainFragmentActivity.this,
					MailImportListActivity.class);
		}

		if (getIntent().getBooleanExtra("pwd_lcok", false)) {
			intent.putExtra("pwd_lcok", true);
		}

		this.startActivity(intent);

	}
	
	public static MainFragmentActivity getInstance() {
		return instance;
	}

	/**
	 * The fortune tab gets the first chance at the intent when it implements IntentHandler, and if
	 * it consumes it nothing else runs. "from_refresh" just selects tab 0. Otherwise the intent
	 * replaces getIntent(), so later reads such as the pwd flag and request 11's fallback see it.
	 * Unlike handleLaunchIntent, push data is dispatched even after a handled URI, and there is no
	 * empty-bills redirect.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Log.d("Test", "onNewIntent()...");
		if (IntentHandler.class.isInstance(fortuneTab)) {
			if (((IntentHandler) fortuneTab).handleIntent(intent)) {
				return;
			}
		}
		fromRefresh = intent.getBooleanExtra("from_refresh", false);
		if (fromRefresh) {
			if (fromRefresh && tabSwitcher != null) {
				Log.d("Test", "onNewIntent()...:" + fromRefresh);
				tabSwitcher.selectTab(0, true);
			}
		} else {
			setIntent(intent);
			handleLaunchUri(intent);

			String data = AppPreferences.getPushData(this);
			Log.d("Test", "push data : " + data);
			if (!CommonMethod.isBlank(data)) {
				AppPreferences.setPushData(this, "");
				handlePushData(data);
			} else {
				data = intent.getStringExtra("push_data");
				handlePushData(data);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(logTag, "onResume()");
		// Runs on every resume, so the user sync thread, the token check, the badge thread and the
		// recommendation request all repeat each time the screen returns.
		CardStatusPoster.setEnabled(true);

		ZhangdanApplication app = (ZhangdanApplication) this
				.getApplicationContext();
		UserInfo userInfo = app.loadCurrentUser(false);
		DataManager.init(this);
		if (userInfo != null) {
			UserSyncThread userSyncThread = new UserSyncThread(this, userInfo.getUserId());
			userSyncThread.start();
		}
		checkLoginToken();
		
		// Today's year, month and day are compared with those of the last update; Calendar.MONTH
		// is zero-based on both sides, so the comparison stays consistent. Any difference starts
		// ReadLocalDataService. A timestamp of 0 gives the epoch day, which never matches today,
		// so the service runs.
		long lastUpdateTime = (((ZhangdanApplication) this.getApplication())).getGlobalState().getLastUpdateTime();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String dateStr = year + "-" + month + "-" + day;
		calendar.setTimeInMillis(lastUpdateTime);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		if (!dateStr.equals((year + "-" + month + "-" + day))) {
			Intent localIntent = new Intent();
			localIntent.setClass(MainFragmentActivity.this, ReadLocalDataService.class);
			startService(localIntent);
		}
		// A new thread is started on each resume; startRecommendation cancels any earlier request
		// first.
		new TabDataLoadThread().start();
		startRecommendation();
	}

	/**
	 * The Handler is created when this object is built on the main thread in onResume, so it binds
	 * to the main looper. The database read happens off that thread, and TabBadgeUpdateTask is
	 * posted back to the UI thread.
	 */
	class TabDataLoadThread extends Thread {

		final MainFragmentActivity activity = MainFragmentActivity.this;

		private Handler handler = new Handler();

		@Override
		public void run() {
			super.run();
			redDotList = TabStateDao.getAllTabStates(MainFragmentActivity.this);
			handler.post(new TabBadgeUpdateTask(this));
		}
	}

	/**
	 * True when the stored click time lies strictly between the start and end of today, meaning
	 * the tab was already clicked today and its badge is suppressed. A click time of 0 returns
	 * false, so the red icon can show.
	 */
	final boolean isTabRedDotExpired(int type) {
		long clickTime = RedDotUtils.getTabClickTime(this, type);
		return clickTime < DateUtils.endOfDayMillis(System.currentTimeMillis()) && clickTime > DateUtils.startOfDayMillis(System.currentTimeMillis());
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("Test", "onPause()");
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Any pending push payload is dropped once the screen leaves the foreground.
		AppPreferences.setPushData(this, "");
		foregroundFlag = 0;
	}

	@Override
	protected void onDestroy() {
		// The static reference and queued callbacks are cleared first, so nothing posted later
		// reaches a destroyed activity.
		MainFragmentActivity.instance = null;
		mainHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
		BaiduLocationManager locatior = BaiduLocationManager.getExistingInstance();
		if (locatior != null) {
			locatior.release();
		}
		if (bindMobileReceiver != null) {
			this.unregisterReceiver(bindMobileReceiver);
		}
		localDataTask.cancel();
		cancelRecommendation();
	}

	/**
	 * Only the special channel gets a menu; returning false shows none.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		LogUtil.logDebug(logTag, "onCreateOptionsMenu");
		if ("*****22魅族专版22******".equals(channel)) {
			getMenuInflater().inflate(R.menu.activity_main_fragment, menu);
			return true;
		}
		return false;
	}

	/**
	 * Menu position i is compared with currentTab, so the menu items must be in tab-index order.
	 * The current tab gets its focus icon; other tabs get the red icon when getTabRedIconRes
	 * returns nonzero, and their normal selector otherwise. For tab 0 that method always returns
	 * 0.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		LogUtil.logDebug(logTag, "onPrepareOptionsMenu");
		if ("*****22魅族专版22******".equals(channel)) {
			for (int i = 0; i < menu.size(); i++) {
				int iconRes = -1;
				switch (menu.getItem(i).getItemId()) {
				case R.id.mx_home:
					MenuItem homeMenuItem = menu.getItem(i);
					if (currentTab == i) {
						iconRes = R.drawable.tab_index_focus;
					} else {
						iconRes = getTabRedIconRes(i);
						if (iconRes == 0) {
							iconRes = R.drawable.tab_index_selector;
						}
					}
					homeMenuItem.setIcon(iconRes);
					break;
				case R.id.mx_licai:
					MenuItem licaiMenuItem = menu.getItem(i);
					if (currentTab == i) {
						iconRes = R.drawable.tab_yqs_focus;
					} else {
						iconRes = getTabRedIconRes(i);
						if (iconRes == 0) {
							iconRes = R.drawable.tab_yqs_selector;
						}
					}
					licaiMenuItem.setIcon(iconRes);
					break;
				case R.id.mx_service:
					MenuItem serviceMenuItem = menu.getItem(i);
					if (currentTab == i) {
						iconRes = R.drawable.tab_service_focus;
					} else {
						iconRes = getTabRedIconRes(i);
						if (iconRes == 0) {
							iconRes = R.drawable.tab_service_selector;
						}
					}
					serviceMenuItem.setIcon(iconRes);
					break;
				case R.id.mx_me:
					MenuItem meMenuItem = menu.getItem(i);
					if (currentTab == i) {
						iconRes = R.drawable.tab_me_focus;
					} else {
						iconRes = getTabRedIconRes(i);
						if (iconRes == 0) {
							iconRes = R.drawable.tab_me_selector;
						}
					}
					meMenuItem.setIcon(iconRes);
					break;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Unknown item ids fall through to tab 0; the tab's badge is cleared before switching.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		LogUtil.logDebug(logTag, "onMenuItemSelected");
		if ("*****22魅族专版22******".equals(channel)) {
			int tab = 0;
			switch (item.getItemId()) {
			case R.id.mx_home:
				tab = 0;
				break;
			case R.id.mx_licai:
				tab = 1;
				break;
			case R.id.mx_service:
				tab = 2;
				break;
			case R.id.mx_me:
				tab = 3;
				break;
			}
			clearTabRedDot(tab);
			selectTab(tab);
			return true;
		}
		return false;
	}

	/**
	 * Every fragment is marked not user-visible, then only the checked one is marked visible.
	 * checkTab must be 0–3, or get throws.
	 */
	private void setTabFragmentChecked(int checkTab) {
		Log.d(logTag, "setTabFragmentChecked");
		for (TabFragment fragment : tabFragments) {
			if (fragment != null) {
				fragment.setUserVisible(false);
			}
		}
		TabFragment fragment = tabFragments.get(checkTab);
		if (fragment != null) {
			fragment.setUserVisible(true);
		}
	}

	/**
	 * 清除Tab的红点，同时清除Tab的红点点击标识
	 */
	void clearTabRedDot(int tab) {
		// Only entries for this tab with state 1 are reset in memory and in TabStateDao. The tab
		// is also marked clicked today, so isTabRedDotExpired keeps the badge off for the rest of
		// the day.
		if (redDotList != null && !redDotList.isEmpty()) {
			for (MainTabRedPointInfo tabInfo : redDotList) {

				if (tabInfo.getIndex() == tab && tabInfo.getState() == 1) {
					tabInfo.setState(0);
					TabStateDao.resetTabState(getApplicationContext(), tab);
					markRedDotRead(tab);
				} else {
					continue;
				}
			}
		}
	}

	/**
	 * 获取Tab响应红点状态的图片资源
	 */
	private int getTabRedIconRes(int tab) {
		// Returns 0 when no red icon applies. Tabs 1–3 need a state-1 entry and no click today.
		// Tab 3 also turns red when hasUnreadMessage is set, but still only if it has a state-1
		// entry.
		if (redDotList != null && !redDotList.isEmpty()) {
			for (MainTabRedPointInfo tabInfo : redDotList) {
				if (tabInfo.getIndex() == tab && tabInfo.getState() == 1) {
					if (tab == 1) {
						if (!isTabRedDotExpired(1)) {
							return R.drawable.tab_yqs_red_selector;
						}
					} else if (tab == 2) {
						if (!isTabRedDotExpired(2)) {
							return R.drawable.tab_service_red_selector;
						}
					} else if (tab == 3) {
						if (!isTabRedDotExpired(3) || hasUnreadMessage) {
							return R.drawable.tab_me_red_selector;
						}
					}
				} else {
					continue;
				}
			}
		}
		return 0;
	}

	public void markRedDotRead(int index) {
		markRedDotRead(index, this);
	}

	public void markRedDotRead(int type, Context context) {
		RedDotUtils.markTabClicked(context, type);
	}

	/**
	 * Reselecting the current tab does nothing. Tabs 0, 1 and 3 close the move-guide overlay; tab
	 * 2 does not. An index outside 0–3 leaves currentTab unchanged and just reapplies the current
	 * visibility.
	 */
	void selectTab(int tab) {
		if (currentTab == tab) {
			return;
		}
		if (tab == 0) {
			currentTab = 0;
			// 如果当前有引导界面，界面需要关闭
			hideGuideView();
		} else if (tab == 1) {
			currentTab = 1;
			// 如果当前有引导界面，界面需要关闭
			hideGuideView();
		} else if (tab == 2) {
			currentTab = 2;
		} else if (tab == 3) {
			currentTab = 3;
			// 如果当前有引导界面，界面需要关闭
			hideGuideView();
		}
		setTabFragmentChecked(currentTab);
		if (tabFragments != null && tabFragments.size() > 0) {

			// Each fragment is shown or hidden in its own transaction, committed separately.
			for (int i = 0, m = tabFragments.size(); i < m; i++) {
				Fragment fragment = tabFragments.get(i);
				FragmentTransaction fragmentTransaction = beginTabTransaction(currentTab);

				if (currentTab == i) {
					fragmentTransaction.show(fragment);
				} else {
					fragmentTransaction.hide(fragment);
				}
				fragmentTransaction.commit();
			}
		}
		// Switching to any tab dismisses the long-click guide and stores 0 so it is not shown
		// again.
		if (AppPreferences.isLongClickGuideShown(getApplicationContext()) && guideLayout != null) {
			AppPreferences.setLongClickGuide(getApplicationContext(), 0);
			guideLayout.setVisibility(View.GONE);
		}

		// Forces onPrepareOptionsMenu to run again so the focus icon follows the new tab.
		getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
	}

	private FragmentTransaction beginTabTransaction(int tabIndex) {

		FragmentManager fm = getSupportFragmentManager();
		return fm.beginTransaction();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

	/**
	 * Request 11 is the ad screen started in onCreate. Result code 11 means the returned data
	 * intent is handled; any other result falls back to the activity's own intent. Other requests
	 * also go to the bank and me fragments.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 11:
			if (11 == resultCode) {
				handleLaunchIntent(data);
			} else {
				handleLaunchIntent(this.getIntent());
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			if(bankTab != null){
				bankTab.onActivityResult(requestCode, resultCode, data);
			}
			if(meTab != null) {
				meTab.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
	}

	/**
	 * With markStatus 0 and a nonzero statue, the point image is shown, centred horizontally 250
	 * dp from the top. With markStatus 1, the move image is shown and, for the special channel,
	 * pinned to the bottom right with a 65 dp right margin. Other markStatus values change only
	 * the overlay's visibility.
	 */
	final void updateGuideLayout(boolean bankTab, int statue, int markStatus) {
		guideLayout.setVisibility(bankTab ? View.VISIBLE : View.GONE);
		if (markStatus == 0) {
			if (statue != 0) {
				FrameLayout.LayoutParams homeParams = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				int topMargin = CommonMethod.dpToPx(this, 250);
				homeParams.setMargins(0, topMargin, 0, 0);
				homeParams.gravity = Gravity.CENTER_HORIZONTAL;
				guideMoveImage.setVisibility(View.GONE);
				guidePointImage.setVisibility(View.VISIBLE);
				guidePointImage.setLayoutParams(homeParams);
			}
		} else if (markStatus == 1) {
			guidePointImage.setVisibility(View.GONE);
			guideMoveImage.setVisibility(View.VISIBLE);
			if ("*****22魅族专版22******".equals(channel)) {
				RelativeLayout.LayoutParams huankuanParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				int rightMargin = CommonMethod.dpToPx(this, 65);
				huankuanParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				huankuanParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				huankuanParams.rightMargin = rightMargin;
				guideMoveImage.setLayoutParams(huankuanParams);
			}
		}
	}

	private FragmentTabAdapter tabSwitcher;
	boolean tokenChecked;
	private TabStatusRequest recommendTask;

	/**
	 * Acts only while both the overlay and the move image are visible, then stores 0 so the
	 * overlay does not return.
	 */
	private void hideGuideView() {
		if (guideLayout.getVisibility() == View.VISIBLE
				&& guideMoveImage.getVisibility() == View.VISIBLE) {
			guideLayout.setVisibility(View.GONE);
			AppPreferences.setHuankuanMoveToMe(getApplicationContext(), 0);
		}
	}

	/**
	 * Needs channel to be assigned first, which onCreate does before calling this. The guide is
	 * shown only when bills exist and the long-click guide flag is set; an exception leaves the
	 * visibility the layout defines.
	 */
	private void initViews() {

		tabRadioGroup = (RadioGroup) findViewById(R.id.RadioGroup_Tab);
		guideLayout = (FrameLayout) findViewById(R.id.FrameLayout_Guide);
		guidePointImage = (ImageView) findViewById(R.id.ImageView_Guide_Point);
		guideMoveImage = (ImageView) findViewById(R.id.ImageView_Guide_Move);

		guideLayout.setOnClickListener(this);

		if ("*****22魅族专版22******".equals(channel)) {
			tabRadioGroup.setVisibility(View.GONE);
		}

		try {
			if (ZhangdanApplication.getInstance().getGlobalState().getBills().size() > 0
					&& AppPreferences.isLongClickGuideShown(this)) {
				guideLayout.setVisibility(View.VISIBLE);
			} else {
				guideLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * The payload is "id|data", split once at the first pipe: "12|a|b" gives id 12 and data "a|b".
	 * Without a pipe the whole string is the id and the data is null. A non-numeric id is caught
	 * and returns false; true means openActionPage dispatched.
	 */
	private boolean handlePushData(String data) {

		boolean isOpenAction = false;

		if (!TextUtils.isEmpty(data)) {
			if (data.indexOf("|") != -1) {
				String[] vals = data.split("\\|", 2);
				if (vals != null && vals.length == 2) {
					try {
						Log.d("GexinSdkDemo", "" + vals[0] + "," + vals[1]);
						isOpenAction = openActionPage(Integer.parseInt(vals[0]), vals[1]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.d("GexinSdkDemo", "" + data);
				try {
					isOpenAction = openActionPage(Integer.parseInt(data), null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return isOpenAction;
	}

	/**
	 * Two back presses within 2000 ms exit: a second press 1500 ms after the first finishes, while
	 * one 2500 ms after shows the toast again and resets the timer. On exit, the "reboot_time"
	 * counter goes up by one unless the dialog judge value is 1 or 2. Parse errors are caught, and
	 * finish still runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				lastBackPressTime = System.currentTimeMillis();
				CommonMethod.showToast(this.getApplicationContext(), "再按一次退出程序");
			} else {
				try {
					int onBoolean = AppPreferences
							.getDialogJudge(this.getApplicationContext());
					if (onBoolean == 1
							|| onBoolean == 2) {
					} else {
						String rebootTimes = AppPreferences
								.getCommonValue(
										this.getApplicationContext(),
										"reboot_time");
						int time = 0;
						if (TextUtils.isEmpty(rebootTimes)) {
							time = 0;
						} else {
							time = Integer.parseInt(rebootTimes);
						}
						time++;
						AppPreferences.setCommonValue(this.getApplicationContext(),
								"reboot_time", time + "");
					}
				} catch (Exception e) {

					e.printStackTrace();
				}
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Without a logged-in user nothing is dispatched and false is returned, which lets
	 * handleLaunchIntent fall through to the empty-bills redirect.
	 */
	private boolean openActionPage(int actionId, String actionData) {
		UserInfo userInfo = getCurrentUser();
		if (userInfo == null) {
			return false;
		}
		ServiceNavigator.dispatchAction(this, actionId, actionData,
				userInfo.getUserId(), userInfo.getToken());
		return true;
	}

	/**
	 * An index outside the radio group's children is ignored. The target button is checked 200 ms
	 * later through mainHandler, and only if it is not already checked.
	 */
	public void scrollToTab(int tab) {
		if (tabRadioGroup != null) {
			int childCount = tabRadioGroup.getChildCount();
			if (tab < 0 || tab > childCount - 1) {
				return;
			}
			int currentCheckedId = tabRadioGroup.getCheckedRadioButtonId();
			int targetTabId = tabRadioGroup.getChildAt(tab).getId();
			if (currentCheckedId != targetTabId) {
				mainHandler.postDelayed(new CheckTabRunnable(this, targetTabId), 200);
			}
		}
	}

	/**
	 * sourceId "notify_bill_detail" opens the bill given by ubId, with bank_type defaulting to 0
	 * when missing or unparseable. Otherwise Integer.MIN_VALUE marks a missing or unparseable
	 * actioncode. For example, "actioncode=5&actionvalue=x" leads to openActionPage(5, "x").
	 */
	private boolean handleLaunchUri(Intent intent) {

		Uri uri = intent.getParcelableExtra("launch_uri");
		if (uri == null) {
			return false;
		}
		Log.d("MainActivity", "" + uri.toString());

		String uriString = uri.getQueryParameter("sourceId");
		if ("notify_bill_detail".equals(uriString)) { // 账单详情
			long billId = Long.valueOf(uri.getQueryParameter("ubId"));
			int billType = 0;
			if (uri.getQueryParameter("bank_type") != null) {
				try {
					billType = Integer.valueOf(uri
							.getQueryParameter("bank_type"));
				} catch (Exception e) {
					billType = 0;
				}
			}
			ActivityNavigator.openBillByType(this, billId, billType);

			return true;
		}

		int actionCode = Integer.MIN_VALUE;
		String url = null;
		try {
			String actionText = uri.getQueryParameter("actioncode");
			if (!TextUtils.isEmpty(actionText)) {
				actionCode = Integer.parseInt(actionText);
			}

			url = uri.getQueryParameter("actionvalue");
		} catch (Exception e) {
		}
		if (Integer.MIN_VALUE != actionCode) {
			LogUtil.logDebug("ceshi","actioncode="+actionCode+" url="+url);
			return openActionPage(actionCode, url);
		}

        return false;
	}

	/**
	 * The account check runs on a new thread, and only while tokenChecked is false and the network
	 * is available.
	 */
	private void checkLoginToken() {

		Log.d("Test", "checkLoginToken()... " + tokenChecked);
		if (!tokenChecked) {
			if (CommonMethod.isNetworkAvailable(getApplicationContext())) {
				new Thread(new AccountCheckTask(this)).start();
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// Tapping the overlay dismisses the long-click guide and stores 0 so it stays hidden.
		case R.id.FrameLayout_Guide: {
			AppPreferences.setLongClickGuide(getApplicationContext(), 0);
			guideLayout.setVisibility(View.GONE);
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Puts the new token on the in-memory user and rewrites the first "Token" value in the stored
	 * user JSON. A stored empty token does not match [^"]+ and stays unchanged. If a saved account
	 * whose name matches the user's mobile (for "mobile" users) or user name has a non-empty
	 * value, the new password is saved for it.
	 */
	class BindMobileReceiver extends BroadcastReceiver {
		
		MainFragmentActivity activity;

		@Override
		public void onReceive(Context context, Intent intent) {
			String newToken = intent.getStringExtra("new_token");
			String mobile = intent.getStringExtra("mobile");
			String pwd = intent.getStringExtra("pwd");
			Log.d("BindMobile", "broadcast token received");
			Log.d("BindMobile", "broadcast mobile = " + mobile);
			UserInfo userInfo = activity.getCurrentUser();
			userInfo.setToken(newToken);
			String json = SettingDb.getCurrentUserInfo(activity);
			if (json != null) {
				StringBuffer tokenEntry = new StringBuffer()
						.append("\"Token\":\"").append(newToken)
						.append("\"");	
				String repStr = json.replaceFirst("\"Token\":\"[^\"]+\"", tokenEntry.toString());
				SettingDb.saveCurrentUserInfo(activity, repStr);
			}
			
			List<NameValueItem> accounts = UserAccountDao.loadAccounts(activity.getApplicationContext());
			if (accounts != null && accounts.size() > 0) {
				String name = null;
				if ("mobile".equals(userInfo.getFrom())) {
					name = userInfo.getMobile();
				} else {
					name = userInfo.getUserName();
				}

				for (NameValueItem item : accounts) {
					if (!TextUtils.isEmpty(name)
							&& name.equals(item.getKey())
							&& !TextUtils.isEmpty(item.getValue())) {
						UserAccountDao.saveAccount(activity.getApplicationContext(), name, pwd, 0);
						break;
					}
				}
			}
		}
	}

	/**
	 * Cancelling first keeps at most one subscription alive; onDestroy cancels the last one.
	 */
	public void startRecommendation() {
		cancelRecommendation();
		recommendTask = new TabStatusRequest(this);
		recommendTask.subscribe(new RedDotCallback());
	}

	public void cancelRecommendation() {
		if (recommendTask != null) {
			recommendTask.unsubscribe();
			recommendTask = null;
		}
	}

	public void setTabDrawables(int left, int top, int right, int bottom, int tabIndex) {
		if (tabRadioGroup != null) {
			// tabIndex is the child position in the radio group, so it must be a valid child that
			// is a RadioButton.
			RadioButton button = (RadioButton) tabRadioGroup.getChildAt(tabIndex);
			button.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		}
	}

	/**
	 * Written by RedDotCallback and read by getTabRedIconRes; volatile so the latest value is seen
	 * by whichever thread reads it.
	 */
	public volatile boolean hasUnreadMessage = false;

	private final class RedDotCallback extends EmptySubscriber<RedDotStatus> {

		@Override
		public void onResult(RedDotStatus status) {
			// A null status means the request failed, so the icon is left as it is.
			if (status == null) {
				// The request failed; the tab keeps its icon.
				return;
			}

			// Any dot turns the "me" tab red. When there is no dot and no loan dot, the plain icon
			// is restored; in any other case the icon is left unchanged.
			hasUnreadMessage = status.hasAnyDot();
			if (hasUnreadMessage) {
				setTabDrawables(0, R.drawable.tab_me_red_selector, 0, 0, 3);
			} else if (!status.getLoanDot()) {
				setTabDrawables(0, R.drawable.tab_me_selector, 0, 0, 3);
			}
		}
	}
	
	//加载闪屏图片
	private void loadSplashImage(){
		// Takes the image URL from config option three and starts loading it with no listener, so
		// the result is not used here; an empty URL skips the load.
		ActivityConfigSelector activityConfigSelector = new ActivityConfigSelector(1);
		String splashUrl = activityConfigSelector.getOptionThree().getImageUrl();
		if (!TextUtils.isEmpty(splashUrl)) {
			ImageLoader.getInstance().loadImage(splashUrl, ShareRedMoneyDialog.imageOptions,
			null);
		}
	}
	
	
	/**
	 * Reports channel statistics for the user off the main thread; onResume starts one each time
	 * it runs with a logged-in user.
	 */
	class UserSyncThread extends Thread {
		private String userId;
		private Context context;
		public UserSyncThread(Context context, String userId){
			this.context = context;
			this.userId = userId;
		}

		@Override
		public void run() {
			super.run();
			DeviceApi.reportStatisticsChannel(context, userId);
		}
	}
}
