/*
 * Opens the advance-reminder time dialog for one reminder category when its row is clicked,
 * seeding it from the category's stored time and sending the confirmed choice back to the
 * presenter for saving.
 */
package com.torrizo.app.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.liability.model.reminder.ReminderCategoryConfig.ReminderCategory;

class AdvancePayClickListener implements View.OnClickListener {
    final NotifySettingPresenter presenter;
    final ReminderCategory item;

    AdvancePayClickListener(NotifySettingPresenter notifySettingPresenter, ReminderCategory category) {
        presenter = notifySettingPresenter;
        item = category;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        PaySettingDialog dialog = PaySettingDialog.newInstance();
        // The stored time is "day/hour/minute" and the day goes in unshifted, so "3/9/30" seeds
        // day 3, hour 9 and minute 30.
        String[] strings = item.reminderTime.split("/");
        int day = Integer.parseInt(strings[0]);
        int hour = Integer.parseInt(strings[1]);
        int minute = Integer.parseInt(strings[2]);
        dialog.onPaySet(day, hour, minute);
        dialog.setListener(new PayDateSetListener(this));
        // The platform FragmentManager is needed because PaySettingDialog extends
        // android.app.DialogFragment.
        dialog.show(presenter.fragment.getActivity()
                .getFragmentManager(), "NotifyPaySettingDialog");
    }
}
