/*
 * Shows the user's bills on the home screen as a ListView with a profile header (score, longest
 * interest-free days, bill count) and a footer, using a simple list adapter, a grid adapter, or a
 * placeholder adapter when there are no bills. onCreateView first runs initFragment, which copies
 * cached totals from the application's global state and registers the broadcast listeners, then
 * builds the header, footer and list in that order. Background threads fetch an advertisement
 * image into the banner table and a score response, and post their results back through Handlers
 * created on the main thread. EventBus registration spans onAttach to onDetach; the broadcast and
 * import listeners are released in onDestroy. Each onResume refreshes the message badge, consumes
 * the static reload flag and restarts the notice fetch task.
 */
package com.torrizo.app.activities.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnevio.antiharasscontacts.b.EventCenter;
import com.alnevio.antiharasscontacts.b.ImportEventDispatcher.ImportStatusListener;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.detail.adapter.MergeCardAdapter;
import com.torrizo.app.activities.detail.adapter.SelectableItem;
import com.torrizo.app.activities.main.adapter.BillCardAdapter;
import com.torrizo.app.activities.main.adapter.BillCardSimpleAdapter;
import com.torrizo.app.activities.main.adapter.PlaceholderBillAdapter;
import com.torrizo.app.activities.main.addcard.AddCardRecycleActivity;
import com.torrizo.app.activities.main.dialog.CardListDialog;
import com.torrizo.app.activities.main.dialog.UserBillCollectDialog;
import com.torrizo.app.activities.main.events.AppConfigEvent;
import com.torrizo.app.activities.main.events.BillListEvent;
import com.torrizo.app.activities.main.sort.BillStatusComparator;
import com.torrizo.app.activities.main.tasks.ConfigLoadTask;
import com.torrizo.app.activities.usercenter.UserCenterActivity;
import com.torrizo.app.api.AdvertiseImageApi;
import com.torrizo.app.api.ScoreApi;
import com.torrizo.app.common.helper.ServiceStarter;
import com.torrizo.app.data.db.dao.BannerDao;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.data.model.PageInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserLevelInfo;
import com.torrizo.app.data.model.http.CountResponse;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.image.AvatarPicker;
import com.torrizo.app.image.FileStorage;
import com.torrizo.app.image.ImageDownloader;
import com.torrizo.app.msgcenter.task.NoticeFetchTask;
import com.torrizo.app.msgcenter.ui.MsgCenterActivity;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.service.DownloadDataService;
import com.torrizo.app.service.SyncService;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.ServiceNavigator;
import com.torrizo.app.util.SoundEffectPlayer;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.widget.AvatarCircleView;
import com.torrizo.app.widget.PowerImageView;
import com.torrizo.app.widget.PullToRefreshView;
import com.torrizo.app.widget.UserAvatarHeader;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;
import com.torrizo.app.widget.dialog.ListWithButtonsDialog;
import com.torrizo.app.widget.dialog.SingleButtonDialog;
import com.torrizo.app.widget.dialog.SunshineSafeDialog;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment is its own View.OnClickListener, so the title buttons, header tabs, avatar, footer,
 * go-to-top button and advertisement image all route to onClick, which tells them apart by view
 * id.
 */
@Deprecated
public class BillMainFragment extends TabFragment implements View.OnClickListener {

    /**
     * Request code for the message center screen; onActivityResult takes no action for it, while
     * request code 101 restarts the download service.
     */
    private static final int REQUEST_MSG_CENTER = 1000;
    private final static String TAG = "BillMainFragment";
    /**
     * Application-wide bill state, fetched in initFragment. Most methods below read it directly,
     * so initFragment must have run before any of them, which onCreateView ensures by calling it
     * first.
     */
    AppGlobal billData;
    SingleButtonDialog alertDialog;
    ImageView goToTopButton;
    ImageView antiHarassIcon;
    /** State the anti-harassment callback keeps: the service is on, contacts may be read, no prompts. */
    boolean antiHarassEnabled;
    boolean contactAllowed;
    boolean promptsDisabled;
    /**
     * Which adapter the list shows: 0 for the simple list, 1 for the grid, 2 for the placeholder;
     * each show method sets it after attaching its adapter.
     */
    int listMode;
    /**
     * True while one of the two bill adapters is attached, false once the placeholder is shown.
     */
    boolean listAdapterActive;
    /**
     * Set to true in onPause and to the inverse of the visibility hint in setUserVisibleHint.
     */
    boolean hidden;
    AvatarPicker resultHandler;
    ListWithButtonsDialog lostBillDialog;
    BottomMultiButtonDialog bottomDialog;
    SoundEffectPlayer soundPlayer;
    /**
     * Flags, loading state and the one-shot needSync request that onStop consumes when the network
     * is available.
     */
    boolean pendingUpdate;
    PullToRefreshView refreshView;
    ListView listView;
    UserAvatarHeader avatarHeader;
    AvatarCircleView avatarView;
    String userId;
    private String token;
    boolean needSync = false;
    boolean loaded;
    boolean refreshing = false;
    boolean syncing = false;
    /**
     * Text label kept as a field of the fragment.
     */
    String importNowText = "马上导入";
    TextView floatText;
    boolean firstLoad = true;
    private boolean fromLogin;
    private boolean noBills;//当前页面是否显示：“点击添加信用卡”
    private CardListDialog rankDialog;
    private UserBillCollectDialog collectDialog;
    private SunshineSafeDialog shineDialog;
    private TextView redFlagText;//消息中心标志位
    /**
     * Totals copied from the global state in initFragment and again in reloadData.
     */
    private double totalAmount;
    private double creditLimit;
    private BillCardSimpleAdapter billListAdapter;
    private BillCardAdapter billGridAdapter;
    private NoticeFetchTask msgTask;
    /**
     * Formats amounts with two decimals, e.g. 1234.5 becomes "1234.50" and 0 becomes "0.00"; used
     * for the total shown in the collection dialog.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00");
    /**
     * Every listener below holds this fragment and is built during construction, so all of them
     * exist before initBroadcastManager or onCreateView attach them.
     */
    private ImportStatusListener antiHarassListener = new BillMainAntiHarassCallback(this);
    private View.OnLongClickListener longClickListener = new CardLongClickListener(
            this);
    private View headerView;
    private View footerView;
    private BottomMultiButtonDialog.OnCancelClickListener dialogItemListener = new DialogCloseClickListener(
            this);
    private BottomMultiButtonDialog.OnMultiButtonClickListener dialogButtonListener = new DialogItemSelectListener(
            this);
    private PullToRefreshView.OnRefreshListener refreshListener = new PullRefreshListener(
            this);
    private int longestFreeDays;
    private BroadcastManager.DownloadListener2 syncListener = new BillMainDownloadListener(
            this);
    private ContentVisibilityListener visibilityListener;
    private int cardCount;
    private AbsListView.OnScrollListener scrollListener = new BillMainScrollListener(
            this);
    boolean justLoggedIn;
    private PowerImageView advertiseImage;
    /**
     * The broadcast listeners are paired with BroadcastManager by their declared type in
     * initBroadcastManager: this one as the UserBankListener, the next as the NewBillListener,
     * then MailAccountListener, AvatarListener, NicknameListener and NoticeCountListener.
     */
    private BroadcastManager.UserBankListener accountListener = new BillMainBillChangeListener(
            this);
    private BroadcastManager.NewBillListener balanceListener = new BillMainNotOpenCountListener(
            this);
    private BroadcastManager.MailAccountListener loginListener = new BillMainDirtyListener(
            this);
    private BroadcastManager.AvatarListener billChangeListener = new BillMainAvatarListener(
            this);
    private BroadcastManager.NicknameListener adListener = new BillMainUserNameListener(
            this);
    private BroadcastManager.NoticeCountListener networkListener = new BillMainEmptyListener(
            this);
    private AppConfig appConfig;
    private Bitmap adBitmap;
    private PlaceholderBillAdapter emptyAdapter;
    /**
     * Page index of the last advertisement reported by loadAdvertise; it is only reported again
     * there when the index changes, and onResume re-reports it on each visible resume while it is
     * positive.
     */
    private int pdbAutoId;
    private View contentView;

