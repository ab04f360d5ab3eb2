/*
 * Shows the extra actions for one reminder: going back, editing it, or deleting it after
 * confirmation. Editing launches AddUserReminderActivity with request code 100, and a RESULT_OK
 * reply for that code is passed up before this activity finishes. Deleting first checks
 * connectivity and then shows a two-button dialog. Its confirm listener calls deleteReminder,
 * which shows a progress dialog and subscribes a ReminderDeleteSubscriber to a
 * DeleteReminderRequest; that subscriber closes the activity on success.
 */
package com.torrizo.app.ur.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.ur.add.AddUserReminderActivity;
import com.torrizo.app.ur.add.reminder.DeleteReminderRequest;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import de.greenrobot.event.EventBus;

public class UserReminderMoreFragment extends BaseFragment implements
        View.OnClickListener {
    @Bind(R.id.user_reminder_more_go_back_tv)
    TextView userReminderMoreGoBackTv;
    @Bind(R.id.user_reminder_edit)
    View userReminderEdit;
    @Bind(R.id.user_reminder_delete)
    View userReminderDelete;

    private long reminderId;
    /**
     * The request most recently started, kept so a new delete can unsubscribe it first; null until
     * the first delete and after cancelDelete.
     */
    private DeleteReminderRequest deleteRequest;

    public static Fragment newInstance(long reminderId) {
        Fragment fragment = new UserReminderMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_arg_id", reminderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Read from the arguments written by newInstance each time the view is created; 0 if the
        // key is absent.
        reminderId = getArguments().getLong("bundle_arg_id", 0);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_remider_more_fragment, null);
        ButterKnife.bind(this, view);
        userReminderMoreGoBackTv.setOnClickListener(this);
        userReminderEdit.setOnClickListener(this);
        userReminderDelete.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.user_reminder_more_go_back_tv) {
            getActivity().finish();
        } else if (v.getId() == R.id.user_reminder_edit) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), AddUserReminderActivity.class);
            intent.putExtra("extra_reminder_id", reminderId);
            startActivityForResult(intent, 100);
        } else if (v.getId() == R.id.user_reminder_delete) {
            // With no network, no dialog is shown; instead a toast asks the user to check the
            // network settings.
            if (!CommonMethod.isNetworkAvailable(getActivity())) {
                CommonMethod.showToast(getActivity(), "请检查网络设置");
            } else {
                DoubleButtonDialog dialog = new DoubleButtonDialog(getActivity());
                dialog.setTitleText("提示");
                dialog.setMessage("是否要删除当前提醒?");
                // The left button confirms deletion through this fragment, and the right one only
                // closes the dialog.
                dialog.setLeftButton(new DeleteConfirmListener(this, dialog), "删除");
                dialog.setRightButton(new CancelDeleteListener(this, dialog), "取消");
                dialog.show();
            }
        }
    }

    /**
     * The progress dialog is shown first, and any earlier request is unsubscribed before the new
     * one replaces deleteRequest, so only one subscriber is left to react to a delete result.
     */
    public void deleteReminder() {
        showProgressDialog("正在处理中", true);
        cancelDelete();
        deleteRequest = new DeleteReminderRequest(reminderId);
        deleteRequest.subscribe(new ReminderDeleteSubscriber(this));
    }

    public void cancelDelete() {
        if (deleteRequest != null) {
            deleteRequest.unsubscribe();
            deleteRequest = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the edit screen launched with code 100 reports RESULT_OK
        // to this activity's caller and closes it; a cancelled edit leaves this screen open.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
