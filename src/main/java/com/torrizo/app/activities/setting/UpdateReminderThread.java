/*
 * A background write that looks up a stored reminder bill by the item's remind-days value, saves
 * the item's subtitle into it and reloads the activity's list. The owning listener sets the
 * subtitle just before it starts this thread.
 */
package com.torrizo.app.activities.setting;

import android.text.TextUtils;

import com.torrizo.app.data.db.dao.ReminderDao;
import com.torrizo.app.data.model.repay.RepayBill;

class UpdateReminderThread extends Thread {

    final ReminderTimeSelectedListener owner;

    UpdateReminderThread(ReminderTimeSelectedListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RepayBill r = ReminderDao.findReminderById(owner.activity
                .getApplicationContext(), owner.item.data.getRemindDays());
        if (r != null) {
            // In repay mode 3, the pick is stored in the card alias as three slash-joined parts,
            // with the first part reduced to "0" or "1". In other modes, the subtitle is stored as
            // the bill date.
            if (r.getRepayMode() == 3) {
                String subtitle = owner.item.subtitle;
                // A subtitle that is empty, has no slash or has fewer than three parts ends the
                // thread without saving or reloading.
                if (TextUtils.isEmpty(subtitle) || !subtitle.contains("/")) {
                    return;
                }
                String[] dt = subtitle.split("/");
                if (dt == null || dt.length < 3) {
                    return;
                }
                // Only an exact match of the one-day wording maps to "0"; every other first part
                // maps to "1".
                String type = "逾期后一天".equals(dt[0]) ? "0" : "1";
                r.setCardAlias(type + "/" + dt[1] + "/" + dt[2]);
            } else {
                r.setBillDate(owner.item.subtitle);
            }
            r.setEnabled(0);
            ReminderDao.updateReminder(owner.activity.getApplicationContext(), r);
            owner.activity.new LoadItemsTask().execute();
        }
    }
}
