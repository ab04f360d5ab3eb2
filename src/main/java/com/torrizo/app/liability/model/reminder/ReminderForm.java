/*
 * Request body for adding or updating a reminder, holding only the fields a client may set.
 * fromReminderBill builds it from an existing reminder, so an edit can start from the stored
 * values.
 */
package com.torrizo.app.liability.model.reminder;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.liability.model.ReminderBill;

public class ReminderForm {
    @SerializedName("amount")
    public double amount;
    @SerializedName("cycle")
    public int cycle;
    @SerializedName("nextPayTime")
    public String nextPayTime;
    @SerializedName("remark")
    public String remark;
    @SerializedName("reminderTime")
    public String reminderTime;
    @SerializedName("reminderTitle")
    public String reminderTitle;
    @SerializedName("reminderType")
    public int reminderType;
    @SerializedName("repayDay")
    public String repayDay;
    @SerializedName("repaymentStatus")
    public int repaymentStatus;
    @SerializedName("userName")
    public String userName;


    /**
     * Returns null for a null input. Ids, amounts already paid, timestamps and the deleted flag
     * are not copied, so the server keeps its own values for them.
     */
    public static ReminderForm fromReminderBill(ReminderBill reminderBill) {
        if(reminderBill == null){
            return null;
        }
        ReminderForm reminderForm = new ReminderForm();
        reminderForm.amount = reminderBill.amount;
        reminderForm.cycle = reminderBill.cycle;
        reminderForm.nextPayTime = reminderBill.nextPayTime;
        reminderForm.remark = reminderBill.remark;
        reminderForm.reminderTime = reminderBill.reminderTime;
        reminderForm.reminderTitle = reminderBill.reminderTitle;
        reminderForm.reminderType = reminderBill.reminderType;
        reminderForm.repayDay = reminderBill.repayDay;
        reminderForm.repaymentStatus = reminderBill.repaymentStatus;
        reminderForm.userName = reminderBill.userName;

        return reminderForm;
    }
}
