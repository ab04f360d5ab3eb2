/*
 * Shows the detail page for one credit card. The page has a swipeable header pager with one page
 * per card row, an ExpandableListView of bill groups, a title bar with a lock toggle, and a bottom
 * bar with the repay status. onCreateView reads the ids from the arguments, builds the header and
 * adapters, registers on the EventBus and starts the loading tasks. The results arrive as events
 * in the onEventMainThread methods, which fill card, rows and sheetGroups and redraw the header
 * and list. The CardStatusPoster enabled flag decides whether amounts are shown, and
 * showSyncingState pushes it into every header row. Results of the screens this page opens return
 * through onActivityResult, keyed by request codes inherited from the base class.
 */
package com.torrizo.app.ubdetail.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.viewpagerindicator.CirclePageIndicator;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.ad.BankAd;
import com.torrizo.app.cardmanager.CardStatusPoster;
import com.torrizo.app.cardmanager.controller.CardListFetchTask;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.cardmanager.ui.CardBaseFragment;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.repay.model.RepaySelectionCache;
import com.torrizo.app.ubdetail.UserBankDetailMoreActivity;
import com.torrizo.app.ubdetail.model.BillDetailModel;
import com.torrizo.app.ubdetail.model.BillFlagsEvent;
import com.torrizo.app.ubdetail.model.BillGroupList;
import com.torrizo.app.ubdetail.model.BillInfoGroup;
import com.torrizo.app.ubdetail.model.BillRowItem;
import com.torrizo.app.ubdetail.model.BillUpdateEvent;
import com.torrizo.app.ubdetail.model.ListRefreshEvent;
import com.torrizo.app.ubdetail.model.ReloadEvent;
import com.torrizo.app.ubdetail.task.BillDetailLoadTask;
import com.torrizo.app.ubdetail.task.PollRefreshTask;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AdRouteUtil;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.widget.CustomViewPager;

import de.greenrobot.event.EventBus;

import exocr.bankcard.CardRecoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用卡详情
 */
public class UserBankDetailFragment extends CardBaseFragment implements View.OnClickListener {

	/**
	 * 信用卡详情
	 */
	@Bind(R.id.ub_detail_list)
	ExpandableListView ubDetailList;
	/**
	 * 标题栏的标题
	 */
	@Bind(R.id.ub_detail_title_tv)
	TextView ubDetailTitleTv;
	/**
	 * 返回按钮
	 */
	@Bind(R.id.ub_detail_go_back_tv)
	TextView ubDetailGoBackTv;
	/**
	 * 卡号显示锁
	 */
	@Bind(R.id.ub_detail_bank_lock)
	ImageView ubDetailCardLock;
	/**
	 * 标题栏的右边按钮
	 */
	@Bind(R.id.ub_bank_title_more)
	ImageView ubBankTitleMore;
	/**
	 * 底部栏
	 */
	@Bind(R.id.bank_card_sync_data_layout)
	LinearLayout ubDetailBottom;

	/**
	 * 共用的header
	 */
	private View headerView;


	/**
	 * 还款状态
	 */
	@Bind(R.id.ub_detail_pay_and_state)
	TextView getUbDetailPayAndState;

	/**
	 * Text view that resetRefreshNotice hands to a new BillSummaryPresenter each time a card is
	 * loaded.
	 */
	@Bind(R.id.ub_detail_pay_text)
	TextView getUbDetailPayText;

	/**
	 * 刷新notice分隔条
	 */
	@Bind(R.id.ub_detail_bottom_refresh_split)
	View silentNetBankImportSplit;
	@Bind(R.id.ub_detail_contain)
	LinearLayout ubDetailContain;
	/**
	 * The indicator and pager live in headerView, which is inflated separately, so they are found
	 * with findViewById rather than bound by ButterKnife.
	 */
	private CirclePageIndicator pageIndicator;
	private CustomViewPager headerViewPager;
	private UserBankHeadPagerAdapter headerAdapter;
	private PlaceholderAdapter placeholderAdapter;
	private String ubId;
	/**
	 * 信用卡id
	 */
	String cardId;
	String autoId;
	/**
	 * 账单列表Adapter
	 */
	UserBankDetailAdapter detailAdapter;
	/**
	 * 信用卡信息
	 */
	UserBankInfo card;
	/**
	 * Bill groups from the latest accepted BillGroupList event; the same list is given to
	 * detailAdapter, so marking a group selected here is seen by the adapter.
	 */
	private List<BillInfoGroup> sheetGroups = new ArrayList<>();

