/*
 * Screen for viewing and changing the manual repayment status of a huabei bill held in a
 * UserBankInfo. onCreate reads the UserBankInfo from the arguments and finishes the activity when
 * it, or its huabei info, is missing. onCreateView binds the views, sets the title, and draws the
 * icon, name, amount and status button, whose listener depends on paid. requestPaidStatus sends a
 * PatchBillRepayStatusRequest; its StatusRequestCallback updates paid, redraws the amount and
 * button, starts GetAllBillLineService and finishes the activity on completion. The request field
 * is shared with cancelRequest and onDestroyView so that only the latest request stays subscribed.
 */
package com.torrizo.app.repay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevio.android.netkit.request.ErrorSubscriber;
import com.alnevio.android.netkit.data.model.ApiError;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.huabei.model.CreditLine;
import com.torrizo.app.huabei.model.HuabeiBillRepayBody;
import com.torrizo.app.huabei.request.PatchBillRepayStatusRequest;
import com.torrizo.app.liability.controller.GetAllBillLineService;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.text.DecimalFormat;

public class UpdateHuaBeiRepayStatusFragment extends BaseFragment {
    /**
     * The in-flight status request; requestPaidStatus sets it, and the callback clears it to null
     * on error or completion.
     */
    PatchBillRepayStatusRequest request;
    @Bind(R.id.alarm_icon_image)
    ImageView alarmIconImage;
    @Bind(R.id.alarm_name_text)
    TextView alarmNameText;
    @Bind(R.id.name_text)
    TextView nameText;
    @Bind(R.id.repay_status_text)
    TextView repayStatusText;
    @Bind(R.id.still_need_pay_amount_text)
    TextView stillNeedPayAmountText;
    @Bind(R.id.set_paid_status_btn)
    TextView setPaidStatusBtn;
    private CreditLine bill;
    /**
     * Whether the bill is shown as repaid; it picks the amount color, the status label and which
     * listener the button gets.
     */
    private boolean paid;
    private UserBankInfo userBankInfo;
    private LoadingDialog progressDialog;
    /**
     * Both listeners are created once per fragment and swapped onto setPaidStatusBtn by
     * updatePaidButton and refreshPaidButton.
     */
    private View.OnClickListener markPaidListener = new HuaBeiRepayOneClickListener(this);
    private View.OnClickListener markUnpaidListener = new HuaBeiRepayTwoClickListener(this);

    // Lets the separate listener classes trigger the private status request
    static void requestPaidStatus(UpdateHuaBeiRepayStatusFragment fragment, int status) {
        fragment.requestPaidStatus(status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing bundle, or a value that fails the cast, leaves userBankInfo null, which
        // finishes the activity below.
        if (bundle != null) {
            try {
                userBankInfo = (UserBankInfo) bundle.getSerializable("user_bank_info");
            } catch (Exception e) {
            }
        }
        if (userBankInfo == null) {
            getActivity().finish();
        } else {
            // Bill state 1 means unpaid here and every other value means paid; for example, state
            // 4 shows as paid.
            paid = 1 != userBankInfo.getBillState();
            bill = userBankInfo.getHuabeiInfo();
            // Missing huabei info also finishes the activity; requestPaidStatus reads bill.debtId
            // and bill.billId.
            if (bill == null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_huabei_repay_status_fragment, container, false);
        ButterKnife.bind(this, view);
        // With no UserBankInfo the activity is already finishing, so the views are left unfilled.
        if (userBankInfo == null) {
            return view;
        }
        updateTitle();
        refreshViews();
        return view;
    }

    private void updateTitle() {
        FragmentActivity activity = getActivity();
        if (RepayTitleHost.class.isInstance(activity)) {
            ((RepayTitleHost) activity).setActionBarTitle(getString(R.string.hua_bei));
        }
    }

    private void refreshViews() {
        loadAlarmIcon();
        setAlarmName();
        showName();
        showStillNeedAmount();
        updatePaidButton();
    }

    private void loadAlarmIcon() {
        BankLogoLoader.displayBankLogoById(userBankInfo.getBankId(), alarmIconImage);
    }

    private void setAlarmName() {
        alarmNameText.setText(R.string.hua_bei);
    }

    private void showName() {
        nameText.setText(userBankInfo.getNameOnBill());
    }

    private void showStillNeedAmount() {
        if (stillNeedPayAmountText != null) {
            double amount = userBankInfo.getNewBalance();
            // Formats with at least one integer digit and exactly two decimals, after the currency
            // symbol: 1234.5 becomes 1234.50 and 0.456 becomes 0.46.
            String amountStr = getString(R.string.currency_symbol) + new DecimalFormat("#0.00").format(amount);
            SpannableStringBuilder ssb;
            // Unpaid shows the amount in red with the label 应还; paid shows it in green with 已还.
            if (!paid) {
                ssb = SpannableTextUtil.buildSizedColoredText(amountStr, ThemeResources.getInstance().textSizeNormal, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_red_1));
                repayStatusText.setText("应还");
            } else {
                ssb = SpannableTextUtil.buildSizedColoredText(amountStr, ThemeResources.getInstance().textSizeNormal, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_green_1));
                repayStatusText.setText("已还");
            }
            // An empty text replaces a null result from SpannableTextUtil, so setText always
            // receives a value.
            if (ssb == null) {
                ssb = new SpannableStringBuilder("");
            }
            stillNeedPayAmountText.setText(ssb);
        }
    }

