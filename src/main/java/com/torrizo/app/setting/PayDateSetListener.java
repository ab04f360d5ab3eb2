package com.torrizo.app.setting;

/**
 * Turns the dialog's three values back into a "day/hour/minute" string and saves it for the
 * category.
 */
class PayDateSetListener implements PaySettingDialog.OnPaySetListener {
    final AdvancePayClickListener parent;

    PayDateSetListener(AdvancePayClickListener advancePayClickListener) {
        parent = advancePayClickListener;
    }

    @Override
    public void onPaySet(int year, int month, int day) {
        // Example: values 3, 9, 30 give "3/9/30".
        String reminderTime = year + "/" + month + "/" + day;
        parent.presenter.submitPayDate(parent.item.uuid, reminderTime);
    }
}
