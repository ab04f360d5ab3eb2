/*
 * Holds one reminder: a day count, a title, a message and an int type. The three static label
 * strings name the kinds of reminder. They are public and not final, so any code can reassign
 * them, and this class does not link remindType to them.
 */
package com.torrizo.app.data.model.repay;

public class RepayReminder {

    // 提醒类型名
    public static String repayTip = "还款提醒";
    public static String overdueTip = "逾期提醒";
    public static String paidOffTip = "已还最低不再提醒";

    /**
     * remindDays and remindType start at 0, and title and message start null, until set.
     */
    private int remindDays;
    private String title;
    private String message;
    private int remindType;

    /**
     * @return 提醒天数
     */
    public int getRemindDays() {
        return remindDays;
    }

    public void setRemindDays(int remindDays) {
        this.remindDays = remindDays;
    }

    /**
     * @return 提醒的标题
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return 提醒的信息内容
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return 提醒类型. 逾期提醒还是还款提醒
     */
    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }
}
