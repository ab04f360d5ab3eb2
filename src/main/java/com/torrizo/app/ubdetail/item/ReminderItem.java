/*
 * Builds a reminder card from bankInfo.reminderBill. bind fills the title, subtitle and detail
 * lines (last repayment, reminder cycle, reminder time and remark), then calls bindAmount.
 * bindAmount picks the status in two passes. The first pass uses repaymentStatus with day offsets
 * from nextPayTime. The second pass uses repaymentTimeLine, only when the network is available. It
 * then emits a day label (amountText), the formatted amount (amountValueText) and an action label
 * (actionText). The private helpers set statusLabel and statusBackgroundRes, and sometimes
 * tagBackgroundRes, and return the state colour used for the day label and amount.
 */
package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.PickerOptions;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.RepayDateUtil;
import com.torrizo.app.util.ReminderHelper;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;

/**
 * Reminder item for ReminderBill type
 */
public class ReminderItem extends BillAmountDisplay {

    /** Reminder title text */
    public SpannableStringBuilder titleText;
    /** Reminder title + user name text */
    public SpannableStringBuilder subtitleText;
    /** Alarm icon resource for the reminder title */
    public int periodColor;
    /** Period status text */
    public String statusLabel;
    /** Background drawable for status */
    public int statusBackgroundRes;
    /** Reminder time text */
    public SpannableStringBuilder reminderTimeText;
    /** Last repay date text */
    public SpannableStringBuilder lastRepayText;
    /** Reminder cycle text */
    public SpannableStringBuilder reminderCycleText;
    /** Remark text */
    public SpannableStringBuilder remarkText;
    /** Days label text */
    public SpannableStringBuilder amountText;
    /** Amount value text */
    public SpannableStringBuilder amountValueText;
    /** Action text */
    public SpannableStringBuilder actionText;
    /** Tag background resource */
    public int tagBackgroundRes;

    public ReminderBill loan;

    public ReminderItem(UserBankInfo bankInfo) {
        super(bankInfo);
    }

    /**
     * Bind and parse data from UserBankInfo.reminderBill
     */
    public void bind() {
        // reminderBill must be non-null; every line that follows reads loan.
        loan = bankInfo.reminderBill;

        int alarmResId = ReminderHelper.getAlarmIconResId(loan.reminderTitle);
        // Despite its name, this field holds the alarm icon resource id chosen from the reminder
        // title.
        periodColor = alarmResId;

        // subtitleText puts the title and the user name on two lines. titleText holds the title
        // alone, at lineHeight size.
        subtitleText = SpannableTextUtil.buildSizedColoredText(loan.reminderTitle, labelSize, highColor).append("\n")
                .append(SpannableTextUtil.buildSizedColoredText("" + loan.userName, labelSize, titleColor));
        titleText = SpannableTextUtil.buildSizedColoredText("" + loan.reminderTitle,
                lineHeight,
                highColor);
        lastRepayText = SpannableTextUtil.buildSizedColoredText("最后还款：" + loan.nextPayTime, labelSize, titleColor);

        try {
            // A cycle above 0 adds a suffix after the cycle label, while cycle 0 shows the label
            // alone. Any exception from the lookup or the text building is swallowed, and
            // reminderCycleText keeps its previous value (null on a fresh item).
            String cycleLabel = PickerOptions.repayCycles.get(loan.cycle);
            reminderCycleText = SpannableTextUtil.buildSizedColoredText("提醒周期：" + (loan.cycle > 0 ?
                    cycleLabel + "一次" : cycleLabel),
                    labelSize,
                    titleColor);
        } catch (Exception ignored) {

        }

        reminderTimeText = SpannableTextUtil.buildSizedColoredText("提醒时间：" + RepayDateUtil.formatRepayReminder(loan.reminderTime),
                labelSize,
                titleColor);
        // A null or empty remark is replaced by a fixed placeholder.
        remarkText = SpannableTextUtil.buildSizedColoredText("备注信息：" + (TextUtils.isEmpty(loan.remark) ? "暂无" : loan.remark),
                labelSize, titleColor);

        bindAmount(loan.amount);
    }

    private void bindAmount(double amount) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        int repaymentDays;

        statusBackgroundRes = R.drawable.v8_bg_gray3_corner_2dp_solid;
        int leaveDays = RepayDateUtil.parseDateToInt(loan.nextPayTime);
        repaymentDays = RepayDateUtil.parseDateOffset(loan.nextPayTime);
        int newLeaveDays = RepayDateUtil.calcRepayPeriodDay(loan.nextPayTime, loan.cycle);

