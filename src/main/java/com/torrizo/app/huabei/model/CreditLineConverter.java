package com.torrizo.app.huabei.model;

import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.huabei.presenter.HuaBeiStatuses;
import com.torrizo.app.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Turns stored Huabei credit lines into bill rows (bank type 5) for the bill lists.
 */
public class CreditLineConverter {

    /**
     * Null lines are skipped; a null list gives an empty one.
     */
    public static List<UserBankInfo> convert(List<CreditLine> lines, Map<Integer, BankCardInfo> cardsById) {
        List<UserBankInfo> bills = new ArrayList<UserBankInfo>();
        if (lines != null) {
            for (CreditLine line : lines) {
                UserBankInfo bill = toBillItem(line, cardsById);
                if (bill != null) {
                    bills.add(bill);
                }
            }
        }
        return bills;
    }

    /**
     * The card of the line's bank id, when known, gives the display name. The pay status maps to
     * the bill states of the lists: missing bill 0, to pay or overdue 1, paid 2, nothing to pay 3.
     */
    public static UserBankInfo toBillItem(CreditLine line, Map<Integer, BankCardInfo> cardsById) {
        if (line == null) {
            return null;
        }
        UserBankInfo bill = new UserBankInfo();
        bill.setHuabeiInfo(line);
        bill.setBankType(5);
        bill.setUbId(line.debtId);
        bill.setLastBillId(line.billId);
        bill.setBankId(line.bankId);
        BankCardInfo card = cardsById != null ? cardsById.get(line.bankId) : null;
        if (card != null) {
            bill.setSimpleName(card.getCardName());
        }
        bill.setNameOnBill(line.trueName);
        bill.setNewBalance(line.currentBillAmount);
        bill.setCreditLimit(line.creditLimit);
        bill.setMaxFreeInterestDays(line.freeInterestDays);

        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        bill.setBillStartDate(DateUtils.reformatDate(line.billStartTime, timeFormat, dayFormat));
        bill.setBillDate(DateUtils.reformatDate(line.billEndTime, timeFormat, dayFormat));
        bill.setLastBillDate(DateUtils.reformatDate(line.billEndTime, timeFormat, dayFormat));
        bill.setPaymentDueDate(DateUtils.reformatDate(line.repayDueDate, timeFormat, dayFormat));

        int state = 3;
        if (HuaBeiStatuses.PayStatus.LACK_BILL.getValue() == line.billStatusType) {
            state = 0;
        } else if (HuaBeiStatuses.PayStatus.NEED_PAY.getValue() == line.billStatusType
                || HuaBeiStatuses.PayStatus.OVER_DUE.getValue() == line.billStatusType) {
            state = 1;
        } else if (HuaBeiStatuses.PayStatus.HAS_PAID.getValue() == line.billStatusType) {
            state = 2;
        }
        bill.setBillState(state);
        bill.setLeaveDays(line.remainDays);
        bill.setDaysToBillDate(Math.max(line.remainDays, 0));
        bill.setNewWarn(line.isNew);
        return bill;
    }
}
