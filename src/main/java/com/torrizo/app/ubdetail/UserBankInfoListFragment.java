/*
 * Shows a tab holding a recycler list of bank bills, with an ad banner above it, a strip asking
 * whether an overpaid bill has been repaid, a yellow config bar and a message-centre red dot.
 * Views are bound in onCreateView, which registers this fragment on EventBus and with a
 * BroadcastManager and then starts loading. Data-change events from the DAOs all go through
 * startGetUserBankInfoListAsyncTask, which posts one delayed MSG_LIST_RENEW so a burst of changes
 * gives one reload. The list comes back as a BillListResult event that fills both adapters, and
 * updateListMode picks which adapter the RecyclerView shows. onDestroyView cancels the tasks,
 * unregisters and drops any pending renew message.
 */
package com.torrizo.app.ubdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevio.android.uikit.DebouncedClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.main.BillMainFragment;
import com.torrizo.app.activities.main.TabFragment;
import com.torrizo.app.activities.main.addcard.AddCardRecycleActivity;
import com.torrizo.app.api.AdvertiseImageApi;
import com.torrizo.app.common.helper.ServiceStarter;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.config.view.YellowBarPresenter;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.data.db.dao.ReminderDao;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.PageInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.huabei.model.CreditLineDao;
import com.torrizo.app.jingdong.model.JingdongLineDao;
import com.torrizo.app.msgcenter.task.NoticeFetchTask;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.repay.billfenqi.model.BillFenQiDao;
import com.torrizo.app.repay.model.RepaySelectionCache;
import com.torrizo.app.service.DownloadDataService;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.ubdetail.model.BillFlagsEvent;
import com.torrizo.app.ubdetail.item.OverpaidItem;
import com.torrizo.app.ubdetail.task.AdTextFetchTask;
import com.torrizo.app.ubdetail.task.AdvertiseLoadTask;
import com.torrizo.app.ubdetail.task.BillDetailLoadTask;
import com.torrizo.app.ubdetail.task.BillListLoader;
import com.torrizo.app.ubdetail.task.RepayMarkRequest;
import com.torrizo.app.ubdetail.ui.BankOptionAdapter;
import com.torrizo.app.ubdetail.ui.UbDetailAdapter;
import com.torrizo.app.ubdetail.ui.UbDetailSimpleAdapter;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.ImageDisplayer;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.ServiceNavigator;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.widget.MyRelativeLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Handles clicks for the add button, ad image, back-to-top rocket and the close buttons of the
 * overpaid strip and yellow bar, telling them apart by view id in onClick.
 */
public class UserBankInfoListFragment extends TabFragment implements View.OnClickListener {

    /**
     * Tag for the debug and info log lines written by this fragment.
     */
    private static String logTag = UserBankInfoListFragment.class.getSimpleName();

    /**
     * Used as the length of the show animation in milliseconds, and as the window after a list
     * request in which an already visible view is not animated again.
     */
    private final static int REFRESH_BILL_TEXT_DELAY = 1000;
    /**
     * Delay in milliseconds before RefreshRunnable is run by startRefresh.
     */
    private final static int REFRESH_BILL_DATA_DELAY = 500;

    /**
     * What the handler's message code stands for is set by UserBankInfoHandler; here it is only
     * posted with a 500 ms delay and removed so that at most one is pending.
     */
    final static int MSG_LIST_RENEW = 112;

