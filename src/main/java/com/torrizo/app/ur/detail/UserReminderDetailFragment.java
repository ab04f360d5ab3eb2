/*
 * Shows one reminder's detail: the title, the amount owed colored by payment state, a pay button
 * and an expandable list of bills. onCreateView reads the reminder id from the arguments, binds
 * the views and registers on EventBus. onViewCreated installs an empty adapter and has
 * ReminderDetailPresenter load the detail and the payments. As a DetailView, the fragment draws
 * the loaded data through showBill, showBills, showBillName and showEmpty, and a DebtChangeEvent
 * for the same id reloads the detail. onDestroyView undoes the binding and the registration and
 * stops the presenter.
 */
package com.torrizo.app.ur.detail;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.repay.ui.RepayEntryActivity;
import com.torrizo.app.ur.detail.ui.DetailExpandableAdapter;
import com.torrizo.app.ur.more.UserReminderMoreActivity;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.SpannableTextUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UserReminderDetailFragment extends BaseFragment implements View.OnClickListener,
        DetailView {

    private static String BUNDLE_KEY_AUTO_ID = "bundle_user_reminder_auto_id";
    DetailExpandableAdapter adapter;
    @Bind(R.id.user_reminder_detail_go_back_tv) TextView userReminderDetailGoBackTv;
    @Bind(R.id.user_reminder_detail_title_tv) TextView userReminderDetailTitleTv;
    @Bind(R.id.user_reminder_detail_title_more) ImageView userReminderDetailTitleMore;
    @Bind(R.id.user_reminder_add_recycler_view) RecyclerView userReminderAddRecyclerView;
    @Bind(R.id.user_reminder_detail_pay_text) TextView userReminderPayAmount;
    @Bind(R.id.user_reminder_detail_pay_and_state) TextView userReminderPayState;
    /**
     * Set from the arguments in onCreateView. It is 0 if the key is absent, since that is
     * Bundle.getLong's default.
     */
    private long userReminderId;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the last bill passed to showBill. While it is null, the pay button does nothing.
     */
    private ReminderBill reminderInfo;
    private ReminderDetailPresenter presenter;

    /**
     * EventBus delivers this on the main thread because of the method's name. The long id is
     * turned into text to match the string debtId, and a null debtId never matches. The presenter
     * check skips events that arrive before onViewCreated.
     */
    public void onEventMainThread(DebtDao.DebtChangeEvent event) {
        if (presenter != null && String.valueOf(userReminderId).equals(event.debtId)) {
            presenter.loadDetail(userReminderId);
        }
    }

    public static UserReminderDetailFragment newInstance(final long userReminderId) {
        UserReminderDetailFragment fragment = new UserReminderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_AUTO_ID, userReminderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Assumes arguments are present, which holds for instances made by newInstance.
        userReminderId = bundle.getLong(BUNDLE_KEY_AUTO_ID);
        View view = inflater.inflate(R.layout.user_reminder_detail_fragment, null);
        ButterKnife.bind(this, view);
        userReminderDetailGoBackTv.setOnClickListener(this);
        userReminderDetailTitleMore.setOnClickListener(this);
        userReminderPayState.setOnClickListener(this);
        // This registration is paired with the unregister in onDestroyView, so events only reach
        // the fragment while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list starts empty, and showBills swaps in a new adapter once bills arrive.
        final List<com.a.a.b.a_2> baseItems = new ArrayList<com.a.a.b.a_2>();
        layoutManager = new LinearLayoutManager(getActivity());
        userReminderAddRecyclerView.setLayoutManager(layoutManager);
        userReminderAddRecyclerView.setItemAnimator(null);
        setupAdapter(baseItems);
        // The presenter outlives view recreation. onDestroyView's stop() cancels its requests, and
        // the two calls below start fresh ones.
        if (presenter == null) {
            presenter = new ReminderDetailPresenter(this);
        }
        presenter.loadDetail(userReminderId);
        presenter.loadPayments(userReminderId);
        userReminderAddRecyclerView.setAdapter(adapter);
    }

    /**
     * Only replaces the adapter field, so callers must still pass it to setAdapter.
     */
    private void setupAdapter(final List<com.a.a.b.a_2> items) {
        adapter = new DetailExpandableAdapter(getActivity(), items);
        adapter.a(new DetailAdapterListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // presenter is non-null here because onViewCreated always creates it first.
        presenter.stop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showBills(List<com.a.a.b.a_2> items) {
        // A null or empty list is ignored, so the previous list stays on screen instead of being
        // cleared.
        if (items == null || items.isEmpty()) {
            return;
        }
        setupAdapter(items);
        userReminderAddRecyclerView.setAdapter(adapter);
        adapter.e(0);
    }

    @Override
    public void showBillName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        userReminderDetailTitleTv.setText(name);
    }

    @Override
    public void showEmpty() {
        // An empty result closes the whole screen.
        getActivity().finish();
    }

    @Override
    public void showBill(ReminderBill bill) {
        if (bill == null) {
            return;
        }
        reminderInfo = bill;
        // #0.00 keeps two decimals and at least one integer digit: 5 gives "5.00", 1234.5 gives
        // "1234.50", and 0.456 gives "0.46" under DecimalFormat's default HALF_EVEN rounding.
        DecimalFormat df = new DecimalFormat("#0.00");
        String amountString = df.format(bill.amount);
        new AmountTextUpdater(this, bill, amountString).dispatchState();
        final int state = bill.repaymentStatus;
        // Statuses 0 and 4 get the red label and red border, and every other status gets the green
        // one.
        if (state == 0 || state == 4) {
            userReminderPayState.setText("设为已还");
            userReminderPayState.setBackgroundResource(R.drawable.v8_bg_red_corner_5dp_stroke);
            userReminderPayState.setTextColor(getResources().getColor(R.color.v8_red_1));
        } else {
            userReminderPayState.setText("全部还清");
            userReminderPayState.setTextColor(getResources().getColor(R.color.v8_green_1));
            userReminderPayState.setBackgroundResource(R.drawable.v8_bg_green_1_corner_5dp_stroke);
        }
    }

    /**
     * Builds two lines: a fixed 12dp gray caption, then the amount at 20dp in the given color
     * after a ￥ sign. For example, "12.50" becomes "￥12.50". Only the color varies between payment
     * states.
     */
    SpannableStringBuilder buildAmountText(String text, int color) {
        int smallSize = CommonMethod.dpToPx(getActivity(), 12);
        int largerSize = CommonMethod.dpToPx(getActivity(), 20);
        SpannableStringBuilder builder = SpannableTextUtil.buildSizedColoredText("本期欠款\n", smallSize, getResources().getColor(R.color.v8_gray_2));
        builder.append(SpannableTextUtil.buildSizedColoredText("￥" + text, largerSize, color));
        return builder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (view.getId() == R.id.user_reminder_detail_go_back_tv) {
            getActivity().finish();
        } else if (view.getId() == R.id.user_reminder_detail_title_more) {
            Intent intent = new Intent(getActivity(), UserReminderMoreActivity.class);
            intent.putExtra("extra_user_reminder_id", userReminderId);
            // The reminder id is passed under extra_user_reminder_id, with request code 100.
            startActivityForResult(intent, 100);
        } else if (view.getId() == R.id.user_reminder_detail_pay_and_state && reminderInfo != null) {
            UserBankInfo info = new UserBankInfo();
            // The bill's data is copied into a new UserBankInfo, and the returned record is what
            // goes to the repay screen.
            UserBankInfo copy = reminderInfo.copyToRecord(info);
            startRepay(copy);
        }
    }

    public void startRepay(UserBankInfo info) {
        // Skips the launch when the activity is already closing.
        if (!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), RepayEntryActivity.class);
            intent.putExtra("user_bank_info", info);
            intent.putExtra("pre_page_code", EventCodes.codeB088_1);
            startActivityForResult(intent, 101);
            // Passing 0 and 0 turns off the activity transition animation.
            getActivity().overridePendingTransition(0, 0);
        }
    }
}
