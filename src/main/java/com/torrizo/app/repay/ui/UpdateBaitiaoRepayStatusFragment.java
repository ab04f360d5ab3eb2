/*
 * Shows one Jingdong Baitiao bill and lets the user mark it repaid. onCreate reads a debit id from
 * the arguments, looks the bill up in AppGlobal and turns its Jingdong line into a RepayInfo of
 * display strings; if any step finds nothing, the host activity is finished. refreshViews fills
 * the bound views only once both the info and the views exist, which is why both setInfo and
 * onViewCreated call it. Clicks and confirmations go to listener classes built with this fragment,
 * and startRepayRequest sends a JingdongRepayStatusRequest whose RepayCallback sets the result,
 * closes the loading dialog and finishes the activity.
 */
package com.torrizo.app.repay.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevio.android.netkit.data.model.ApiError;
import com.alnevio.android.netkit.request.ErrorSubscriber;
import com.alnevio.android.netkit.request.RxRequest;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.jingdong.request.JingdongRepayStatusRequest;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.jingdong.model.RepayStatusBody;
import com.torrizo.app.jingdong.presenter.JDBaiTiaoSetRepayStatusConfirmDialog;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.widget.dialog.LoadingDialog;

public class UpdateBaitiaoRepayStatusFragment extends BaseFragment {

    @Bind(R.id.jd_baitiao_icon_image) ImageView jdBaitiaoIconImage;
    @Bind(R.id.jd_baitiao_name_text) TextView jdBaitiaoNameText;
    @Bind(R.id.user_name_text) TextView userNameText;
    @Bind(R.id.still_need_pay_amount_text) TextView stillNeedPayAmountText;
    @Bind(R.id.jd_baitiao_info_layout) RelativeLayout jdBaitiaoInfoLayout;
    @Bind(R.id.set_paid_status_btn) TextView setPaidStatusBtn;

    /**
     * Result code put on the host activity by RepayCallback.onNext when the bill reads as fully
     * paid.
     */
    public static final int RESULT_CHANGE_REPAY_STATUS = 101;

    RepayInfo info;
    /**
     * Non-null only while a status request is pending. startRepayRequest won't start a second one
     * while it is set, and cancelRepayRequest, CancelListener and both RepayCallback end paths
     * reset it.
     */
    JingdongRepayStatusRequest repayRequest;
    LoadingDialog loadingDialog;
    private JDBaiTiaoSetRepayStatusConfirmDialog confirmDialog;

    /**
     * Zero means no id was passed, and onCreate then finishes the activity.
     */
    long debitId;
    JingdongLine jdDebit;

    private JDBaiTiaoSetRepayStatusConfirmDialog.ResultListener confirmCallback = new UpdateBaitiaoRepayStatusConfirmListener(this);

    private void cancelRepayRequest() {
        if (repayRequest != null) {
            repayRequest.unsubscribe();
            repayRequest = null;
        }
    }

    /**
     * Does nothing while a request is pending, so repeated confirmations send no duplicate
     * requests. Needs the jdDebit that onCreate set.
     */
    final void startRepayRequest() {
        if (null == repayRequest) {
            repayRequest = new JingdongRepayStatusRequest(debitId, jdDebit.period, jdDebit.totalPeriod, 1);
            repayRequest.subscribe(new RepayCallback());
        }
    }

