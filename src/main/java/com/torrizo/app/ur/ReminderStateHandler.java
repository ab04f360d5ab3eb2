/*
 * Sorts a ReminderBill into one of three callbacks, which subclasses implement. dispatchState
 * derives three day counts from the bill's nextPayTime and cycle and then chooses by
 * repaymentStatus. Status 0 or 4 picks onDueToday, onOverdue or onPending. Status 1 always picks
 * onPending. A null bill or any other status calls nothing.
 */
package com.torrizo.app.ur;

import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.util.RepayDateUtil;

public abstract class ReminderStateHandler {
    private ReminderBill target;

    public ReminderStateHandler(ReminderBill bill) {
        target = bill;
    }

    public void dispatchState() {
        if (target != null) {
            // All three counts are computed before the switch, even for a status that matches no
            // case.
            int repayDay = RepayDateUtil.parseDateToInt(target.nextPayTime);
            int nextBillDay = RepayDateUtil.parseDateOffset(target.nextPayTime);
            int nextRepayDay = RepayDateUtil.calcRepayPeriodDay(target.nextPayTime, target.cycle);
            switch (target.repaymentStatus) {
                case 0:
                case 4:
                    // A negative repayDay is checked first, so it wins over nextBillDay. For
                    // example, repayDay -1 with nextBillDay 0 calls onDueToday(-1).
                    if (repayDay < 0) {
                        onDueToday(repayDay);
                    } else if (nextBillDay <= 0) {
                        // Reached when repayDay is at least 0 and nextBillDay is at most 0. The
                        // callback receives repayDay, not nextBillDay.
                        onOverdue(repayDay);
                    } else {
                        onPending(nextBillDay);
                    }
                    break;
                case 1:
                    // A negative nextBillDay falls back to the cycle-based count. For example,
                    // nextBillDay -2 and nextRepayDay 28 give onPending(28).
                    onPending(nextBillDay >= 0 ? nextBillDay : nextRepayDay);
                    break;
            }
        }
    }

    protected abstract void onPending(int billDay);

    protected abstract void onOverdue(int repayDay);

    protected abstract void onDueToday(int repayDay);
}
