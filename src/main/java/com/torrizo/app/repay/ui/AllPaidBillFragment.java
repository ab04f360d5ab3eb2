/*
 * Shows the screen for a credit card bill that has been fully repaid. onCreate takes the bill from
 * the fragment arguments and closes the host when there is none. onCreateView binds the views,
 * attaches the click listeners and a hidden footer, sets the title and registers with EventBus.
 * onViewCreated then loads the bill's repay records through BaseRepayFragment, which calls back
 * into setAmount, getRecordListView and getFooterView. onDestroyView cancels pending work and
 * unregisters before the views are unbound.
 */
package com.torrizo.app.repay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.repay.renpin.ui.RepaymentRecordListActivity;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.widget.FontTextView;

import de.greenrobot.event.EventBus;

/**
 * 已全部还款
 */
public class AllPaidBillFragment
        extends BaseRepayFragment {

    @Bind(R.id.continue_repay_layout)
    ViewGroup continueRepayLayout;

    @Bind(R.id.part_paid_layout)
    ViewGroup partPaidLayout;

    @Bind(R.id.set_unpaid_layout)
    RelativeLayout setUnPaidLayout;

    @Bind(R.id.arrow_right_icon)
    FontTextView arrowRightIcon;

    @Bind(R.id.repay_record_list_view)
    ListView recordListView;

    /**
     * Built when the fragment is constructed, so it exists before bindUnpaidClick attaches it in
     * onCreateView.
     */
    private View.OnClickListener unpaidClickListener = new AllPaidBillConfirmClickListener(this);

    @Override
    protected void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    protected View getFooterView() {
        return footerView;
    }

    /**
     * Null until initFooterView runs in onCreateView; refreshRecordList only reaches it once the
     * list view is bound, and by then it is set.
     */
    private View footerView;

    @Override
    protected ListView getRecordListView() {
        return recordListView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // A value that is not a UserBankInfo fails the cast and is only logged, leaving bill
            // null so the check below closes the host.
            try {
                bill = (UserBankInfo) args.getSerializable("user_bank_info");
            } catch (Exception e) {
                LogUtil.logDebug("error", Log.getStackTraceString(e));
            }
        }
        if (bill == null) {
            // Without a bill nothing here can work, so the host is closed instead of showing an
            // empty screen.
            getActivity().finish();
        } else {
            amount = bill.getReturnAmount();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.repay_all_bill_paid_fragment, container, false);
        // Binding must come first, because every call below reads the bound fields and
        // initFooterView adds to recordListView.
        ButterKnife.bind(this, contentView);
        bindContinueClick();
        bindPartPaidClick();
        bindUnpaidClick();
        setTitleAllPaid();
        initFooterView();
        EventBus.getDefault().register(this);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bill is null when onCreate has already finished the activity, so nothing is loaded;
        // loading also needs the bound list view.
        if (bill != null) {
            loadRecords(bill.getUbId(), bill.getLastBillId());
        }
    }

    private void initFooterView() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is passed only to supply layout parameters. addFooterView attaches the footer
        // before refreshRecordList sets any adapter, and it stays hidden until more than three
        // records load.
        footerView = inflater.inflate(R.layout.more_repay_record_footer_item, recordListView, false);
        recordListView.addFooterView(footerView);
        footerView.setOnClickListener(new AllPaidBillActionClickListener(this));
        footerView.setVisibility(View.GONE);
    }

    final void openRecordList() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RepaymentRecordListActivity.class);
        // The id is sent as a string, e.g. ubId 42 becomes "42".
        intent.putExtra("RepaymentRecordListFragment_ubill_id", "" + bill.getUbId());
        startActivity(intent);
    }

    private void bindUnpaidClick() {
        setUnPaidLayout.setOnClickListener(unpaidClickListener);
    }

    final void finishHost() {
        // Only a RepayEntryActivity host is finished; any other host stays open.
        Activity activity = getActivity();
        if (RepayEntryActivity.class.isInstance(activity)) {
            activity.finish();
        }
    }

    final String getEntryId() {
        // Returns the entry activity's previous page code, or an empty string for any other host.
        FragmentActivity activity = getActivity();
        if (RepayEntryActivity.class.isInstance(activity)) {
            return ((RepayEntryActivity) activity).getPrePageCode();
        }
        return "";
    }

    private void bindContinueClick() {
        continueRepayLayout.setOnClickListener(new AllPaidBillCloseClickListener(this));
    }

    private void setTitleAllPaid() {
        FragmentActivity activity = getActivity();
        if (RepayTitleHost.class.isInstance(activity)) {
            ((RepayTitleHost) activity).setActionBarTitle(getString(R.string.all_paid));
        }
    }

    private void bindPartPaidClick() {
        partPaidLayout.setOnClickListener(new AllPaidBillSkipClickListener(this));
    }

    @Override
    public void onDestroyView() {
        // Pending deduct and load work is cancelled, and the EventBus registration made in
        // onCreateView is removed before unbinding, so no late result or change event reloads
        // records into released views.
        cancelDeduct();
        EventBus.getDefault().unregister(this);
        cancelLoad();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public static interface PaidBillCallback {

        void onRepayConfirmed();

        void onRepayChanged();
    }
}
