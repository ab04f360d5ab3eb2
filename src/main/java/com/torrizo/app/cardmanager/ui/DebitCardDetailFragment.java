/*
 * Shows a debit card's detail screen: a header with card data, a lock toggle, a balance line and
 * an expandable list of bill groups or an authorization status view. onCreateView reads the card
 * ids into detailArgs, binds views, registers with EventBus and starts background tasks whose
 * results come back as main-thread events. CardActionEvent supplies the card model and the two
 * step flags, DetailEvent supplies the bill groups, and both feed refreshHead and
 * resetRefreshNotice to redraw. Results from scan, lock and image screens update the model or the
 * CardStatusPoster state, and onDestroyView unbinds views and unregisters so no event reaches a
 * torn-down layout.
 */
package com.torrizo.app.cardmanager.ui;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.ad.BankAd;
import com.torrizo.app.activities.main.events.AppConfigEvent;
import com.torrizo.app.activities.main.tasks.ConfigLoadTask;
import com.torrizo.app.cardmanager.CardStatusPoster;
import com.torrizo.app.cardmanager.controller.CardDetailBuildTask;
import com.torrizo.app.cardmanager.controller.CardImageDownloadTask.CardImageEvent;
import com.torrizo.app.cardmanager.controller.CardListFetchTask;
import com.torrizo.app.cardmanager.controller.CardRequestTask;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.CardActionEvent;
import com.torrizo.app.cardmanager.model.DetailEvent;
import com.torrizo.app.cardmanager.model.ResultEvent;
import com.torrizo.app.cardmanager.model.dao.CardDao.CardChangedEvent;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.charge.ui.ChargeActivity;
import com.torrizo.app.fortune.openaccount.ui.OpenAccountUi;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.ubdetail.UserBankDetailMoreActivity;
import com.torrizo.app.ubdetail.model.BillInfoGroup;
import com.torrizo.app.ubdetail.model.BillUpdateEvent;
import com.torrizo.app.ubdetail.model.ListRefreshEvent;
import com.torrizo.app.ubdetail.ui.AuthStatusListAdapter;
import com.torrizo.app.ubdetail.ui.CardImageSourceMenu;
import com.torrizo.app.ubdetail.ui.PlaceholderAdapter;
import com.torrizo.app.ubdetail.ui.UserBankDetailAdapter;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.ServiceNavigator;
import com.torrizo.app.util.SpannableTextUtil;

import de.greenrobot.event.EventBus;

import exocr.bankcard.CardRecoActivity;

import java.text.DecimalFormat;
import java.util.List;