    private BroadcastManager receiverHelper;
    MyRelativeLayout rootView;
    ListPopupWindow popupWindow;
    private BankOptionAdapter popupAdapter;
    UbDetailAdapter normalAdapter;
    UbDetailSimpleAdapter compactAdapter;
    BillListLoader userBankInfoTask;
    @Bind(R.id.ub_list_msg)
    View msgCenterRed;
    @Bind(R.id.ub_list_msg_title_red_flag)
    View msgCenterRedFlag;
    private BillDetailLoadTask billDetailTask;
    private AdvertiseLoadTask adLoadTask;
    RepayMarkRequest processBillTask;
    /**
     * Time in milliseconds of the last accepted list request, shared by the request coalescing and
     * by showWithAnimation.
     */
    private long lastRefreshTime;
    private PageInfo bannerModel;
    LinearLayoutManager layoutManager;
    /**
     * Page index of the banner last sent to analytics; 0 means none yet, and onResume tracks it
     * again when it is above 0.
     */
    private int pdbId;
    /**
     * Rows from the last BillListResult; its size decides the automatic list mode, and null or
     * empty hides the ad image.
     */
    private List<BillAmountDisplay> bankInfoList;
    @Bind(R.id.ub_detail_title_tv)
    TextView ubDetailTitleTv;
    @Bind(R.id.ub_jf_float)
    TextView ubJFloat;
    @Bind(R.id.ub_list_add)
    ImageView ubListAdd;
    @Bind(R.id.ub_list_ad_image)
    ImageView ubListAdvertise;
    @Bind(R.id.ub_list_ad_scroll)
    LinearLayout ubListAdvertiseScroller;
    @Bind(R.id.ub_list_recycler_view)
    RecyclerView ubListRecyclerView;
    @Bind(R.id.ub_list_swipe_refresh_layout)
    SwipeRefreshLayout ubListSwipeRefresh;
    @Bind(R.id.ub_over_day)
    View ubOverDay;
    @Bind(R.id.ub_over_day_close)
    View ubOverDayClose;
    @Bind(R.id.ub_over_day_txt)
    TextView ubOverDayTxt;
    @Bind(R.id.ub_list_rocket)
    View ubRocket;
    @Bind(R.id.ub_yellow_dialog_config)
    View ubYellowDialogConfig;
    @Bind(R.id.ub_yellow_dialog_config_close)
    ImageView ubYellowDialogConfigClose;
    @Bind(R.id.ub_yellow_dialog_config_txt)
    TextView ubYellowDialogConfigTxt;
    /**
     * Overpaid notices from the last BillListResult; the strip shows the first OverpaidItem found
     * and the close button removes the head.
     */
    private List<BillAmountDisplay> overDueList;
    /**
     * 0 shows compactAdapter, any other value normalAdapter; it also sets the row index past which
     * the rocket appears.
     */
    int listType = 0;
    @SuppressLint("HandlerLeak")
    private final Handler handler = new UserBankInfoHandler(this);
    private DebouncedClickListener redFlagClickListener = new MsgCenterClickListener(this);
    private BroadcastManager.DownloadListener2 receiverCallback = new RefreshCallback(this);

    /**
     * Each data-change handler below ignores the event's content and only asks for a coalesced
     * reload of the list.
     */
    public void onEventMainThread(DebtDao.DebtChangeEvent d) {
        startGetUserBankInfoListAsyncTask();
    }

    public void onEventMainThread(NoticeFetchTask.FetchResult event) {
        // Only the stored preference count is read again; this fetch's result fields are not used
        // here.
        if (event != null) {
            updateMsgRedFlag();
        }
    }

    public void onEventMainThread(BillFenQiDao.BillFenQiEvent event) {
        LogUtil.logDebug(logTag, "分期账单修改监听: " + event.action);
        startGetUserBankInfoListAsyncTask();
    }

    public void onEventMainThread(BillFlagsEvent event) {
        startGetUserBankInfoListAsyncTask();
    }

    public void onEventMainThread(ReminderDao.ReminderChangedEvent event) {
        LogUtil.logDebug(logTag, "周期提醒数据库变动: " + event);
        startGetUserBankInfoListAsyncTask();
    }

    public void onEventMainThread(UserBankDao.ActionEvent event) {
        LogUtil.logDebug(logTag, "账单线数据变化了: " + event.action);
        startGetUserBankInfoListAsyncTask();
    }

