/*
 * Confirm-button handler for AllPaidBillFragment that either completes or ignores the bill,
 * depending on fragment.hasRecords. With records, it adds a repay record, sets the bill state to
 * 4, sends a local user_bank_changed broadcast and may cancel the bill's alarms. Without records,
 * it deactivates the user bank. Both paths then post a ListRefreshEvent and finish the host.
 */
package com.torrizo.app.repay.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.alarm.AlarmUtil;
import com.torrizo.app.activities.repay.UserBankUpdater;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.ubdetail.model.ListRefreshEvent;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CurrencyType;

class AllPaidBillConfirmClickListener implements View.OnClickListener {

    final AllPaidBillFragment fragment;

    AllPaidBillConfirmClickListener(AllPaidBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsUtil.trackPageAction(fragment.getActivity(), fragment.getEntryId(), "BP091_8", null);
        com.g.a.f.a(fragment.getActivity(), "BP091_8");
        if (fragment.hasRecords) { //完成还款
            UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
            // Falls back to an empty string when no current user is loaded, so the record is still
            // added; PaidPartSubmitClickListener skips the record in that case.
            String negativeReason = "";
            if (userInfo != null) {
                negativeReason = userInfo.getUserId();
            }
            // Passes 0 in the slot where PaidPartSubmitClickListener passes the newly entered
            // amount; the running total fragment.amount goes last in both.
            UserBankUpdater.addRepayRecord(ZhangdanApplication.getInstance(), 0, negativeReason, fragment.bill.getLastBillId(), fragment.bill.getUbId(), 0, fragment.amount);
            fragment.bill.setBillState(4);
            Intent intent = new Intent();
            intent.setAction("com.torrizo.app.user_bank_changed");
            intent.putExtra("ub_id", fragment.bill.getUbId() + "");
            intent.putExtra("status", 0);
            intent.putExtra("user_bank_type", fragment.bill.isEmailUserBank() ? 0 : 1);
            LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
            // Currency types below 2 are raised to 2: a bill type of 0 or 1 converts as 2, while a
            // type of 3 stays 3.
            int currencyType = fragment.bill.getCurrencyType() >= 2 ? fragment.bill.getCurrencyType() : 2;
            // The USD minimum is converted only when positive; otherwise it adds nothing to the
            // threshold below.
            double payAmountUsd = fragment.bill.getUsdMinPayment() > 0 ? CurrencyType.convertToRmb(fragment.bill.getUsdMinPayment(), currencyType) : 0;
            // Alarms are cancelled only when the paid total covers both minimums and minimum-pay
            // reminders are off. For example, a minPayment of 500 and a converted USD minimum of
            // 70 need an amount of at least 570.
            if (fragment.amount >= fragment.bill.getMinPayment() + payAmountUsd) {
                if (!AppPreferences.isMinPayRemind(ZhangdanApplication.getInstance())) { //用户未设置提醒还款
                    AlarmUtil.cancelBillAlarms(ZhangdanApplication.getInstance(), fragment.bill);
                    AlarmUtil.cancelBillHistory(ZhangdanApplication.getInstance(), fragment.bill);
                }
            }
        } else { //忽略
            UserBankUpdater.deactivateUserBank(ZhangdanApplication.getInstance(), fragment.bill);
        }
        // Runs on both branches, so the list refreshes whether the bill was completed or ignored,
        // before the host is finished.
        new ListRefreshEvent().post();
        fragment.finishHost();
    }

}
