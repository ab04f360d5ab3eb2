/*
 * Shows one HuaBei credit line, picked by a debit id. The screen has a header row, a RecyclerView
 * of bill groups, and a bottom area with the amount still owed, a pay/state button and a sync
 * button. onCreate looks up the bill in AppGlobal and finishes the host if the bill or its
 * credit-line info is absent; otherwise it starts a bill reload, a local bill-line load and a
 * remote bill fetch. Results are stored in fields, and refreshList and refreshPayViews push them
 * to the views. Both do nothing until the views are bound, so onViewCreated replays data that
 * arrived earlier. EventBus events re-run the matching loads, and an activity result can start a
 * delete that closes the screen.
 */
package com.torrizo.app.huabei.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevio.android.netkit.HttpStatus;
import com.alnevio.android.netkit.request.ErrorSubscriber;
import com.alnevio.android.netkit.data.model.ApiError;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.cardmanager.ui.CardListStatusItem;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.huabei.model.BillSyncResponse;
import com.torrizo.app.huabei.model.CreditLine;
import com.torrizo.app.huabei.model.CreditLineDao;
import com.torrizo.app.huabei.model.HuabeiBillDao;
import com.torrizo.app.huabei.request.DeleteHuabeiBillLineRequest;
import com.torrizo.app.huabei.request.FetchHuabeiBillsRequest;
import com.torrizo.app.huabei.request.LoadBillRequest;
import com.torrizo.app.huabei.request.LocalBillListRequest;
import com.torrizo.app.liability.controller.GetAllBillLineService;
import com.torrizo.app.ur.detail.ui.DetailExpandableAdapter;
import com.torrizo.app.ur.detail.view.row.BillGroup;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.client.Response;
import rx.Subscriber;

public class HuaBeiDetailInfoFragment extends BaseFragment {

    @Bind(R.id.huabei_detail_go_back_tv)
    TextView huabeiDetailGoBackTv;
    @Bind(R.id.huabei_detail_title_tv)
    TextView huabeiDetailTitleTv;
    @Bind(R.id.huabei_detail_title_more)
    ImageView huabeiDetailTitleMore;
    @Bind(R.id.bank_card_bottom_refresh)
    ImageView bankCardBottomRefresh;
    @Bind(R.id.net_bank_notice_text)
    TextView netBankNoticeText;
    @Bind(R.id.bank_card_bottom_layout)
    LinearLayout bankCardBottomLayout;
    @Bind(R.id.ub_detail_bottom_refresh_split)
    View ubDetailBottomRefreshSplit;
    @Bind(R.id.huabei_still_need_pay_text)
    TextView huabeiStillNeedPayText;
    @Bind(R.id.huabei_detail_pay_and_state)
    TextView huabeiDetailPayAndState;
    @Bind(R.id.bank_card_sync_data_layout)
    LinearLayout bankCardSyncDataLayout;
    @Bind(R.id.huabei_detail_pager_recycler_view) RecyclerView recyclerView;
    /**
     * A new adapter is built on every refreshList call; it is never updated in place.
     */
    DetailExpandableAdapter adapter;

    /**
     * Read from the "debit_id" argument in onCreate and stays 0 when the argument is missing.
     * Every request is keyed by it, and repay events are matched against it.
     */
    long debitId;

    /**
     * Becomes the first list row when non-null. It is replaced whenever a reloaded bill carries
     * credit-line info.
     */
    private HuaBeiDetailViewModel header;

    UserBankInfo bill;

    private List<BillGroup> items;

    /**
     * Position within items, not counting the header; -1 means no history-type bill was found.
     */
    private int selectedIndex;

    private LinearLayoutManager layoutManager;

    /**
     * Replaced on every requestBillDetail call. BillSubscriber clears it on completion or error,
     * not on each emission.
     */
    private LoadBillRequest billDetailRequest; // 详情

    /**
     * Non-null while a remote fetch runs. requestBill starts nothing while it is set, so repeated
     * calls never overlap.
     */
    private FetchHuabeiBillsRequest billRequest;

    private LocalBillListRequest billLinesRequest;

    private List<BillSyncResponse.HuaBeiBill> billLines;

    /**
     * bindBill computes these values from the bill state and refreshPayViews applies them. Keeping
     * them in fields lets values computed before the view exists be shown once it is created.
     */
    SpannableStringBuilder payAndStateText;
    int payAndStateBackground;
    View.OnClickListener payAndStateClickListener;
    boolean showPayAndState = true;