public class DebitCardDetailFragment extends CardBaseFragment implements
		View.OnClickListener {
	@Bind(R.id.debit_card_detail_go_back_tv)
	TextView debitCardDetailGoBackTv;

	@Bind(R.id.debit_card_detail_title_tv)
	TextView debitCardDetailTitleTv;

	@Bind(R.id.debit_card_title_more)
	ImageView debitCardTitleMore;

	@Bind(R.id.debit_card_detail_list)
	ExpandableListView debitCardDetailList;

	@Bind(R.id.debit_card_detail_contain)
	LinearLayout debitCardDetailContain;

	@Bind(R.id.ub_detail_bottom_refresh_split)
	View silentNetBankImportSplit;

	@Bind(R.id.ub_detail_pay_and_state)
	TextView ubDetailBottomBtnGoRenPin;

	@Bind(R.id.debit_bank_card_sync_data)
	LinearLayout debitBankCard;

	@Bind(R.id.debit_card_detail_amount)
	TextView debitBankCardDetailAmount;

	@Bind(R.id.debit_card_bank_lock)
	ImageView debitCardLock;

	/**
	 * Card ids read from the arguments in readArguments; they stay null when the fragment was
	 * created without arguments.
	 */
	private String lineIdValue;
	private String peopleIdValue;
	private String cardIdValue;
	private String autoIdValue;
	/**
	 * These three are filled from the card model in the CardActionEvent handler.
	 */
	int debitCardType;
	String cardStatusText;
	String bankLogoUrl;

	private View headerView;
	private DebitCardHeaderViewHolder headerViewHolder;
	private CardViewModel detailModel;

	/**
	 * Shows bill groups once a DetailEvent delivers a non-empty list; placeholderAdapter fills the
	 * list until then.
	 */
	UserBankDetailAdapter groupAdapter;
	private PlaceholderAdapter placeholderAdapter;
	/**
	 * Holds a pixel height, used as the minimum height of the status adapter.
	 */
	private int listWidth;
	/**
	 * Always two decimals and at least one integer digit, e.g. 0.5 becomes 0.50 and 1234.5 becomes
	 * 1234.50.
	 */
	private DecimalFormat amountFormat = new DecimalFormat("#0.00");

	/**
	 * Identifies the card shown here; DetailEvents whose item text differs from its toString are
	 * ignored.
	 */
	private DetailArgs detailArgs = new DetailArgs();
	private CardListFetchTask cardListTask;
	/**
	 * Text for the bottom button, replaced by the config's earn label when one arrives.
	 */
	private String defaultLabel = "去赚钱";

	/**
	 * Kept so each new request of the same kind cancels the previous one before starting.
	 */
	private CardDetailBuildTask cardDetailTask = null;
	private CardRequestTask cardInfoTask = null;
	private ConfigLoadTask mainTask = null;

	@Override
	protected void onSyncCompleted() {
		startSilentLogin();
		stopSilentLogin();
	}

	@Override
	protected void stopRotateAnimation() {
		if (null != silentNetBankImportBtn) {
			silentNetBankImportBtn.clearAnimation();
			silentNetBankImportBtn.setEnabled(true);
		}
	}

	/**
	 * Replaces the shown card only when the event's card has the same image key prefix as the
	 * current one, so images for other cards never swap the card here; the header is redrawn even
	 * when no swap happens.
	 */
	public void onEventMainThread(final CardImageEvent event) {
		if (event == null) {
			return;
		}
		if (null != cardInfo) {
			Card card = event.card;
			if (card == null) {
				return;
			}

			// 仅当事件属于当前卡片时替换卡片
			if (card.buildImageKeyPrefix(1).toString()
					.equals(cardInfo.buildImageKeyPrefix(1).toString())) {
				cardInfo = card;
			}
		}
		refreshHead();
	}

	public void onEventMainThread(final CardStatusPoster event) {
		if (event == null) {
			return;
		}
		refreshHead();
	}

	/**
	 * A stored card changed, so the detail is rebuilt and the header redrawn with the data at
	 * hand.
	 */
	public void onEventMainThread(final CardChangedEvent event) {
		if (event == null) {
			return;
		}

		loadCardDetail();
		refreshHead();
	}

	/**
	 * Reruns the detail build, config load and card info request through showCompleteState.
	 */
	public void onEventMainThread(final ListRefreshEvent event) {
		if (event == null) {
			return;
		}

		showCompleteState();
	}

	public void onEventMainThread(final BillUpdateEvent event) {
		// Hides the loading indicator before the null check, so it never stays up even for a null
		// event. Status 0 shows the success message, 1 and 2 both show the network error, any
		// other status shows nothing; every non-null event then reloads.
		hideLoading();

		if (event == null) {
			return;
		}

		if (event.status == 0) {
			CommonMethod
					.showMessage(ZhangdanApplication.getInstance(), "加密成功");
		} else if (event.status == 1) {
			CommonMethod.showMessage(ZhangdanApplication.getInstance(),
					"网络请求异常，请稍后再试!");
		} else if (event.status == 2) {
			CommonMethod.showMessage(ZhangdanApplication.getInstance(),
					"网络请求异常，请稍后再试!");
		}

		showCompleteState();
	}

	/**
	 * Takes the edited card model and its saved flag; the flag and model are stored even when no
	 * header exists yet, but the rest is applied only once onCreateView has built
	 * headerViewHolder.
	 */
	public void onEventMainThread(final CardActionEvent event) {
		LogUtil.logInfo("GetCardBaseDbAsyncTask",
				"DebitCardDetailModelEvent: " + event);
		if (event == null) {
			return;
		}

		detailModel = event.getEditor();
		stepThreeVisible = event.saved;
		if (null != headerViewHolder) {
			if (!TextUtils.isEmpty(detailModel.billText)) {
				debitCardDetailTitleTv.setText(detailModel.billText);
			}
			headerViewHolder.bindCard(detailModel);
			// The model id is narrowed to int.
			debitCardType = (int) detailModel.id;
			cardStatusText = detailModel.limitText;
			if (detailModel.card != null) {
				bankLogoUrl = detailModel.card.fullCardNum;
			}
			// selected becomes stepThreeChecked, which later decides whether a DetailEvent shows
			// bills or an auth status.
			stepThreeChecked = detailModel.selected;
			setCardInfo(detailModel.card);
			if (null != cardInfo) {
				// bankId is turned into text by concatenation, e.g. 3 becomes "3".
				loadAd(cardInfo.bankId + "");
			}
			groupAdapter
					.setActionClickListener(new DebitCardAuthClickListener(
							DebitCardDetailFragment.this));
			refreshHead();
		}
	}

	/**
	 * Accepts only details for this card by comparing the item's toString with detailArgs', e.g.
	 * ids 1, 2, 3, 4 give "1234" on both sides, then picks the list content from the two step
	 * flags.
	 */
	public void onEventMainThread(final DetailEvent event) {
		if (event == null || null == event.detailItem
				|| detailArgs == null) {
			return;
		}
		if (!detailArgs.toString().equals(event.detailItem.toString())) {
			return;
		}

		List<BillInfoGroup> infoGroup = event.getTransactions();
		ListAdapter currentAdapter = debitCardDetailList.getAdapter();
		boolean isInvalidList = true;

		if (null == infoGroup || infoGroup.isEmpty()) {
			isInvalidList = true;
		} else {
			isInvalidList = false;
		}

		// With stepThreeChecked, a null or empty list shows TYPE_NO_DATA when stepThreeVisible and
		// TYPE_NO_SUPPORT otherwise; a non-empty list shows the bill groups.
		if (stepThreeChecked) {
			if (isInvalidList) {
				if (stepThreeVisible) {
					ubDetailController.currentType = AuthStatusListAdapter.TYPE_NO_DATA;
				} else {
					ubDetailController.currentType = AuthStatusListAdapter.TYPE_NO_SUPPORT;
				}
				ubDetailController.setMinHeight(listWidth);
				debitCardDetailList.setAdapter(ubDetailController);
			} else {
				bindDetailList(infoGroup, currentAdapter);
			}
		} else {
			// Without stepThreeChecked the bills are never shown: TYPE_AUTH when stepThreeVisible,
			// TYPE_NO_SUPPORT otherwise, and only this branch attaches the sign click listener.
			if (!stepThreeVisible) {
				ubDetailController.currentType = AuthStatusListAdapter.TYPE_NO_SUPPORT;
			} else {
				ubDetailController.currentType = AuthStatusListAdapter.TYPE_AUTH;
			}
			ubDetailController.setMinHeight(listWidth);
			debitCardDetailList.setAdapter(ubDetailController);
			ubDetailController
					.setAuthClickListener(new DebitCardSignClickListener(
							DebitCardDetailFragment.this));
		}
		// The bottom bar and balance line follow the same flags, so they are redrawn after every
		// accepted detail.
		resetRefreshNotice();
	}

	/**
	 * Shows the sync bar, refresh button, split and refresh layout only when stepThreeChecked, and
	 * hides them otherwise while stopping the button's rotation. When cardInfo is null the step
	 * view is made visible, and the sync bar hidden there comes back if stepThreeChecked is set.
	 */
	private void resetRefreshNotice() {
		if (null == cardInfo) {
			debitBankCard.setVisibility(View.GONE);
			debitCardDetailStep.setVisibility(View.VISIBLE);
		}
		if (stepThreeChecked) {
			debitBankCard.setVisibility(View.VISIBLE);
			refreshSyncState();
			silentNetBankImportBtn.setVisibility(View.VISIBLE);
			silentNetBankImportSplit.setVisibility(View.VISIBLE);
			ubDetailBottomRefreshLayout.setVisibility(View.VISIBLE);
		} else {
			debitBankCard.setVisibility(View.GONE);
			stopRotateAnimation();
			silentNetBankImportBtn.setVisibility(View.GONE);
			silentNetBankImportSplit.setVisibility(View.GONE);
			ubDetailBottomRefreshLayout.setVisibility(View.GONE);
		}

		// Builds a two-line balance: a 10 dp gray label line, then the amount at 18 dp in yellow,
		// e.g. a balance of 1234.5 shows as ￥1234.50. The button label is set here too, so it only
		// changes once a card is known.
		if (null != cardInfo) {
			String amount = NumberFormatter.format(cardInfo.getBalance(),
					amountFormat);
			int amountSize = CommonMethod.dpToPx(getActivity(), 18);
			SpannableStringBuilder amountSpan = SpannableTextUtil
					.buildSizedColoredText(
							" 余额:\n",
							CommonMethod.dpToPx(getActivity(), 10),
							getActivity().getResources().getColor(
									R.color.v8_gray_2));
			amountSpan.append(SpannableTextUtil.buildSizedColoredText("￥"
					+ amount, amountSize, getActivity().getResources()
					.getColor(R.color.v8_yellow_1)));
			debitBankCardDetailAmount.setText(amountSpan);
			if (!TextUtils.isEmpty(defaultLabel)) {
				ubDetailBottomBtnGoRenPin.setText(defaultLabel);
			}
		}
	}

	/**
	 * Swaps in the bill adapter and picks one group to select and expand. With no remembered group
	 * (lastExpandedGroup 0), a single group or either step flag false opens group 0; otherwise
	 * group 1 opens when group 0 is not expanded, else group 0. E.g. three groups, both flags set,
	 * group 0 collapsed: group 1 opens. A remembered nonzero index is reopened directly.
	 */
	private void bindDetailList(List<BillInfoGroup> infoGroup, ListAdapter adapter) {
		debitCardDetailList.setAdapter(groupAdapter);
		groupAdapter.setBillGroups(infoGroup);
		debitCardDetailList
				.setOnGroupClickListener(new DebitCardGroupClickListener(
						DebitCardDetailFragment.this));
		if (null != infoGroup && infoGroup.size() > 0) {
			if (groupAdapter.lastExpandedGroup == 0) {
				int listSize = infoGroup.size();
				if (listSize == 1 || !stepThreeVisible || !stepThreeChecked) {
                    infoGroup.get(0).setSelected(true);
                    debitCardDetailList.expandGroup(0);
                } else {
                    if (listSize > 1 && !infoGroup.get(0).expanded) {
                        infoGroup.get(1).setSelected(true);
                        debitCardDetailList.expandGroup(1);
                    } else {
                        infoGroup.get(0)
                                .setSelected(true);
                        debitCardDetailList.expandGroup(0);
                    }
                }
			} else {
				infoGroup.get(groupAdapter.lastExpandedGroup)
						.setSelected(true);
				debitCardDetailList.expandGroup(groupAdapter.lastExpandedGroup);
			}
		}
	}

	/**
	 * Takes the earn label from the loaded config, keeping the old label when the config or label
	 * is empty, then reapplies the bottom bar.
	 */
	public void onEventMainThread(final AppConfigEvent event) {
		if (event == null) {
			return;
		}
		if (null != event.getConfig()) {
			String label = event.getConfig().getEarnLabel();
			if (!TextUtils.isEmpty(label)) {
				defaultLabel = label;
			}
		}
		resetRefreshNotice();
	}

	/**
	 * Result code 0 rebuilds the detail with a task that is not stored in cardDetailTask, so
	 * loadCardDetail cannot cancel it; other codes are ignored.
	 */
	public void onEventMainThread(final ResultEvent event) {
		if (event == null) {
			return;
		}
		if (event.resultCode == 0) {
			new CardDetailBuildTask(detailArgs).executeOnSerial(new Void[0]);
		}
	}

	/**
	 * With null args the fragment gets no arguments, and readArguments then leaves all four ids
	 * null instead of the "0" defaults. The bundle keys must match the ones readArguments reads.
	 */
	public static DebitCardDetailFragment newInstance(DetailArgs args) {
		final DebitCardDetailFragment fragment = new DebitCardDetailFragment();
		if (null == args) {
			return fragment;
		}

		Bundle bundle = new Bundle();
		bundle.putString("line_id", args.lineId);
		bundle.putString("people_id", args.peopleId);
		bundle.putString("card_id", args.cardId);
		bundle.putString("auto_id", args.autoId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Records a page view on every resume, not only on first creation.
		AnalyticsUtil.trackPageWithUmeng(ZhangdanApplication.getInstance(),
				EventCodes.codeB088_2);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Ids are read first so detailArgs is filled before showCompleteState starts the detail
		// build.
		readArguments();
		// Inflated with no parent, so the root's layout parameters from the XML are not applied.
		View rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.debit_card_detail_fragment, null);

		groupAdapter = new UserBankDetailAdapter(getActivity(),
				UserBankDetailAdapter.BillType.DEBIT);
		placeholderAdapter = new PlaceholderAdapter(getActivity());
		ubDetailController = new AuthStatusListAdapter(getActivity());
		int titleHeight = getResources().getDimensionPixelSize(
				R.dimen.title_height);
		// E.g. a 1920 px screen with 144 px titles leaves 1920 - 720 = 1200 px.
		listWidth = CommonMethod.getScreenHeight(getActivity())
				- (titleHeight * 5);

		ubDetailController.setMinHeight(listWidth);

		// Views must be bound before the steps below touch them, and registration comes before
		// tasks start so their result events are not missed.
		ButterKnife.bind(this, rootView);
		EventBus.getDefault().register(this);

		// 初始化卡片头部信息
		showSyncingState();
		// The header is added before the first setAdapter call, which older ListView versions
		// require; the placeholder stays until a DetailEvent swaps the adapter.
		debitCardDetailList.setAdapter(placeholderAdapter);
		bindClickListeners();
		showCompleteState();
		refreshHead();
		// Needed by the requestCodeEdit branch of onActivityResult.
		ubDetailHelper = new CardImageSourceMenu();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Inflates the card header and adds it to the list; a non-null headerViewHolder is what later
	 * handlers check before drawing.
	 */
	private void showSyncingState() {
		updateContentHeight();
		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.debit_card_detail_header_layout, null);
		headerViewHolder = new DebitCardHeaderViewHolder(this, headerView);
		debitCardDetailList.addHeaderView(headerView);
	}

	private void bindClickListeners() {
		debitCardDetailGoBackTv.setOnClickListener(this);
		debitCardTitleMore.setOnClickListener(this);
		debitCardLock.setOnClickListener(this);
		ubDetailBottomBtnGoRenPin.setOnClickListener(this);
		bindRefreshClick();
	}

	/**
	 * Restarts the serial detail build, the config load and the card info request; each previous
	 * task of the same kind is cancelled or dropped first.
	 */
	private void showCompleteState() {
		loadCardDetail();
		refreshViews();
		startSilentLogin();
	}

	/**
	 * The previous config task is only dropped, not cancelled, so it may still finish.
	 */
	public void refreshViews() {
		if (null != mainTask) {
			mainTask = null;
		}
		mainTask = new ConfigLoadTask();
		mainTask.start();
	}

	/**
	 * Cancels any running card info request and starts a new one in parallel; null ids are passed
	 * as the text "null" because of the string concatenation.
	 */
	public void startSilentLogin() {
		if (null != cardInfoTask) {
			cardInfoTask.cancel(true);
			cardInfoTask = null;
		}
		cardInfoTask = new CardRequestTask("" + this.peopleIdValue, ""
				+ this.lineIdValue);
		cardInfoTask.executeInParallel(new Void[0]);
	}

	/**
	 * Cancels and restarts the card list fetch in parallel.
	 */
	public void stopSilentLogin() {
		if (null != cardListTask) {
			cardListTask.cancel(true);
			cardListTask = null;
		}
		cardListTask = new CardListFetchTask();
		cardListTask.executeInParallel(new Void[0]);
	}

	/**
	 * Runs on the serial executor, so detail builds do not overlap; the running one is cancelled
	 * first.
	 */
	public void loadCardDetail() {
		if (null != cardDetailTask) {
			cardDetailTask.cancel(true);
			cardDetailTask = null;
		}
		cardDetailTask = new CardDetailBuildTask(detailArgs);
		cardDetailTask.executeOnSerial(new Void[0]);
	}

	/**
	 * Copies the ids into detailArgs even without arguments, which replaces the "0" defaults with
	 * null.
	 */
	private void readArguments() {
		final Bundle args = getArguments();
		if (null != args) {
			lineIdValue = args.getString("line_id");
			peopleIdValue = args.getString("people_id");

			cardIdValue = args.getString("card_id");
			autoIdValue = args.getString("auto_id");
		}
		detailArgs.lineId = lineIdValue;
		detailArgs.peopleId = peopleIdValue;
		detailArgs.cardId = cardIdValue;
		detailArgs.autoId = autoIdValue;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Unbinds views and stops events together, so no handler runs against the nulled view
		// fields.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);

		// Nulling the holder makes refreshHead and the CardActionEvent handler skip header drawing
		// from here on.
		if (null != headerViewHolder) {
			headerViewHolder.release();
			headerViewHolder = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == requestCodeSign && resultCode == Activity.RESULT_OK) {
			onSyncCompleted();
		} else if (requestCode == requestCodeScan && resultCode == 101) {
			getActivity().finish();
		} else if (requestCode == requestCodeCamera
				&& resultCode == CardRecoActivity.d) {
			handleCardScanResult(data);
		} else if (requestCode == requestCodeAlbum
				&& resultCode == CardRecoActivity.d) {
			handleCardScanResult(data);
		} else if (requestCode == requestCodeFlash
				&& resultCode == CardRecoActivity.d) {
			handleImageScanResult(data);
		} else if (requestCode == requestCodeTimeout
				&& resultCode == Activity.RESULT_OK) {
			CardStatusPoster.setEnabled(false);
			refreshHead();
		} else if (requestCode == requestCodeEdit
				&& resultCode == Activity.RESULT_OK) {
			CardStatusPoster.setEnabled(false);
			refreshHead();
			ubDetailHelper.bind(this, cardInfo);
			ubDetailHelper.showMenu();
		} else if (requestCode == requestCodeOpen
				&& resultCode == Activity.RESULT_OK) {
			CardStatusPoster.setEnabled(false);
			refreshHead();
			ActivityNavigator.startCardCamera(getActivity(), this,
					requestCodeFlash);
		} else if (requestCode == requestCodeClose
				&& resultCode == Activity.RESULT_OK) {
			CardStatusPoster.setEnabled(false);
			refreshHead();
			// Copies the full card number, which needs cardInfo to be set.
			CommonMethod.copyText(getActivity(), cardInfo.fullCardNum);
		} else if (requestCode == requestCodeRetry
				&& resultCode == Activity.RESULT_OK) {
			CardStatusPoster.setEnabled(false);
			refreshHead();
			// Retry opens image 0 and stop opens image 1, both reporting back under
			// requestCodeReset.
			ActivityNavigator.openCardImageDetail(this, requestCodeReset,
					cardInfo.getImagePath(0), cardInfo);
		} else if (requestCode == requestCodeStop
				&& resultCode == Activity.RESULT_OK) {
			CardStatusPoster.setEnabled(false);
			refreshHead();
			ActivityNavigator.openCardImageDetail(this, requestCodeReset,
					cardInfo.getImagePath(1), cardInfo);
		} else if (requestCode == requestCodeReset
				&& resultCode == R.id.card_pkg_card_image_del) {
			// A delete result from the image detail reloads everything and clears cardholderName,
			// the field where handleCardScanResult stores the scanned image path.
			showCompleteState();
			this.detailModel.cardholderName = "";
			this.headerViewHolder.bindCard(detailModel);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Stores the scanned image path in expiryText, redraws, then passes it to encryptImage with
	 * index 1; a null intent does nothing.
	 */
	private void handleImageScanResult(Intent data) {
		if (null != data) {
			final String cardFilePath = data
					.getStringExtra("exocr.bankcard.scanResult.image.path");
			this.detailModel.expiryText = cardFilePath;
			refreshHead();
			encryptImage(1, cardFilePath);
		}
	}

	/**
	 * handleScanResult yields the card number from the intent; the image path goes into
	 * cardholderName and the number into subtitleText, formatted at 14 dp according to the current
	 * CardStatusPoster state. A null intent does nothing.
	 */
	private void handleCardScanResult(Intent data) {
		if (null != data) {
			final String cardFilePath = data
					.getStringExtra("exocr.bankcard.scanResult.image.path");

			String cardNumber = handleScanResult(data, cardFilePath);
			this.detailModel.cardholderName = cardFilePath;
			this.detailModel.subtitleText = CardNumberFormatter
					.formatCardNumberSpan(cardNumber,
							CardStatusPoster.isEnabled(),
							CommonMethod.dpToPx(getActivity(), 14));
			refreshHead();
		}
	}

	/**
	 * Ids of the card to show, all "0" by default.
	 */
	public static class DetailArgs {
		public String lineId = "0";
		public String peopleId = "0";
		public String cardId = "0";
		public String autoId = "0";

		@Override
		public String toString() {
			return lineId + peopleId + cardId + autoId;
		}
	}

	@Override
	public void onClick(final View v) {
		// Reports the click to the tracing agent first, then dispatches by view id.
		NBSEventTrace.onClickEvent(v);
		if (R.id.debit_card_detail_go_back_tv == v.getId()) {
			getActivity().finish();
		} else if (R.id.debit_card_title_more == v.getId()) {
			AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
					EventCodes.codeB088_2, "BP133", null);
			com.g.a.f.a(ZhangdanApplication.getInstance(), "BP133");
			Intent intent = new Intent(getActivity(),
					UserBankDetailMoreActivity.class);
			intent.putExtra(UserBankDetailMoreActivity.extraUbid, "0");
			// The current card goes along, and the result under requestCodeScan can close this
			// activity with code 101.
			intent.putExtra(UserBankDetailMoreActivity.extraBaseCard, cardInfo);
			startActivityForResult(intent, requestCodeScan);
		} else if (R.id.debit_card_bank_lock == v.getId()) {
			// Turning the lock on is immediate, but turning it off needs the lock screen; only its
			// OK result under requestCodeTimeout clears CardStatusPoster.
			if (!CardStatusPoster.isEnabled()) {
				AnalyticsUtil.trackPageAction(
						ZhangdanApplication.getInstance(),
						EventCodes.codeB088_2, "BP126_1", null);
				com.g.a.f.a(ZhangdanApplication.getInstance(), "BP126_1");
				CardStatusPoster.setEnabled(true);
				// 刷新标题栏显示
				refreshHead();
			} else {
				AnalyticsUtil.trackPageAction(
						ZhangdanApplication.getInstance(),
						EventCodes.codeB088_2, "BP126_2", null);
				com.g.a.f.a(ZhangdanApplication.getInstance(), "BP126_2");
				ActivityNavigator.openLockScreenForFragment(getActivity(), this,
						requestCodeTimeout);
			}
		} else if (R.id.ub_detail_pay_and_state == v.getId()) {
			AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
					EventCodes.codeB088_2, "BP153", null);
			com.g.a.f.a(ZhangdanApplication.getInstance(), "BP153");
			// Sets FortuneApi's from code to 3 before opening the account flow, which is given the
			// charge intent and RESULT_OK.
			FortuneApi.setFromCode(3);
			Intent intent = new Intent(getActivity(), ChargeActivity.class);
			ServiceNavigator.openAccount(getActivity(), new OpenAccountUi.ActivityResultRequest(
					intent, Activity.RESULT_OK), true);
		}
	}

	/**
	 * Redraws the header from detailModel when header, holder and model all exist, then sets the
	 * lock icon from CardStatusPoster in every case.
	 */
	private void refreshHead() {
		LogUtil.logInfo(DebitCardDetailFragment.class.getSimpleName(),
				"refreshHead---");
		if (null != headerViewHolder && null != detailModel
				&& null != headerView) {
			// 读取状态
			headerViewHolder.featureEnabled = CardStatusPoster.isEnabled();
			// 更新列表头部
			headerViewHolder.bindCard(detailModel);
			// cardInfo and the lock state are copied into the model after binding, so the header
			// shows them on the next refresh.
			detailModel.card = cardInfo;
			detailModel.adEnabled = CardStatusPoster.isEnabled();
			headerView.invalidate();
		}
		// 设置标题栏状态
		if (CardStatusPoster.isEnabled()) {
			debitCardLock.setImageResource(R.drawable.v8_title_locked_icon);
		} else {
			debitCardLock.setImageResource(R.drawable.v8_title_unlocked_icon);
		}
	}

	@Override
	protected void onAdsLoaded(List<BankAd> ads) {
		if (null != ads && !ads.isEmpty()) {
			BankAd ad = ads.get(0);
			if (null != detailModel) {
				detailModel.bindAdInfo(ad);
				refreshHead();
			}
		}
	}
}
