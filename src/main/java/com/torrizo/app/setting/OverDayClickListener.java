/*
 * Opens the overdue-reminder dialog for one category row, seeding type, hour and minute from the
 * stored "type/hour/minute" time, and routes the confirmed values back to the presenter for
 * saving.
 */
package com.torrizo.app.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.liability.model.reminder.ReminderCategoryConfig.ReminderCategory;

class OverDayClickListener implements View.OnClickListener {
    final NotifySettingPresenter presenter;
    final ReminderCategory item;

    OverDayClickListener(NotifySettingPresenter notifySettingPresenter, ReminderCategory category) {
        presenter = notifySettingPresenter;
        item = category;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        OverDaySettingDialog dialog = new OverDaySettingDialog();
        // A null time becomes an empty array, so the length check below skips seeding.
        String[] strings = item.reminderTime == null ? new String[0] : item.reminderTime.split("/");
        // With fewer than three parts the dialog keeps its own defaults of 1, 9 and 30.
        if (strings.length >= 3) {
            try {
                int day = Integer.parseInt(strings[0]);
                int hour = Integer.parseInt(strings[1]);
                // A malformed time string leaves the dialog at its own defaults, as the row shows
                // fallback text.
                int minute = Integer.parseInt(strings[2]);
                dialog.onOverDaySet(day, hour, minute);
            } catch (NumberFormatException ignored) {
            }
        }
        dialog.listener = new OverDaySetListener(this);
        // The platform FragmentManager is required because OverDaySettingDialog extends
        // android.app.DialogFragment.
        dialog.show(presenter.fragment.getActivity().getFragmentManager()
                , "NotifyOverDaySettingDialog");
    }
}
