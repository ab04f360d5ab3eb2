/*
 * Gson model of the reminders for one debt, with its id, user, title and type. It also defines
 * ReminderItem, the reminder fields that ReminderBill extends. Because it extends ApiError, both
 * types can also carry an error reply.
 */
package com.torrizo.app.liability.model.reminder;

import com.alnevio.android.netkit.data.model.ApiError;
import com.google.gson.annotations.SerializedName;
import com.torrizo.app.liability.model.ReminderBill;

import java.util.List;

public class DebtReminders extends ApiError {

    @SerializedName("debtId")
    public long debtId;
    /**
     * These are full ReminderBill objects, so each one also repeats the debt-level fields.
     */
    @SerializedName("reminderRespList")
    public List<ReminderBill> reminders;
    @SerializedName("reminderTitle")
    public String reminderTitle;
    @SerializedName("reminderType")
    public int reminderType;
    @SerializedName("userId")
    public int userId;

    /**
     * The fields shared by every reminder; ReminderForm copies most of them for add and update
     * requests.
     */
    public static class ReminderItem extends ApiError{

        @SerializedName("amount")
        public double amount;
        /**
         * Gson builds the object through the implicit no-argument constructor, so a reply without
         * a cycle keeps this value of 1.
         */
        @SerializedName("cycle")
        public int cycle = 1;
        @SerializedName("createdTime")
        public String createdTime;
        /**
         * The JSON key "id" fills reminderId; updateReminder sends this id as a path value.
         */
        @SerializedName("id")
        public int reminderId;
        @SerializedName("isDeleted")
        public int isDeleted;
        @SerializedName("lastModifiedTime")
        public String lastModifiedTime;
        @SerializedName("nextPayTime")
        public String nextPayTime;
        @SerializedName("paidAmount")
        public double paidAmount;
        @SerializedName("remark")
        public String remark;
        @SerializedName("reminderTime")
        public String reminderTime;
        @SerializedName("repayDay")
        public String repayDay;
        @SerializedName("repaymentStatus")
        public int repaymentStatus;
        @SerializedName("userName")
        public String userName;
    }
}
