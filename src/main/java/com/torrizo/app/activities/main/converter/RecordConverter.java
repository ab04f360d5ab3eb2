/*
 * Builds a UserBankInfo display record from a YiXinBill, or returns null for a null bill. Fixed
 * bank fields are set first, then dates and day counts taken from the bill date, then the balance.
 * A final parse block may overwrite the day counts and sets the bill state from the plan, overdue
 * and return-state values.
 */
package com.torrizo.app.activities.main.converter;

import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.DateUtils;

public class RecordConverter {
    public static UserBankInfo convert(YiXinBill bill) {
        if (bill == null)
            return null;

        UserBankInfo userBankRecord = new UserBankInfo();
        userBankRecord.setBankType(3);
        // 80 是宜信的银行编号
        userBankRecord.setBankId(80);
        BankCardInfo bank = AppGlobal.getInstance().getCardsById().get(80);
        // Falls back to a literal name when the global card map has no entry for this bank id.
        userBankRecord.setSimpleName(bank == null ? "宜信" : bank.getName());
        userBankRecord.setNameOnBill(bill.getUserName());
        userBankRecord.setBillStartDate(bill.getBillStartDate());
        userBankRecord.setBillDate(bill.getBillDate());
        // The due date is the bill date itself, only rewritten from dateFormat to slashDateFormat.
        userBankRecord.setPaymentDueDate(DateUtils.reformatDate(bill.getBillDate(), DateUtils.dateFormat, DateUtils.slashDateFormat));
        userBankRecord.setBillStatus(bill);
        int leaveDays = DateUtil.daysFromTodayWithFormat(bill.getBillDate(), DateUtils.dateFormat);
        userBankRecord.setLeaveDays(leaveDays);
        // Starts as one more than leaveDays; the overdue branch below changes only leaveDays.
        userBankRecord.setDaysToBillDate(leaveDays + 1);

        try {
            userBankRecord.setNewBalance(Double.parseDouble(bill.getNewBalance()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        int returnState = bill.getReturnState();
        userBankRecord.setReturnState(returnState);

        // Any parse failure silently ends this block, so a non-numeric isPlan skips both the
        // overdue and bill-state steps.
        try {
            int isPlan = Integer.parseInt(bill.getIsPlan());
            boolean isOverdue = Integer.parseInt(bill.getIsOverdue()) == 1;
            if (isOverdue) {
                int overdueDays = Integer.parseInt(bill.getOverdueDays());
                // For example, 5 overdue days give leaveDays -5.
                userBankRecord.setLeaveDays(0 - overdueDays);
            }

            // Return states other than 0, 1 or 2 leave the bill state unset.
            if (isPlan == 0) {
                if (returnState == 0) {
                    userBankRecord.setBillState(1);
                } else if (returnState == 1) {
                    userBankRecord.setBillState(2);
                } else if (returnState == 2) {
                    userBankRecord.setBillState(4);
                }
            } else if (isPlan == 1) {
                // Runs after the overdue step, so a plan bill's day counts replace any negative
                // overdue value.
                userBankRecord.setBillState(2);
                userBankRecord.setLeaveDays(100000);
                userBankRecord.setDaysToBillDate(100001);
            }
        } catch (Exception ignore) {
        }

        return userBankRecord;
    }
}