    /**
     * 广播管理器
     */
    private BroadcastManager broadcastManager;
    /**
     * Static so any other class can ask for a reload; onResume starts the download service once
     * and clears the flag, so several requests before a resume produce one download.
     */
    public static boolean pendingReload = false;

    /**
     * 上面浮动提示文字消失动画
     */
    final void fadeOutFloatText() {

        // Moves the floating text 20 dp up while its alpha drops from 1 to 0.1 over 1000 ms; both
        // animations run together because they share one AnimationSet.
        TranslateAnimation upTran = new TranslateAnimation(0, 0, 0,
                -CommonMethod.dipToPx(getActivity(), 20));
        AlphaAnimation disAlp = new AlphaAnimation(1.f, 0.1f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(upTran);
        set.addAnimation(disAlp);
        set.setDuration(1000);
        // The animation is only started when the floating text view exists; FloatTextHideListener
        // is attached to the set in either case.
        if (floatText != null) {
            floatText.startAnimation(set);
        }

        set.setAnimationListener(new FloatTextHideListener(this));
    }

    /**
     * 上面浮动提示文字出现动画
     */
    void showFloatText(String text) {
        // Empty or null text does nothing, leaving the floating text as it was.
        if (!android.text.TextUtils.isEmpty(text)) {
            floatText.setText("" + text);
            // The reverse of fadeOutFloatText: starts 20 dp above its place and fades from 0.1 to
            // 1 while sliding down over 1000 ms.
            TranslateAnimation disTran = new TranslateAnimation(0, 0,
                    -CommonMethod.dipToPx(getActivity(), 20), 0);
            AlphaAnimation disAlp = new AlphaAnimation(0.1f, 1.f);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(disTran);
            set.addAnimation(disAlp);
            set.setDuration(1000);
            if (floatText != null) {
                floatText.startAnimation(set);
                // A parent still draws a child that has a running animation even when the child is
                // INVISIBLE, so the text shows while it slides in; what it looks like after the
                // animation ends is left to FloatTextShowListener.
                floatText.setVisibility(View.INVISIBLE);
            }
            set.setAnimationListener(new FloatTextShowListener(this));
        }
    }

    /**
     * Instantiates a new bill main fragment.
     */
    public BillMainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化首页数据
     */
    private void initFragment() {
        // Reads the user and the cached bill state; onCreateView calls this before building any
        // view, so every bind method can rely on billData, userId, token and the copied totals.
        LogUtil.logDebug(TAG, "onCreate  initFragment");
        ZhangdanApplication app = (ZhangdanApplication) getActivity()
                .getApplication();
        // The id and token are cached here and later handed to the bill adapters, BillSyncThread
        // and the advertisement thread.
        userId = userInfo.getUserId();
        token = userInfo.getToken();
        billData = app.getGlobalState();
        if (billData != null) {
            // The four header values are copied from the global state; reloadData repeats exactly
            // this copy when the data changes.
            longestFreeDays = billData.getMaxBillId();// 最大免息期
            creditLimit = billData.getMonthlyTotal();// 信用额度
            totalAmount = billData.getTotalAmount();// 消费
            cardCount = billData.getNewBillFlag();// 卡片数

        }
        // The broadcast listeners are registered before startDownloadService is called below, so
        // they are in place before the service can report back.
        initBroadcastManager();
        //处理页面跳转时的参数变量
        Bundle args = getArguments();

        if (args != null) {
            // A missing "from_login" argument reads as false, so a plain launch starts the
            // download service.
            fromLogin = args.getBoolean("from_login");
        }
        LogUtil.logDebug(TAG, "onCreate  initFragment : isFromLogin = " + fromLogin);
        // Coming from the login screen skips the download here and records justLoggedIn instead.
        if (!fromLogin) {//不是从登录页跳过来
            startDownloadService();
        } else {
            justLoggedIn = true;//从登录页过来
        }
        // Initial value taken from the global state; setupList overwrites it from the actual bill
        // list.
        noBills = billData.isBillsEmpty();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration spans attach to detach, matching the unregister in onDetach, so the
        // onEventMainThread handlers only run while attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; the badge count is read back from preferences, not from the
     * event, so any non-null result just triggers a refresh.
     */
    public void onEventMainThread(NoticeFetchTask.FetchResult event) {
        if (event != null) {
            refreshRedFlag();
        }
    }

    /**
     * 更新消息中心标志位
     */
    private void refreshRedFlag() {
        // A count of 0 or less hides the badge, 1 to 99 shows the number, and anything above 99
        // shows "..."; e.g. 7 shows "7" and 150 shows "...".
        int msgCount = AppPreferences.getMsgCenterRedKey(getActivity());
        int visible = (msgCount > 0) ? View.VISIBLE : View.GONE;
        redFlagText.setVisibility(visible);
        if (msgCount > 99) {
            redFlagText.setText("...");
        } else {
            redFlagText.setText("" + msgCount);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must come first: the bind methods below read billData, userId, token and the totals that
        // initFragment sets.
        initFragment();
        // Inflated without a parent; the fragment returns this view, and the title badge, header
        // and footer views are looked up from it or from their own layouts.
        contentView = inflater.inflate(R.layout.fragment_main_bill_content, null);
        //消息中心标志位
        redFlagText = (TextView) contentView.findViewById(R.id.main_bill_title_red_flag);
        //headerViews
        headerView = inflater.inflate(R.layout.bill_main_list_header, null);
        advertiseImage = (PowerImageView) headerView.findViewById(R.id.ImageView_Advertise);
        advertiseImage.setOnClickListener(this);
        //footerViews
        footerView = inflater.inflate(R.layout.bill_main_list_footer, null);
        // Starting value for the configuration; a later AppConfigEvent replaces it.
        appConfig = getGlobalState().getAppConfig();
        // setLayerType exists from API 11 on; there the advertisement view is drawn in a software
        // layer, while older versions skip the call.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            advertiseImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        //加载首页默认布局
        bindTitleButtons();
        bindRefreshView();
        updateUserHeader();
        bindFooter();
        // setupList adds the header and footer before setting any adapter; on older platforms
        // addHeaderView after setAdapter throws.
        setupList();

        // Runs after the views are built and only writes preferences on first launch.
        initDefaultSettings();
        //获得广告信息
        new AdvertiseLoadThread(userId).start();
        new ConfigLoadTask().loadConfig();
        // Registered on every view creation and removed in onDestroy.
        EventCenter.getInstance().getDispatcher().addListener(antiHarassListener);
        return contentView;
    }

    public void onEventMainThread(BillListEvent event) {
        // 暂不处理
    }

    /**
     * 处理获取到的系统参数的情况
     */
    public void onEventMainThread(AppConfigEvent event) {
        // A null event or an event without a configuration keeps the previous configuration.
        if (event != null && event.getConfig() != null) {
            appConfig = event.getConfig();
        }
    }

    private void initDefaultSettings() {
        // key_init_switch marks that defaults were written; only while it is empty are the sound
        // keys all set to "1", so later launches keep the user's own choices.
        if (TextUtils.isEmpty(AppPreferences.getCommonValue(getActivity().getApplicationContext(), "key_init_switch"))) {
            AppPreferences.setCommonValue(getActivity().getApplicationContext(), "key_init_switch", "1");
            AppPreferences.setCommonValue(getActivity().getApplicationContext(), "key_all_sound", "1");
            AppPreferences.setCommonValue(getActivity().getApplicationContext(), "key_chimey_sound", "1");
            AppPreferences.setCommonValue(getActivity().getApplicationContext(), "key_coins_dropping_sound", "1");
            AppPreferences.setCommonValue(getActivity().getApplicationContext(), "key_pop_tab_sound", "1");
            AppPreferences.setCommonValue(getActivity().getApplicationContext(), "key_poppy_chime_sound", "1");
        }
    }

    @Override
    public void setUserVisible(boolean isVisible) {
        super.setUserVisible(isVisible);
        // Hiding tells the listener to hide its content in mode 0; becoming visible does nothing
        // here, since setupList decides what to show.
        if (!isVisible && visibilityListener != null) {
            visibilityListener.setContentVisible(false, 0);
        }
    }

    /**
     * 绑定加号与消息中心图标
     */
    private void bindTitleButtons() {
        contentView.findViewById(R.id.main_bill_title);
        //绑定加号按钮事件
        View addButton = contentView.findViewById(R.id.main_bill_title_add);
        // Both title buttons route to onClick; the add button only acts there while no bills are
        // shown.
        addButton.setOnClickListener(this);
        //绑定消息中心按钮事件
        contentView.findViewById(R.id.main_bill_title_msg_center)
                .setOnClickListener(this);
    }

    /**
     * 绑定下拉刷新事件与点击回到顶部按钮
     */
    private void bindRefreshView() {
        refreshView = (PullToRefreshView) contentView
                .findViewById(R.id.PullToRefreshView_Bill_Main);
        floatText = (TextView) contentView
                .findViewById(R.id.TextView_JF_Float);
        // The floating text starts hidden until showFloatText runs.
        floatText.setVisibility(View.GONE);
        refreshView.setOnRefreshListener(refreshListener);
        goToTopButton = (ImageView) contentView
                .findViewById(R.id.ImageView_Go_To_Top);
        // Clicking the go-to-top button scrolls to position 0 and hides the button again in
        // onClick.
        goToTopButton.setOnClickListener(this);
    }

    /**
     * 绑定listView的header
     */
    private void updateUserHeader() {
        // Does nothing while detached; reloadData also calls this to redraw the header after the
        // data changes.
        if (getActivity() != null) {
            UserLevelInfo rankInfo = AppPreferences
                    .getUserLevelRank(getActivity().getApplicationContext());
            // The header widget is looked up once and cached, so repeated calls from reloadData
            // only refresh its contents.
            if (avatarHeader == null) {
                avatarHeader = (UserAvatarHeader) headerView
                        .findViewById(R.id.UserAvatarHeader_Header);
            }
            // 显示反骚扰标记
            antiHarassIcon = (ImageView) avatarHeader
                    .findViewById(R.id.ImageView_Anti_Harass);
            // The success icon is only set when the flag is stored; otherwise the layout's own
            // image stays.
            if (AppPreferences.isAntiHarassFlagShown(getActivity()))
                antiHarassIcon
                        .setImageResource(R.drawable.icon_setting_anti_harass_success);
            String name = "" + userInfo.getDisplayName();
            // The display name is used unless it is an empty string, in which case a non-empty
            // user name is used instead.
            if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(userInfo.getUserName())) {
                name = userInfo.getUserName();
            }
            avatarHeader.setHeadTabShow(true);
            avatarHeader.setUserInfo(userInfo);
            avatarHeader.setUserName(name);
            // Without stored rank info the level shows 0 and the expense info is left untouched.
            double limit = (rankInfo == null) ? 0 : rankInfo.getLimitLevel();
            avatarHeader.setUserLevel(limit);
            if (rankInfo != null) {
                String info = rankInfo.getInfo();
                // An empty value or the literal text "null" is passed on as null.
                if (TextUtils.isEmpty(info) || "null".equals(info)) {
                    info = null;
                }
                avatarHeader.setExpenseInfo(info);
            }
            avatarView = avatarHeader.getAvatarImage();
            // Tab one shows the stored score with an "RP" suffix, e.g. 85 becomes "85RP"; tab two
            // shows longestFreeDays followed by the day unit.
            avatarHeader.setTabOneContent("人品分", AppPreferences.getRpScore(getActivity(), userId) + "RP", false, 0);
            avatarHeader.setTabTwoContent(R.string.main_longest_free, this.longestFreeDays + "天", false, 0);
            List<UserBankInfo> bills = billData.getBills();

            int size = 0;
            // Counts bills whose bank type is not 2; e.g. types 1, 2 and 3 give "2份". Type 2
            // entries are the ones onClick reads the loan limit from.
            if (bills != null && bills.size() > 0) {
                for (UserBankInfo info : bills) {
                    if (2 != info.getBankType()) {
                        size++;
                    }
                }
            }
            avatarHeader.setTabThreeContent(R.string.main_user_bill_collection, size + "份", false, 0);
            // The avatar and the three tabs route their clicks to onClick.
            AvatarPicker.loadAvatar(getActivity(), avatarView);
            avatarView.setOnClickListener(this);
            avatarHeader.getTabOne().setOnClickListener(this);
            avatarHeader.getTabTwo().setOnClickListener(this);
            avatarHeader.getTabThree().setOnClickListener(this);
        }

    }

    /**
     * 绑定listView的footer
     */
    private void bindFooter() {
        // Both the add-card text and the add button start hidden; showAddCardHint later reveals
        // only the text.
        footerView.findViewById(R.id.TextView_Add_Card).setOnClickListener(this);
        footerView.findViewById(R.id.TextView_Add_Button).setVisibility(View.GONE);
        footerView.findViewById(R.id.LinearLayout_Shine).setOnClickListener(this);
        footerView.findViewById(R.id.TextView_Add_Card).setVisibility(View.GONE);
        String top = "添加提醒\n";
        String bottom = "信用卡 车贷 房贷等";
        // The hint is built as two text parts, the first ending in a line break, with the sizes
        // and colors passed here.
        CharSequence result = SpannableTextUtil.buildTwoPartText(
                top, bottom, CommonMethod.dpToPx(getActivity(), 10),
                CommonMethod.dpToPx(getActivity(), 8),
                0,
                0
        );
        ((TextView) footerView.findViewById(R.id.TextView_Add_Card)).setText(result);
    }

    /**
     * invalidate makes the footer redraw after the visibility change.
     */
    private void hideAddCardHint() {
        footerView.findViewById(R.id.TextView_Add_Card).setVisibility(View.GONE);
        footerView.invalidate();
    }

    private void showAddCardHint() {
        // The hint is shown only when the global state reports bills, hidden otherwise.
        if (!billData.isBillsEmpty()) {
            footerView.findViewById(R.id.TextView_Add_Card).setVisibility(View.VISIBLE);
        } else {
            footerView.findViewById(R.id.TextView_Add_Card).setVisibility(View.GONE);
        }
        footerView.invalidate();
    }

    /**
     * 绑定首页数据展示listView
     */
    private void setupList() {
        // Header and footer are added as non-selectable views before the adapter is set below.
        listView = (ListView) contentView.findViewById(R.id.ListView_Bill_Content);
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerView, null, false);
        listView.setOnScrollListener(this.scrollListener);
        List<UserBankInfo> bills = billData.getBills();
        if (bills != null && bills.size() > 0) {
            noBills = false;
            //添加提醒
            showAddCardHint();

            //默认切换模式bill_list
            int defaultListMode = 0;
            // With no stored choice, two or fewer bills use the grid (mode 1) and more use the
            // list (mode 0); a stored mode other than -1 overrides this, e.g. five bills with a
            // stored 1 still show the grid.
            if (bills.size() <= 2)
                defaultListMode = 1; // 不超过2张卡则显示格子

            int mode = AppPreferences.getListMode(getActivity());
            if (mode != -1) {
                defaultListMode = mode;
            }
            if (defaultListMode == 0) {
                showBillListAdapter(0);//信用卡展示样式0
            } else {
                showBillGridAdapter(0);//信用卡展示样式1
            }
            //设置LongClickGuide mode 0,1
            boolean visible = AppPreferences.isLongClickGuideShown(getActivity()
                    .getApplicationContext());
            // The long-click guide state is only passed on while the fragment is visible to the
            // user, with mode 0 for the list and 1 for the grid.
            if (visibilityListener != null && getUserVisible())
                visibilityListener.setContentVisible(visible,
                        defaultListMode == 0 ? 0 : 1);

        } else {
            // With no bills, the guide is hidden, the placeholder adapter is attached and the
            // add-card hint is hidden.
            if (visibilityListener != null)
                visibilityListener.setContentVisible(false, 0);
            noBills = true;
            showEmptyList();
            //不显示添加提醒
            hideAddCardHint();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 头像传递信息
        if (resultHandler != null) {
            // The avatar result handler sees every result first, whatever its request or result
            // code.
            resultHandler.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_MSG_CENTER:
                    break;
                // Request code 101 with RESULT_OK reloads the bills through the download service.
                case 101:
                    this.startDownloadService();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshRedFlag();
        // Consumes the static flag so the reload happens once per request.
        if (pendingReload) {
            startDownloadService();//重新加载账单数据
            pendingReload = false;
        }
        // Page analytics are recorded only while the fragment is visible; the advertisement index
        // is re-reported only if one has been seen.
        if (getUserVisible()) {
            LogUtil.logDebug(TAG, "onResume");
            AnalyticsUtil.trackPageWithUmeng(getActivity(),
                    EventCodes.codeB007);
            LogUtil.logDebug("AnalyticsUtil", "PDB autoId: " + pdbAutoId);
            if (pdbAutoId > 0) {
                AnalyticsUtil.trackPageActionBoth(getActivity(),
                        EventCodes.codeB007, "PDB" + pdbAutoId, null);
            }
        }
        // A new score fetch thread starts on every resume; its Handler is created here on the main
        // thread.
        new BillSyncThread().start();

        // startMsgTask cancels any running notice task before starting a new one.
        startMsgTask();
        // The advertisement refresh only happens when the stored value under this key is "1" and a
        // network is available.
        if ("1".equals(com.g.a.f.b(getActivity(), "goldphone1")) && CommonMethod.isNetworkAvailable(getActivity())) {
            //每次回到首页展示都进行网络连接判断
            if (DataManager.getInstance().isSessionExpired(System.currentTimeMillis())) {
                Log.d(TAG, "可以获取新数据");
                new AdvertiseLoadThread(userId).start();
                //记录一下时间
                DataManager.getInstance().setSessionTime(System.currentTimeMillis());
            } else {
                Log.d(TAG, "不可以获取新数据");
                loadAdvertise();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment hidden whenever it pauses.
        this.hidden = true;
        LogUtil.logDebug(TAG, "onPause");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.hidden = !isVisibleToUser;
        LogUtil.logDebug(TAG, "setUserVisibleHint " + hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.logDebug(TAG, "onStop");
        // needSync is a one-shot request: it is cleared before the sync starts, so later stops do
        // not start it again unless it is set once more.
        if (needSync && getActivity() != null && CommonMethod.isNetworkAvailable(getActivity())) {
            needSync = false;
            syncBills();
        }
    }

    /**
     * Starts SyncService with the current user's id and token as "user_id" and "token" extras;
     * while detached or without a user it does nothing.
     */
    final void syncBills() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, SyncService.class);
            UserInfo user = getCurrentUser();
            if (user != null && activity != null) {
                intent.putExtra("user_id", user.getUserId());
                intent.putExtra("token", user.getToken());
                activity.startService(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logDebug(TAG, "onDestroy");
        // Clears all broadcast listeners and removes the import listener added in onCreateView.
        releaseBroadcastManager();
        EventCenter.getInstance().getDispatcher().removeListener(antiHarassListener);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; nothing happens while detached.
        NBSEventTrace.onClickEvent(v);
        Activity curr = getActivity();
        if (curr != null) {
            int id = v.getId();
            if (id == R.id.main_bill_title_add) {
                // The plus button only opens the add-card screen while no bills are shown.
                if (noBills) {	//没有账单时点击加号进入添加卡片
                    AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB007, "BP081", null);
                    com.g.a.f.a(getActivity(), "BP081");
                    Intent intent = new Intent();
                    intent.setClass(curr, AddCardRecycleActivity.class);
                    this.startActivity(intent);
                }
            } else if (id == R.id.main_bill_title_msg_center) {
                //消息中心事件分析统计
                AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB007, "BP017", null);
                com.g.a.f.a(getActivity(), "BP017");
                Intent intent = new Intent();
                intent.setClass(getActivity(), MsgCenterActivity.class);
                startActivityForResult(intent, REQUEST_MSG_CENTER);
            } else if (id == R.id.LinearLayout_Tab_One) {
                //跳转到人品页面bill_main人品
                AnalyticsUtil.trackPageAction(curr, EventCodes.codeB008, "BP020", null);
                AnalyticsUtil.trackPageWithUmeng(curr, EventCodes.codeB008);
                com.g.a.f.a(getActivity(), "BP020");
                // The score page opens only when the configuration has a non-empty URL and
                // billData is set.
                if (appConfig != null && !TextUtils.isEmpty(appConfig.getSettingU())) {
                    if (billData != null) {
                        String webUrl = appConfig.getSettingU();
                        int renPin = AppPreferences.getRpScore(getActivity(), userId);
                        String loanLimit = "";
                        List<UserBankInfo> bis = billData.getBills();
                        // Only the first bill of type 2 supplies the loan limit; with none, or no
                        // bill list (null until the bills load again), the parameter is sent empty.
                        if (bis != null) {
                            for (UserBankInfo item : bis) {
                                if (item.getBankType() == 2) {
                                    loanLimit = parseLoanLimit(item.getMailSender());
                                    break;
                                }
                            }
                        }
                        // The parameters are appended with "&" when the URL already has a query
                        // and with "?" otherwise; e.g. "/rp" with score 85 and limit 5000 becomes
                        // "/rp?renPinPoint=85&lineOfCredit=5000".
                        if (webUrl.contains("?")) {
                            webUrl += "&renPinPoint=" + renPin + "&lineOfCredit=" + loanLimit;
                        } else {
                            webUrl += "?renPinPoint=" + renPin + "&lineOfCredit=" + loanLimit;
                        }
                        ((ZhangdanApplication) getActivity().getApplicationContext()).getCurrentUser();
                        ActivityNavigator.openWebUrlWithTitle(getActivity(), webUrl, "人品分");
                    }
                }
            } else if (id == R.id.LinearLayout_Tab_Two) {
                //显示免息玩家rank
                AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB009, "BP021", null);
                AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB009);
                com.g.a.f.a(getActivity(), "BP021");
                if (getActivity() != null) {
                    List<UserBankInfo> bills = billData.getBills();
                    // Any open ranking dialog is dismissed before a new one is built from the
                    // current bills, so only one is ever shown.
                    if (rankDialog != null && rankDialog.isShowing()) {
                        rankDialog.dismiss();
                    }
                    rankDialog = new CardListDialog(getActivity(), bills);
                    rankDialog.setTitle(R.string.free_interest_of_rank);
                    rankDialog.show();
                }
            } else if (id == R.id.LinearLayout_Tab_Three) {
                //账单收录
                AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB010, "BP022", null);
                AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB010);
                com.g.a.f.a(getActivity(), "BP022");
                if (getActivity() != null) {
                    List<UserBankInfo> bills = billData.getBills();
                    // The collection dialog needs at least one bill; otherwise a short toast asks
                    // the user to add a bill first.
                    if (bills != null && bills.size() > 0) {
                        if (collectDialog != null
                                && collectDialog.isShowing()) {
                            collectDialog.dismiss();
                        }
                        // The total is formatted with two decimals, e.g. 300 becomes "300.00".
                        collectDialog = new UserBillCollectDialog(getActivity(), bills, moneyFormat.format(billData.getTotalAmount()) + "", userId);
                        collectDialog.setTitle(R.string.user_bill_collection);
                        collectDialog.show();
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.please_add_bill_first, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else if (id == R.id.TextView_Add_Card) {
                //点击添加卡片不做处理
            } else if (id == R.id.ImageView_Left) {
                curr.finish();
            } else if (id == R.id.AvatarCircleView_Avatar) {
                AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB007, "BP019", null);
                com.g.a.f.a(getActivity(), "BP019");
                Intent intent = new Intent();
                intent.setClass(getActivity(), UserCenterActivity.class);
                startActivity(intent);

            } else if (id == R.id.LinearLayout_Shine) {
                //点击阳光用卡 显示弹出框
                if (shineDialog != null && shineDialog.isShowing()) {
                    shineDialog.dismiss();
                }
                shineDialog = new SunshineSafeDialog(curr);
                shineDialog.show();
            } else if (id == R.id.ImageView_Go_To_Top) {
                //返回顶部
                if (listView != null) {
                    // Position 0 is the header view, so this returns to the very top.
                    listView.setSelection(0);
                    goToTopButton.setVisibility(View.GONE);
                }
            } else if (id == R.id.ImageView_Advertise) {
                //广告图片点击事件
                AnalyticsUtil.trackPageActionBoth(getActivity(),
                        EventCodes.codeB007, "BP018", null);
                com.g.a.f.a(getActivity(), "BP018");
                PageInfo info = null;
                Object tag = v.getTag();
                if (tag != null) {
                    // The tag is the PageInfo that loadAdvertise attached to the image; a positive
                    // page index is reported before navigating.
                    info = (PageInfo) tag;
                    if (info.getPageIndex() > 0) {
                        AnalyticsUtil.trackPageActionBoth(getActivity(),
                                EventCodes.codeB007, "PDD" + info.getPageIndex(), null);
                    }
                }
                String userId = getCurrentUser().getUserId();
                String token = getCurrentUser().getToken();

                // Navigation only happens when the user has an id and the image carries a tag.
                if (userId != null && info != null) {
                    ServiceNavigator.dispatchPage(getActivity(), info, userId, token);
                }
            }
        }
    }

    /**
     * Returns the "loanLimit" value from a JSON string, e.g. {"loanLimit":"5000"} gives "5000";
     * empty input, invalid JSON or a missing key all give "".
     */
    private String parseLoanLimit(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            try {
                JSONObject item = NBSJSONObjectInstrumentation.init(str);
                return item.getString("loanLimit");

            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 显示没有账单时的占位列表
     */
    private void showEmptyList() {
        // The placeholder's minimum height is the screen height minus 305 dp, e.g. 1920 px on a 3x
        // screen gives 1920 - 915 = 1005 px; the adapter is built once and reused.
        this.listAdapterActive = false;
        int headerHeight = CommonMethod.getScreenHeight(getActivity())
                - CommonMethod.dpToPx(getActivity(), 305);
        if (emptyAdapter == null) {
            emptyAdapter = new PlaceholderBillAdapter(getActivity(), userInfo);
        }
        emptyAdapter.setMinHeight(headerHeight);
        if (listView != null) {
            listView.setAdapter(emptyAdapter);
        }
        // Mode 2 marks the placeholder, so the next show method knows bills were absent.
        this.listMode = 2;
    }

    /**
     * 切换到银行卡列表展示样式
     */
    void showBillListAdapter(int headerHeight) {
        // The adapter is built once from the sorted bill list and reused afterwards;
        // onBillsChanged pushes new lists into it instead of rebuilding it.
        this.listAdapterActive = true;
        if (billListAdapter == null) {
            List<UserBankInfo> bills = billData.getBills();
            try {
                // The sort runs in place on the shared list; a null list or a comparator failure
                // is logged and the adapter gets the list as it is.
                Collections.sort(bills, new BillStatusComparator());
            } catch (Exception ex) {
                LogUtil.logError("error", Log.getStackTraceString(ex));
            }
            billListAdapter = new BillCardSimpleAdapter(getActivity(), bills, userId, token);
            billListAdapter.setOnItemLongClickListener(longClickListener);
        }
        if (listView != null) {
            listView.setAdapter(billListAdapter);
            // A positive argument is used as a list position to select, not as a pixel height; 0
            // keeps the current scroll.
            if (headerHeight > 0) {
                listView.setSelection(headerHeight);
            }
        }
        listMode = 0;
    }

    /**
     * 切换到银行卡格子展示样式
     */
    void showBillGridAdapter(int headerHeight) {
        this.listAdapterActive = true;
        // Same pattern as the list adapter, but the grid adapter also gets longestFreeDays.
        if (billGridAdapter == null) {
            List<UserBankInfo> bills = billData.getBills();
            try {
                Collections.sort(bills, new BillStatusComparator());
            } catch (Exception ex) {
                LogUtil.logError("error", Log.getStackTraceString(ex));
            }
            billGridAdapter = new BillCardAdapter(getActivity(), bills, userId,
                    token, longestFreeDays);
            billGridAdapter.setLongClickListener(longClickListener);
        }
        if (listView != null) {
            listView.setAdapter(billGridAdapter);
            if (headerHeight > 0) {
                listView.setSelection(headerHeight);
            }
        }
        listMode = 1;
    }

    final void reloadData() {
        // Re-reads the totals and redraws the header; the list contents are left to
        // onBillsChanged.
        longestFreeDays = billData.getMaxBillId();// 最大免息期
        creditLimit = billData.getMonthlyTotal();// 信用额度
        totalAmount = billData.getTotalAmount();// 消费
        cardCount = billData.getNewBillFlag();// 卡片数
        updateUserHeader();
    }

    final void onBillsChanged() {
        // Sorts the shared list, switches away from the placeholder when bills appear, then pushes
        // the list into whichever adapters exist.
        List<UserBankInfo> bills = billData.getBills();
        if (bills != null && bills.size() > 0) {
            try {
                Collections.sort(bills, new BillStatusComparator());
            } catch (Exception ex) {
                LogUtil.logError("error", Log.getStackTraceString(ex));
            }
            if (noBills) {
                //展示添加信用卡
                showAddCardHint();
                // Switching out of the empty state uses the grid for three or fewer bills and the
                // list for more, e.g. 3 bills give the grid and 4 give the list.
                boolean alternative = (bills.size() <= 3);
                if (!alternative) {
                    showBillListAdapter(0);
                } else {
                    showBillGridAdapter(0);
                }
                noBills = false;
            }
        }
        // Both adapters receive the new list if they were built, so switching modes later shows
        // current data.
        if (billListAdapter != null) {
            billListAdapter.setBills(bills);
        }
        if (billGridAdapter != null) {
            billGridAdapter.updateData(bills, longestFreeDays);
        }
        // A null or empty list goes back to the placeholder and hides the add-card hint.
        if (bills == null || bills.size() == 0) {
            noBills = true;
            showEmptyList();
            //不显示添加提醒
            hideAddCardHint();
        } else {
            showAddCardHint();
        }
    }

    /**
     * 开启后台下载账单服务
     */
    public void startDownloadService() {
        // Does nothing while detached; otherwise records the action and starts the download
        // service through ServiceStarter.
        if (getActivity() != null) {
            AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB007,
                    "BP014", null);
            com.g.a.f.a(getActivity(), "BP014");
            Intent intent = new Intent();
            intent.setClass(getActivity(), DownloadDataService.class);
            ServiceStarter.startServiceSafely(getActivity(), intent);
        }
    }

    /**
     * Inits the broadcast manager.
     */
    private void initBroadcastManager() {
        Log.d(TAG, "initBroadcastManager");
        // Built with the application context; each listener is registered through the setter of
        // its own type.
        broadcastManager = new BroadcastManager(getActivity().getApplicationContext(),
                12523);
        broadcastManager.setDownloadListener(syncListener);
        broadcastManager.setUserBankListener(accountListener);
        broadcastManager.setNewBillListener(balanceListener);
        broadcastManager.setMailAccountListener(loginListener);
        broadcastManager.setAvatarListener(billChangeListener);
        broadcastManager.setNoticeCountListener(networkListener);
        broadcastManager.setNicknameListener(adListener);
    }

    /**
     * 释放广播管理器
     */
    private void releaseBroadcastManager() {
        // Clears the manager's listeners and drops it, so a second call does nothing.
        if (broadcastManager != null) {
            broadcastManager.clear();
        }
        broadcastManager = null;
    }


    void showLostBillDialog(List<UserBankInfo> bills) {
        // Nothing is shown for a null or empty bill list.
        if (bills == null || bills.isEmpty())
            return;
        List<SelectableItem> list = new ArrayList<SelectableItem>();
        for (UserBankInfo bill : bills) {
            // Only bills whose bank id differs from YiXinBill.defaultPageSize and that are not of
            // type four become selectable rows, all unselected at first.
            if (bill.getBankId() != YiXinBill.defaultPageSize && !UserBankInfo.isBankTypeFour(bill)) {
                list.add(new SelectableItem(bill, false));
            }
        }
        if (list == null || list.isEmpty())
            return;
        int listSize = list.size();
        String message = getString(R.string.lost_bill_dialog_message, listSize);
        // Two ranges are colored red: the first occurrence of the count and the first "3" in the
        // message, e.g. a count of 5 colors the "5" and the "3"; with a count of 3 both ranges are
        // the same.
        int start1 = message.indexOf("" + listSize);
        int start2 = message.indexOf("3");
        int end1 = start1 + ("" + listSize).length();
        int end2 = start2 + "3".length();
        int color = getResources().getColor(R.color.red_1);
        SpannableStringBuilder spannable = SpannableTextUtil.buildTwoRangeColored(message, start1, end1, color, start2, end2, color, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        MergeCardAdapter adapter = new MergeCardAdapter(getActivity(), list);
        lostBillDialog = new ListWithButtonsDialog(getActivity(), adapter);
        lostBillDialog.setTitle(R.string.lost_bill_dialog_title);
        lostBillDialog.setMessageSpannable(spannable);
        lostBillDialog.setHintRes(R.string.lost_bill_dialog_alert);
        // The delete button receives the same row list, so it sees which rows the user selected;
        // cancel goes to CancelClickListener.
        lostBillDialog.setFirstButtonRes(new DeleteCardsClickListener(this, list), R.string.lost_bill_dialog_delete_selected);
        lostBillDialog.setSecondButtonRes(new CancelClickListener(this), R.string.cancel);
        lostBillDialog.show();
    }

    /**
     * Hide advertise.
     */
    final void hideAdvertise() {
        // Clears any animated movie before hiding the view.
        if (advertiseImage != null) {
            advertiseImage.setMovie(null, 0, 0, 0);
            advertiseImage.setVisibility(View.GONE);
        }
    }

    /**
     * 获取广告信息
     */
    public void loadAdvertise() {
        // Shows the banner row that AdvertiseLoadThread marked current (page size 0); when several
        // are marked, the last one in the list wins.
        Movie movie = null;

        if (getActivity() != null) {
            List<PageInfo> banners = BannerDao
                    .getBanners(getActivity().getApplicationContext());
            if (banners != null && banners.size() > 0) {
                int index = -1;
                PageInfo info = null;
                for (int i = 0; i < banners.size(); i++) {
                    if (banners.get(i).getPageSize() == 0) {
                        index = i;
                    }
                }
                if (index != -1 && index < banners.size()) {//只取banner表中最有效的一个
                    info = banners.get(index);

                    if (info != null) {
                        String imgPath = info.getContent();
                        if (!TextUtils.isEmpty(imgPath)) {
                            // The file is decoded twice: once as a Movie for animated images and
                            // once as a Bitmap for sizing and still display.
                            this.adBitmap = null;
                            InputStream is = null;
                            try {
                                is = new BufferedInputStream(
                                        new FileInputStream(new File(imgPath)
                                                .getAbsolutePath()));
                                // BufferedInputStream supports mark and reset; a 16 KB mark is set
                                // before the Movie is decoded from the stream.
                                is.mark(1024 * 16);
                                Movie decoded = Movie.decodeStream(is);
                                // The decoded Movie is only kept on API 11 and later.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                    movie = decoded;
                                }
                                Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeFile(imgPath);
                                if (bmp != null && !bmp.isRecycled()) {
                                    int width = bmp.getWidth();
                                    int height = bmp.getHeight();
                                    // The image is scaled to a quarter of the display width,
                                    // keeping its aspect ratio, e.g. 400x200 on a 1080 px display
                                    // gives 270 wide, scale 0.675 and 135 high.
                                    int disWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                                    int despWidth = disWidth / 4;
                                    float disScale = (despWidth + 0f) / width;
                                    int despHeight = (int) (height * disScale);
                                    Log.d("Bitmap","width "+ width+", new width "+despWidth+", height "+height+", new height "+despHeight);
                                    Log.d("Bitmap","disWidth "+ disWidth+", disScale "+disScale);
                                    // When the size changes, the scaled copy replaces the
                                    // original, which is then recycled; otherwise the original
                                    // bitmap is used as is.
                                    if (width != despWidth || height != despHeight) {
                                        adBitmap = Bitmap.createScaledBitmap(bmp, despWidth, despHeight, true);
                                        if (bmp != null && !bmp.isRecycled()) {
                                            bmp.recycle();
                                        }
                                    } else {
                                        adBitmap = bmp;
                                    }
                                    if (adBitmap != null && !adBitmap.isRecycled()
                                            && advertiseImage != null) {
                                        // gif 图片用 movie 方式显示
                                        if (movie != null && imgPath.endsWith(".gif")) {
                                            advertiseImage.setMovie(movie, despWidth, despHeight, disScale);
                                        } else {
                                            advertiseImage.setImageBitmap(adBitmap);
                                        }
                                        // The PageInfo tag is what onClick uses to navigate when
                                        // the image is tapped.
                                        advertiseImage.setTag(info);
                                        advertiseImage.setVisibility(View.VISIBLE);
                                        advertiseImage.clearAnimation();
                                        advertiseImage.setVisibility(View.VISIBLE);
                                        // Slides in from one full width to the right, starting
                                        // after 800 ms and lasting 800 ms, and keeps its end
                                        // position.
                                        TranslateAnimation anm = new TranslateAnimation(
                                                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                                                TranslateAnimation.RELATIVE_TO_SELF, 0,
                                                TranslateAnimation.ABSOLUTE, 0,
                                                TranslateAnimation.ABSOLUTE, 0);
                                        anm.setDuration(800);
                                        anm.setStartOffset(800);
                                        anm.setFillAfter(true);
                                        advertiseImage.setAnimation(anm);
                                        //根据tag值传递分析
                                        if (info != null && info.getPageIndex() > 0) {
                                            // The page index is reported only when it differs from
                                            // the last one reported, so repeated loads of the same
                                            // banner count once.
                                            if (pdbAutoId != info.getPageIndex()) {
                                                pdbAutoId = info.getPageIndex();
                                                AnalyticsUtil.trackPageActionBoth(
                                                        getActivity(), EventCodes.codeB007,
                                                        "PDB" + info.getPageIndex(), null);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // Any failure while reading or scaling leaves the view as it was;
                                // the stream is closed in finally either way.
                                ex.printStackTrace();
                            } finally {
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the score response off the main thread; only a response with code 0 and a non-empty
     * message is posted back to the main thread.
     */
    class BillSyncThread extends Thread {
        final BillMainFragment fragment = BillMainFragment.this;
        /**
         * Created with the thread object, which happens on the main thread in onResume, so posted
         * runnables run on the main thread.
         */
        private Handler handler = new Handler();

        public BillSyncThread() {

        }

        /*
         * (non-Javadoc)
         *
         * @see java.lang.Thread#run()
         */
        @Override
        public void run() {
            CountResponse countresponse = ScoreApi.fetchSignature(userId, token);
            if (countresponse != null && countresponse.getCode() == 0) {
                if(!TextUtils.isEmpty(countresponse.getMessage())){
                    handler.post(new BillMainDataRunnable(this, countresponse));
                }
            }
        }

    }

    /**
     * Fetches the advertisement description, caches its image as a banner row and file, and posts
     * one of four runnables back to the main thread depending on the outcome.
     */
    class AdvertiseLoadThread extends Thread {
        final BillMainFragment fragment = BillMainFragment.this;
        private String uid;
        private Handler handler = new Handler();

        public AdvertiseLoadThread(String id) {
            uid = id;
        }

        /*
         * (non-Javadoc)
         *
         * @see java.lang.Thread#run()
         */
        @Override
        public void run() {
            super.run();
            Activity ctx = getActivity();
            if (ctx != null && uid != null) {
                Context context = ctx.getApplicationContext();
                PageInfo page = null;
                // Up to three attempts with no pause between them, stopping at the first code 0;
                // e.g. two failures and a success make three calls.
                for (int k = 0; k < 3; k++) {
                    page = AdvertiseImageApi.fetchAdvertiseImage(uid, 0);
                    if (page != null && page.getCode() == 0) {
                        break;
                    }
                }
                if (page != null && page.getCode() == 0) {
                    String url = "" + page.getSummary();//url summary认为是图片地址
                    String link = "" + page.getLink();//link认为是图片跳转地址
                    String time = "" + page.getTitle();//title认为是广告时间
                    // Proceeds only with a non-empty image URL and time, plus either a non-zero
                    // total count or a non-empty link; anything else deletes all banners.
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(time)
                            && (page.getTotalCount() != 0 || !TextUtils.isEmpty(link))) {
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(time)) {
                            Log.d(TAG, "advertise image url " + url);
                            Log.d(TAG, "advertise link url " + link);
                            Log.d(TAG, "advertise last time " + time);
                            // The file name is the hash of the time string, so the same time
                            // always maps to the same cached banner, e.g. an unchanged
                            // advertisement keeps its name across launches.
                            String imgName = time.hashCode() + "";
                            page.setImageName(imgName);
                            Log.d(TAG, "advertise image name " + imgName);
                            //获取您用户数据库中的图片路径，如果存在则从数据库中读取，如不存在着下载并显示
                            List<PageInfo> banners = BannerDao.getBanners(context);
                            boolean compareFlag = false;
                            if (banners != null && banners.size() > 0) {
                                Log.d(TAG, "advertise config not null ");
                                for (PageInfo item : banners) {
                                    // A row with the same name and an existing file is marked
                                    // current (page size 0); every other row is marked 1 for
                                    // deletion. A matching row whose file is gone keeps its old
                                    // mark.
                                    if (imgName.equals(item.getImageName())) {
                                        File files = new File(item.getContent());
                                        if (files.exists()) {
                                            item.setPageSize(0);
                                            BannerDao.updateBanner(context, item);
                                            compareFlag = true;
                                        }
                                        continue;
                                    }
                                    Log.d(TAG, "advertise will delete this: "
                                            + item.getImageName());
                                    Log.d(TAG, "advertise last time: "
                                            + item.getTitle());
                                    item.setPageSize(1);
                                    BannerDao.updateBanner(context, item);
                                }
                                // When a cached file matches, the update runnable is posted and
                                // the download is skipped.
                                if (compareFlag) {
                                    handler.post(new BillMainUpdateTask(this));
                                    return;
                                }
                            }
                            //重新下载广告图片
                            List<PageInfo> cached = BannerDao.getBanners(context);
                            if (cached != null && cached.size() > 0) {
                                List<String> names = new ArrayList<String>();
                                for (PageInfo item : cached) {
                                    if (item.getPageSize() == 1) {
                                        names.add(item.getImageName());
                                    }
                                }
                                if (names != null && names.size() > 0) {
                                    for (String name : names) {
                                        BannerDao.deleteBanner(context, name);
                                    }
                                }
                            }
                            FileStorage.clearDir(context, "advertise");
                            File dir = FileStorage.getImageFile(context, url, "advertise");
                            File downloaded = ImageDownloader.download(url, dir);
                            String path = downloaded == null ? null : downloaded.getPath();
                            Log.d(TAG, "advertise file is this: " + dir.toString());
                            // The banner row is saved only when the download produced a path; the
                            // sync runnable is posted in either case.
                            if (!TextUtils.isEmpty(path)) {
                                Log.d(TAG, "advertise image path is this: " + path);
                                page.setContent(path);//保存图片地址
                                BannerDao.saveBanner(context, page);
                            }
                            handler.post(new BillMainSyncTask(this));
                        }
                    } else {//广告信息不完整则删除广告数据
                        // Incomplete advertisement data removes every cached banner row and posts
                        // the reload runnable.
                        BannerDao.deleteAllBanners(context);
                        handler.post(new BillMainReloadTask(this));
                    }
                } else {//获取广告失败则删除广告数据
                    Log.d(TAG, "advertise get config time out!");
                    // When all three attempts fail, every cached banner row is removed and the
                    // refresh runnable is posted.
                    BannerDao.deleteAllBanners(context);
                    handler.post(new BillMainRefreshTask(this));
                }
            }
        }
    }

    final void showConfirmDialog(String message) {
        // The dialog is built only on the first call; later calls show the existing dialog if it
        // is not already showing.
        if (alertDialog == null && getActivity() != null) {
            alertDialog = new SingleButtonDialog(getActivity());
            alertDialog.setMessage(message);
            alertDialog.setButton(new DismissClickListener(this), "确认");
        }
        if (alertDialog != null && !alertDialog.isShowing() && getActivity() != null) {
            alertDialog.show();
        }
    }

    /**
     * ********************** 消息中心相关逻辑
     */
    private void startMsgTask() {
        // Cancelling first keeps at most one notice task running; its result arrives as a
        // FetchResult event that refreshes the badge.
        cancelMsgTask();
        msgTask = new NoticeFetchTask(50, 1);
        msgTask.executeInParallel(new Void[0]);
    }

    private void cancelMsgTask() {
        if (msgTask != null) {
            msgTask.cancel(true);
            msgTask = null;
        }
    }

    /**
     * Receives whether the long-click guide content should show, with mode 0 for the list and 1
     * for the grid.
     */
    public interface ContentVisibilityListener {
        void setContentVisible(boolean isVisible, int mode);
    }
}
