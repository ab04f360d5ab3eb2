/*
 * Runs the fortune tab page: a header with account amounts, a banner pager, configurable grid rows
 * and a rotating hot-news bar. onCreate starts two status loaders before any view exists. Their
 * subscribers adopt a response only when FortuneStatusResponse.shouldUpdate accepts it, store it
 * in homeData, and rebind the header, the banner pager and the error header. Each bind method
 * checks its views for null, and onViewCreated binds homeData again. applyHomeConfig rebuilds the
 * grid rows and banners from a config response. News is loaded on an io thread in onResume and
 * rotated by a Timer. Event bus events arrive only between onViewCreated and onDestroyView.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.main.TabFragment;
import com.torrizo.app.activities.service.ThirdPartyWebActivity;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.common.ui.IntentHandler;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.api.FortuneInfoManager;
import com.torrizo.app.fortune.contract.ui.RPBContractListActivity;
import com.torrizo.app.fortune.flowrecord.FlowRecordMainActivity;
import com.torrizo.app.fortune.flowrecord.IncomeMainActivity;
import com.torrizo.app.fortune.homepage.model.BannerListResponse;
import com.torrizo.app.fortune.homepage.model.FortuneStatusResponse;
import com.torrizo.app.fortune.homepage.model.HomeConfigCache;
import com.torrizo.app.fortune.homepage.model.HomeDataResponse;
import com.torrizo.app.fortune.homepage.presenter.FallbackHomeLoader;
import com.torrizo.app.fortune.homepage.presenter.FortuneCacheTask;
import com.torrizo.app.fortune.homepage.presenter.FortuneConfigFetchTask;
import com.torrizo.app.fortune.homepage.presenter.FortuneConfigLoader;
import com.torrizo.app.fortune.homepage.presenter.FortuneHomeLoader;
import com.torrizo.app.fortune.homepage.presenter.PopupManager;
import com.torrizo.app.fortune.openaccount.ui.OpenAccountUi;
import com.torrizo.app.fortune.task.FortuneTaskManager;
import com.torrizo.app.fortune.withdrawal.ui.index.WithdrawalActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.PageRouter;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Tab fragment whose work starts in onCreate, gets its views in onViewCreated, reloads on resume
 * or when it becomes user-visible, and stops every task, subscription and timer in onDestroyView.
 */
public class FortuneHomePageFragment extends TabFragment implements IntentHandler {

    public static final String TAG = FortuneHomePageFragment.class.getSimpleName();

    @Bind(R.id.fortune_home_title_layout)
    TitleLayout titleLayout;

    @Bind(R.id.fortune_home_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.net_error_header_layout)
    ViewGroup netErrorHeaderViewGroup;

    @Bind(R.id.head_has_account_layout)
    ViewGroup hasRenPinAccountViewGroup;

    @Bind(R.id.head_no_account_layout)
    ViewGroup noRenPinAccountViewGroup;

    @Bind(R.id.recharge_layout)
    ViewGroup rechargeViewGroup;

    @Bind(R.id.withdraw_layout)
    ViewGroup withDrawViewGroup;

    @Bind(R.id.insurance_layout)
    ViewGroup insuranceLayout;

    @Bind(R.id.total_container)
    ViewGroup totalContainer;

    @Bind(R.id.fortune_home_arrow_and_button_layout)
    View arrowAndButtonLayout;

    @Bind(R.id.fortune_home_double_arrow_container)
    View hideOrShowButton;

    @Bind(R.id.fortune_home_double_arrow_view)
    View doubleArrowView;

    @Bind(R.id.fortune_home_no_account_view_pager)
    ViewPager noRenPinAccountViewPager;

    @Bind(R.id.fortune_home_total_money_text_view)
    TextView allFundTextView;

    @Bind(R.id.fortune_home_earnings_text_view)
    TextView earningYestodayTextView;

    @Bind(R.id.pot_fund_textview)
    TextView potFundTextView;

    @Bind(R.id.pot_fee_textview)
    TextView potFeeTextView;

    @Bind(R.id.rpb_fund_textview)
    TextView rpbFundTextView;

    @Bind(R.id.rpb_fee_textview)
    TextView rpbFeeTextView;

    @Bind(R.id.fortune_home_news)
    ViewGroup newLayout;

    @Bind(R.id.fortune_home_news_close)
    View newClose;

    @Bind(R.id.fortune_home_news_switcher)
    TextSwitcher newSwitcher;

    private LoadingDialog loadingDialog;

    private BannerPagerAdapter accountPagerAdapter;