    SpannableStringBuilder stillNeedPayText;

    /**
     * Sync-button state. It starts enabled with the default label; bindBill changes it from the
     * credit line's last import time.
     */
    int refreshIconRes = R.drawable.card_package_refresh_btn;
    SpannableStringBuilder syncText = SpannableTextUtil.buildSizedColoredText(
            "同步数据",
            ThemeResources.getInstance().textSizeSmall,
            ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2));

    boolean refreshEnabled = true;

    /**
     * Created on the first delete and reused after that.
     */
    private LoadingDialog progressDialog;

    /**
     * Non-null while a delete runs. startDelete ignores new deletes until the callback clears it.
     */
    private DeleteHuabeiBillLineRequest deleteRequest;

    /**
     * payClickListener goes on the pay/state button for bill states 1 and 2. syncClickListener
     * always goes on the sync text, and also on the pay/state button for state 0.
     */
    private View.OnClickListener payClickListener = new RepayEntryClickListener(this);

    private View.OnClickListener syncClickListener = new BillSyncClickListener(this);

    /**
     * Also refreshes the list. When onCreate calls it before the view exists, refreshList returns
     * early, and onViewCreated shows the header later.
     */
    public void setHeader(HuaBeiDetailViewModel header) {
        this.header = header;
        refreshList();
    }

    /**
     * debitId must be set before findBill and before any request is created, since all of them use
     * it. bindBill runs here before any view exists, so it only fills fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args != null && args.containsKey("debit_id")) {
                long bankId = 0;
                try {
                    bankId = args.getLong("debit_id");
                } catch (Exception e) {
                }
                // A missing or unreadable argument leaves debitId at 0, and findBill is then
                // called with 0.
                debitId = bankId;
            }
        }
        bill = AppGlobal.findBill(debitId, 5);
        // When the host is finished here, no header is set and no request is started.
        if (bill == null) {
            finishHost();
        }else {
            CreditLine huabeiInfo = bill.getHuabeiInfo();
            if (huabeiInfo == null) {
                finishHost();
            }else {
                setHeader(HuaBeiDetailViewModel.create(huabeiInfo));
                bindBill(bill);
                requestBillDetail();
                requestBillLines();
                requestBill();
            }
        }
    }

    /**
     * Called from onDestroyView. Clearing the field lets a later requestBill start a new fetch.
     */
    private void releaseBillRequest() {
        if (billRequest != null) {
            billRequest.unsubscribe();
            billRequest = null;
        }
    }

    /**
     * BillRequestCallback's onNext is empty, so this fetch changes nothing on screen directly. Its
     * callbacks only clear the field and, on an API error, show a toast.
     */
    private void requestBill() {
        if (billRequest == null) {
            billRequest = new FetchHuabeiBillsRequest(debitId);
            billRequest.subscribe(new BillRequestCallback());
        }
    }

    /**
     * Maps the bill state to the button text, background and listener and to the still-owed text.
     * It then derives the sync-button state from the credit line's last import time. It only
     * writes fields; callers must call refreshPayViews afterward. A state outside 0 to 3 keeps the
     * previous pay values but still sets showPayAndState back to true.
     */
    private void bindBill(UserBankInfo userBankInfo) {
        if (userBankInfo == null) {
            return;
        }
        int dp14 = CommonMethod.dpToPx(getActivity(), 14);
        showPayAndState = true;
        switch (userBankInfo.getBillState()) {
            case 0:
                payAndStateText =
                        SpannableTextUtil.buildSizedColoredText("导入账单", dp14,
                                getResources().getColor(R.color.v8_red_1));
                payAndStateBackground = R.drawable.v8_bg_red_corner_5dp_stroke;
                stillNeedPayText =
                        SpannableTextUtil.buildSizedColoredText("缺账单",
                                ThemeResources.getInstance().textSizeNormal, getResources().getColor(R.color.v8_gray_2));
                payAndStateClickListener = syncClickListener;
                break;
            case 1:
                payAndStateText =  SpannableTextUtil.buildSizedColoredText("立即还款", dp14,
                        getResources().getColor(R.color.v8_red_1));
                payAndStateBackground = R.drawable.v8_bg_red_corner_5dp_stroke;
                NumberFormatter.format(userBankInfo.getNewBalance(), NumberFormatter.DECIMAL_FORMAT);
                stillNeedPayText =
                        SpannableTextUtil.buildSizedColoredText(ZhangdanApplication.getInstance().getString(R.string.curr_peroid_need_repay),
                                ThemeResources.getInstance().textSizeSmall,
                                ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_1));
                // Shown as a second, larger red line under the label: the bill's new balance,
                // formatted with NumberFormatter's decimal format and prefixed by the currency
                // sign.
                String amountText = "￥"+ NumberFormatter.format(userBankInfo.getNewBalance(), NumberFormatter.DECIMAL_FORMAT);
                stillNeedPayText.append(SpannableTextUtil.buildSizedColoredText("\n" + amountText,
                        ThemeResources.getInstance().textSizeXXLarge,
                        ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_red_1)));
                payAndStateClickListener = payClickListener;
                break;
            case 2:
                payAndStateText = SpannableTextUtil.buildSizedColoredText("全部还清", dp14,
                        getResources().getColor(R.color.v8_green_1));
                payAndStateBackground = R.drawable.v8_bg_green_1_corner_5dp_stroke;
                stillNeedPayText =
                        SpannableTextUtil.buildSizedColoredText(ZhangdanApplication.getInstance().getString(R.string.curr_peroid_need_repay),
                                ThemeResources.getInstance().textSizeSmall,
                                ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2));
                stillNeedPayText.append(SpannableTextUtil.buildSizedColoredText("\n¥0.00",
                        ThemeResources.getInstance().textSizeXXLarge,
                        ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2)));
                payAndStateClickListener = payClickListener;
                break;
            // State 3 hides the button, so refreshPayViews never shows the text, background and
            // null listener set here.
            case 3:
                showPayAndState = false;
                payAndStateText = SpannableTextUtil.buildSizedColoredText("无需还款", dp14,
                        getResources().getColor(R.color.v8_gray_2));
                payAndStateBackground = R.drawable.v8_bg_gray_2_corner_5dp_stroke;
                stillNeedPayText =
                        SpannableTextUtil.buildSizedColoredText(ZhangdanApplication.getInstance().getString(R.string.curr_peroid_need_repay),
                                ThemeResources.getInstance().textSizeSmall,
                                ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2));
                stillNeedPayText.append(SpannableTextUtil.buildSizedColoredText("\n¥0.00",
                        ThemeResources.getInstance().textSizeXXLarge,
                        ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2)));
                payAndStateClickListener = null;
                break;

        }
        CreditLine creditLine = userBankInfo.getHuabeiInfo();
        if (creditLine != null) {
            // Stays 0 when there is no import time or it fails to parse with the China-locale
            // pattern below.
            long lastImport = 0;
            try {
                if (creditLine.lastImportTime != null) {
                    lastImport =
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(
                                    creditLine.lastImportTime).getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // synced within the last five minutes
            if (System.currentTimeMillis() - lastImport < (long) 300 * 1000) {
                // Example: an import 120000 ms ago is under 300000 ms, so the completed icon shows
                // and sync is disabled. An import time later than the device clock gives a
                // negative difference and also lands here. With lastImport 0 the difference is the
                // whole epoch time, so the else branch runs.
                refreshIconRes = R.drawable.v8_complete;
                syncText = SpannableTextUtil.buildSizedColoredText("同步完成",
                        ThemeResources.getInstance().textSizeSmall,
                        ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2));
                refreshEnabled = false;
            } else {
                syncText = SpannableTextUtil.buildSizedColoredText("同步数据", ThemeResources.getInstance().
                        textSizeSmall,
                        ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2));
                long lastImportTimeMills = lastImport;
                // The update-time line is added only when an import time was actually parsed.
                if (lastImportTimeMills > 0) {
                    syncText.append(
                            SpannableTextUtil.buildSizedColoredText("\n"
                                    + CardListStatusItem.formatUpdateTime(lastImportTimeMills),
                                    ThemeResources.getInstance().textSizeTiny,
                                    ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2)));
                }
                refreshEnabled = true;
                refreshIconRes = R.drawable.card_package_refresh_btn;
            }

        }

    }

    /**
     * The fragment registers with EventBus here and unregisters in onDestroyView. Events are
     * received only while the view exists, so any posted before this point are missed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.huabei_detail_info_fragment, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(HuabeiBillDao.BillRepayEvent event) {
        // Repay events for other debit ids are ignored. A match reloads the bill lines from the
        // local request.
        if (debitId == event.debitId) {
            requestBillLines();
        }
    }

    /**
     * A null list is stored, but buildItems returns on it, so the previous items stay on screen.
     */
    public void setBillLines(List<BillSyncResponse.HuaBeiBill> billLines) {
        this.billLines = billLines;
        buildItems(this.billLines);
    }

    /**
     * Cancels any pending load first, so only the latest subscription can call setBillLines.
     */
    private void requestBillLines() {
        cancelBillLines();
        billLinesRequest = new LocalBillListRequest(debitId);
        billLinesRequest.subscribe(new BillLinesSubscriber());
    }

    private void cancelBillLines() {
        if (billLinesRequest != null) {
            billLinesRequest.unsubscribe();
            billLinesRequest = null;
        }
    }

    /**
     * The layout manager must be in place before refreshList attaches an adapter. The two refresh
     * calls here show the header, items and pay state computed before the view existed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        refreshList();
        refreshPayViews();
    }

    /**
     * This one null check covers every view used below, because ButterKnife binds and unbinds them
     * all together.
     */
    private void refreshPayViews() {
        if (huabeiStillNeedPayText == null) {
            return;
        }

        bankCardBottomRefresh.setImageResource(refreshIconRes);
        netBankNoticeText.setText(syncText);
        // The listener is attached even when sync is disabled; setEnabled(false) is what keeps
        // taps from reaching it.
        netBankNoticeText.setOnClickListener(syncClickListener);
        netBankNoticeText.setEnabled(refreshEnabled);
        huabeiStillNeedPayText.setText(stillNeedPayText);

        if (showPayAndState) {
            huabeiDetailPayAndState.setText(payAndStateText);
            huabeiDetailPayAndState.setBackgroundResource(payAndStateBackground);
            huabeiDetailPayAndState.setOnClickListener(payAndStateClickListener);
            huabeiDetailPayAndState.setVisibility(View.VISIBLE);
        } else {
            huabeiDetailPayAndState.setVisibility(View.GONE);
        }
    }

    /**
     * A credit-line change for any debit id reloads this screen's bill detail.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(CreditLineDao.CreditLineChangeEvent event) {
        requestBillDetail();
    }

    private void cancelBillDetail() {
        if (billDetailRequest != null) {
            billDetailRequest.unsubscribe();
            billDetailRequest = null;
        }
    }

    /**
     * Cancels the previous load so an older result cannot overwrite a newer one.
     */
    private void requestBillDetail() {
        cancelBillDetail();
        billDetailRequest = new LoadBillRequest(debitId);
        billDetailRequest.subscribe(new BillSubscriber());
    }

    /**
     * Null entries are skipped and do not advance index. Example: [current, null, history,
     * history] gives groups 0, 1 and 2, and selectedIndex 2, the position of the last history
     * bill.
     */
    private void buildItems(List<BillSyncResponse.HuaBeiBill> huaBeiBills) {
        if (huaBeiBills == null) {
            return;
        }
        List<BillGroup> billGroups = new ArrayList<>();
        int index = 0;
        int selectedIndex = -1;
        for (BillSyncResponse.HuaBeiBill bill : huaBeiBills) {
            if (bill == null) {
                continue;
            }
            if (BillSyncResponse.HuaBeiBill.TYPE_HISTORY == bill.getBillType()) {
                selectedIndex = index;
            }
            billGroups.add(BillGroup.fromBill(bill));
            ++index;
        }
        setItems(billGroups, selectedIndex);
    }

    /**
     * selectedIndex counts positions in items only, with -1 meaning none.
     */
    public void setItems(List<BillGroup> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        refreshList();
    }

    /**
     * Each call builds a new adapter from the header followed by the items, leaving out whichever
     * is null. It does nothing while recyclerView is unbound.
     */
    private void refreshList() {
        if (recyclerView == null) {
            return;
        }
        List<com.a.a.b.a_2> points = new ArrayList<>();
        if (header != null) {
            points.add(header);
        }
        if (items != null) {
            points.addAll(items);
        }
        adapter = new DetailExpandableAdapter(getActivity(), points);
        adapter.a(new HuaBeiDetailItemListener(this));
        recyclerView.setAdapter(adapter);
        // the header occupies the first position
        if (this.selectedIndex >= 0) {
            adapter.e(this.selectedIndex + 1);
        }
    }

    /**
     * Needs the bound views, so it runs from onViewCreated.
     */
    private void bindClickListeners() {
        huabeiDetailGoBackTv.setOnClickListener(new DetailClickListener(this));
        huabeiDetailTitleMore.setOnClickListener(new OpenMoreClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11 with result code 11 triggers a delete; other results for 11 are
        // dropped silently.
        switch (requestCode) {
            case 11:
                handleActivityRequest(resultCode);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The loading dialog is shown before the delete starts. DeleteCallback dismisses it on
     * completion or error.
     */
    private void handleActivityRequest(int activityResultCode) {
        switch (activityResultCode) {
            case 11:
                showDeleteDialog();
                startDelete(debitId);
                break;
        }
    }

    private void showDeleteDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
        }
        progressDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so the callbacks and
     * onDestroyView can each call it.
     */
    private void dismissDeleteDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Ignored while a delete is running, so a second result cannot start a duplicate request.
     */
    private void startDelete(long debitId) {
        if (deleteRequest == null) {
            deleteRequest = new DeleteHuabeiBillLineRequest(debitId);
            deleteRequest.subscribe(new DeleteCallback());
        }
    }

    private void cancelDelete() {
        if (deleteRequest != null) {
            deleteRequest.unsubscribe();
            deleteRequest = null;
        }
    }

    /**
     * getActivity returns null once the fragment is detached, and then nothing is finished.
     */
    final void finishHost() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Releases the three load requests, the dialog, the EventBus registration and the delete
     * request. Only then are the views unbound.
     */
    @Override
    public void onDestroyView() {
        cancelBillDetail();
        releaseBillRequest();
        cancelBillLines();
        dismissDeleteDialog();
        EventBus.getDefault().unregister(this);
        cancelDelete();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Receives reloaded bills. onError finishes the host only for BillNotFoundException; any other
     * failure leaves the screen as it was.
     */
    private final class BillSubscriber extends Subscriber<UserBankInfo> {

        @Override
        public void onCompleted() {
            cancelBillDetail();
        }

        @Override
        public void onError(Throwable e) {
            cancelBillDetail();
            if (LoadBillRequest.BillNotFoundException.class.isInstance(e)) {
                finishHost();
            }
        }

        @Override
        public void onNext(UserBankInfo userBankInfo) {
            // A null emission still replaces bill. bindBill then returns early, so the pay fields
            // keep their old values while the list and pay views are redrawn.
            bill = userBankInfo;
            if (bill != null && bill.getHuabeiInfo() != null) {
                header = HuaBeiDetailViewModel.create(bill.getHuabeiInfo());
            }
            bindBill(bill);
            refreshList();
            refreshPayViews();
        }
    }

    /**
     * Clears the request field on completion or failure. A failed load leaves the current items
     * unchanged.
     */
    private final class BillLinesSubscriber extends Subscriber<List<BillSyncResponse.HuaBeiBill>> {
        @Override
        public void onCompleted() {
            billLinesRequest = null;
        }

        @Override
        public void onError(Throwable e) {
            billLinesRequest = null;
        }

        @Override
        public void onNext(List<BillSyncResponse.HuaBeiBill> huaBeiBills) {
            setBillLines(huaBeiBills);
        }
    }

    /**
     * On an API error, shows the first error message, or the network-error string when there is
     * none, and allows a new fetch.
     */
    private final class BillRequestCallback extends ErrorSubscriber<BillSyncResponse> {

        @Override
        protected void onApiError(Throwable throwable, ApiError apiError) {
            billRequest = null;
            String errMsg = getString(R.string.network_error);
            if (apiError != null && !TextUtils.isEmpty(apiError.getFirstErrorMessage())) {
                errMsg = apiError.getFirstErrorMessage();
            }
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCompleted() {
            billRequest = null;
        }

        @Override
        public void onNext(BillSyncResponse huaBeiBillSyncResponse) {}
    }

    /**
     * A success status starts GetAllBillLineService before onCompleted closes the screen. An API
     * error keeps the screen open, shows a toast and allows another delete.
     */
    private final class DeleteCallback extends ErrorSubscriber<Response> {

        @Override
        protected void onApiError(Throwable throwable, ApiError apiError) {
            deleteRequest = null;
            dismissDeleteDialog();
            String errMsg = getString(R.string.unknown_error);
            // Uses the first entry of the error list. A missing or empty list keeps the
            // unknown-error text.
            if (apiError != null && apiError.getErrors() != null && apiError.getErrors().size() > 0) {
                errMsg = apiError.getErrors().get(0).message;

            }
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCompleted() {
            // A completed delete always closes the screen, after success or a non-success status
            // alike.
            deleteRequest = null;
            dismissDeleteDialog();
            finishHost();
        }

        @Override
        public void onNext(Response response) {
            if (HttpStatus.isSuccess(response.getStatus())) {
                GetAllBillLineService.start();
            }
        }
    }
}
