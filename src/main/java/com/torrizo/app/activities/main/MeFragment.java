/*
 * Builds the "me" tab. It is a pull-to-zoom scroll view whose content shows an avatar header with
 * a card count, four money tiles, an invite entry and several rows wired to helper click
 * listeners. onCreateView inflates the root and content layouts, initData loads the current user
 * and starts the bill list load and a user sync thread, and then initContentViews and initTitleBar
 * wire the views. Data arrives through EventBus on the main thread: a BillListEvent fills the
 * money tiles and an InviteChangedEvent refreshes the invite entry. A BroadcastManager feeds
 * avatar, bank, download and nickname changes to helper listeners until onDestroy, and tile clicks
 * open web or repayment screens with the user id and token.
 */
package com.torrizo.app.activities.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.main.events.BillListEvent;
import com.torrizo.app.activities.main.tasks.BillListLoadTask;
import com.torrizo.app.activities.service.RepaymentActivity;
import com.torrizo.app.activities.setting.AppSettingActivity;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UserWarnDao;
import com.torrizo.app.data.model.PageInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserMoneySetting;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.friendinvit.InviteContent;
import com.torrizo.app.friendinvit.data.InviteCache;
import com.torrizo.app.friendinvit.data.InviteServerClient;
import com.torrizo.app.friendinvit.task.ClearRemindDotTask;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.i.date.RedDotUtils;
import com.torrizo.app.i.date.TabPairListener;
import com.torrizo.app.image.AvatarPicker;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.ServiceNavigator;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.AvatarCircleView;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.UserAvatarMeHeader;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;
import com.torrizo.app.widget.dialog.SingleButtonDialog;
import com.torrizo.app.widget.pulltozoomview.PullToZoomScrollViewEx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class MeFragment extends TabFragment implements View.OnClickListener {
    private PullToZoomScrollViewEx scrollView;

    private ImageView zoomImage;

    /**
     * refreshMoneyHeader picks these four settings out of advertiseItems by type. A type that is
     * absent from the latest list keeps whatever setting an earlier list left here.
     */
    private UserMoneySetting bonusItem;

    private UserMoneySetting renpinItem;

    private UserMoneySetting financeItem;

    private UserMoneySetting pointItem;

    /**
     * Holds the latest list from a BillListEvent. It is null until the first event arrives, and
     * until then the money header is not built.
     */
    private List<UserMoneySetting> advertiseItems;

    /**
     * Set through setTabCallback. updateTabBadge does nothing while it is null.
     */
    private TabPairListener tabCallback;

    private Handler handler = new Handler();

    private LinearLayout inviteLayout;

    private TextView inviteTitleText;

    private ImageView inviteIcon;

    ImageView inviteRedDot;

    private TextView inviteMoneyText;

    /**
     * 当前是否有邀请。
     */
    boolean inviteEnabled = false;

    /**
     * 显示过的小图标
     */
    private boolean redBagShown = false;

    /**
     * 用户信息。
     */
    AppGlobal userInfo;
    /**
     * initData loads the user only when this field is still null. The sync thread and the title
     * bar then read this same instance.
     */
    UserInfo currentUser;

    /**
     * 通知更新列表。
     */
    private BroadcastManager broadcastManager;

    /**
     * 用户缓存管理类。
     */
    private SyncManager userCacheManager;

    /**
     * 用户更改以后的业务处理类
     */
    private BroadcastManager.UserBankListener userChangeListener = new MeUserBankListener(this);

    /**
     * 账单更新受理类。
     */
    private BroadcastManager.DownloadListener2 cardEventListener = new MeDownloadListener(this);

    /**
     * 头像加载更改以后的处理类
     */
    private BroadcastManager.AvatarListener bankEventListener = new MeAvatarListener(this);

    private BroadcastManager.NicknameListener refreshListener = new MeTitleListener(this);

    /**
     * 底部弹出菜单。
     */
    BottomMultiButtonDialog dialog;

    private BottomMultiButtonDialog.OnMultiButtonClickListener dialogCancelListener = new MeAvatarDialogListener(this);

    private BottomMultiButtonDialog.OnCancelClickListener dialogConfirmListener = new MeDialogCloseListener(this);

    private TextView bonusText;

    private TextView renpinText;

    private TextView financeText;

    private TextView pointText; // 积分当钱花

    /**
     * refreshMoneyHeader shows this marker when the bonus amount is above the saved amount. It is
     * hidden again after the bonus tile is tapped.
     */
    private ImageView redBagImage;

    UserAvatarMeHeader avatarHeader;

    /**
     * Both views are inflated without a parent in onCreateView. contentView becomes the scroller's
     * content, and the money header and avatar header are looked up in it.
     */
    private View rootView;
    private View contentView;

    TitleLayout titleLayout;

    /**
     * 头像加载辅助类。
     */
    AvatarPicker avatarLoader;

    /**
     * This view is taken from the scroller and not from either layout. AvatarPicker loads the
     * image into it.
     */
    AvatarCircleView avatarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy. EventBus finds the two
        // onEventMainThread handlers by their method name and calls them on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A null event keeps the previous list. The tiles are rebuilt whenever a list is available,
     * including a list kept from an earlier event.
     */
    public void onEventMainThread(BillListEvent event) {
        if (event != null) {
            advertiseItems = event.getBills();
        }

        if (advertiseItems != null) {
            refreshMoneyHeader();
        }

    }

    @Override
    public void onResume() {

        // Tracking and the header rebind happen only while the tab is shown to the user.
        if (getUserVisible()) {
            LogUtil.logInfo("MeFragment", "onResume");
            AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB031);
            bindAvatarHeader(avatarHeader, userInfo);
        }

        // Each visible resume with network starts a new sync thread, in addition to the thread
        // started in initData.
        if (getUserVisible() && CommonMethod.isNetworkAvailable(getActivity())) {
            new UserInfoRefreshThread().start();

            new PlaceholderThread().start();
        }

        super.onResume();
    }

    @Override
    public void setUserVisible(boolean isVisible) {

        super.setUserVisible(isVisible);

        // Becoming visible starts the background dot-clearing task. Hiding the tab starts nothing.
        if (isVisible) {
            new ClearRemindDotTask().execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        LogUtil.logInfo("MeFragment", "onCreateView");
        // A null inflater returns the superclass view and skips all setup, which leaves rootView,
        // contentView and every view field null.
        if (inflater == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflater.inflate(R.layout.fragment_me_root_scrollview, null);
        contentView = inflater.inflate(R.layout.fragment_me, null);

        // initData runs first so that userInfo is set when initContentViews binds the avatar
        // header, and currentUser is set when initTitleBar shows the display name.
        initData();

        initContentViews();

        initTitleBar();

        return rootView;
    }

    private void initData() {

        // This starts the bill list load. The money tiles are filled only once a BillListEvent
        // arrives.
        startBackgroundTasks();

        // 获取用户信息
        if (currentUser == null) {
            currentUser = getCurrentUser();
        }

        if (currentUser != null) {
            // Without a user the sync manager stays null, and UserInfoRefreshThread then returns
            // at once.
            userCacheManager = new SyncManager(getActivity(),
                    currentUser.getUserId(), currentUser.getToken());
        }

        // This global state supplies the bill list and total that bindAvatarHeader counts.
        userInfo = getGlobalState();

        // Without network no sync runs here. The next visible resume with network starts one.
        if (CommonMethod.isNetworkAvailable(getActivity())) {
            new UserInfoRefreshThread().start();
        }
    }

    final void startBackgroundTasks() {
        startAdvertiseLoad();
    }

    /**
     * 初始化账单数据
     */
    private void startAdvertiseLoad() {
        new BillListLoadTask().start();
    }

    @Deprecated
    public class PlaceholderThread extends Thread {

        @Override
        public void run() {
        }
    }

    /**
     * Shows the money header and wires the four tile clicks to onClick. It then picks the bonus,
     * renpin, finance and point settings by type and writes each formatted amount, using 0.0 for
     * any missing setting. With a null or empty list the header is hidden instead.
     */
    private void refreshMoneyHeader() {
        (contentView.findViewById(R.id.LinearLayout_Me_Money_Header))
                .setVisibility(View.VISIBLE);

        bonusText = (TextView) contentView.findViewById(R.id.TextView_Msg_Item1);
        renpinText = (TextView) contentView.findViewById(R.id.TextView_Msg_Item2);
        financeText = (TextView) contentView.findViewById(R.id.TextView_Msg_Item3);
        pointText = (TextView) contentView.findViewById(R.id.TextView_Msg_Item4);
        redBagImage = (ImageView) contentView.findViewById(R.id.redbag_image_red);
        (contentView.findViewById(R.id.LinearLayout_Item1))
                .setOnClickListener(this);
        (contentView.findViewById(R.id.LinearLayout_Item2))
                .setOnClickListener(this);
        (contentView.findViewById(R.id.LinearLayout_Item3))
                .setOnClickListener(this);
        (contentView.findViewById(R.id.LinearLayout_Item4))
                .setOnClickListener(this);

        if (advertiseItems != null && advertiseItems.size() > 0) {
            // A later entry of the same type overwrites an earlier one, and entries of any other
            // type are skipped.
            for (UserMoneySetting setting : advertiseItems) {
                if ("bonus".equals(setting.getType())) {
                    bonusItem = setting;
                    continue;
                } else if ("renpin".equals(setting.getType())) {
                    renpinItem = setting;
                    continue;
                } else if ("finance".equals(setting.getType())) {
                    financeItem = setting;
                    continue;
                } else if ("point".equals(setting.getType())) {
                    pointItem = setting;
                }
            }

            // These three parts are empty for every tile, so each tile's text comes from its
            // amount string alone, styled with the blue colour.
            String title = "";
            String unit = "";
            String desc = "";

            // Example: a bonus amount of 3 is formatted by TextFormatUtils and a fixed suffix is
            // appended. A missing bonus setting shows the formatted 0.0.
            SpannableStringBuilder bonus = SpannableTextUtil
                    .buildThreePartText(title, TextFormatUtils
                                    .formatNumber(bonusItem == null ? 0.0
                                            : bonusItem.getAmount())
                                    + "个", desc,
                            getResources().getColor(R.color.blue_3)
                    );
            SpannableStringBuilder renpin = SpannableTextUtil
                    .buildThreePartText(title, TextFormatUtils
                                    .formatNumber(renpinItem == null ? 0.0
                                            : renpinItem.getAmount())
                                    + unit, desc,
                            getResources().getColor(R.color.blue_3));
            // The finance tile puts a fixed character before the amount instead of a suffix after
            // it.
            SpannableStringBuilder finance = SpannableTextUtil
                    .buildThreePartText(title, "\uffe5"
                            + TextFormatUtils
                            .formatNumber(financeItem == null ? 0.0
                                    : financeItem.getAmount()), desc,
                            getResources().getColor(R.color.blue_3)

                    );

            // Example: with a saved amount of 2 and a bonus of 5, the marker is shown and
            // redBagShown is set. When the bonus is not new, the marker's visibility is left as it
            // was.
            if (isNewRedBag(bonusItem)) {
                redBagImage.setVisibility(View.VISIBLE);
                redBagShown = true;
            }

            SpannableStringBuilder point = null;

            if (pointItem != null) {
            }
            // The point tile shows its amount only when the setting has a URL. Otherwise a fixed
            // notice text takes its place.
            if (pointItem != null && !TextUtils.isEmpty(pointItem.getUrl())) {

                point = SpannableTextUtil.buildThreePartText(
                        title,
                        TextFormatUtils
                                .formatNumber(pointItem == null ? 0.0
                                        : pointItem.getAmount())
                                + unit, desc,
                        getResources().getColor(R.color.blue_3));
            } else {

                point = SpannableTextUtil.buildThreePartText(title, "即将开启",
                        desc, getResources().getColor(R.color.blue_3));
            }

            bonusText.setText(bonus);

            renpinText.setText(renpin);

            financeText.setText(finance);

            pointText.setText(point);
        } else {
            (contentView.findViewById(R.id.LinearLayout_Me_Money_Header))
                    .setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only for a non-null item whose amount is strictly above the amount saved by
     * RedDotUtils. For example, with 5 saved, a bonus of 5 returns false and a bonus of 6 returns
     * true.
     */
    public boolean isNewRedBag(UserMoneySetting item) {
        return item != null
                && item.getAmount() > RedDotUtils
                .getRedBagAmount(getActivity());
    }

    public void onEventMainThread(final InviteCache.InviteChangedEvent event) {

        // The event is ignored while the fragment has no activity. The handler reloads the cached
        // content and does not read the event itself.
        if (getActivity() != null) {

            refreshInviteEntry(InviteCache.loadInviteContent());
        }
    }

    /**
     * Does nothing before initContentViews has found the invite row, or when there is no content.
     * It hides the row when the first error has code 403. Otherwise it shows the base activity's
     * description, icon and new-marker, the sub description and a click listener.
     */
    public void refreshInviteEntry(InviteContent invite) {
        if (inviteLayout == null || invite == null) {
            return;
        }

        if (invite.errors != null
                && invite.errors.size() > 0
                && invite.errors.get(0).code == 403) {
            inviteLayout.setVisibility(View.GONE);
            return;
        }
        InviteContent.BaseActivityInfo activity = invite.getBaseActivity();

        if (activity == null) {
            return;
        }
        // A hasNew value of 1 means new. The flag is copied onto the activity object and into
        // inviteEnabled, which updateTabBadge reads.
        activity.hasNew = invite.getHasNew() == 1;

        inviteEnabled = activity.hasNew;

        inviteLayout.setVisibility(View.VISIBLE);

        // 设置显示文案
        inviteTitleText
                .setText(TextUtils.isEmpty(activity.getDescription()) ? ""
                        : activity.getDescription());
        // The image loader caches the icon both in memory and on disk.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(activity.getIcon(), inviteIcon,
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
        inviteRedDot.setVisibility(activity.hasNew ? View.VISIBLE
                : View.GONE);

        // 设置邀请赚取的金额。
        inviteMoneyText
                .setText(TextUtils.isEmpty(invite.getSubDescription()) ? ""
                        : invite.getSubDescription());
        // Each refresh sets a fresh listener that carries the current activity and content.
        inviteLayout.setOnClickListener(new MeFriendInviteClickListener(
                this, activity, invite));

    }

    /**
     * Clears the new flag on the given object itself before serialising it with Gson. Later loads
     * from InviteCache then read it as already seen.
     */
    final void persistInviteInfo(InviteContent content) {
        content.setHasNew(0);
        String json = new com.google.gson.Gson().toJson(content);
        InviteCache.saveContent(json);
    }

    @Override
    public void onDestroy() {
        // This undoes the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        releaseBroadcastManager();
    }

    /**
     * Calls clear on the manager if one was created, and always drops the reference.
     */
    private void releaseBroadcastManager() {
        if (broadcastManager != null) {
            broadcastManager.clear();
        }
        broadcastManager = null;
    }

    /**
     * Shows only the right image, which onClick maps to the settings screen under the
     * ImageView_Right id. The left image and the back text are hidden.
     */
    private void initTitleBar() {
        titleLayout = (TitleLayout) rootView.findViewById(R.id.TitleLayout);
        titleLayout.getRightImage().setVisibility(View.VISIBLE);
        titleLayout.getRightImage().setOnClickListener(this);
        titleLayout.getLeftImage().setVisibility(View.GONE);
        // initData loads currentUser first; with no user the title is left unset.
        if (currentUser != null) {
            titleLayout.setTitle(currentUser.getDisplayName());
        }
        titleLayout.findViewById(R.id.go_back_tv).setVisibility(View.GONE);
    }

    /**
     * The zoom image is inflated on its own and set as the scroller's zoom view, while contentView
     * becomes its scrolling content. After that, each row gets its listener, and the invite row,
     * the avatar and the broadcast listeners are set up.
     */
    @SuppressLint("NewApi")
    private void initContentViews() {

        // 初始化ScrollView视图
        scrollView = ((PullToZoomScrollViewEx) rootView
                .findViewById(R.id.PullToZoomScrollView));
        zoomImage = (ImageView) LayoutInflater.from(getActivity()).inflate(
                R.layout.usercenter_background_img, null, false);
        scrollView.setZoomView(zoomImage);
        scrollView.setScrollContentView(contentView);

        // 邮箱账单
        ((RelativeLayout) rootView.findViewById(R.id.me_bill_email_rl))
                .setOnClickListener(new MeMailImportClickListener(
                        this));

        // 网银账单
        ((RelativeLayout) rootView.findViewById(R.id.me_bill_ebank_rl))
                .setOnClickListener(new MeBankImportClickListener(
                        this));

        // 卡包
        ((ViewGroup) rootView.findViewById(R.id.card_package))
                .setOnClickListener(new MeExitClickListener(this));

        // 银行卡
        ((RelativeLayout) rootView.findViewById(R.id.me_banka_rl))
                .setOnClickListener(new MeAdClickListener(this));

        // 邀请好友
        inviteLayout = (LinearLayout) rootView
                .findViewById(R.id.me_invit_friend_ll);
        inviteTitleText = (TextView) inviteLayout
                .findViewById(R.id.TextView_Invite_Title);
        inviteIcon = (ImageView) inviteLayout
                .findViewById(R.id.ImageView_Invite_Icon);
        inviteRedDot = (ImageView) inviteLayout
                .findViewById(R.id.ImageView_Invite_Red);
        inviteMoneyText = (TextView) inviteLayout
                .findViewById(R.id.TextView_Invite_Money);

        // Fills the invite row from the cache straight away. Later changes arrive as
        // InviteChangedEvent.
        refreshInviteEntry(InviteCache.loadInviteContent());

        // 报表
        ((RelativeLayout) rootView.findViewById(R.id.me_reportforms_rl))
                .setOnClickListener(new MeSubClickListener(this));

        // 帮助中心
        ((RelativeLayout) rootView.findViewById(R.id.me_helper_rl))
                .setOnClickListener(new MeHelpClickListener(this));

        // 标题
        rootView.findViewById(R.id.TextView_Title).setOnClickListener(this);

        avatarHeader = (UserAvatarMeHeader) contentView
                .findViewById(R.id.UserAvatarMeHeader_Header);
        avatarView = scrollView.getAvatarImageView();
        AvatarPicker.loadAvatar(getActivity(), avatarView);
        avatarView.setOnClickListener(new MeUserCenterClickListener(
                this));
        bindAvatarHeader(avatarHeader, userInfo);

        // The manager is created after every view its listeners use has been looked up. onDestroy
        // clears it.
        broadcastManager = new BroadcastManager(getActivity()
                .getApplicationContext(), 8266);
        broadcastManager.setAvatarListener(bankEventListener);
        broadcastManager.setUserBankListener(userChangeListener);
        broadcastManager.setDownloadListener(cardEventListener);
        broadcastManager.setNicknameListener(refreshListener);
    }

    /**
     * Runs syncBillCategories and syncAtList for the current user off the main thread, then
     * rebinds the avatar header on the UI thread. The activity is checked before posting and again
     * inside the runnable, because it may finish between the two checks.
     */
    class UserInfoRefreshThread extends Thread {
        final MeFragment fragment = MeFragment.this;
        @Override
        public void run() {
            if (currentUser == null || userCacheManager == null) {
                return;
            }

            userCacheManager.syncBillCategories(currentUser.getUserId(),
                    currentUser.getToken());
            userCacheManager.syncAtList(currentUser.getUserId(),
                    currentUser.getToken());

            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            bindAvatarHeader(avatarHeader, userInfo);
                        }
                    }

                });
            }

        }
    }

    /**
     * Counts cards over the global bill list. Only banks that pass UserBankInfo.isNormalState are
     * kept. A comma-separated card number counts one card per part, one without commas counts one,
     * and an empty one counts none, though its bank is still kept. Example: "A,B" and "C" give 3
     * cards. With no kept banks, the header gets 0 cards and a 0.0 total; otherwise it gets the
     * global list total.
     */
    void bindAvatarHeader(UserAvatarMeHeader header,
                                  AppGlobal appGlobal) {
        List<UserBankInfo> bankInfos = new ArrayList<UserBankInfo>();
        int cardSize = 0;
        // The bills are copied first, so the loop walks a local list and not the global one.
        List<UserBankInfo> allBanks = new LinkedList<UserBankInfo>();
        if (appGlobal != null && appGlobal.getBills() != null) {
            allBanks.addAll(appGlobal.getBills());
        }
        if (allBanks != null && allBanks.size() > 0) {
            Iterator<UserBankInfo> iter = allBanks.iterator();
            if (iter != null) {
                while (iter.hasNext()) {
                    UserBankInfo temp = iter.next();
                    if (UserBankInfo.isNormalState(temp)) {
                        String cardNo = temp.getCardNo();

                        if (!TextUtils.isEmpty(cardNo)) {
                            if (cardNo.contains(",")) {
                                // split drops trailing empty parts, so "A,B," counts as 2 cards.
                                String[] cardNoArray = cardNo.split(",");

                                if (cardNoArray != null) {
                                    cardSize += cardNoArray.length;
                                }
                            } else {
                                cardSize += 1;
                            }
                        }

                        bankInfos.add(temp);
                    }
                }
            }
        }

        if (bankInfos != null && !bankInfos.isEmpty()) {
            header.updateCards(bankInfos, cardSize, appGlobal.getListTotal());
        } else {
            header.updateCards(bankInfos, 0, 0.0);
        }
    }

    /**
     * Only asks InviteServerClient to clear the remind dot in the background, and returns no
     * result.
     */
    static class FriendInviteLoadTask extends CommonAsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // 清除红点
            InviteServerClient.clearRemindDot();

            return null;
        }

    }

    /**
     * Handles clicks on the four money tiles, the settings image, a top banner and its close
     * button. Nothing happens once the activity is gone or finishing.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (v.getId() == R.id.LinearLayout_Item1) {

            // Without a bonus URL, a message is shown and nothing is tracked or opened.
            if (bonusItem == null || TextUtils.isEmpty(bonusItem.getUrl())) {
                CommonMethod.showMessage(getActivity(), "暂无红包查询服务");
                return;
            }
            AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB031,
                    "BP042_1", null);
            com.g.a.f.a(getActivity(), "BP042_1");
            UserInfo userInfo = ((ZhangdanApplication) getActivity()
                    .getApplicationContext()).getCurrentUser();

            // The user's warn value is reset to 0 before the bonus page opens.
            UserWarnDao.updateUserWarn(getActivity(), userInfo.getUserId(), 0);

            Intent intent = new Intent(getActivity(),
                    WebAdvertiseActivity.class);
            intent.putExtra("user_id", userInfo.getUserId());
            intent.putExtra("token", userInfo.getToken());

            intent.putExtra("title_name", "红包");

            intent.putExtra("from_type_fuyou", "key_from_fuyou");
            // 将 linkUrl 赋值给intent对象
            intent.putExtra("link_url", bonusItem.getUrl());
            String linkUrl = null;

            Log.d("ServiceMainFragment",
                    "advertise link url : " + linkUrl);
            getActivity().startActivity(intent);

            // After opening, a new bonus amount is saved as the seen amount, truncated to int. The
            // marker is then hidden and the tab badge may be reset.
            if (isNewRedBag(bonusItem)) {
                redBagImage.setVisibility(View.GONE);

                RedDotUtils.setRedBagAmount(getActivity(),
                        (int) bonusItem.getAmount());

                redBagShown = false;
                updateTabBadge();
            }

        } else if (v.getId() == R.id.LinearLayout_Item2) {

            AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB031,
                    "BP042_3", null);
            com.g.a.f.a(getActivity(), "BP042_3");

            Activity activity = getActivity();

            com.g.a.f.a(activity, "money_hold_daikuan_inside");

            UserInfo userInfo = ((ZhangdanApplication) activity
                    .getApplicationContext()).getCurrentUser();

            // A missing user ends the click after the analytics calls have already been sent.
            if (userInfo == null) {
                return;
            }

            Intent intent = new Intent(activity, RepaymentActivity.class);
            intent.putExtra("user_id", userInfo.getUserId());
            intent.putExtra("token", userInfo.getToken());
            intent.putExtra("from_channel", 2);

            intent.putExtra("nav_from", 1);

            // A renpin URL without a query mark gets one appended, so "/p" becomes "/p?". Without
            // a renpin URL the screen opens with no Repayment extra.
            if (renpinItem != null
                    && !TextUtils.isEmpty(renpinItem.getUrl())) {
                String urlStr = renpinItem.getUrl();
                if (!urlStr.contains("?")) {
                    urlStr += "?";
                }
                intent.putExtra("Repayment", urlStr);
            }
            intent.setClass(activity, RepaymentActivity.class);
            activity.startActivity(intent);

        } else if (v.getId() == R.id.LinearLayout_Item3) {

            AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB031,
                    "BP042_2", null);
            com.g.a.f.a(getActivity(), "BP042_2");
            // Analytics for this tile are sent before the URL check, so they are sent even when
            // only the message is shown.
            if (financeItem == null
                    || TextUtils.isEmpty(financeItem.getUrl())) {
                CommonMethod.showMessage(getActivity(), "暂无51理财查询服务");
                return;
            }

            UserInfo userInfo = ((ZhangdanApplication) getActivity()
                    .getApplication()).getCurrentUser();
            Intent intent = new Intent(getActivity(),
                    WebAdvertiseActivity.class);
            intent.putExtra("user_id", userInfo.getUserId());
            intent.putExtra("token", userInfo.getToken());

            // 将 linkUrl 赋值给intent对象
            intent.putExtra("open_action", 0);
            intent.putExtra("link_url", financeItem.getUrl());

            getActivity().startActivity(intent);

        } else if (v.getId() == R.id.LinearLayout_Item4) {

            AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB031,
                    "BP042_4", null);
            com.g.a.f.a(getActivity(), "BP042_4");

            // Without a point URL, a one-button notice is shown instead of the page.
            if (pointItem == null
                    || TextUtils.isEmpty(pointItem.getUrl())) {
                SingleButtonDialog singleButtonDialog = new SingleButtonDialog(
                        getActivity());
                singleButtonDialog.setMessage("积分当钱花！即将开启，敬请期待~");
                singleButtonDialog.setButton(new MeDialogDismissListener(
                        this, singleButtonDialog), "我知道了");
                singleButtonDialog.show();
                return;
            }

            // Copies the current user JSON from SettingDb into common preferences under
            // CurrentUserInfo before the points page opens.
            String currentUserJson = SettingDb.getCurrentUserInfo(getActivity());

            // 保持当前用户信息
            AppPreferences.setCommonValue(getActivity(),
                    "CurrentUserInfo", currentUserJson);

            UserInfo userInfo = ((ZhangdanApplication) getActivity()
                    .getApplication()).getCurrentUser();
            Intent intent = new Intent(getActivity(),
                    WebAdvertiseActivity.class);

            intent.putExtra("user_id", userInfo.getUserId());
            intent.putExtra("token", userInfo.getToken());

            intent.putExtra("open_action", 0);
            // 将 linkUrl 赋值给intent对象
            intent.putExtra("from_jifen", true);
            intent.putExtra("link_url", pointItem.getUrl());

            getActivity().startActivity(intent);

        } else if (v.getId() == R.id.ImageView_Right) {
            Intent intent = new Intent(getActivity(), AppSettingActivity.class);
            getActivity().startActivity(intent);
        } else if (v.getId() == R.id.TextView_Title) {

        } else if (v.getId() == R.id.ImageView_Top_Banner) {
            AnalyticsUtil.trackPageAction(getActivity(), EventCodes.codeB031,
                    "BP080", null);

            com.g.a.f.a(getActivity(), "BP080");

            // The banner's tag is cast to PageInfo. A missing tag leaves info null, and then
            // nothing is opened.
            Object tag = v.getTag();
            PageInfo info = null;
            if (tag != null) {
                info = (PageInfo) tag;
            }

            String user_id = getCurrentUser().getUserId();
            String token = getCurrentUser().getToken();
            // Navigation needs both a user id and page info. The token may be null.
            if (user_id != null && info != null) {
                ServiceNavigator.dispatchPage(getActivity(), info,
                        user_id, token);
            }
        } else if (v.getId() == R.id.ImageView_Close) {
            // Records that the banner was closed by storing a flag in common preferences.
            AppPreferences.setCommonValue(getActivity(),
                    "key_banner_clicked", "1");
        }


    }

    /**
     * Resets the me tab's badge through the callback only when neither a new invite nor an unseen
     * red bag is pending.
     */
    final void updateTabBadge() {
        if (!inviteEnabled && !redBagShown && tabCallback != null) {
            tabCallback.onPairChanged(3, R.drawable.tab_me_selector);
        }
    }

    public void setTabCallback(TabPairListener callback) {
        this.tabCallback = callback;
    }

}
