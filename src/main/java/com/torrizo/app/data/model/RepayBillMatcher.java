package com.torrizo.app.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.torrizo.app.data.model.repay.RepayBill;

import java.util.List;

/**
 * Finds the reminder (a credit card reminder first, else a loan reminder) that belongs to a bill:
 * the first whose card number ends with the bill's card tail.
 */
public class RepayBillMatcher {

    public static RepayBill findMatch(Context context, UserBankInfo bill, List<RepayBill> creditAccounts,
                                      List<RepayBill> loanAccounts) {
        if (bill == null || TextUtils.isEmpty(bill.getCardNo())) {
            return null;
        }
        RepayBill match = find(bill.getCardNo(), creditAccounts);
        return match != null ? match : find(bill.getCardNo(), loanAccounts);
    }

    private static RepayBill find(String cardTail, List<RepayBill> reminders) {
        if (reminders != null) {
            for (RepayBill reminder : reminders) {
                if (reminder != null && !TextUtils.isEmpty(reminder.getCardNum())
                        && reminder.getCardNum().endsWith(cardTail)) {
                    return reminder;
                }
            }
        }
        return null;
    }
}
