package com.torrizo.app.jingdong.model;

import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.jingdong.presenter.JingDongConstants;
import com.torrizo.app.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Turns stored JD Baitiao lines into bill rows (bank type 6) for the bill lists.
 */
public class LineToCardConverter {

    /**
     * Null lines are skipped; a null list gives an empty one.
     */
    public static List<UserBankInfo> convert(List<JingdongLine> lines, Map<Integer, BankCardInfo> cardsById) {
        List<UserBankInfo> bills = new ArrayList<UserBankInfo>();
        if (lines != null) {
            for (JingdongLine line : lines) {
                UserBankInfo bill = toCard(line, cardsById);
                if (bill != null) {
                    bills.add(bill);
                }
            }
        }
        return bills;
    }

    /**
     * The card of the line's bank id, when known, gives the display name. A line to pay or
     * overdue is in bill state 1, any other in state 3 (nothing to pay now). The days left count
     * to the repay due date.
     */
    public static UserBankInfo toCard(JingdongLine line, Map<Integer, BankCardInfo> cardsById) {
        if (line == null) {
            return null;
        }
        UserBankInfo bill = new UserBankInfo();
        bill.setJingdongInfo(line);
        bill.setBankType(6);
        bill.setUbId(line.debtId);
        bill.setBankId(line.bankId);
        BankCardInfo card = cardsById != null ? cardsById.get(line.bankId) : null;
        if (card != null) {
            bill.setSimpleName(card.getCardName());
        }
        bill.setNameOnBill(line.userName);
        bill.setNewBalance(line.currentBillAmount);
        bill.setReturnAmount(line.payedAmount);
        bill.setCreditLimit(line.creditLimit);
        bill.setBillDate(line.repayDueDate);
        bill.setLastBillDate(line.repayDueDate);
        bill.setPaymentDueDate(line.repayDueDate);

        int state = 3;
        if (JingDongConstants.PayState.NEED_PAY.getValue() == line.billStatusType
                || JingDongConstants.PayState.OVER_DUE.getValue() == line.billStatusType) {
            state = 1;
        }
        bill.setBillState(state);
        int days = DateUtils.daysFromNow(line.repayDueDate, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        bill.setLeaveDays(days);
        bill.setDaysToBillDate(Math.max(days, 0));
        bill.setNewWarn(line.isNew);
        return bill;
    }
}
