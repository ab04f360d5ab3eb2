/*
 * Formats the confirmed advance choice as "day/hour/minute", so 3, 9, 30 gives "3/9/30", and saves
 * it for the row's category uuid through the presenter.
 */
package com.torrizo.app.setting;

class PayDateSetListener implements PaySettingDialog.OnPaySetListener {
    final AdvancePayClickListener parent;

    PayDateSetListener(AdvancePayClickListener advancePayClickListener) {
        parent = advancePayClickListener;
    }

    @Override
    public void onPaySet(int day, int hour, int minute) {
        String reminderTime = day + "/" + hour + "/" + minute;
        parent.presenter.submitPayDate(parent.item.uuid, reminderTime);
    }
}