	private CardListFetchTask cardDataTask;
	/**
	 * Start time of the newest detail request, passed into BillDetailLoadTask together with the
	 * ids.
	 */
	private long lastRequestTime;
	private BillDetailLoadTask shoppingSheetTask;
	private PollRefreshTask userBankTask;
	/**
	 * Whether the current card is in RepaySelectionCache; change it only through setRepayState so
	 * the pay button and header follow it.
	 */
	private boolean repayState;
	private RepayStatusButton payController;
	boolean loaded;
	/**
	 * Header pages; the constructor hands this list to headerAdapter, and it is only replaced when
	 * a detail result brings a non-empty row list.
	 */
	List<BillRowItem> rows = new ArrayList<BillRowItem>();
	/**
	 * Header page to show; saved from the pager in onSaveInstanceState and onDestroyView, and used
	 * by startSignFlow to put the selected card back on that page.
	 */
	int currentPosition = 0;
	/**
	 * Set when a ListRefreshEvent arrives while the fragment is paused, so onResume runs the
	 * reload once instead of loading in the background.
	 */
	boolean pendingRefresh = false;

	/**
	 * Total from the last applied BillGroupList; an event with the same total is ignored if the
	 * bill adapter is already showing.
	 */
	private int sheetCount = 0;

	private AdRouteUtil.AdClickListener repayListener = new UserBankRepayCallback(this);

	private String title;

	/**
	 * True only between onResume and onPause; it decides whether a list refresh runs now or is
	 * deferred.
	 */
	boolean resumed = false;

	/**
	 * A changed card record triggers a fresh detail load, which cancels any load still running.
	 */
	public void onEventMainThread(CardDao.CardChangedEvent event) {
		if (event != null) {
			startShoppingSheetTask();
		}
	}

	/**
	 * Lock state changed elsewhere; refreshes the lock icon and amount visibility only, with no
	 * reload.
	 */
	public void onEventMainThread(CardStatusPoster event) {
		if (event != null) {
			showSyncingState();
		}
	}

	public void onEventMainThread(BillFlagsEvent event) {
		if (event != null) {
			startShoppingSheetTask();
		}
	}

	// 页面刷新事件
	public void onEventMainThread(ListRefreshEvent event) {
		// Loads right away when the page is in front; otherwise it only sets the flag, and
		// onResume will load.
		if (event != null) {
			if (resumed)
				startShoppingSheetTask();
			else
				pendingRefresh = true;
		}
	}

	/**
	 * Loading is hidden for every event, even null. Status 0 shows a success message, status 1 and
	 * 2 show the same network error, and any non-null status reloads the detail.
	 */
	public void onEventMainThread(BillUpdateEvent msg) {
		hideLoading();
		if (msg != null) {
			if (msg.status == 0) {
				CommonMethod.showMessage(ZhangdanApplication.getInstance(), "加密成功");
			} else if (msg.status == 1) {
				CommonMethod.showMessage(ZhangdanApplication.getInstance(), "网络请求异常，请稍后再试!");
			} else if (msg.status == 2) {
				CommonMethod.showMessage(ZhangdanApplication.getInstance(), "网络请求异常，请稍后再试!");
			}
			reloadData();
		}
	}

	// 刷新认证状态的事件
	public void onEventMainThread(ReloadEvent msg) {
		LogUtil.logInfo("zhoulin", "RefreshCardAuthEvent" + msg);
		if (msg != null) {
			// Chooses the auth list state from the two flags set by the last detail result: pinned
			// and selected gives TYPE_NO_DATA, pinned but not selected gives TYPE_AUTH, and not
			// pinned gives TYPE_NO_SUPPORT.
			if (stepThreeVisible) {
				if (stepThreeChecked) {
					ubDetailController.currentType = AuthStatusListAdapter.TYPE_NO_DATA;
				} else {
					ubDetailController.currentType = AuthStatusListAdapter.TYPE_AUTH;
				}
			} else {
				ubDetailController.currentType = AuthStatusListAdapter.TYPE_NO_SUPPORT;
			}
			// The local contentHeight shadows the field. Example: a 1920 px screen, a field value
			// of 900 and 108 dp at density 3 (324 px) give a minimum height of 696 px.
			int contentHeight = CommonMethod.getScreenHeight(getActivity()) - this.contentHeight;
			contentHeight = contentHeight
					- CommonMethod.dpToPx(getActivity(), 108);
			ubDetailController.setMinHeight(contentHeight);
			ubDetailController.setAuthClickListener(new BankCardClickListener(UserBankDetailFragment.this));
			// Replaces the bill or placeholder adapter, so the list now shows the auth state
			// instead of bills.
			ubDetailList.setAdapter(ubDetailController);
		}
	}