        int repaymentStatus = loan.repaymentStatus;
        String amountStr = decimalFormat.format(amount);
        // daysColor colours only actionText; it starts as accentColor and is lowered to lowColor
        // for the paid states.
        int daysColor = accentColor;
        int stateColor = titleColor;
        String label = TextFormatUtils.getRelativeDayLabel(leaveDays);
        String status;

        // Status 0 or 4 always gets the same action label. The tag stays red-stroked in every
        // sub-branch.
        if (repaymentStatus == 0 || repaymentStatus == 4) {
            tagBackgroundRes = R.drawable.v8_bg_red_corner_5dp_stroke;
            label = TextFormatUtils.getRelativeDayLabel(leaveDays);
            daysColor = accentColor;
            if (leaveDays < 0) {
                stateColor = setOverdueStatus();
                status = "设为已还";
            } else if (repaymentDays <= 0) {
                // setDueStatus also picks the tag from loan.repaymentStatus: red for 0, green for
                // 4.
                stateColor = setDueStatus(leaveDays);
                status = "设为已还";
            } else {
                stateColor = setPaidStatus();
                label = TextFormatUtils.getRelativeDayLabel(repaymentDays);
                status = "设为已还";
                // setPaidStatus has just set the green tag; this line puts the red stroke back for
                // unpaid statuses.
                tagBackgroundRes = R.drawable.v8_bg_red_corner_5dp_stroke;
            }
        } else if (repaymentStatus == 1) {
            label = TextFormatUtils.getRelativeDayLabel(
                    repaymentDays >= 0 ? repaymentDays : newLeaveDays);
            daysColor = lowColor;
            stateColor = setPaidStatus();
            status = "全部还清";
            repaymentDays = repaymentDays >= 0 ? repaymentDays : newLeaveDays;
        } else {
            status = "设为已还";
        }

        // The timeline overrides the label with offsetDay and may change the status colour and
        // tag, but never the action label. State 4 leaves daysColor unchanged; state 8 lowers it.
        if (CommonMethod.isNetworkAvailable() && loan != null && loan.repaymentTimeLine != null) {
            int timeLines = loan.repaymentTimeLine.currentStatus;
            label = TextFormatUtils.getRelativeDayLabel(loan.repaymentTimeLine.offsetDay);
            if (timeLines == 2) {
                stateColor = setDueStatus(loan.repaymentTimeLine.offsetDay);
            } else if (timeLines == 4) {
                stateColor = setOverdueStatus();
            } else if (timeLines == 8) {
                stateColor = setPaidStatus();
                daysColor = lowColor;
                label = TextFormatUtils.getRelativeDayLabel(repaymentDays);
            }
        }

        // The day label and the amount share stateColor. The action label uses daysColor at
        // decimalSize.
        int textSize = BillHelper.getNumericTextSize(label);
        amountText = SpannableTextUtil.buildSizedColoredText(label,
                CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSize),
                stateColor);

        amountValueText = SpannableTextUtil.buildSizedColoredText(amountStr, smallSize, stateColor);
        actionText = SpannableTextUtil.buildSizedColoredText(status, decimalSize, daysColor);
    }

    private int setPaidStatus() {
        statusLabel = "出账";
        statusBackgroundRes = R.drawable.v8_bg_gray3_corner_2dp_solid;
        tagBackgroundRes = R.drawable.v8_bg_green_1_corner_5dp_stroke;
        return titleColor;
    }

    private int setOverdueStatus() {
        statusLabel = "逾期";
        statusBackgroundRes = R.drawable.v8_bg_red1_corner_2dp_solid;
        return accentColor;
    }

    /**
     * Backgrounds: a negative day count gives red, 0 to 3 gives yellow, 4 or more gives green. For
     * example, offsetDay 2 gives yellow. The tag depends on the stored repaymentStatus, not on the
     * day count.
     */
    private int setDueStatus(int leaveDays) {
        statusLabel = "到期";
        statusBackgroundRes = R.drawable.v8_bg_gray3_corner_2dp_solid;
        if (leaveDays < 0) {
            statusBackgroundRes = R.drawable.v8_bg_red1_corner_2dp_solid;
        } else if (leaveDays < 4) {
            statusBackgroundRes = R.drawable.v8_bg_yellow2_corner_2dp_solid;
        } else if (leaveDays >= 4) {
            statusBackgroundRes = R.drawable.v8_bg_green_1_corner_2dp_solid;
        }
        int stateColor = highColor;
        if (loan.repaymentStatus == 0) {
            tagBackgroundRes = R.drawable.v8_bg_red_corner_5dp_stroke;
        } else {
            tagBackgroundRes = R.drawable.v8_bg_green_1_corner_5dp_stroke;
        }
        return stateColor;
    }
}
