/*
 * Orders credit-card bills for the home list. compareBills puts bank type 2 last, then for type 1
 * bills with a loan config rewrites bill state, new balance and day counts on the bills
 * themselves, so sorting mutates its inputs. Type 7 bills are swapped for the record their
 * reminderBill builds from them, and RankedItem scores decide the final order.
 */
package com.torrizo.app.activities.main.sort;

import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserLoanInfo;
import com.torrizo.app.ubdetail.RankedItem;

import java.util.Comparator;

/**
 * 信用卡首页排序
 * 类似于{@link com.torrizo.app.activities.main.sort.BillStatusComparator},不同点在于其
 * 通过{@link RankedItem}进行比较
 */

public class BillDetailComparator implements Comparator<Object> {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareBills((UserBankInfo) lhs, (UserBankInfo) rhs);
    }

    public int compareBills(UserBankInfo leftBill, UserBankInfo rightBill) {
        // Read once so both bills' day counts come from the same moment; each later compare uses a
        // later time.
        long currentTime = System.currentTimeMillis();
        int type1 = leftBill.getBankType();
        int type2 = rightBill.getBankType();

        // Type 2 sorts after every other type and ties with another type 2, before any rewrite
        // runs.
        if (leftBill.getBankType() == 2) {
            if (type2 == 2) {
                return 0;
            } else {
                return 1;
            }
        } else {
            if (type2 == 2) {
                return -1;
            }
        }

        // Loan status 0, 1, 2 becomes bill state 1, 2, 4; other statuses keep the state, yet
        // balance and day counts are still copied.
        if (leftBill.getBankType() == 1) {//转分期配置转化状态
            UserLoanInfo billConfig = leftBill.getBillConfig();
            if (billConfig != null) {
                int status = billConfig.getStatus();
                if (status == 0) {
                    leftBill.setBillState(1);
                } else if (status == 1) {
                    leftBill.setBillState(2);
                } else if (status == 2) {
                    leftBill.setBillState(4);
                }
                leftBill.setNewBalance(billConfig.getNewAmount());
                leftBill.setLeaveDays(billConfig.getDaysToLastBillDue(currentTime));
                leftBill.setDaysToBillDate(billConfig.getDaysToNextBillDate(currentTime));
            }
        }

        if (rightBill.getBankType() == 1) {//转分期配置转化状态
            UserLoanInfo billConfig = rightBill.getBillConfig();
            if (billConfig != null) {
                int status = billConfig.getStatus();
                if (status == 0) {
                    rightBill.setBillState(1);
                } else if (status == 1) {
                    rightBill.setBillState(2);
                } else if (status == 2) {
                    rightBill.setBillState(4);
                }
                rightBill.setNewBalance(billConfig.getNewAmount());
                rightBill.setLeaveDays(billConfig.getDaysToLastBillDue(currentTime));
                rightBill.setDaysToBillDate(billConfig.getDaysToNextBillDate(currentTime));
            }
        }

        // 添加我的负债额排序
        UserBankInfo left = leftBill.getBankType() == 7 ? leftBill.reminderBill.copyToRecord(leftBill) :  leftBill;
        UserBankInfo right = rightBill.getBankType() == 7 ? rightBill.reminderBill.copyToRecord(rightBill) : rightBill;

        return new RankedItem(left).compareByScore(new RankedItem(right));
    }
}
