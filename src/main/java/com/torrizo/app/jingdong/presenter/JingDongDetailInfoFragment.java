/*
 * Shows one bill line (a JingdongLine) as a header with amounts and dates, a footer with sync and
 * repay actions, and a list of bills beneath. onCreate reads debit_id from the arguments and looks
 * the line up in AppGlobal. If the line is missing it closes the host activity; otherwise it fills
 * detailInfo and headerInfo and starts the detail, bill-list and records requests. Data and views
 * can arrive in either order: setters store values and call refresh methods that return early
 * until views are bound, and onViewCreated redraws from what was stored. Request handles are
 * cleared when each request ends and cancelled in onDestroyView, and EventBus change events
 * trigger reloads.
 */
package com.torrizo.app.jingdong.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevio.android.netkit.data.model.ApiError;
import com.alnevio.android.netkit.request.ErrorSubscriber;
import com.alnevio.android.netkit.request.RxRequest;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.jingdong.model.BillListResponse;
import com.torrizo.app.jingdong.model.JingdongBillDao;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.jingdong.model.JingdongLineDao;
import com.torrizo.app.jingdong.request.JingdongAdRequest;
import com.torrizo.app.jingdong.request.JingdongBillListRequest;
import com.torrizo.app.jingdong.request.JingdongBillsRequest;
import com.torrizo.app.jingdong.request.JingdongDeleteBillLineRequest;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit.client.Response;
import rx.Subscriber;

public class JingDongDetailInfoFragment extends BaseFragment {
    /**
     * Request codes for startActivityForResult. onActivityResult dispatches on them, so they must
     * differ from each other and from any code that should reach super.
     */
    private static final int REQUEST_CODE_MORE = 11;

    static final int REQUEST_CODE_PAY = 12;

    @Bind(R.id.baitiao_detail_go_back_tv)
    TextView baitiaoDetailGoBackTv;

    @Bind(R.id.baitiao_detail_title_tv)
    TextView baitiaoDetailTitleTv;

    @Bind(R.id.baitiao_detail_title_more)
    ImageView baitiaoDetailTitleMore;

    @Bind(R.id.baitiao_detail_icon)
    ImageView baitiaoDetailIcon;

    @Bind(R.id.baitiao_detail_name)
    TextView baitiaoDetailName;

    @Bind(R.id.baitiao_detail_state_label)
    TextView baitiaoDetailStateLabel;

    @Bind(R.id.baitiao_day_status)
    LinearLayout baitiaoDayStatus;

    @Bind(R.id.baitiao_detail_day)
    TextView baitiaoDetailDay;

    @Bind(R.id.baitiao_detail_header)
    RelativeLayout baitiaoDetailHeader;

    @Bind(R.id.baitiao_total_amount)
    TextView baitiaoTotalAmount;

    @Bind(R.id.baitiao_last_repay_due_date)
    TextView baitiaoLastRepayDueDate;

    @Bind(R.id.baitiao_period_info)
    TextView baitiaoPeriodInfo;

    @Bind(R.id.baitiao_trade_info)
    TextView baitiaoTradeInfo;

    @Bind(R.id.credit_info_text)
    TextView baiTiaoCreditInfoText;

    @Bind(R.id.bank_card_bottom_refresh)
    ImageView bankCardBottomRefresh;

    @Bind(R.id.net_bank_notice_text)
    TextView netBankNoticeText;

    @Bind(R.id.bank_card_bottom_layout)
    LinearLayout bankCardBottomLayout;

    @Bind(R.id.ub_detail_bottom_refresh_split)
    View ubDetailBottomRefreshSplit;

    @Bind(R.id.baitiao_still_need_pay_text)
    TextView baitiaoStillNeedPayText;

    @Bind(R.id.jingdong_detail_pay_and_state)
    TextView jingDongDetailPayAndState;

    @Bind(R.id.bank_card_sync_data_layout)
    LinearLayout bankCardSyncDataLayout;

    @Bind(R.id.jingdong_detail_pager_recycler_view)
    RecyclerView recyclerView;

    /**
     * Stays zero unless the arguments carry debit_id; it keys the AppGlobal lookup and every
     * request this fragment starts.
     */
    long debitId;


    UserBankInfo debitInfo;

