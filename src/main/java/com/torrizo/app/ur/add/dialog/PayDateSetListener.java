/*
 * Writes the picked date back as year/month/day text without zero padding (month 3 and day 7 end
 * in "/3/7"), then asks the form to rebind the due date.
 */
package com.torrizo.app.ur.add.dialog;

class PayDateSetListener implements DatePickerFragment.DateSetListener {
    final PayDateClickListener listener;

    PayDateSetListener(PayDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(final int year, final int month, final int day) {
        listener.fragment.reminder.nextPayTime = year + "/" + month + "/" + day;
        listener.fragment.bindDueDate(null);
    }
}
