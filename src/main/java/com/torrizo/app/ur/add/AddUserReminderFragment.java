/*
 * Shows the form for creating or editing a reminder bill, with AddUserReminderPresenter doing the
 * loading and saving. A positive reminderId from the arguments makes the presenter load that bill.
 * Otherwise a new bill is built from the title and the name on the user's first bank bill. Either
 * way, showReminder takes the bill, binds it to the seven form rows through ReminderFormBinder and
 * sets the header text. Submit checks title, name and amount on that same bill before asking the
 * presenter to save, and onSaved closes the screen with RESULT_OK.
 */
package com.torrizo.app.ur.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.ur.add.dialog.ReminderFormBinder;
import com.torrizo.app.util.CommonMethod;

public class AddUserReminderFragment extends BaseFragment implements View.OnClickListener, AddUserReminderView {
    @Bind(R.id.ur_title)
    View userReminderTitle;
    @Bind(R.id.ur_user_name)
    View userReminderUserName;
    @Bind(R.id.ur_amount)
    View userReminderAmount;
    @Bind(R.id.ur_pay_due_day)
    View userReminderDuePayDate;
    @Bind(R.id.ur_reminder_circle)
    View userReminderCircle;
    @Bind(R.id.ur_reminder_time)
    View userReminderTime;
    @Bind(R.id.ur_remark)
    View userReminderRemarke;

    /**
     * Rebuilt on each showReminder call and released as soon as the rows are bound.
     */
    ReminderFormBinder reminderForm;
    @Bind(R.id.user_reminder_add_go_back_tv)
    TextView userReminderAddGoBackTv;
    @Bind(R.id.user_reminder_add_title_tv)
    TextView userReminderAddTitleTv;
    @Bind(R.id.user_reminder_submit)
    TextView userReminderAddSubmit;
    AddUserReminderPresenter presenter;
    /**
     * The bill that the submit checks read. It is set to an empty bill in onViewCreated and then
     * replaced by whichever bill showReminder receives.
     */
    private ReminderBill reminder;
    private long reminderId;
    private String title;

    /**
     * The argument keys must match the ones read back in onCreateView.
     */
    public static Fragment newInstance(long id, String title) {
        Fragment fragment = new AddUserReminderFragment();
        Bundle args = new Bundle();
        args.putString("bundle_title", title);
        args.putLong("bundle_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.title = getArguments().getString("bundle_title");
        // A missing id reads as 0, which the code treats as a new bill.
        this.reminderId = getArguments().getLong("bundle_id", 0);
        View root = inflater.inflate(R.layout.user_reminder_add_fragment, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must be non-null before showReminder runs, because showReminder does nothing while this
        // field is null.
        reminder = new ReminderBill();
        userReminderAddSubmit.setOnClickListener(this);
        userReminderAddGoBackTv.setOnClickListener(this);
        presenter = new AddUserReminderPresenter(this);
        // An edit shows its header at once, but showReminder later resets it from the loaded
        // bill's reminderId.
        if (reminderId > 0) {
            presenter.loadReminder(reminderId);
            userReminderAddTitleTv.setText("修改其他账单");
        } else {
            ReminderBill bill = new ReminderBill();
            bill.reminderTitle = title;
            userReminderAddTitleTv.setText(title);
            try {
                // If the bill list is empty or the lookup throws, the exception is ignored and
                // userName stays as the new bill had it.
                bill.userName = ZhangdanApplication.getInstance().getGlobalState().getBills().get(0).getNameOnBill();
            } catch (Exception e) {
            }
            showReminder(bill);
        }
        // The super call comes after the form is populated.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The presenter is released after unbinding, which drops its pending load and save so
        // their callbacks stop.
        presenter.release();
    }

    @Override
    public void showReminder(ReminderBill bill) {
        // Only the bill passed in from here on is used for binding and validation.
        if (reminder != null) {
            this.reminder = bill;
            reminderForm = new ReminderFormBinder(this, reminder);
            reminderForm.bindName(userReminderTitle);
            reminderForm.bindOwner(userReminderUserName);
            reminderForm.bindAmount(userReminderAmount);
            reminderForm.bindTime(userReminderTime);
            reminderForm.bindPeriod(userReminderCircle);
            reminderForm.bindNote(userReminderRemarke);
            reminderForm.bindDueDate(userReminderDuePayDate);
            reminderForm.release();
            // The header text is chosen from the bill's own reminderId, not from the fragment
            // argument.
            if (reminder.reminderId > 0) {
                userReminderAddSubmit.setText("保存");
                userReminderAddTitleTv.setText("修改账单");
            } else {
                userReminderAddSubmit.setText("保存");
                userReminderAddTitleTv.setText("创建账单");
            }
        }
    }

    @Override
    public void onSaved(ReminderBill ub) {
        // Decided by the argument id, not the bill: a screen opened to create a bill also starts
        // MainFragmentActivity before it finishes.
        if (reminderId == 0) {
            Intent intent = new Intent(getActivity(), MainFragmentActivity.class);
            startActivity(intent);
        }
        // Both paths report RESULT_OK to the caller and close the hosting activity.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showMessage(String message) {
        CommonMethod.showToast(getActivity(), "" + message);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.user_reminder_submit:
                // The checks run in order and stop at the first failure, so only one toast
                // appears; an amount of 0 or less is rejected.
                if (TextUtils.isEmpty(reminder.reminderTitle)) {
                    CommonMethod.showToast(getActivity(), "请输入账单名称");
                } else if (TextUtils.isEmpty(reminder.userName)) {
                    CommonMethod.showToast(getActivity(), "请输入姓名");
                } else if (reminder.amount <= 0) {
                    CommonMethod.showToast(getActivity(), "请输入本期金额");
                } else {
                    // Reached only when all three checks pass.
                    presenter.saveReminder(reminder);
                }
                break;
            case R.id.user_reminder_add_go_back_tv:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void showLoading(String message, boolean isDefaultUI) {
        showProgressDialog(message, isDefaultUI);
    }

    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }
}