    public void onEventMainThread(AdvertiseLoadTask.AdvertiseResult event) {
        LogUtil.logDebug(logTag, "飘带数据变化: " + event);
        if (event != null) {
            // Replaces the cached banner parsed in loadData with the fetched one before redrawing
            // the image.
            bannerModel = event.advertise;
            updateAdBanner();
        }
    }

    public void onEventMainThread(SettingDb.NewWarnEvent event) {
        LogUtil.logDebug(logTag, "new Flag 角标变化: " + event);
        startGetUserBankInfoListAsyncTask();
    }

    public void onEventMainThread(BillDao.BillEvent event) {
        LogUtil.logDebug(logTag, "账单bill 变化通知: " + event.name);
        startGetUserBankInfoListAsyncTask();
    }

    public void onEventMainThread(BillListLoader.BillListResult event) {
        if (event != null) {
            // primary feeds normalAdapter and the mode decision, secondary feeds compactAdapter,
            // and notice feeds the overpaid strip.
            LogUtil.logDebug(logTag, "BillListLoader.BillListResult msg: " + event + " == " + event.primary.size());
            bankInfoList = event.primary;
            overDueList = event.notice;
            normalAdapter.setItems(event.primary);
            compactAdapter.setItems(event.secondary);


            // The mode can only be chosen after bankInfoList is set, because the automatic choice
            // depends on its size.
            updateListMode();
            refreshOverDueBar();
        }

    }