    /**
     * One dialog instance is reused, and the listener is attached again before each show.
     */
    public void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new JDBaiTiaoSetRepayStatusConfirmDialog(getActivity());
        }
        confirmDialog.setListener(confirmCallback);
        confirmDialog.show();
    }

    public void dismissConfirmDialog() {
        if ((confirmDialog != null) && (confirmDialog.isShowing())) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            debitId = arguments.getLong("debit_id");
        }

        // Zero covers both a missing arguments bundle and a missing debit_id key, since
        // Bundle.getLong returns 0 for an absent key.
        if (0 == debitId) {
            finishActivity();
            return;
        }

        UserBankInfo bill = AppGlobal.findBill(debitId, 6);
        if (null == bill) {
            finishActivity();
            return;
        }

        jdDebit = bill.getJingdongInfo();
        if (jdDebit == null) {
            finishActivity();
        } else {
            // fromModel returns null only for a null line, which this branch rules out.
            RepayInfo repayInfo = RepayInfo.fromModel(jdDebit);
            setInfo(repayInfo);
        }
    }

    /**
     * May run before the view exists. refreshViews then does nothing, and onViewCreated fills the
     * views later.
     */
    public void setInfo(RepayInfo repayInfo) {
        this.info = repayInfo;
        refreshViews();
    }

    private void refreshViews() {
        // Checking setPaidStatusBtn is enough because ButterKnife sets all bound fields together
        // in onCreateView and clears them together in unbind.
        if (setPaidStatusBtn != null && info != null) {
            BankLogoLoader.displayBankIcon(info.iconUrl, jdBaitiaoIconImage);
            jdBaitiaoNameText.setText(info.name);
            userNameText.setText(info.userName);
            stillNeedPayAmountText.setText(info.amount);
            setPaidStatusBtn.setOnClickListener(new BaitiaoRepayStatusClickListener(this));
        }
    }

    /**
     * Paid means the current period has reached the total: period 12 of totalPeriod 12 is paid,
     * while 11 of 12 is not.
     */
    final boolean isPaid() {
        return jdDebit != null && (jdDebit.period == jdDebit.totalPeriod);
    }

    /**
     * Each call attaches a new CancelListener holding the given subscription, so backing out of
     * the dialog unsubscribes that request.
     */
    void showLoading(RxRequest subscription) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCancelable(true);
        }
        UpdateBaitiaoRepayStatusFragment.CancelListener listener = new UpdateBaitiaoRepayStatusFragment.CancelListener();
        listener.subscription = subscription;
        loadingDialog.setOnCancelListener(listener);
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // cancel rather than dismiss also fires the CancelListener, which unsubscribes the
            // request and clears repayRequest.
            loadingDialog.cancel();
        }
    }

    private void finishActivity() {
        Activity activity = getActivity();
        // Guarded so that a detached fragment or an activity that is already finishing is not
        // finished again.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_jd_repay_status_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshViews();
    }

    @Override
    public void onDestroyView() {
        // Both dialogs are closed and the request is cancelled before unbinding, so neither dialog
        // outlives the view and no callback arrives after it.
        dismissConfirmDialog();
        dismissLoading();
        cancelRepayRequest();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Display strings for one bill, prepared once so that refreshViews only copies them into
     * views.
     */
    public static class RepayInfo{

        public String iconUrl;
        public String name;
        public String userName;
        public String amount;

        /**
         * Returns null for a null line. The icon and card name come from the cached card for the
         * bill's bankId. With no global state, no card or an empty card name, the name falls back
         * to the Baitiao string resource and iconUrl stays null. The amount is the yuan sign
         * followed by NumberFormatter's DECIMAL_FORMAT output.
         */
        public static RepayInfo fromModel(JingdongLine jdBill) {
            RepayInfo info = new RepayInfo();
            if (jdBill != null) {
                AppGlobal appGlobal = ZhangdanApplication.getInstance().getGlobalState();
                BankCardInfo card = null;
                if (null != appGlobal){
                    card = appGlobal.getCardsById().get(jdBill.bankId);
                }
                if (null != card) {
                    // The card's getExpireDate value replaces the @1 placeholder in the shared
                    // logo URL template.
                    info.iconUrl = BankLogoLoader.logoUrl.replace("@1", "" + card.getExpireDate());
                    info.name = card.getCardName();
                }
                if (TextUtils.isEmpty(info.name)) {
                    info.name = ZhangdanApplication.getInstance().getString(R.string.jing_dong_bai_tiao);
                }
                info.userName = jdBill.userName;
                info.amount = "￥" + NumberFormatter.format(jdBill.amount, NumberFormatter.DECIMAL_FORMAT);
                return info;
            }
            return null;
        }
    }

    /**
     * Also clears repayRequest, so after a cancel startRepayRequest can send again.
     */
    private class CancelListener implements DialogInterface.OnCancelListener {

        RxRequest subscription;

        @Override
        public void onCancel(DialogInterface dialog) {
            // The body runs only once, because a second cancel finds subscription already null.
            if (subscription != null) {
                subscription.unsubscribe();
                subscription = null;
                repayRequest = null;
            }
        }
    }

    /**
     * On success the request ends in onCompleted, which finishes the activity. onApiError instead
     * keeps the screen open with a toast, and because repayRequest is cleared the user can try
     * again.
     */
    private final class RepayCallback extends ErrorSubscriber<RepayStatusBody> {

        @Override
        public void onCompleted() {
            repayRequest = null;
            dismissLoading();
            finishActivity();
        }

        @Override
        public void onNext(RepayStatusBody result) {
            // Whether the result code is set depends on jdDebit's periods when the response
            // arrives, not on the response body.
            if(isPaid()) {
                Activity activity = getActivity();
                if(activity != null) {
                    activity.setResult(RESULT_CHANGE_REPAY_STATUS);
                }
            }
        }

        @Override
        protected void onApiError(Throwable e, ApiError error) {
            repayRequest = null;
            dismissLoading();
            // The generic message is used when the error is null or carries no first message.
            String msg = getString(R.string.unknown_error);
            if (error != null && !TextUtils.isEmpty(error.getFirstErrorMessage())) {
                msg = error.getFirstErrorMessage();
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