	/**
	 * 信用卡账单更新数据
	 * 
	 * @param msg
	 */
	public void onEventMainThread(BillGroupList msg) {
		LogUtil.logInfo("UserBankDetailFragment",  this +"  BillInfoShoppingSheetEventModel: " + ubId + " cardId: " + cardId
				+ " autId: " + autoId);
		if (msg == null)
			return;

		// Only handles groups for this page's auto id or card id; events for other cards loaded in
		// parallel are dropped.
		if (!(msg.matchesCycle(autoId) || msg.matchesCardNo(ubId)))
			return;
		LogUtil.logInfo("UserBankDetailFragment", this + " msg.countItem = " + msg.totalCount + " sheetCount: " + sheetCount);
		ListAdapter current = ubDetailList.getAdapter();
		// Skips the redraw when the total is unchanged and the bill adapter is already showing, so
		// the user's expanded group is kept.
		if (msg.totalCount == sheetCount && current == detailAdapter)
			return;
		sheetCount = msg.totalCount;
		sheetGroups = msg.getGroups();
		detailAdapter.setBillGroups(sheetGroups);
		if (current != detailAdapter) {
			ubDetailList.setAdapter(detailAdapter);
		}
		// Set on every applied event so the click handler is in place whichever adapter was
		// showing before.
		ubDetailList.setOnGroupClickListener(new GroupClickListener(UserBankDetailFragment.this));
		//处理账单中的分组，展开动画
		if (sheetGroups != null && sheetGroups.size() > 0){
			// A remembered non-zero expanded group is reopened first; group 0 falls through to the
			// default choice below.
			if(detailAdapter.lastExpandedGroup != 0){
				sheetGroups.get(detailAdapter.lastExpandedGroup).setSelected(true);
				ubDetailList.expandGroup(detailAdapter.lastExpandedGroup);
			}
			else{
				// Local variable that shadows the field, so the stored total set above is not
				// changed.
				int sheetCount = sheetGroups.size();
				// With a single group, that group is opened.
				if (sheetCount == 1 && detailAdapter.lastExpandedGroup == 0){
					sheetGroups.get(0).setSelected(true);
					ubDetailList.expandGroup(0);
				}
				else if((sheetCount > 1) && stepThreeChecked && stepThreeVisible &&!sheetGroups.get(0).expanded && sheetGroups.get(1).expanded){
					sheetGroups.get(1).setSelected(true);
					ubDetailList.expandGroup(1);
				}else {
					sheetGroups.get(0).setSelected(true);
					ubDetailList.expandGroup(0);
				}
			}
		}
	}

