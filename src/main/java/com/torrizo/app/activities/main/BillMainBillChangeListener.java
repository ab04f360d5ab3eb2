/*
 * Keeps BillMainFragment's card list in step with user-bank change broadcasts: it marks the
 * fragment for sync, adjusts the in-memory cards by change type, then starts a thread running
 * BillMainRefreshRunnable, which reloads bill data and posts back to the main thread to redraw and
 * sync.
 */
package com.torrizo.app.activities.main;

import com.torrizo.app.data.db.dao.ReminderDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.util.ReminderHelper;

import java.util.Iterator;
import java.util.List;

class BillMainBillChangeListener implements BroadcastManager.UserBankListener {
    final BillMainFragment fragment;

    BillMainBillChangeListener(BillMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserBankChanged(String userBankId, int type, int bankId) {
        UserBankInfo userBank;
        // Set first, so a sync is requested even when the card list is null and nothing else runs.
        fragment.needSync = true;
        // The id arrives as a string; a non-numeric value throws NumberFormatException here, after
        // needSync is already set.
        long ubId = Long.valueOf(userBankId).longValue();
        List<UserBankInfo> userCards = fragment.billData.getBills();
        if (userCards != null) {
            // type 1 removes the card, 0 reloads it, 2 reapplies its reminder
            if (type == 1) {
                // Only the first card with a matching ubId is removed; with no match the list is
                // left unchanged.
                UserBankInfo delCard = null;
                for (UserBankInfo temp : userCards) {
                    if (temp.getUbId() == ubId) {
                        delCard = temp;
                        break;
                    }
                }
                if (delCard != null) {
                    userCards.remove(delCard);
                }
                if (userCards != null && userCards.isEmpty()) {
                }
            } else if (type == 0) {
                Iterator it = userCards.iterator();
                while (it.hasNext()) {
                    userBank = (UserBankInfo) it.next();
                    if (userBank.getUbId() == ubId) {
                        // A matching card triggers a full refresh only when bankId is 0; any other
                        // value just ends the search.
                        if (bankId == 0) {
                            fragment.billData.refresh(fragment.getActivity(), fragment.userId);
                        }
                        break;
                    }
                }
            } else if (type == 2) {
                for (UserBankInfo userBank2 : userCards) {
                    // Here ubId is compared with each card's alarm id rather than its card id, and
                    // only when bankId is 2; the loop does not stop, so every card sharing that
                    // alarm id gets the repay rule reapplied.
                    if (bankId == 2 && userBank2.getAlarmId() == ubId) {
                        RepayBill reminderNew = ReminderDao.findReminderById(fragment.getActivity(), userBank2.getAlarmId());
                        if (!(reminderNew == null || fragment.getActivity() == null)) {
                            ReminderHelper.applyRepayRule(fragment.getActivity().getApplicationContext(), reminderNew, userBank2);
                        }
                    }
                }
            }
            // The background reload starts for every type, including ones that match no card, but
            // not when the card list is null.
            new Thread(new BillMainRefreshRunnable(this)).start();
        }
    }
}