    JingDongBillSummary detailInfo;


    JingdongLine jingDongDebitData;

    BillDisplayInfo headerInfo;
    /**
     * Each request handle below is non-null only while its request is in flight; subscribers,
     * cancel methods and the dialog's cancel listener set it back to null.
     */
    private LoadingDialog loadingDialog;
    private JingdongDeleteBillLineRequest deleteRequest;
    private JingdongAdRequest detailRequest;
    private JingdongBillListRequest billRequest;

    JDBillInfoAdapter billAdapter;

    /**
     * The last list received, kept so that a list arriving before the view exists is shown once
     * initRecyclerView runs.
     */
    private List<JDBillInfoAdapter.BillListItem> billList;


    /**
     * Both listeners are created with the fragment and reused on every refreshHeader, so redrawing
     * the header does not create new ones.
     */
    private View.OnClickListener payClickListener = new RepayEntryClickListener(this);

    private View.OnClickListener syncClickListener = new BillSyncClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();
        if (arg != null && arg.containsKey("debit_id")) {
            debitId = arg.getLong("debit_id");
        }

        debitInfo = AppGlobal.findBill(debitId, 6);
        // A missing line closes the host activity, and the return skips every request below.
        if (debitInfo == null) {
            finishIfAttached();
            return;
        }

        JingdongLine debit = debitInfo.getJingdongInfo();
        if (debit == null) {
            finishIfAttached();
            return;
        }
        // This runs before onCreateView, so the refresh calls inside it see null views and return;
        // onViewCreated draws the stored data later.
        setJingDongDebitData(debit);