	public void onEventMainThread(BillDetailModel msg) {
		// Ignores details meant for another card id or auto id.
		if (msg != null && msg.matches(cardId, autoId)) {
			long lId = 0;
			try {
				// A non-numeric or null ubId leaves lId at 0, and so does "0"; in those cases the
				// name from the result becomes the id.
				lId = Long.parseLong(ubId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (lId == 0 && !TextUtils.isEmpty(msg.name)) {
				ubId = msg.name;
			}
			card = msg.bill;
			this.stepThreeChecked = msg.selected;
			this.stepThreeVisible = msg.pinned;
			// Recomputed on every result because the loaded card decides whether it is in the
			// repay selection.
			setRepayState(card != null && RepaySelectionCache.getInstance().containsId(card.getUbId()));
			// The listener is attached after detailAdapter exists, because onCreateView creates
			// the adapter before any event can arrive.
			detailAdapter.setActionClickListener(new AddCardClickListener(UserBankDetailFragment.this));

			resetRefreshNotice();

			// An empty or null row list keeps the old header pages rather than clearing the pager.
			if (msg.rows != null && !msg.rows.isEmpty()) {
				rows = msg.rows;
			}
			// Starts the ad load for this card's bank; onAdsLoaded will later copy the first ad
			// into the rows.
			this.showSheetCount(msg);
			startSignFlow();

			// The step guide stays hidden once the card is selected or a card record exists;
			// otherwise the guide shows and the bottom bar is hidden.
			if (stepThreeChecked || card != null) {
				hideDetailSteps();
			} else {
				showDetailSteps();
				ubDetailBottom.setVisibility(View.GONE);
			}

			// The import button, its split line and the refresh bar are visible only for a
			// selected card.
			if (!stepThreeChecked) {
				silentNetBankImportBtn.setVisibility(View.GONE);
				silentNetBankImportSplit.setVisibility(View.GONE);
				ubDetailBottomRefreshLayout.setVisibility(View.GONE);
			} else {
				silentNetBankImportBtn.setVisibility(View.VISIBLE);
				silentNetBankImportSplit.setVisibility(View.VISIBLE);
				ubDetailBottomRefreshLayout.setVisibility(View.VISIBLE);
			}
			headerViewPager.invalidate();
		}
	}

	/**
	 * Only a real change updates the pay button state and the header edit mode, so repeated events
	 * with the same state do nothing.
	 */
	public void setRepayState(boolean state) {
		if (this.repayState != state) {
			this.repayState = state;
			startSilentLogin();
			stopSilentLogin();
		}
	}

	public void onEventMainThread(RepaySelectionCache.SelectionChangedEvent event) {
		setRepayState(this.card != null && RepaySelectionCache.getInstance().containsId(card.getUbId()));
	}

	/**
	 * Pushes repayState into the current pay button; nothing happens until resetRefreshNotice has
	 * created one.
	 */
	private void startSilentLogin() {
		if (this.payController != null) {
			this.payController.setRepaying(repayState);
			this.payController.refresh();
		}
	}

	/**
	 * Pushes repayState into the header pages as edit mode and redraws them.
	 */
	private void stopSilentLogin() {
		if (this.headerAdapter != null) {
			this.headerAdapter.setEditMode(repayState);
			this.headerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The ad key is the bank id, taken from bank first, then from bill, else 0; for example, bank
	 * id 12 loads the ads for "12".
	 */
	private void showSheetCount(BillDetailModel billDetail) {
		if (billDetail != null){
			int count = 0;
			if (billDetail.bank != null){
				count = billDetail.bank.getBankId();
			}else if (billDetail.bill != null){
				count = billDetail.bill.getBankId();
			}
			loadAd(""+ count);
		}
	}

	/**
	 * Needs rows, the header adapter and the indicator; all three are set up in onCreateView, so
	 * events before that return here.
	 */
	private void startSignFlow() {
		if (rows == null || headerAdapter == null || pageIndicator == null)
			return;

		// The first row sets the card info and the title only once, while no card info is set yet;
		// the title count starts at page 1.
		if (rows != null && !rows.isEmpty() && cardInfo == null) {
			setCardInfo(rows.get(0).card);

			title = rows.get(0).detail.toString();
			setProgressPercent(0);
		}

		if (rows.size() < 2)
			pageIndicator.setVisibility(View.INVISIBLE);
		else
			pageIndicator.setVisibility(View.VISIBLE);

		// 位置
		if (currentPosition > 0 && cardInfo != null
				&& currentPosition < rows.size()) {
			BillRowItem selected = null;
			for (BillRowItem row : rows) {
				if (row != null && row.card != null
						&& row.card.autoId == cardInfo.autoId) {
					selected = row;
					break;
				}
			}
			if (selected != null) {
				rows.remove(selected);
				rows.add(currentPosition, selected);
			}
		}

		// The adapter is set again so the pager rebuilds its pages from the updated rows before
		// jumping to the saved position.
		headerAdapter.updateItems(rows);

		headerViewPager.setAdapter(headerAdapter);
		headerViewPager.setCurrentItem(currentPosition);
		if (pageIndicator != null) {
			pageIndicator.setViewPager(headerViewPager);
			pageIndicator.setOnPageChangeListener(new PageChangeListener(
					UserBankDetailFragment.this));
		}
		pageIndicator.setVisibility(View.GONE);
	}

	/**
	 * Shows the card title and, when there are 4 or more rows, a smaller "page/total" count;
	 * position 2 of 5 rows gives "3/5".
	 */
	private void setProgressPercent(int position) {
		int rowsCount = rows.size();
		SpannableStringBuilder ssb = SpannableTextUtil.buildSizedColoredText(
				title, ThemeResources.getInstance().textSizeXLarge,
				Color.WHITE);
		if (rowsCount >= 4) {
			ssb.append(SpannableTextUtil.buildSizedColoredText((position + 1)
							+ "/" + rowsCount, ThemeResources.getInstance()
							.textSizeSmall, Color.WHITE));
		}
		this.ubDetailTitleTv.setText(ssb);
	}

	/**
	 * Rebuilds the summary text and a new pay button for the loaded card each time, then shows the
	 * bottom bar; it does nothing when no card is loaded.
	 */
	private void resetRefreshNotice() {
		if (card != null) {
			BillSummaryPresenter presenter = new BillSummaryPresenter(card,
					getUbDetailPayText);
			this.payController = new RepayStatusButton(card,
					getUbDetailPayAndState, repayListener);
			this.payController.setRepaying(repayState);
			presenter.refresh();
			this.payController.refresh();
			ubDetailBottom.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		LogUtil.logDebug("UserBankDetailFragment", "onCreateView: " + this);
		LogUtil.logInfo("UserBankDetailFragment", "onCreateView position: " + currentPosition);
		// Keys match those written by newInstance; the arguments survive recreation, so the ids
		// are read again each time the view is built.
		ubId = getArguments().getString("bundle_ubid");
		cardId = getArguments().getString("bundle_card_id");
		autoId = getArguments().getString("bundle_auto_id");
		LogUtil.logInfo("UserBankDetailFragment", this + "ubid: " + ubId + " cardId: " + cardId
				+ " autId: " + autoId);

		View root = LayoutInflater.from(getActivity()).inflate(
				R.layout.ub_detail_fragment, null);
		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.ub_detail_header_view_pager, null);
		this.headerViewPager = (CustomViewPager) headerView.findViewById(R.id.ub_detail_header_view_pager);
		this.pageIndicator = (CirclePageIndicator) headerView.findViewById(R.id.ub_detail_header_circle_indicator);

		// The adapter shares the rows list, so later changes to rows show up after
		// notifyDataSetChanged.
		this.headerAdapter = new UserBankHeadPagerAdapter(this, rows);
		this.headerAdapter.setEditMode(this.repayState);
		this.headerAdapter.setBankCardId(ubId);
		this.headerViewPager.setAdapter(headerAdapter);
		this.headerViewPager.setOffscreenPageLimit(3);
		this.pageIndicator.setViewPager(headerViewPager);

		ubDetailController = new AuthStatusListAdapter(getActivity());

		// Binding must come before showCompleteState and showSyncPrompt, which use the bound
		// views.
		ButterKnife.bind(this, root);

		showCompleteState();

		// The header is added before any adapter is set on the list.
		ubDetailList.addHeaderView(headerView);
		headerViewPager.setParentListView(ubDetailList);
		detailAdapter = new UserBankDetailAdapter(getActivity());
		placeholderAdapter = new PlaceholderAdapter(getActivity());
		// A placeholder adapter shows until bill groups or the auth state arrive.
		ubDetailList.setAdapter(placeholderAdapter);

		showSyncPrompt();

		// Registered only after the adapters exist, because the event handlers use detailAdapter,
		// headerAdapter and the list.
		EventBus.getDefault().register(this);


		ubDetailHelper = new CardImageSourceMenu();

		// Initial loads run only on a fresh creation; a restored view waits for events or a later
		// refresh.
		if (savedInstanceState == null) {
			reloadData();
			showImportMessage();
			showSyncingState();
		}
		return root;
	}

	@Override
	protected void onSyncCompleted() {
		this.refreshViews();
		this.showImportMessage();
	}

	@Override
	protected void stopRotateAnimation() {
		// Stops the rotation of the import button and enables it again.
		if (this.silentNetBankImportBtn != null) {
			this.silentNetBankImportBtn.clearAnimation();
			this.silentNetBankImportBtn.setEnabled(true);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		currentPosition = headerViewPager.getCurrentItem();
	}
	
	private void showSyncingState(){
		// The lock icon, header amounts and every row's visible flag all follow the
		// CardStatusPoster enabled flag.
		if (CardStatusPoster.isEnabled()){
            this.ubDetailCardLock.setImageResource(R.drawable.v8_title_locked_icon);
        }else{
            this.ubDetailCardLock.setImageResource(R.drawable.v8_title_unlocked_icon);
        }
		
		if (headerAdapter != null)
			headerAdapter.setAmountVisible(CardStatusPoster.isEnabled());
		if (rows != null){
			for (BillRowItem row : rows){
				row.visible = CardStatusPoster.isEnabled();
			}
			headerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.showSyncingState();
		// Runs the list refresh that was deferred while paused, then clears the flag so it runs
		// only once.
		if (pendingRefresh) {
			startShoppingSheetTask();
			pendingRefresh = false;
		}
		LogUtil.logInfo("UserBankDetailFragment", " -- onResume --");
		// The log label says onDestroyView, but it is written from onResume.
		LogUtil.logInfo("UserBankDetailFragment", this + "onDestroyView position: " + currentPosition);
		AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB088_1);
		resumed = true;
	}

	@Override
	public void onPause() {
		resumed = false;
		super.onPause();
	}

	private void showSyncPrompt() {
		ubDetailGoBackTv.setOnClickListener(this);
		ubDetailTitleTv.setOnClickListener(this);
		this.ubBankTitleMore.setOnClickListener(this);
		this.ubDetailCardLock.setOnClickListener(this);
		// Every one of these views, including the refresh bar, is handled by this fragment's
		// onClick or by the base class through bindRefreshClick.
		this.ubDetailBottomRefreshLayout.setOnClickListener(this);
		this.bindRefreshClick();
	}

	/**
	 * 将ViewPager的高度设为剩余内容高度
	 */
	private void showCompleteState() {
		// 刷新剩余高度 布局物理数据
		try {
			this.updateContentHeight();
			if (contentHeight > 0) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerViewPager.getLayoutParams();
				params.height = contentHeight;
				headerViewPager.setLayoutParams(params);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 刷新信用卡数据
	 */
	public void refreshViews() {
		// Cancels any poll task still running so that only the newest one reports.
		if (userBankTask != null){
			userBankTask.cancel(true);
			userBankTask = null;
		}
		userBankTask = new PollRefreshTask();
		userBankTask.executeInParallel();
	}

	/**
	 * 刷新信用卡列表
	 */
	private void showImportMessage() {
		// Same cancel-then-start pattern for the card list; both tasks run in parallel.
		if (cardDataTask != null) {
			cardDataTask.cancel(true);
			cardDataTask = null;
		}
		cardDataTask = new CardListFetchTask();
		cardDataTask.executeInParallel();
	}

	/**
	 * 信用卡详情Task
	 */
	private void startShoppingSheetTask() {
		// Cancels the previous detail load, then runs the new one on the serial executor, tagged
		// with a fresh request time.
		if (shoppingSheetTask != null) {
			shoppingSheetTask.cancel(true);
			shoppingSheetTask = null;
		}
		lastRequestTime = System.currentTimeMillis();
		shoppingSheetTask = new BillDetailLoadTask(ubId, cardId, autoId, lastRequestTime);
		shoppingSheetTask.executeOnSerial();
		LogUtil.logInfo("BillInfoShoppingSheetEventModel", "startUserBankDetailAsyncTask: " + this.shoppingSheetTask);

	}

	private void reloadData() {
		startShoppingSheetTask();
	}

	/**
	 * 翻到另一张卡后（autoId 和 cardId 已更新）刷新标题计数并重新加载这张卡的明细
	 */
	void onPageSelected(int position) {
		setProgressPercent(position);
		reloadData();
	}

	@Override
	public void onDestroyView() {
		// Unregisters so no event reaches views that have been unbound; the pager page is kept for
		// the next onCreateView.
		super.onDestroyView();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		currentPosition = headerViewPager.getCurrentItem();
	}

	/**
	 * Creates a fragment whose ids are kept in the arguments Bundle, which is where onCreateView
	 * reads them.
	 */
	public static UserBankDetailFragment newInstance(String ubId, String cardId, String autoId) {
		UserBankDetailFragment f = new UserBankDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("bundle_ubid", ubId);
		bundle.putString("bundle_card_id", cardId);
		bundle.putString("bundle_auto_id", autoId);
		f.setArguments(bundle);
		LogUtil.logInfo("UserBankDetailFragment", f + "newInstance ubid: " + ubId + " cardId: " + cardId
				+ " autId: " + autoId);
		return f;
	}

	private void showRepayPrompt(){
		if (this.getUbDetailPayAndState != null){
			// Posts PerformPayClickRunnable 200 ms later through the pay-state view, so it runs
			// after the returning screen has settled.
			getUbDetailPayAndState.postDelayed(new PerformPayClickRunnable(this), 200);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		long id = 0;
		// Request codes come from the base class; each branch pairs one code with the result that
		// screen returns.
		if (requestCode == requestCodeSign && resultCode == Activity.RESULT_OK) {
			this.onSyncCompleted();
		} else if (requestCode == requestCodeScan
				&& resultCode == 101) {
			getActivity().finish();
		} else if (requestCode == requestCodeScan
				&& resultCode == 102) {
			if (ZhangdanApplication.getInstance().loadCurrentUser(false) != null) {
				if (card != null) {
					AnalyticsUtil
							.trackEvent(ZhangdanApplication.getInstance(), EventCodes.codeRepayHistory, "BP092");
					this.showRepayPrompt();
				}
			}
		} else if (requestCode == requestCodeCamera && resultCode == CardRecoActivity.d) {
			this.handleCardImage(data);
		} else if (requestCode == requestCodeAlbum && resultCode == CardRecoActivity.d) {
			this.handleCardImage(data);
		} else if (requestCode == requestCodeFlash && resultCode == CardRecoActivity.d) {
			this.encryptScannedImage(data);
		} else if (requestCode == requestCodeEdit && resultCode == Activity.RESULT_OK) {
			// Most of the following branches switch the lock flag off and refresh the header
			// before going on to the next screen.
			CardStatusPoster.setEnabled(false);
			this.showSyncingState();
			if (cardInfo != null && cardInfo.autoId > 0) {
				ubDetailHelper.bind(this, cardInfo);
				ubDetailHelper.showMenu();
			}
		} else if (requestCode == requestCodeOpen && resultCode == Activity.RESULT_OK) {
			CardStatusPoster.setEnabled(false);
			this.showSyncingState();
			ActivityNavigator.startCardCamera(getActivity(), this, requestCodeFlash);
		} else if (requestCode == requestCodeTimeout
				&& resultCode == Activity.RESULT_OK) {
			CardStatusPoster.setEnabled(false);
			this.showSyncingState();
		} else if (requestCode == requestCodeClose
				&& resultCode == Activity.RESULT_OK) {
			CardStatusPoster.setEnabled(false);
			this.showSyncingState();
			// Copies the full card number of the current card info to the clipboard.
			CommonMethod.copyText(getActivity(), this.cardInfo.fullCardNum);
		} else if (requestCode == requestCodeRetry
				&& resultCode == Activity.RESULT_OK) {
			CardStatusPoster.setEnabled(false);
			this.showSyncingState();
			// The retry code opens image 0 and the stop code opens image 1, both returning with
			// requestCodeReset.
			ActivityNavigator.openCardImageDetail(this, requestCodeReset, cardInfo.getImagePath(0), cardInfo);
		} else if (requestCode == requestCodeStop
				&& resultCode == Activity.RESULT_OK) {
			CardStatusPoster.setEnabled(false);
			this.showSyncingState();
			ActivityNavigator.openCardImageDetail(this, requestCodeReset, cardInfo.getImagePath(1), cardInfo);
		} else if (requestCode == requestCodeReset) {
			// Reloads only when the image screen returns the delete button's id as its result
			// code.
			if (resultCode == R.id.card_pkg_card_image_del) {
				reloadData();
			}
		} else if (requestCode == requestCodeLogin
				&& resultCode == Activity.RESULT_OK) {
			CardStatusPoster.setEnabled(false);
			this.showSyncingState();
			try {
				// A non-numeric ubId stays 0 and is passed to the edit screen as 0.
				id = Long.parseLong(ubId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ActivityNavigator.startCardEdit(this, id, cardInfo, requestCodeVerify);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void encryptScannedImage(Intent data) {
		if (data != null) {
			// The scanned image path from the exocr result is encrypted as image slot 1, then the
			// header is redrawn.
			String imagePath = data.getStringExtra("exocr.bankcard.scanResult.image.path");
			encryptImage(1, imagePath);
			this.showSyncingState();
			headerAdapter.notifyDataSetChanged();
		}
	}

	private void handleCardImage(Intent data) {
		if (data != null) {
			String path = data.getStringExtra("exocr.bankcard.scanResult.image.path");
			String cardNumber = handleScanResult(data, path);
			// Updates only the row on the current page, with the image path as footer and the
			// formatted number as subtitle, masked or not according to the lock flag; it is
			// skipped when that page index is past the end of rows.
			if (rows != null && rows.size() > currentPosition) {
				BillRowItem row = rows.get(currentPosition);
				row.footer = path;
				row.subtitle = CardNumberFormatter.formatCardNumberSpan(
						cardNumber, CardStatusPoster.isEnabled(),
						CommonMethod.dpToPx(getActivity(), 14));
			}
			this.showSyncingState();
			headerAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (R.id.ub_detail_go_back_tv == v.getId()) {
			getActivity().finish();
		} else if (R.id.ub_bank_title_more == v.getId()) {
			AnalyticsUtil.trackPageAction(getActivity().getApplicationContext(),
					EventCodes.codeB088_1, "BP133", null);
			com.g.a.f.a(getActivity().getApplicationContext(), "BP133");
			Intent intent = new Intent(getActivity(),
					UserBankDetailMoreActivity.class);
			intent.putExtra(UserBankDetailMoreActivity.extraUbid, ubId);
			intent.putExtra(UserBankDetailMoreActivity.extraBaseCard, cardInfo);
			intent.putExtra(UserBankDetailMoreActivity.extraCardList, buildCardNames());
			// Started with requestCodeScan so that results 101 and 102 are handled in
			// onActivityResult.
			startActivityForResult(intent, requestCodeScan);
		}else if (R.id.ub_detail_bank_lock == v.getId()){
    		// Locking is immediate; unlocking opens the lock screen first, and its OK result comes
    		// back through requestCodeTimeout.
    		if (!CardStatusPoster.isEnabled()){
                CardStatusPoster.setEnabled(true);
                this.showSyncingState();
                AnalyticsUtil.trackPageAction(getActivity().getApplicationContext(),
                        EventCodes.codeB088_1, "BP126_1", null);
                com.g.a.f.a(getActivity().getApplicationContext(), "BP126_1");
            }else {
				AnalyticsUtil.trackPageAction(getActivity().getApplicationContext(),
						EventCodes.codeB088_1, "BP126_2", null);
				com.g.a.f.a(getActivity().getApplicationContext(), "BP126_2");
				ActivityNavigator.openLockScreenForFragment(getActivity(), this, requestCodeTimeout);
			}
		}

	}

	/**
	 * Joins the card numbers of all rows, only when a card with a positive id is loaded. Example:
	 * rows "1234" and "5678" build ", 1234, 5678", and removing the first character returns "
	 * 1234, 5678".
	 */
	private String buildCardNames() {
		StringBuilder cardName = new StringBuilder();
		if (card != null && card.getUbId() > 0 && rows != null && !rows.isEmpty()) {
			for (BillRowItem row : rows) {
				if (row != null && row.card != null) {
					cardName.append(", " + row.card.cardNum);
				}
			}
		}
		String tempStr = cardName.toString();
		int strLen = tempStr.length();
		if (strLen > 0) {
			tempStr = tempStr.substring(1, strLen);
		}
		return tempStr;
	}

	@Override
	protected void onAdsLoaded(List<BankAd> ads) {
		// Copies the type, url and title of the first ad into every header row, then rebuilds the
		// pager so the rows show it.
		if (ads != null && !ads.isEmpty()) {
			if (rows != null && !rows.isEmpty()) {
				BankAd ad = ads.get(0);
				for (BillRowItem item : rows) {
					item.state = ad.creditUrlType;
					item.code = ad.creditUrl;
					item.text = ad.creditTitle;
				}
				startSignFlow();
			}
		}
	}
}