    /**
     * The repay selection only changes how rows are drawn, so both adapters are redrawn without a
     * reload; the null checks cover events that come before initViews has built them.
     */
    public void onEventMainThread(RepaySelectionCache.SelectionChangedEvent event) {
        if (normalAdapter != null) {
            normalAdapter.notifyDataSetChanged();
        }
        if (compactAdapter != null) {
            compactAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(CreditLineDao.CreditLineChangeEvent event) {
        startGetUserBankInfoListAsyncTask();
    }

    public void onEventMainThread(JingdongLineDao.DebtChangedEvent e) {
        startGetUserBankInfoListAsyncTask();
    }
    
    /**
     * 设置已还广告 广告条
     */
    private void refreshOverDueBar() {
        // 先隐藏已还广告条
        ubOverDay.setVisibility(View.GONE);

        if (overDueList == null || overDueList.isEmpty()) {
            ubOverDay.setVisibility(View.GONE);
            return;
        }
        // Cleared first so that, when the list holds no OverpaidItem, the hidden strip keeps no
        // old text.
        ubOverDayTxt.setText("");
        for (BillAmountDisplay item : overDueList) {
            // Only the first OverpaidItem is shown; the loop breaks after it, and other item types
            // are skipped.
            if (item instanceof OverpaidItem) {
                OverpaidItem overdueItem = (OverpaidItem) item;
                // Text is the bank short name plus the amount plus a question, sized and coloured
                // from ThemeResources, with a "设置已还" link span built next.
                overdueItem.overpaidText = SpannableTextUtil.buildSizedColoredText(overdueItem.bankInfo.getSimpleName()
                        + overdueItem.getAmountText() + "是否已还？", ThemeResources.getInstance().textSizeSmall,
                        ThemeResources.getInstance().colorGray1);
                SpannableString span = new SpannableString("设置已还");

                span.setSpan(new AdLinkSpan(this, overdueItem), 0, "设置已还".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A highlight colour of 0 is fully transparent, so tapping the link leaves no
                // coloured box behind.
                ubOverDayTxt.setHighlightColor(0);
                // LinkMovementMethod sends taps inside the text to its clickable spans; without it
                // the appended span would not respond to taps.
                ubOverDayTxt.setMovementMethod(LinkMovementMethod.getInstance());

                // overpaidText is rebuilt from scratch above on every refresh, so appending here does
                // not add a second link on repeated calls.
                overdueItem.overpaidText.append(span).append("  ");
                if (overdueItem.overpaidText != null) {
                    ubOverDayTxt.setText(overdueItem.overpaidText);
                    // The tag carries the bank info of the shown bill for whatever reads it from
                    // the text view later.
                    ubOverDayTxt.setTag(((OverpaidItem) item).bankInfo);
                    showWithAnimation(ubOverDay);
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root is cast to MyRelativeLayout as declared in
        // ub_list.
        rootView = (MyRelativeLayout) inflater.inflate(R.layout.ub_list, null);
        // Binding has to come before initReceiver and initViews, since both use the bound views.
        ButterKnife.bind(this, rootView);
        initReceiver();
        // Registered before any load starts, so the BillListResult and AdvertiseResult events from
        // the tasks started below reach this fragment.
        EventBus.getDefault().register(this);

        initViews();

        startRefresh();

        // Parses the cached banner and, when online, starts a fetch for a new one.
        loadData();

        new AdTextFetchTask().executeInParallel(new Void[0]);
        // On first creation bankInfoList is still null, so this only hides the ad image and
        // compactAdapter stays set.
        updateListMode();

        return rootView;
    }

    /**
     * 黄条配置提示组件
     */
    private YellowBarPresenter yellowDialog;
    /**
     * 消息中心红点查询线程
     */
    private NoticeFetchTask msgCountTask;

    /**
     * 初始化本tab
     */
    private void initViews() {

        // The presenter gets the bar view, its text and its close button, and loads its own items.
        yellowDialog = new YellowBarPresenter(ubYellowDialogConfig, ubYellowDialogConfigTxt,
                ubYellowDialogConfigClose);
        yellowDialog.setFragment(this);
        yellowDialog.loadItems();

        initPopupWindow();

        // 默认隐藏
        ubRocket.setVisibility(View.GONE);
        ubJFloat.setVisibility(View.GONE);
        ubOverDay.setVisibility(View.GONE);
        ubYellowDialogConfig.setVisibility(View.GONE);

        // 添加账单按钮
        ubListAdd.setOnClickListener(this);
        // 关闭 我已还 广告条
        ubOverDayClose.setOnClickListener(this);
        // 黄条弹窗 关闭按钮
        ubYellowDialogConfigClose.setOnClickListener(this);

        // 回到顶部按钮
        ubRocket.setOnClickListener(this);


        // 消息中心入口
        msgCenterRedFlag.setOnClickListener(redFlagClickListener);
        msgCenterRed.setOnClickListener(redFlagClickListener);
        layoutManager = new LinearLayoutManager(getActivity());
        ubListRecyclerView.setLayoutManager(layoutManager);
        // 下拉刷新的ProgressBar颜色变化
        ubListSwipeRefresh.setColorSchemeResources(R.color.v8_yellow_1, R.color.v8_red_1, R.color.v8_gray_1);
        // A pull gesture goes to SwipeRefreshListener, which holds a reference to this fragment.
        ubListSwipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        
        normalAdapter = new UbDetailAdapter(this);
        compactAdapter = new UbDetailSimpleAdapter(this);

        // Both long-press listeners get the same 84 dp distance converted to pixels for this
        // screen's density.
        int gridDistance = CommonMethod.dpToPx(getActivity(), 84);
        int listDistance = CommonMethod.dpToPx(getActivity(), 84);
        // compactAdapter is set first; updateListMode swaps to normalAdapter once the list mode
        // says so.
        ubListRecyclerView.setAdapter(compactAdapter);
        normalAdapter.setOnItemLongClickListener(new GridLongClickListener(this, gridDistance));
        compactAdapter.setOnItemLongClickListener(new ListLongClickListener(this, listDistance));

        ubListAdvertise.setOnClickListener(this);
        // Scrolling calls back into this fragment through ScrollListener, which holds a reference
        // to it.
        ubListRecyclerView.setOnScrollListener(new ScrollListener(this));
    }

    /**
     * Posts ScrollRunnable to the list after one second, so it runs after the list has had time to
     * lay out.
     */
    final void postDelayedScrollTask() {
        ubListRecyclerView.postDelayed(new ScrollRunnable(this), 1000);
    }


    /**
     * Builds the popup once, 140 dp wide, anchored under the add button and modal; later calls
     * leave the existing window as it is.
     */
    private void initPopupWindow() {
        // 添加按钮的弹出列表
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(getActivity());
            popupWindow.setWidth(CommonMethod.dpToPx(getActivity(), 140));
            popupWindow.setVerticalOffset(CommonMethod.dpToPx(getActivity(), 0));
            popupAdapter = new BankOptionAdapter(getActivity(), popupWindow);
            popupWindow.setAdapter(popupAdapter);
            popupWindow.setAnchorView(ubListAdd);
            popupWindow.setModal(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.v8_pop_bg));

            popupWindow.setOnItemClickListener(new ItemClickListener(this));
        }
    }


    /**
     * Keeps the ad header and the rocket in step with the list scroll; it runs from updateListMode
     * and reads only the first visible child.
     */
    final void updateScrollState() {

        if (ubListRecyclerView.getChildCount() > 0) {

            View firstItem = ubListRecyclerView.getChildAt(0);
            // A null result means the first visible child is not the header row, so the ad strip
            // is hidden.
            View advertise = firstItem.findViewById(R.id.ub_header_avatar_image);

            // Top of the first visible child, which is negative once it has scrolled up; minus
            // this value is the number of pixels scrolled.
            int scrollDistance = firstItem.getTop();

            int adSrcollHeight = ubListAdvertiseScroller.getHeight();
            // 首页 广告不可见时 隐藏广告栏 避免广告上下 漏出空白部分
            if (advertise == null || adSrcollHeight < -scrollDistance) {
                ubListAdvertiseScroller.setVisibility(View.GONE);
            } else {
                ubListAdvertiseScroller.setVisibility(View.VISIBLE);
                ubListAdvertiseScroller.scrollTo(0, -scrollDistance);
            }

            int currentIdx = layoutManager.getPosition(firstItem);


            // In mode 1 the rocket shows once the first visible row's index is over 2, in mode 0
            // once it is over 3; for any other listType its visibility is left as it was.
            if (listType == 1) {
                if (currentIdx > 2) {
                    ubRocket.setVisibility(View.VISIBLE);
                } else {
                    ubRocket.setVisibility(View.GONE);
                }
            } else if (listType == 0) {
                if (currentIdx > 3) {
                    ubRocket.setVisibility(View.VISIBLE);
                } else {
                    ubRocket.setVisibility(View.GONE);
                }
            }
        } else {
            ubRocket.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Tasks are cancelled and the bus and receivers released here because they reference this
        // fragment's views.
        cancelUserBankInfoTask();
        cancelBillDetailTask();
        cancelAdLoadTask();
        if (yellowDialog != null) {
            yellowDialog.cancelLoad();
            yellowDialog = null;
        }
        releaseProcessBillTask();
        EventBus.getDefault().unregister(this);
        releaseReceiver();

        // 清除 消息
        handler.removeMessages(MSG_LIST_RENEW);
    }

    /**
     * Unsubscribes the pending repay-mark request and clears the field, which lets processBill
     * start a new one.
     */
    private void releaseProcessBillTask() {
        if (processBillTask != null) {
            processBillTask.unsubscribe();
            processBillTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dot is first set from the stored count, then a fetch is started whose FetchResult
        // event sets it again.
        updateMsgRedFlag();
        startMsgCountTask();

        // Page tracking and banner work happen only when the tab is visible to the user.
        if (getUserVisible()) {
            LogUtil.logDebug(logTag, "onResume");
            AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB007);
            LogUtil.logDebug("AnalyticsUtil", "PDB autoId: " + pdbId);
            if (pdbId > 0) {
                AnalyticsUtil.trackPageActionBoth(getActivity(), EventCodes.codeB007, "PDB" + pdbId, null);
            }

            if (CommonMethod.isNetworkAvailable(getActivity())) {
                // 判断是否需要重新更新广告－－是否需要重新更新页面所有内容
                if (DataManager.getInstance().isSessionExpired(System.currentTimeMillis())) {
                    Log.d(logTag, "可以获取新数据");
                    loadData();
                    // 更新数据后 更新本地 sesstontime
                    DataManager.getInstance().setSessionTime(System.currentTimeMillis());
                } else {// 否则只刷新广告横幅
                    Log.d(logTag, "不可以获取新数据");
                    updateAdBanner();
                }
            }
        }

        // A reload asked for by BillMainFragment is done here, and the static flag is cleared so
        // it runs once.
        if (BillMainFragment.pendingReload) {
            startRefresh();
            BillMainFragment.pendingReload = false;
        }
    }

    /**
     * 重新拉取userBank数据
     */
    final void startRefresh() {
        // Skipped while a refresh is already shown, so repeated calls add no second
        // RefreshRunnable; the run is delayed by REFRESH_BILL_DATA_DELAY.
        if (!ubListSwipeRefresh.isRefreshing()) {
            AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB007, "BP014", null);
            com.g.a.f.a(getActivity(), "BP014");

            ubListSwipeRefresh.postDelayed(new RefreshRunnable(this), REFRESH_BILL_DATA_DELAY);
        }
    }


    /**
     * 账单线频繁变化时 延迟合并刷新请求
     */
    final void startGetUserBankInfoListAsyncTask() {
        LogUtil.logDebug(logTag, "startGetUserBankInfoListAsyncTask...");
        Long now = System.currentTimeMillis();
        // Accepted when no refresh is shown, or when more than 5000 ms have passed since the last
        // accepted call even while refreshing.
        if (!ubListSwipeRefresh.isRefreshing() || now - lastRefreshTime > 5000L) {
            lastRefreshTime = now;
            // Dropping the pending message before posting a new one means a burst of calls within
            // 500 ms gives a single message, 500 ms after the last accepted call.
            handler.removeMessages(MSG_LIST_RENEW);
            handler.sendEmptyMessageDelayed(MSG_LIST_RENEW, 500L);
        }
    }

    /**
     * 取消账单数据拉取任务
     */
    final void cancelUserBankInfoTask() {
        // cancel(true) may interrupt a running load; the field is cleared so a later start creates
        // a new task.
        if (userBankInfoTask != null) {
            userBankInfoTask.cancel(true);
            userBankInfoTask = null;
        }
    }

    /**
     * 远程拉取数据下载
     */
    final void downloadData() {
        // Started only while the activity is attached and not finishing.
        startDownloadDataService();
    }

    /**
     * 取消账单详情数据拉取
     */
    private void cancelBillDetailTask() {
        // Cancels any running detail load and clears the field; called from onDestroyView.
        if (billDetailTask != null) {
            billDetailTask.cancel(true);
            billDetailTask = null;
        }
    }

    /**
     * 首先从本地取广告缓存，有网络时再取远程广告进行数据刷新
     */
    public void loadData() {
        // The cached banner config is parsed first so something can be shown offline. A network
        // fetch replaces it later through AdvertiseResult, and any earlier fetch is cancelled so that
        // only one is in flight.
        bannerModel = AdvertiseImageApi.parseAdvertiseImage(AppPreferences.getActivityConfigAdvertise(ZhangdanApplication
                .getInstance()));

        // The fetched banner comes back through the AdvertiseResult event handler.
        if (CommonMethod.isNetworkAvailable(getActivity())) {
            cancelAdLoadTask();
            adLoadTask = new AdvertiseLoadTask();
            adLoadTask.executeInParallel(new Void[0]);
        }

    }

    /**
     * 取消广告加载任务
     */
    private void cancelAdLoadTask() {
        // Used both before a new fetch and in onDestroyView, so at most one AdvertiseLoadTask is
        // kept.
        if (adLoadTask != null) {
            adLoadTask.cancel(true);
            adLoadTask = null;
        }
    }

    /**
     * 根据账单数量控制显示列表样式
     */
    private void updateListMode() {
        // With no bills the ad image is hidden and the current adapter and listType stay as they
        // were.
        if (bankInfoList == null || bankInfoList.size() == 0) {
            ubListAdvertise.setVisibility(View.GONE);
            return;
        } else {
            ubListAdvertise.setVisibility(View.VISIBLE);
        }

        // A stored mode of -1 means automatic: fewer than 4 bills gives mode 1, otherwise 0.
        // Example: 3 bills gives 1 and normalAdapter, 4 bills gives 0 and compactAdapter.
        listType = AppPreferences.getListMode(getActivity());

        if (listType == -1) {
            listType = bankInfoList.size() < 4 ? 1 : 0;
        }
        // The adapter is only swapped when the wrong one is set, so calling this again does not
        // reset the list.
        RecyclerView.Adapter adapter = ubListRecyclerView.getAdapter();
        if (listType == 0) {
            if (adapter instanceof UbDetailAdapter) {
                ubListRecyclerView.setAdapter(compactAdapter);
            }
        } else {
            if (adapter instanceof UbDetailSimpleAdapter) {
                ubListRecyclerView.setAdapter(normalAdapter);
            }
        }
        // Runs again after a possible adapter swap so the header and rocket match the new first
        // row.
        updateScrollState();
    }

    /**
     * 刷新广告横幅
     */
    private void updateAdBanner() {
        // The image is drawn on every call, but the PDB event is sent only when the page index is
        // positive and differs from pdbId.
        ImageDisplayer.display(bannerModel, ubListAdvertise);
        if (bannerModel != null && bannerModel.getPageIndex() > 0 && pdbId != bannerModel.getPageIndex()) {
            pdbId = bannerModel.getPageIndex();
            AnalyticsUtil.trackPageActionBoth(ZhangdanApplication.getInstance(), EventCodes.codeB007, "PDB" + bannerModel
                    .getPageIndex(), null);
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.ub_list_ad_image) {
            AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB007, "BP018", null);
            com.g.a.f.a(getActivity(), "BP018");
            // A PDD event with the banner page index is sent when the index is positive, in
            // addition to BP018.
            if (bannerModel != null && bannerModel.getPageIndex() > 0) {
                AnalyticsUtil.trackPageActionBoth(getActivity(), EventCodes.codeB007, "PDD" + bannerModel.getPageIndex(),
                        null);
            }

            UserInfo user = getCurrentUser();
            String userId = user != null ? user.getUserId() : null;
            String token = user != null ? user.getToken() : null;
            // Navigation needs both a user and a loaded banner. The click analytics above are
            // sent even when no link is opened.
            if (userId != null && bannerModel != null) {
                ServiceNavigator.dispatchPage(getActivity(), bannerModel, userId, token);
            }

        } else if (v.getId() == R.id.ub_list_add) {
            AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB007, "BP165", null);
            com.g.a.f.a(getActivity(), "BP165");
            // 添加
            Intent intent = new Intent();
            intent.setClass(getActivity(), AddCardRecycleActivity.class);
            startActivity(intent);

        } else if (v.getId() == R.id.ub_list_rocket) {
            // Jumps to the top at once without smooth scrolling, and hides the rocket before the
            // scroll listener would.
            layoutManager.scrollToPosition(0);
            ubRocket.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ub_over_day_close) {
            // Closing hides the current notice for good through removeOverDueItem and shows the
            // next one, if any.
            removeOverDueItem();
        } else if (v.getId() == R.id.ub_yellow_dialog_config_close) {
            yellowDialog.dismissCurrentItem();
        }
    }

    /**
     * 提交账单处理请求
     */
    final void processBill(UserBankInfo info, int type) {
        // While processBillTask is set further calls are ignored, so a second tap cannot send a
        // second request.
        if (processBillTask == null) {
            processBillTask = new RepayMarkRequest(info, type);
            // The progress dialog is shown before subscribing; LoadCallback gets this fragment for
            // when the request completes.
            showProgressDialog("处理中...", false);
            processBillTask.subscribe(new LoadCallback(this));
        }
    }

    /**
     * Removes the head of overDueList, records its bank info as hidden through BillHelper, and
     * refreshes the strip with what is left; returns the removed item, or null when the list was
     * empty.
     */
    final BillAmountDisplay removeOverDueItem() {
        BillAmountDisplay oveDueItem = null;
        if (overDueList == null || overDueList.size() == 0) {
            ubOverDay.setVisibility(View.GONE);
        } else {
            oveDueItem = overDueList.remove(0);
            if (oveDueItem != null) {
                BillHelper.addToHiddenIds(oveDueItem.bankInfo);
            }
            refreshOverDueBar();
        }
        return oveDueItem;
    }

    /**
     * Slides the view down 20 dp while fading from 0.1 to 1 alpha over REFRESH_BILL_TEXT_DELAY ms.
     */
    private void showWithAnimation(View view) {
        Long now = System.currentTimeMillis();
        // Skipped when the view is already visible and the last list request was under
        // REFRESH_BILL_TEXT_DELAY ms ago, so the strip does not replay its animation each time the
        // list is redrawn.
        if (now - lastRefreshTime < REFRESH_BILL_TEXT_DELAY && view.getVisibility() == View.VISIBLE) {
            return;
        }

        Animation translate = new TranslateAnimation(0, 0, -CommonMethod.dipToPx(getActivity(), 20), 0);
        Animation alpha = new AlphaAnimation(0.1f, 1.0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(alpha);
        set.setDuration(REFRESH_BILL_TEXT_DELAY);
        if (view != null) {
            view.startAnimation(set);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取消息中心红点任务
     */
    private void startMsgCountTask() {
        // Any previous fetch is cancelled first so only one runs; its result arrives as a
        // FetchResult event.
        cancelMsgCountTask();
        msgCountTask = new NoticeFetchTask(50, 1);
        msgCountTask.executeInParallel(new Void[0]);
    }

    /**
     * 取消数据查询任务
     */
    private void cancelMsgCountTask() {
        // Cancels and clears the stored task; a later start creates a new one.
        if (msgCountTask != null) {
            msgCountTask.cancel(true);
            msgCountTask = null;
        }
    }

    /**
     * 更新本地消息小红点
     */
    private void updateMsgRedFlag() {
        // Any stored count above 0 shows the dot; 0 or below hides it.
        int visible = (AppPreferences.getMsgCenterRedKey(getActivity()) > 0 ? View.VISIBLE : View.GONE);
        msgCenterRedFlag.setVisibility(visible);
    }


    private void startDownloadDataService() {
        Activity activity = getActivity();
        // Skipped when the activity is gone, finishing or the fragment detached, since
        // getActivity() is used as the context for the intent.
        if (activity != null && !activity.isFinishing() && !isDetached()) {
            LogUtil.logInfo("loading", "request loading Service");
            Intent intent = new Intent();
            intent.setClass(getActivity(), DownloadDataService.class);
            ServiceStarter.startServiceSafely(getActivity(), intent);
        }
    }

    /**
     * 注册广播监听
     */
    private void initReceiver() {
        // Each listener holds this fragment; receiverCallback is a field, the rest are created
        // here on every call.
        receiverHelper = new BroadcastManager(getActivity(), 8398);
        receiverHelper.setDownloadListener(receiverCallback);
        receiverHelper.setNewBillListener(new RefreshListener(this));
        receiverHelper.setUserBankListener(new DataChangeListener(this));
        receiverHelper.setAvatarListener(new ReloadListener(this));
        receiverHelper.setNicknameListener(new NicknameReloadListener(this));
    }

    /**
     * Clears the listeners and drops the manager, so initReceiver has to run again before
     * broadcasts reach this fragment.
     */
    private void releaseReceiver() {
        if (receiverHelper != null) {
            receiverHelper.clear();
        }
        receiverHelper = null;
    }

    
}
