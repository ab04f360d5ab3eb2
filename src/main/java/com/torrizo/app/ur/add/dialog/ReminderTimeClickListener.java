/*
 * Opens the repeat-cycle dialog, creating one CircleDialog on the form binder on first use.
 */
package com.torrizo.app.ur.add.dialog;

import android.view.View;

import com.alnevio.android.uikit.DebouncedClickListener;

class ReminderTimeClickListener extends DebouncedClickListener {

    final ReminderFormBinder fragment;

    ReminderTimeClickListener(ReminderFormBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSingleClick(View v) {
        if (fragment.circleDialog == null) {
            fragment.circleDialog = CircleDialog.newInstance();
            fragment.circleDialog.setListener(new ReminderTimeSetListener(this));
        }
        // The current cycle is passed on every click, so a reused dialog always starts from the
        // reminder's present value.
        fragment.circleDialog.setCircle(fragment.reminder.cycle);
        fragment.circleDialog.show(fragment.fragment.getActivity().getFragmentManager(),
                "onClickListenerReminderTime");
    }
}
