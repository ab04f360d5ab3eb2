/*
 * Shows a recurring reminder bill and switches its repaid status. onCreate pulls a serialized
 * UserBankInfo and its ReminderBill out of the arguments and finishes the activity when either is
 * missing. onCreateView then sets the host's title and fills the views from the bill.
 * togglePaidStatus flips repaymentStatus on that bill object and sends it in a
 * SyncRemindersRequest, showing a progress dialog until stopRepayRequest runs. The click listener,
 * the confirm listener and the request subscriber are separate classes given this fragment.
 */
package com.torrizo.app.repay.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.common.ui.WithBaseUiFragment;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.jingdong.presenter.JDBaiTiaoSetRepayStatusConfirmDialog;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.ur.add.reminder.SyncRemindersRequest;
import com.torrizo.app.util.ReminderHelper;

import java.text.DecimalFormat;

public class UpdateCycleReminderStatusFragment extends WithBaseUiFragment {

    @Bind(R.id.alarm_icon_image) ImageView alarmIconImage;
    @Bind(R.id.alarm_name_text) TextView alarmNameText;
    @Bind(R.id.name_text) TextView nameText;
    @Bind(R.id.still_need_pay_amount_text) TextView stillNeedPayAmountText;
    @Bind(R.id.still_need_pay_amount_text_label) TextView stillNeedPayAmountTextLabel;
    @Bind(R.id.set_paid_status_btn) TextView setPaidStatusBtn;

    /**
     * repaymentStatus as it was before the most recent togglePaidStatus call, and 0 until the
     * first toggle.
     */
    int previousStatus = 0;
    private SyncRemindersRequest syncRequest;

    ReminderBill liability;
    private UserBankInfo bankInfo;

    private JDBaiTiaoSetRepayStatusConfirmDialog confirmDialog;

    private View.OnClickListener paidClickListener = new CycleReminderClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Any failure here, such as a wrong type or a null bankInfo, is swallowed and leaves
            // the fields null for the check below.
            try {
                bankInfo = (UserBankInfo) arguments.getSerializable("user_bank_info");
                liability = bankInfo.reminderBill;
            } catch (Exception e) {
                /*ignored*/
            }
        }
        if (bankInfo == null || liability == null) {
            // Finishing does not stop the lifecycle, so onCreateView skips the methods that read
            // liability when this branch was taken.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_cycle_reminder_status_fragment, container, false);
        ButterKnife.bind(this, view);
        if (liability == null) {
            return view;
        }
        notifyActivity();
        refreshViews();
        return view;
    }

    private void notifyActivity() {
        Class<RepayTitleHost> hostClass = RepayTitleHost.class;
        FragmentActivity activity = getActivity();
        // isInstance is also false for a null activity, so a detached fragment skips setting the
        // title.
        if (hostClass.isInstance(activity)) {
            RepayTitleHost host = (RepayTitleHost) activity;
            host.setActionBarTitle(liability.reminderTitle);
        }
    }

    private void refreshViews() {
        updateIcon();
        updateAlarmName();
        updateName();
        updateAmount();
        updatePaidButton();
    }

    private void updatePaidButton() {
        // Status 1 reads as paid, so the button offers to undo it on a gray background. Any other
        // value offers to mark everything paid on yellow.
        if (liability.repaymentStatus == 1) {
            setPaidStatusBtn.setText(R.string.set_unpaid);
            setPaidStatusBtn.setBackgroundResource(R.drawable.btn_gray_corner_selector);
        } else {
            setPaidStatusBtn.setText(R.string.set_all_paid);
            setPaidStatusBtn.setBackgroundResource(R.drawable.v8_bg_yellow1_corner_5dp_solid);
        }
        setPaidStatusBtn.setOnClickListener(paidClickListener);
    }

    final void togglePaidStatus() {
        // The bill is changed before the sync starts, so the request carries the new status. For
        // example, status 1 becomes 0 and previousStatus keeps 1.
        previousStatus = liability.repaymentStatus;
        // status 1 switches back to 0, every other status to paid (1)
        if (previousStatus == 1) {
            liability.repaymentStatus = 0;
        } else {
            liability.repaymentStatus = 1;
        }
        startRepayRequest();
    }

    public void startRepayRequest() {
        // Any earlier sync is cancelled first, so only one request is subscribed at a time.
        // stopRepayRequest also hides the progress dialog, which the next line shows again.
        stopRepayRequest();
        showProgressDialog();

        syncRequest = new SyncRemindersRequest(liability);
        syncRequest.subscribe(new CycleReminderSubscriber(this));
    }

    public void stopRepayRequest() {
        if (null != syncRequest) {
            syncRequest.unsubscribe();
            syncRequest = null;
        }
        dismissProgressDialog();
    }

    private void updateAmount() {
        double currentLiabilityAmount = liability.amount;
        // Always two decimals and at least one integer digit, so 5 shows as 5.00 and 0.5 as 0.50,
        // after the currency symbol.
        DecimalFormat format = new DecimalFormat("#0.00");
        stillNeedPayAmountText.setText(getString(R.string.currency_symbol) + format.format(currentLiabilityAmount));

        // Uses the same status rule as the button: 1 gives green text with the label 已还, and any
        // other value gives red with 应还.
        if (liability.repaymentStatus == 1) {
            stillNeedPayAmountText.setTextColor(ThemeResources.getInstance().colorGreen1);
            stillNeedPayAmountTextLabel.setText("已还");
        } else {
            stillNeedPayAmountText.setTextColor(ThemeResources.getInstance().colorRed1);
            stillNeedPayAmountTextLabel.setText("应还");
        }
    }

    private void updateName() {
        nameText.setText(liability.userName);
    }

    private void updateIcon() {
        alarmIconImage.setImageResource(ReminderHelper.getAlarmIconResId(liability.reminderTitle));
    }

    final void showConfirmDialog() {
        // Does nothing when detached. Otherwise it closes any showing dialog, reuses the single
        // instance and attaches a new confirm listener each time.
        if (getActivity() != null) {
            dismissConfirmDialog();
            if(confirmDialog == null) {
                confirmDialog = new JDBaiTiaoSetRepayStatusConfirmDialog(getActivity());
            }
            confirmDialog.setListener(new CycleReminderConfirmListener(this));
            confirmDialog.show();
        }
    }

    private void dismissConfirmDialog() {
        if ((confirmDialog != null) && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    private void updateAlarmName() {
        alarmNameText.setText(liability.reminderTitle);
    }

    @Override
    public void onDestroyView() {
        // Releases the bound fields after the base class has run its own teardown.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
