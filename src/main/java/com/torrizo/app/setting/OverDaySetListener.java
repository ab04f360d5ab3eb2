/*
 * Formats the confirmed overdue choice as "type/hour/minute", so 1, 9, 30 gives "1/9/30", and
 * saves it for the row's category uuid through the presenter.
 */
package com.torrizo.app.setting;

class OverDaySetListener implements OverDaySettingDialog.OnOverDaySetListener {
    final OverDayClickListener parent;

    OverDaySetListener(OverDayClickListener overDayClickListener) {
        parent = overDayClickListener;
    }

    @Override
    public void onOverDaySet(int day, int hour, int minute) {
        String reminderTime = day + "/" + hour + "/" + minute;
        parent.presenter.submitPayDate(parent.item.uuid, reminderTime);
    }
}