        /** 在子页面启动的时候进行一次账单和流水的请求 */
        loadBills();
        loadDetail();
        loadRecords();
    }

    /**
     * Stores the summary and redraws it if views exist. A null argument is stored, but
     * refreshDetail then draws nothing and the old text stays on screen.
     */
    public void setDetailInfo(JingDongBillSummary detailInfo) {
        this.detailInfo = detailInfo;
        this.refreshDetail();
    }


    public void setHeaderInfo(BillDisplayInfo headerInfo) {
        this.headerInfo = headerInfo;
        this.refreshHeader();
    }

    /**
     * Summary and display info are both derived from the same line here, so the detail and header
     * parts stay in step.
     */
    public void setJingDongDebitData(JingdongLine data) {
        this.jingDongDebitData = data;
        setDetailInfo(JingDongBillSummary.fromBill(data));
        setHeaderInfo(BillDisplayInfo.buildDisplay(data));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.jingdong_baitiao_detail_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and stored data are applied before EventBus registration, so a change event
        // handled afterwards finds the views ready. onDestroyView unregisters to balance this.
        bindClickListeners();
        refreshDetail();
        refreshHeader();
        initRecyclerView();
        EventBus.getDefault().register(this);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, the notifyDataSetChanged in setBillList redraws the rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        billAdapter = new JDBillInfoAdapter(getActivity());
        if (billList != null) {
            billAdapter.setItems(billList);
        }
        recyclerView.setAdapter(billAdapter);
    }

    private void refreshHeader() {
        // One bound view stands in for all of them: it is null before binding and after
        // ButterKnife.unbind, so drawing waits until onViewCreated.
        if (headerInfo == null || baitiaoStillNeedPayText == null) {
            return;
        }

        netBankNoticeText.setText(headerInfo.statusText);
        bankCardBottomRefresh.setImageResource(headerInfo.iconRes);
        // The listener is attached in every case, but a disabled layout does not deliver clicks,
        // so sync can only be triggered while needsRefresh is true.
        bankCardBottomLayout.setEnabled(headerInfo.needsRefresh);
        bankCardBottomLayout.setOnClickListener(syncClickListener);
        baitiaoStillNeedPayText.setText(headerInfo.repayText);
        jingDongDetailPayAndState.setOnClickListener(payClickListener);
    }

    private void refreshDetail() {
        if (detailInfo == null || baitiaoDetailIcon == null) {
            return;
        }
        // With an empty tipText the icon is left untouched and keeps whatever image it had.
        if (!TextUtils.isEmpty(detailInfo.tipText)) {
            BankLogoLoader.displayBankIcon(detailInfo.tipText, baitiaoDetailIcon);
        }
        baitiaoDetailName.setText(detailInfo.description);
        baitiaoDetailDay.setText(detailInfo.dueDate);
        baitiaoDetailStateLabel.setText(detailInfo.statusText);
        baitiaoTotalAmount.setText(detailInfo.amount);
        baitiaoLastRepayDueDate.setText(detailInfo.billDate);
        baitiaoPeriodInfo.setText(detailInfo.periodInfo);
        baitiaoTradeInfo.setText(detailInfo.cardNo);
        baiTiaoCreditInfoText.setText(detailInfo.limitInfo);
    }


    private void bindClickListeners() {

        baitiaoDetailGoBackTv.setOnClickListener(new DetailCloseClickListener(this));

        baitiaoDetailTitleMore.setOnClickListener(new OpenMoreClickListener(this));
    }

    /**
     * The result arrives in onActivityResult under REQUEST_CODE_MORE and is passed to
     * handleMoreResult.
     */
    final void openMoreActivity() {
        Intent intent = new Intent(getActivity(), JingDongMoreActivity.class);
        startActivityForResult(intent, REQUEST_CODE_MORE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unknown codes go to super, so results meant for other handlers are not swallowed.
        switch (requestCode) {
            case REQUEST_CODE_MORE:
                handleMoreResult(resultCode);
                break;
            case REQUEST_CODE_PAY:
                handlePayResult(resultCode);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void handlePayResult(int resultCode) {
        // Any result code other than 101 leaves the screen open.
        if (101 == resultCode) {
            finishIfAttached();
        }
    }

    private void handleMoreResult(int resultCode) {
        switch (resultCode) {
            // Result 11 asks for deletion. startDelete runs first so deleteRequest is set when it
            // is passed to showLoading. If a delete is already running, startDelete does nothing
            // and the dialog is tied to the running request.
            case 11:
                startDelete();
                showLoading(deleteRequest);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is created once and reused. Each call replaces the cancel listener and shows the
     * dialog, so cancelling unsubscribes whichever request was passed last.
     */
    private void showLoading(RxRequest rxRequest) {
        // Built lazily from the current activity on the first call and kept for reuse.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCancelable(true);
        }

        CancelListener listener = new CancelListener();
        listener.callback = rxRequest;
        loadingDialog.setOnCancelListener(listener);
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // cancel, not dismiss, fires CancelListener, so hiding the dialog also unsubscribes
            // the request it was last shown for.
            loadingDialog.cancel();
        }
    }

    /**
     * At most one delete runs at a time: while deleteRequest is non-null, a second call is
     * ignored.
     */
    public void startDelete() {
        if (deleteRequest == null) {
            deleteRequest = new JingdongDeleteBillLineRequest(debitId);
            deleteRequest.subscribe(new DeleteRequestCallback());
        }
    }

    /**
     * Does nothing when no delete is pending. Otherwise it unsubscribes the request and clears the
     * handle so that startDelete can create a new one.
     */
    public void cancelDelete() {
        if (deleteRequest != null) {
            deleteRequest.unsubscribe();
            deleteRequest = null;
        }
    }

    /**
     * getActivity is null once the fragment is detached, and an activity that is already finishing
     * is skipped, so repeated calls do no harm.
     */
    final void finishIfAttached() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops change events from starting new requests while the ones below
        // are cancelled. ButterKnife.unbind comes last, after super.
        EventBus.getDefault().unregister(this);
        cancelDetailRequest();
        cancelBillRequest();
        cancelDelete();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * EventBus delivers this on the main thread by the method-name convention. A changed line
     * reloads the detail and replaces any request still in flight.
     */
    public void onEventMainThread(JingdongLineDao.DebtChangedEvent event) {
        loadDetail();
    }

    private void cancelDetailRequest() {
        if (detailRequest != null) {
            detailRequest.unsubscribe();
            detailRequest = null;
        }
    }

    private void loadDetail() {
        // Cancelling first means only the newest detail request can update the screen.
        cancelDetailRequest();
        detailRequest = new JingdongAdRequest(debitId);
        detailRequest.subscribe(new DebitInfoSubscriber());
    }

    private void cancelBillRequest() {
        if (billRequest != null) {
            billRequest.unsubscribe();
            billRequest = null;
        }
    }

    public void setBillList(List<JDBillInfoAdapter.BillListItem> billList) {
        this.billList = billList;
        // The list is kept even when the adapter does not exist yet. initRecyclerView pushes it
        // into the new adapter.
        if (billAdapter != null) {
            billAdapter.setItems(billList);
            billAdapter.notifyDataSetChanged();
        }
    }

    private void loadBills() {
        // As in loadDetail, an older bill request is dropped before the new one starts.
        cancelBillRequest();
        billRequest = new JingdongBillListRequest(debitId);
        billRequest.subscribe(new BillListSubscriber());
    }

    /**
     * The request is not stored, so onDestroyView cannot cancel it.
     */
    private void loadRecords() {
        //这里请求一次流水信息，不处理请求的结果
        new JingdongBillsRequest(debitId).subscribeNoop();
    }

    /**
     * A changed bill reloads the bill list through loadBills.
     */
    public void onEventMainThread(JingdongBillDao.BillChangedEvent event) {
        loadBills();
    }

    /**
     * The delete request's outcome is handled here. On error the dialog is hidden and a toast shows
     * the server's first message, or a generic text if there is none. On finish the dialog is
     * hidden and the screen closes.
     */
    final private class DeleteRequestCallback extends ErrorSubscriber<Response> {
        @Override
        protected void onApiError(Throwable throwable, ApiError apiError) {
            // The handle is cleared on error too, so a later retry through startDelete can create
            // a new request.
            deleteRequest = null;
            hideLoading();

            // This is the fallback text for errors without a server message, for example a null
            // apiError or an empty first message.
            String message = getString(R.string.unknown_error);
            if (apiError != null && !TextUtils.isEmpty(apiError.getFirstErrorMessage())) {
                message = apiError.getFirstErrorMessage();
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }

        /**
         * The response body is ignored; success is signalled by onCompleted.
         */
        @Override
        public void onNext(Response response) {

        }

        @Override
        public void onCompleted() {
            // The handle is cleared before hideLoading, so the CancelListener this triggers does
            // not match deleteRequest, though it still unsubscribes the finished request.
            deleteRequest = null;
            hideLoading();
            finishIfAttached();
        }
    }

    final private class CancelListener implements DialogInterface.OnCancelListener {

        /**
         * The request to unsubscribe when the dialog is cancelled, whether the user cancels it or
         * hideLoading does.
         */
        private RxRequest callback;

        @Override
        public void onCancel(DialogInterface dialog) {
            if (callback != null) {
                callback.unsubscribe();
            }
            // A cancelled delete no longer blocks startDelete, so the user can ask again.
            if (callback == deleteRequest) {
                deleteRequest = null;
            }
        }
    }


    /**
     * Receives a refreshed UserBankInfo for debitId and redraws both header and detail from it.
     */
    final private class DebitInfoSubscriber extends Subscriber<UserBankInfo> {

        @Override
        public void onCompleted() {
            // Runs on completion as well as on error, so the handle is both unsubscribed and
            // cleared.
            cancelDetailRequest();
        }

        @Override
        public void onError(Throwable e) {
            cancelDetailRequest();
            // Only a not-found error closes the screen; any other error keeps the data already
            // shown.
            if (JingdongAdRequest.AdNotFoundException.class.isInstance(e)) {
                finishIfAttached();
            }
        }

        @Override
        public void onNext(UserBankInfo data) {
            debitInfo = data;
            setJingDongDebitData(data.getJingdongInfo());
        }
    }

    /**
     * Completion and errors both only clear the handle, so after an error the previous list stays
     * on screen.
     */
    private final class BillListSubscriber extends Subscriber<List<BillListResponse.BillItem>> {

        @Override
        public void onCompleted() {
            billRequest = null;
        }

        @Override
        public void onError(Throwable e) {
            billRequest = null;
        }

        @Override
        public void onNext(List<BillListResponse.BillItem> remoteList) {
            // The remote items are converted with debitId attached and passed to setBillList,
            // which also works before the view exists.
            setBillList(JDBillInfoAdapter.convertBillsWithDebt(remoteList, debitId));
        }
    }


}
