/*
 * Stores the cycle picked in the CircleDialog on the form's reminder, then asks the form to rebind
 * the period row.
 */
package com.torrizo.app.ur.add.dialog;

class ReminderTimeSetListener implements CircleDialog.CircleSelectedListener {
    final ReminderTimeClickListener listener;

    ReminderTimeSetListener(ReminderTimeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCircleSelected(final int cycle) {
        listener.fragment.reminder.cycle = cycle;
        listener.fragment.bindPeriod(null);
    }
}
