/*
 * Opens the pay-date picker, seeding it from the reminder's next pay time when that holds
 * slash-separated text.
 */
package com.torrizo.app.ur.add.dialog;

import android.text.TextUtils;
import android.view.View;

import com.alnevio.android.uikit.DebouncedClickListener;
import com.torrizo.app.util.DateUtils;

import java.text.SimpleDateFormat;

class PayDateClickListener extends DebouncedClickListener {
    final ReminderFormBinder fragment;

    PayDateClickListener(ReminderFormBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSingleClick(View v) {
        // The dialog and its PayDateSetListener are built once and reused, so on later clicks the
        // picker keeps its earlier fields when the stored text can't be parsed.
        if (fragment.reminderTimeDialog == null) {
            fragment.reminderTimeDialog = DatePickerFragment.newInstance();
            fragment.reminderTimeDialog.setOnDateSetListener(new PayDateSetListener(this));
        }

        try {
            final String dueDate = fragment.reminder.nextPayTime;
            // Only yyyy/MM/dd text is parsed. Any parse failure is swallowed, and the dialog opens
            // on its previous date or on today.
            if (!TextUtils.isEmpty(dueDate) && dueDate.contains("/")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                int year = Integer.parseInt(DateUtils.yearOf(dueDate, sdf));
                int month = Integer.parseInt(DateUtils.monthOf(dueDate, sdf));
                int day = Integer.parseInt(DateUtils.dayOf(dueDate, sdf));
                fragment.reminderTimeDialog.setDate(year, month, day);
            }
        } catch (Exception e) {
        }

        // DatePickerFragment extends android.app.DialogFragment, so it is shown through the
        // activity's framework FragmentManager.
        fragment.reminderTimeDialog.show(fragment.fragment.getActivity().getFragmentManager(),
                "onClickListenerPayDate");
    }
}