    /**
     * Latest status accepted by shouldUpdate; null until a loader delivers one, and every bind
     * method treats null as no data.
     */
    private FortuneStatusResponse homeData;

    private FortuneConfigFetchTask homeDataTask;

    /**
     * Only one news task runs at a time: loadNews starts a new one only when this is null,
     * cancelled or finished.
     */
    private FortuneCacheTask newsLoadTask;
    private List<HotNew> newsList = null;
    private NewsTimerTask newsTimerTask;
    private Timer newsTimer;

    /**
     * Set at the end of onViewCreated; until then loadData does nothing, so a visibility change
     * before the views exist loads nothing.
     */
    private boolean viewCreated = false;
    /**
     * True only until the first loadData after the view exists, so the swipe spinner shows on that
     * first load alone.
     */
    private boolean needRefresh = true;
    /**
     * Non-null while a fallback load is in flight; startRefreshTask uses it to allow only one at a
     * time.
     */
    private FallbackHomeLoader refreshTask;

    /**
     * Pool of grid views taken out of totalContainer by recycleGridViews and handed back out by
     * obtainGridView, so rebuilding the grids does not inflate new views each time.
     */
    private List<FortuneHomePageGridView> recycledGridViews = new ArrayList<FortuneHomePageGridView>();
    /**
     * Banners built from the last config response; null until a config arrives, which keeps the
     * error header visible and the banner group hidden for some states.
     */
    private List<BannerItem> homeItems;

    private ItemClickListener actionListener = new FortuneItemClickListener(this);
    private FortuneCacheTask.Listener newsTaskCallback = new FortuneDataListener(this);
    private BannerPagerAdapter.OnBannerClickListener accountPagerListener = new FortuneTagClickListener(this);
    private rx.Subscription subscription;
    ConfirmDialog withdrawConfirmDialog;
    private com.nineoldandroids.animation.Animator.AnimatorListener moneyAnimatorListener = new ButtonAnimatorListener(this);
    com.nineoldandroids.animation.ValueAnimator moneyAnimator;
    /**
     * Read by showNews and onResume; while true the news bar stays gone and the news subscription
     * is not started. onCreate resets it to false.
     */
    Boolean newsHidden = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; views are bound and set up in onViewCreated.
        return inflater.inflate(R.layout.fortune_home_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds every @Bind field, so this must come before any step below that touches a view.
        ButterKnife.bind(this, view);

        setupTitle(titleLayout);

        initNews();

        setupSwipeRefresh();
        bindClicks();

        // The pager adapter must exist before updateAccountPages can store banners, and the group
        // is hidden here until data decides.
        setupAccountPager();
        updateNoRenPinVisibility(homeData);

        // Status data may already have arrived in onCreate before the views existed, so it is
        // bound again now that they do.
        bindHomeData(homeData);
        updateNetErrorHeader(homeData, homeItems);

        viewCreated = true;

        // register for event bus callbacks
        de.greenrobot.event.EventBus.getDefault().register(this);

        // First news load; later loads follow HomeConfigCache.ConfigChangedEvent.
        loadNews();
    }

