/*
 * A debt reminder as the server returns it: the shared reminder fields plus the debt id, user,
 * title and type. copyToRecord converts it into a UserBankInfo row so it can be shown alongside
 * bank bills.
 */
package com.torrizo.app.liability.model;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.liability.model.reminder.DebtReminders;
import com.torrizo.app.util.RepayDateUtil;

import java.io.Serializable;

public class ReminderBill extends DebtReminders.ReminderItem implements Serializable {

    @SerializedName("debtId")
    public long debtId;
    @SerializedName("userId")
    public int userId;
    @SerializedName("reminderTitle")
    public String reminderTitle;
    @SerializedName("reminderType")
    public int reminderType;

    @SerializedName("repaymentTimeLine")
    public RepaymentTimeLine repaymentTimeLine;

    /**
     * Fills the given record and returns that same object. Bank type is always set to 7. Repayment
     * status 0 or 4 sets bill state 1 and uses the date offset as is. Status 1 sets bill state 2
     * and replaces a negative offset with the cycle days; for example, an offset of -3 with 27
     * cycle days gives 27. Any other status leaves the bill state untouched and still uses the
     * offset.
     */
    public UserBankInfo copyToRecord(UserBankInfo udbindrd) {
        int nReminderLeaveDays = RepayDateUtil.parseDateToInt(nextPayTime);
        int offineDays = RepayDateUtil.parseDateOffset(nextPayTime);
        int cycleDays = RepayDateUtil.calcRepayPeriodDay(nextPayTime, cycle);

        udbindrd.reminderBill = this;
        udbindrd.setBankType(7);
        udbindrd.setNewBalance(amount);

        int daysToBillDate = offineDays;
        if (repaymentStatus == 0 || repaymentStatus == 4) {
            udbindrd.setBillState(1);
            daysToBillDate = offineDays;
        } else if (repaymentStatus == 1) {
            udbindrd.setBillState(2);
            daysToBillDate = (offineDays < 0) ? cycleDays : offineDays;
        }
        udbindrd.setLeaveDays(nReminderLeaveDays);
        udbindrd.setNameOnBill(userName);
        udbindrd.setDaysToBillDate(daysToBillDate);

        return udbindrd;
    }

    public static class RepaymentTimeLine implements Serializable{
        @SerializedName("currentStatus")
        public int currentStatus;
        @SerializedName("offsetDay")
        public int offsetDay;
    }
}