    final void cancelRequest() {
        if (request != null) {
            request.unsubscribe();
        }
    }

    private void finishActivity() {
        // Does nothing when the fragment is detached or the activity is already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    private void startBillService() {
        Activity activity = getActivity();
        // No service is started when the fragment has no activity.
        if (activity != null) {
            activity.startService(new Intent(activity, GetAllBillLineService.class));
        }
    }

    void requestPaidStatus(int status) {
        // Any earlier request is unsubscribed first, so only the newest one delivers to a
        // callback.
        cancelRequest();
        request = new PatchBillRepayStatusRequest(bill.debtId, bill.billId, status);
        request.subscribe(new StatusRequestCallback());
    }

    final void showProgress() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // The dialog is built once and reused; later calls only show it again.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(getActivity());
                progressDialog.setOnCancelListener(new HuaBeiCancelListener(this));
            }
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void updatePaidButton() {
        if (!paid) {
            setPaidStatusBtn.setText(R.string.set_all_paid);
            setPaidStatusBtn.setBackgroundResource(R.drawable.v8_bg_yellow1_corner_5dp_solid);
            setPaidStatusBtn.setOnClickListener(markPaidListener);
        } else {
            setPaidStatusBtn.setText(R.string.set_unpaid);
            setPaidStatusBtn.setBackgroundResource(R.drawable.btn_gray_corner_selector);
            setPaidStatusBtn.setOnClickListener(markUnpaidListener);
        }
    }

    private void refreshPaidButton() {
        // Draws the same way as updatePaidButton, but is guarded against a null button because it
        // runs from the network callback rather than during view creation.
        if (setPaidStatusBtn != null) {
            if (!paid) {
                setPaidStatusBtn.setText(R.string.set_all_paid);
                setPaidStatusBtn.setBackgroundResource(R.drawable.v8_bg_yellow1_corner_5dp_solid);
                setPaidStatusBtn.setOnClickListener(markPaidListener);
            } else {
                setPaidStatusBtn.setText(R.string.set_unpaid);
                setPaidStatusBtn.setBackgroundResource(R.drawable.btn_gray_corner_selector);
                setPaidStatusBtn.setOnClickListener(markUnpaidListener);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the dialog and unsubscribes before the view goes away, so no further result from
        // this request reaches the callback.
        hideProgress();
        cancelRequest();
        super.onDestroyView();
    }

    private final class StatusRequestCallback extends ErrorSubscriber<HuabeiBillRepayBody> {
        @Override
        protected void onApiError(Throwable throwable, ApiError apiError) {
            request = null;
            String tipStr = getString(R.string.unknown_error);
            // Shows the first server error message when one exists; otherwise it shows the generic
            // unknown_error text.
            if (apiError != null && apiError.getErrors() != null && apiError.getErrors().size() > 0) {
                tipStr = apiError.getErrors().get(0).message;
            }
            hideProgress();
            Toast.makeText(getActivity(), tipStr, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCompleted() {
            // On completion the request is cleared, the dialog is hidden and the activity is
            // closed.
            request = null;
            hideProgress();
            finishActivity();
        }

        @Override
        public void onNext(HuabeiBillRepayBody result) {
            if (result != null) {
                // A manualRepaymentStatus of 1 means paid here. A null body keeps the current
                // value but still redraws and restarts the bill service.
                paid = 1 == result.getManualRepaymentStatus();
            }
            refreshPaidButton();
            showStillNeedAmount();
            startBillService();
        }
    }
}