    /**
     * Sets up the news TextSwitcher with its view factory and slide animations, and hooks clicks
     * on the bar and on its close button.
     */
    private void initNews() {
        newSwitcher.setFactory(new TextViewFactory(this));
        animateSwitcher(newSwitcher);

        newLayout.setOnClickListener(new HotNewClickListener(this));
        newClose.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Next title slides in from the bottom and the old one slides out at the top; null-safe
     * because it is also called from rotation code.
     */
    private void animateSwitcher(TextSwitcher switcher) {
        if (switcher != null) {
            switcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
            switcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));
        }
    }

    /**
     * Removing both animations makes the next setText change the text at once; used when only one
     * item is shown.
     */
    private void clearSwitcherAnimations(TextSwitcher switcher) {
        if (switcher != null) {
            switcher.setInAnimation(null);
            switcher.setOutAnimation(null);
        }
    }

    /**
     * Reloads status data and config when the page becomes visible or resumes; ignored until
     * viewCreated is true.
     */
    private void loadData() {
        if (viewCreated) {
            if (needRefresh) {
                // The spinner is turned off in stopRefreshing, called by the fallback loader's
                // subscriber.
                swipeRefreshLayout.setRefreshing(true);
                needRefresh = false;
            }

            startHomeDataTask();

            startRefreshTask();
        }
    }

    /**
     * Event bus callback, delivered on the main thread; a config change triggers a news reload.
     */
    public void onEventMainThread(HomeConfigCache.ConfigChangedEvent event) {
        loadNews();
    }

    /**
     * A new task is created each time because a task that is cancelled or finished cannot be run
     * again. It runs on the serial executor and reports through newsTaskCallback.
     */
    private void loadNews() {
        if (newsLoadTask == null || newsLoadTask.isCancelled()
                || CommonAsyncTask.Status.FINISHED == newsLoadTask.getStatus()) {
            newsLoadTask = new FortuneCacheTask();
            newsLoadTask.setListener(newsTaskCallback);
            newsLoadTask.executeOnSerial(new Void[0]);
        }
    }

    /**
     * Interrupts the running news task, if any; called from onDestroyView.
     */
    private void cancelNewsLoad() {
        if (newsLoadTask != null) {
            newsLoadTask.cancel(true);
        }
    }

    /**
     * Applies a config response: rebuilds the grid rows, refreshes the banners, then recomputes
     * the banner group and error header, both of which depend on homeItems. A null response
     * changes nothing.
     */
    void applyHomeConfig(BannerListResponse response) {
        if (response != null) {
            buildConfigGrids(response.result);
            updateAccountPages(response.result);

            updateNoRenPinVisibility(homeData);
            updateNetErrorHeader(homeData, homeItems);
        }
    }

    /**
     * A null data or null banner list is passed on as null to BannerItem.fromDtoList; nothing
     * changes if the pager has not been set up yet.
     */
    private void updateAccountPages(BannerListResponse.ResultData data) {
        if (accountPagerAdapter != null) {
            homeItems = BannerItem.fromDtoList((data != null) ? data.banners : null);
            accountPagerAdapter.setBanners(homeItems);
        }
    }

    /**
     * Clears the old grid views back into the pool, then adds one grid per usable row, with a 10dp
     * top margin. A row is skipped when it is null, empty or its first item is null. For example,
     * rows [[a,b], [], [c]] give two grids.
     */
    private void buildConfigGrids(BannerListResponse.ResultData data) {
        if (totalContainer != null) {
            recycleGridViews();

            List<List<BannerListResponse.ListItem>> gridRows = (data != null) ? data.list : null;
            if (gridRows != null) {
                FortuneHomePageGridView gridView;
                int rowCount = gridRows.size();
                for (int i = 0; i < rowCount; ++i) {
                    List<BannerListResponse.ListItem> gridItems = gridRows.get(i);
                    if (gridItems != null && gridItems.size() > 0 && gridItems.get(0) != null) {
                        gridView = obtainGridView();

                        FortuneHomeConfigGridViewAdapter adapter = new FortuneHomeConfigGridViewAdapter(
                                getActivity());
                        adapter.setItems(FortuneItem.fromItems(gridItems));
                        adapter.setListener(actionListener);

                        gridView.setAdapter(adapter);

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.topMargin = CommonMethod.dpToPx(ZhangdanApplication
                                .getInstance(), 10);

                        totalContainer.addView(gridView, lp);
                    }
                }
            }
        }
    }

    /**
     * Reuses the oldest pooled view before inflating a new one. Returns null when the fragment is
     * not attached to an activity.
     */
    private FortuneHomePageGridView obtainGridView() {
        FortuneHomePageGridView conventView = null;
        if (recycledGridViews != null && recycledGridViews.size() > 0) {
            conventView = recycledGridViews.remove(0);
        }

        FortuneHomePageGridView v = null;
        if (getActivity() != null) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // Inflated with attachToRoot false because buildConfigGrids adds it to totalContainer
            // itself, with its own layout params.
            v = conventView != null ? conventView : (FortuneHomePageGridView) inflater
                    .inflate(R.layout.fortune_home_config_gridview,
                            totalContainer, false);
        }

        return v;
    }

    /**
     * Only FortuneHomePageGridView children are moved to the pool; other children of
     * totalContainer stay in place.
     */
    private void recycleGridViews() {
        int childCount = totalContainer.getChildCount();

        // Children are collected first and removed after, because removing while looping by index
        // would shift later children down and skip every other one.
        List<FortuneHomePageGridView> childViews = new ArrayList<FortuneHomePageGridView>();
        for (int i = 0; i < childCount; ++i) {
            if (FortuneHomePageGridView.class.isInstance(totalContainer
                    .getChildAt(i))) {
                childViews.add((FortuneHomePageGridView) totalContainer
                        .getChildAt(i));
            }
        }

        for (FortuneHomePageGridView v : childViews) {
            totalContainer.removeView(v);

            recycledGridViews.add(v);
        }
    }

    /**
     * Sets three colors for the spinner; a pull-to-refresh goes to RefreshListener.
     */
    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.v8_yellow_1,
                R.color.v8_red_1, R.color.v8_gray_1);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Starts the fallback status load unless one is already in flight; the subscriber clears
     * refreshTask when it gets a result, an error or completion.
     */
    final void startRefreshTask() {
        if (refreshTask == null) {
            refreshTask = new FallbackHomeLoader();
            refreshTask.subscribe(new RefreshSubscriber());
        }
    }

    /**
     * Unsubscribing drops any late result, and clearing the field lets a later startRefreshTask
     * start fresh.
     */
    private void cancelRefreshTask() {
        if (refreshTask != null) {
            refreshTask.unsubscribe();
            refreshTask = null;
        }
    }

    /**
     * Handles the fallback status load. Unlike HomeDataSubscriber, it also runs a
     * FortuneConfigLoader for an accepted response and ends the swipe spinner.
     */
    private final class RefreshSubscriber extends Subscriber<FortuneStatusResponse> {
        @Override
        public void onCompleted() {
            // Cleared before stopRefreshing, whose check needs refreshTask to be null.
            refreshTask = null;

            stopRefreshing();
        }

        @Override
        public void onError(Throwable e) {
            refreshTask = null;

            stopRefreshing();
        }

        @Override
        public void onNext(FortuneStatusResponse t) {
            refreshTask = null;

            // shouldUpdate compares the stored and the new response; when it declines, the screen
            // keeps its current data.
            if (FortuneStatusResponse.shouldUpdate(homeData, t)) {
                homeData = t;

                bindHomeData(homeData);
                updateNoRenPinVisibility(homeData);
                updateNetErrorHeader(homeData, homeItems);

                // Config is requested only for an accepted response; the result is expected back
                // through applyHomeConfig.
                new FortuneConfigLoader(homeData).load();
            }
        }
    }

    /**
     * Hides the spinner only when no fallback load is in flight, and does nothing after the view
     * is gone.
     */
    private void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            if (refreshTask == null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Same restart guard as loadNews, but runs on the parallel executor, so it does not wait
     * behind the serial news task.
     */
    final void startHomeDataTask() {
        if (homeDataTask == null || homeDataTask.isCancelled()
                || CommonAsyncTask.Status.FINISHED == homeDataTask.getStatus()) {
            homeDataTask = new FortuneConfigFetchTask();
            homeDataTask.executeInParallel(new Void[0]);
        }
    }

    private void cancelHomeDataTask() {
        if (homeDataTask != null) {
            homeDataTask.cancel(true);
            // The listener is also cleared, so a result that still arrives after cancel is not
            // delivered.
            homeDataTask.clearListener();
        }
    }

    /**
     * Shows the error header when a response exists but is not usable, which means code is not "0"
     * or there is no result. State 1 hides it. Any other state shows it only when banners is null.
     * For example, code "0" with state 2 before any config arrives (homeItems null) shows the
     * header. No response at all hides it.
     */
    private void updateNetErrorHeader(FortuneStatusResponse fortuneInfo,
                                      List<BannerItem> banners) {
        if (netErrorHeaderViewGroup != null) {
            if (fortuneInfo == null) {
                netErrorHeaderViewGroup.setVisibility(View.GONE);
            } else {
                boolean unlocked = "0".equals(fortuneInfo.code)
                        && fortuneInfo.getResult() != null;

                if (!unlocked) {
                    netErrorHeaderViewGroup.setVisibility(View.VISIBLE);
                } else if (1 == fortuneInfo.getResult().getState()) {
                    netErrorHeaderViewGroup.setVisibility(View.GONE);
                } else {
                    boolean fallback = banners == null;
                    netErrorHeaderViewGroup
                            .setVisibility(fallback ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Maps the response through FortuneViewData.fromInfo, which also receives null, and writes the
     * header fields. The trailing icon on rpbFeeTextView is set or cleared to match hasTag, so a
     * reused view never keeps a stale icon.
     */
    private void bindHomeData(FortuneStatusResponse t) {
        if (hasRenPinAccountViewGroup != null) {
            FortuneViewData viewData = FortuneViewData.fromInfo(t);

            hasRenPinAccountViewGroup.setVisibility(viewData.visibility);

            earningYestodayTextView.setText(viewData.amount);
            allFundTextView.setText(viewData.date);
            // Only a non-null bonus is appended after the text set just above.
            if (viewData.bonus != null) {
                allFundTextView.append(viewData.bonus);
            }

            potFundTextView.setText(viewData.rate);
            potFeeTextView.setText(viewData.depositRate);
            rpbFundTextView.setText(viewData.title);
            rpbFeeTextView.setText(viewData.subtitle);

            if (viewData.hasTag) {
                rpbFeeTextView
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.rp_icon_fanpei, 0);
            } else {
                rpbFeeTextView
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    /**
     * The bar is hidden for a null or empty list, and also while newsHidden is set even when items
     * exist. Only a visible bar starts rotating.
     */
    private void showNews(List<HotNew> newsItems) {
        if (newsItems == null || newsItems.isEmpty()) {
            newLayout.setVisibility(View.GONE);
        } else {
            if (!newsHidden) {
                newLayout.setVisibility(View.VISIBLE);
                startNewsRotation(newsItems);
            } else {
                newLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows one item's title and keeps the item as the bar's tag, so the bar's click can read the
     * current item. Each view is null-checked because the timer can post this while the view is
     * being torn down.
     */
    void showNewsItem(HotNew newsItem) {
        if (newsItem != null) {
            if (newLayout != null) {
                newLayout.setTag(newsItem);
            }

            if (newSwitcher != null) {
                newSwitcher.setText(newsItem.getTitle());
            }
        }
    }

    /**
     * Any earlier rotation is stopped first. A single item is shown once with no slide animation,
     * while two or more are handed to the timer.
     */
    private void startNewsRotation(List<HotNew> newsItems) {
        if (newsItems == null || newsItems.size() == 0) {
            return;
        } else {
            stopNewsRotation();

            if (1 == newsItems.size()) {
                clearSwitcherAnimations(newSwitcher);
                showNewsItem(newsItems.get(0));
            } else {
                scheduleNewsRotation(newsItems);
            }
        }

    }

    /**
     * Fires first at once, then every 3000 ms. stopNewsRotation always runs first and nulls both
     * objects, so a fresh TimerTask and Timer are made here; a java.util.TimerTask cannot be
     * scheduled a second time.
     */
    private void scheduleNewsRotation(List<HotNew> newsItems) {
        if (newsTimerTask == null) {
            newsTimerTask = new NewsTimerTask();
        }

        newsTimerTask.newsItems = newsItems;

        if (newsTimer == null) {
            newsTimer = new Timer();
        }

        // Slide animations are restored here because a single-item display may have removed them.
        animateSwitcher(newSwitcher);

        newsTimer.schedule(newsTimerTask, 0, 3000);
    }

    /**
     * Runs on the Timer's background thread. It cycles through newsItems in order and wraps to the
     * start: with three items the shown indexes go 0, 1, 2, 0, 1 and so on.
     */
    class NewsTimerTask extends TimerTask {
        final FortuneHomePageFragment fragment = FortuneHomePageFragment.this;
        List<HotNew> newsItems;
        int currentIndex = 0;

        @Override
        public void run() {
            if (newsItems != null) {
                final int lastIndex = newsItems.size() - 1;
                // The index is checked before use, so it wraps back to 0 after the last item.
                if (currentIndex > lastIndex) {
                    currentIndex = 0;
                }

                final HotNew newsItem = newsItems.get(currentIndex);

                // TextSwitcher must be changed on the UI thread, so the update is posted to the
                // activity instead of running here.
                getActivity().runOnUiThread(new HotNewRunnable(this, newsItem));

                ++currentIndex;
            }
        }
    }

    /**
     * Cancels the task and the timer and drops both references, so the next scheduleNewsRotation
     * builds new ones.
     */
    private void stopNewsRotation() {
        if (newsTimerTask != null) {
            newsTimerTask.cancel();
            newsTimerTask = null;
        }

        if (newsTimer != null) {
            newsTimer.cancel();
            newsTimer = null;
        }
    }

    /**
     * Opens the record list with the "type_fund_pot" fund type; nothing happens when detached.
     * openTotalRecords differs only in the fund type it passes.
     */
    final void openPotRecords() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            Intent intent = new Intent(fragmentActivity,
                    FlowRecordMainActivity.class);
            intent.putExtra("fundtype", "type_fund_pot");
            startActivity(intent);
        }
    }

    final void openIncomeRecords() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            Intent intent = new Intent(fragmentActivity,
                    IncomeMainActivity.class);
            startActivity(intent);
        }
    }

    // the no-account banner pager is shown only for status 2 with banners available
    private void updateNoRenPinVisibility(FortuneStatusResponse fortuneInfo) {
        // For example, state 2 with three banners shows the group. State 2 with homeItems still
        // null, or any other state, hides it.
        if (noRenPinAccountViewGroup != null) {
            boolean show = fortuneInfo != null && fortuneInfo.getResult() != null
                    && 2 == fortuneInfo.getResult().getState()
                    && homeItems != null && homeItems.size() > 0;
            noRenPinAccountViewGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sets the tab title and hides both back controls, since the page is a top-level tab.
     */
    private void setupTitle(TitleLayout l) {
        if (l != null) {
            l.setTitle(R.string.fortune);
            l.getLeftImage().setVisibility(View.GONE);
            l.findViewById(R.id.go_back_tv).setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the banner pager and its circle indicator, and sizes the pager from the screen
     * width. It uses getView(), so it must run from onViewCreated after the view exists.
     */
    private void setupAccountPager() {
        accountPagerAdapter = new BannerPagerAdapter(getActivity());
        accountPagerAdapter.setBannerClickListener(accountPagerListener);
        noRenPinAccountViewPager.setAdapter(accountPagerAdapter);
        accountPagerAdapter.notifyDataSetChanged();

        ViewGroup.LayoutParams lp = noRenPinAccountViewPager.getLayoutParams();
        lp.height = computePagerHeight();
        noRenPinAccountViewPager.setLayoutParams(lp);

        CirclePageIndicator indicator = (CirclePageIndicator) getView()
                .findViewById(R.id.pager_indicator);
        indicator.setVisibleWhenLessThenOne(false);
        indicator.setViewPager(noRenPinAccountViewPager);

        noRenPinAccountViewGroup.setVisibility(View.GONE);
    }

    /**
     * Height is three quarters of the screen width; for example, a width of 1080 px gives 810 px.
     * Display.getWidth is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    private int computePagerHeight() {
        int height;

        WindowManager wm = (WindowManager)ZhangdanApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();

        int screenWidth = d.getWidth();
        height = (int)(screenWidth * 0.75f);
        return height;
    }

    /**
     * Hooks each header control to its click listener and hides the account header until
     * bindHomeData sets its visibility.
     */
    private void bindClicks() {
        // Posted to the view's queue so it runs after the view is attached.
        setupArrowAnimation();

        hideOrShowButton.setOnClickListener(new ExpandClickListener(this));
        rechargeViewGroup.setOnClickListener(new ChargeEntryClickListener(this));
        withDrawViewGroup.setOnClickListener(new RefreshClickListener(this));

        earningYestodayTextView.setOnClickListener(new CategoryClickListener(
                this));
        potFundTextView.setOnClickListener(new SectionClickListener(this));
        rpbFundTextView.setOnClickListener(new DetailClickListener(this));
        allFundTextView.setOnClickListener(new HelpClickListener(this));

        hasRenPinAccountViewGroup.setVisibility(View.GONE);

        insuranceLayout.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Event bus callback. It first hides the loading dialog that showLoading put up. With no popup
     * item it goes straight to account opening; otherwise the user must confirm the item's text
     * first.
     */
    public void onEventMainThread(PopupManager.PopupEvent event) {
        hideLoading();

        HomeDataResponse.HomeResult.HomeItem popup = event.popup;
        if (popup == null) {
            openAccountFlow();
        } else {
            showWithdrawConfirm(popup);
        }
    }

    /**
     * The dialog is built once and reused; each showing unchecks the agree box, sets the item's
     * HTML text (empty when the item has none) and a listener bound to this item. Does nothing
     * when detached or when item is null.
     */
    public void showWithdrawConfirm(HomeDataResponse.HomeResult.HomeItem item) {
        if (getActivity() != null && item != null) {
            if (withdrawConfirmDialog == null) {
                withdrawConfirmDialog = new ConfirmDialog(getActivity());
                withdrawConfirmDialog.setTitle(R.string.withdraw_confirm);
                withdrawConfirmDialog.setRightButtonText(R.string.cancel);
                withdrawConfirmDialog.setLeftButtonText(R.string.confirm);
                withdrawConfirmDialog.setCancelable(false);
            }
            withdrawConfirmDialog.getAgreeCheckBox().setChecked(false);

            String content = !TextUtils.isEmpty(item.getContent()) ? item.getContent() : "";
            withdrawConfirmDialog.getMessageText().setText(Html.fromHtml(content));
            withdrawConfirmDialog.setButtonListener(new ConfirmDialogListener(
                    this, item));
            withdrawConfirmDialog.show();
        }
    }

    /**
     * Hands the withdrawal intent and RESULT_OK to the account-opening route, so the user can go
     * on to withdrawal once an account is opened.
     */
    final void openAccountFlow() {
        FortuneApi.setFromCode(2);

        Intent intent = buildWithdrawIntent();
        FortuneApi.setFromCode(2);
        PageRouter.openAccount(getActivity(), new OpenAccountUi.ActivityResultRequest(
                intent,
              Activity.RESULT_OK
        ));
    }

    /**
     * Creates the dialog on first use and shows it only if it is not already up, so repeated calls
     * do not stack dialogs.
     */
    final void showLoading() {
        if (getActivity() != null) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens a fixed web page in the in-app web activity, titled with the fortune string.
     */
    final void openRpSafeWeb() {
        Intent intent = new Intent(getActivity(), ThirdPartyWebActivity.class);
        intent.putExtra("extra_url",
                "https://www.wealth-portal.example/h5/safety/index.html");
        intent.putExtra("extra_title",
                getString(R.string.fortune));

        startActivity(intent);
    }

    final void openTotalRecords() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            Intent intent = new Intent(fragmentActivity,
                    FlowRecordMainActivity.class);
            intent.putExtra("fundtype", "type_fund_total");
            startActivity(intent);
        }
    }

    /**
     * Opens the contract list; nothing happens when detached.
     */
    final void openContracts() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            Intent intent = new Intent(fragmentActivity,
                    RPBContractListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Puts the total fund as a double extra "total_money". It is 0 when the data is missing or the
     * text does not parse: "12.5" gives 12.5, while null or "abc" gives 0.
     */
    private Intent buildWithdrawIntent() {
        Intent intent = new Intent(getActivity(), WithdrawalActivity.class);

        double totalMoney = 0;
        if (homeData != null && homeData.getResult() != null
                && homeData.getResult().getPageTwo() != null) {
            try {
                String strMoney = homeData.getResult().getPageTwo()
                        .getFundAll();
                totalMoney = Double.parseDouble(strMoney);
            } catch (Exception e) {
            }
        }

        intent.putExtra("total_money", totalMoney);

        return intent;
    }

    private void setupArrowAnimation() {
        doubleArrowView.post(new ArrowAnimationRunnable(this));
    }

    /**
     * A zero-length animation with fillAfter set turns the arrow at once and keeps it there: true
     * ends at 360 degrees (pointing as at rest), false ends at 180 (flipped).
     */
    void rotateArrow(boolean appear) {
        if (doubleArrowView != null) {
            float fromDegrees = appear ? 180f : 0f;
            float toDegrees = appear ? 360f : 180f;

            RotateAnimation animation = new RotateAnimation(fromDegrees,
                    toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(0);

            animation.setFillAfter(true);

            doubleArrowView.startAnimation(animation);
        }
    }

    /**
     * Each call builds a new 200 ms animator in the opposite direction from the current state,
     * read from the top margin. The tracking code and the arrow direction are also chosen from
     * isMoneyLayoutVisible.
     */
    final void toggleMoneyLayout() {
        LogUtil.logDebug(TAG, "isMoneyLayoutVisible=" + isMoneyLayoutVisible());
        // animate the top margin of the money layout between shown and hidden
        if (isMoneyLayoutVisible()) {
            moneyAnimator = com.nineoldandroids.animation.ValueAnimator.ofInt(getResources()
                            .getDimensionPixelOffset(
                                    R.dimen.fortune_home_header_money_layout_height),
                    0);
        } else {
            moneyAnimator = com.nineoldandroids.animation.ValueAnimator.ofInt(0, getResources()
                    .getDimensionPixelOffset(
                            R.dimen.fortune_home_header_money_layout_height));
        }

        moneyAnimator.setDuration(200L);

        moneyAnimator.addUpdateListener(new TopMarginUpdateListener(this));

        moneyAnimator.addListener(moneyAnimatorListener);

        moneyAnimator.setTarget(arrowAndButtonLayout);
        moneyAnimator.start();

        if (isMoneyLayoutVisible()) {
            trackFundClick(getTrackPageId6());
        } else {
            trackFundClick(getTrackPageId3());
        }

        rotateArrow(!isMoneyLayoutVisible());
    }

    /**
     * The money layout counts as visible when the arrow-and-button layout has a positive top
     * margin; this margin is the only state of the toggle.
     */
    boolean isMoneyLayoutVisible() {
        return ((ViewGroup.MarginLayoutParams) arrowAndButtonLayout.getLayoutParams()).topMargin > 0;
    }

    @Override
    public void onStop() {
        super.onStop();

        // A running toggle animation is jumped to its end, so the layout is never left halfway
        // when the page stops.
        if (hideOrShowButton != null && moneyAnimator != null
                && moneyAnimator.isRunning()) {
            moneyAnimator.end();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status loading starts here, before any view exists; results are stored in homeData and
        // bound later in onViewCreated.
        FortuneInfoManager.getInstance().refreshInfo();
        newsHidden = false;

        startHomeLoad();
        startRefreshTask();
    }

    @Override
    public void setUserVisible(boolean userVisible) {
        // Called when the tab becomes shown or hidden; only becoming shown triggers a reload.
        super.setUserVisible(userVisible);

        if (userVisible) {
            loadData();
        }
    }

    FortuneHomeLoader homeLoadTask;

    /**
     * Any earlier load is dropped first, so only the newest HomeDataSubscriber can change
     * homeData.
     */
    private void startHomeLoad() {
        cancelHomeLoad();
        homeLoadTask = new FortuneHomeLoader();
        homeLoadTask.subscribe(new HomeDataSubscriber());
    }

    private void cancelHomeLoad() {
        if (homeLoadTask != null) {
            homeLoadTask.unsubscribe();
            homeLoadTask = null;
        }
    }

    /**
     * Handles the main status load. An accepted response updates the header, the banner group and
     * the error header. Unlike RefreshSubscriber, it neither requests config nor touches the
     * spinner.
     */
    private final class HomeDataSubscriber extends Subscriber<FortuneStatusResponse> {

        @Override
        public void onCompleted() {
            homeLoadTask = null;
        }

        @Override
        public void onError(Throwable e) {
            homeLoadTask = null;
        }

        @Override
        public void onNext(FortuneStatusResponse t) {
            homeLoadTask = null;

            if (FortuneStatusResponse.shouldUpdate(homeData, t)) {
                homeData = t;

                bindHomeData(homeData);
                updateNoRenPinVisibility(homeData);
                updateNetErrorHeader(homeData, homeItems);
            }
        }
    }

    /**
     * Returns false: this fragment handles no intent.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The reload and the page tracking happen only while the tab is shown. The extra code is
        // sent only when the banner group is visible.
        if (getUserVisible()) {
            loadData();

            if (noRenPinAccountViewGroup != null
                    && noRenPinAccountViewGroup.getVisibility() == View.VISIBLE) {
                AnalyticsUtil.trackPageWithUmeng(getActivity(),
                        EventCodes.codeB073_1);
            }
            AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB073);
        }

        // News is requested only while it has not been dismissed. FortuneTaskManager is refreshed
        // on every resume.
        if (!newsHidden) {
            subscribeHomeData();
        }


        FortuneTaskManager.getInstance().refresh();
    }

    /**
     * Keeps at most one news subscription; an earlier one is unsubscribed so its result cannot
     * arrive after the new one.
     */
    private void subscribeHomeData() {
        cancelSubscription();
        // load the hot news on an io thread and deliver them on the main thread
        subscription = rx.Observable
                .create(new HotNewsOnSubscribe(this))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HotNewsLoadAction(this));
    }

    private void cancelSubscription() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Keeps the latest list and shows it, which restarts rotation when the bar is visible.
     */
    final void onNewsLoaded(List<HotNew> newsItems) {
        newsList = newsItems;
        showNews(newsList);
    }

    /**
     * Stops every load, subscription and the news timer, and unregisters from the event bus before
     * the views go, so no callback touches views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        cancelSubscription();
        cancelHomeDataTask();
        cancelNewsLoad();
        cancelRefreshTask();

        PopupManager.getInstance().release();

        cancelHomeLoad();

        stopNewsRotation();

        // unregister from event bus callbacks
        de.greenrobot.event.EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    /**
     * Records a click under page code B073 with the given module code, and passes the same code to
     * com.g.a.f.a.
     */
    void trackFundClick(String moduleCode) {
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
                EventCodes.codeB073, moduleCode, null);

        com.g.a.f.a(ZhangdanApplication.getInstance(), moduleCode);

    }

    /**
     * Fixed module codes for trackFundClick; toggleMoneyLayout sends code 6 when collapsing and
     * code 3 when expanding.
     */
    final String getTrackPageId1() {
        return "BP111_1";
    }

    final String getTrackPageId2() {
        return "BP111_2";
    }

    private String getTrackPageId3() {
        return "BP111_3";
    }

    final String getTrackPageId4() {
        return "BP111_4";
    }

    final String getTrackPageId5() {
        return "BP111_5";
    }

    private String getTrackPageId6() {
        return "BP111_6";
    }

    final String getTrackPageId7() {
        return "BP111_7";
    }

    final String getTrackPageId8() {
        return "BP111_8";
    }
}
