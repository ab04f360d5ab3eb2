/*
 * Builds the display texts for a reminder-type bill taken from bankInfo.reminderBill. bind caches
 * the bill in loan, builds the title and amount text, then calls bindAmount. bindAmount picks a
 * status in two passes. The first pass uses the stored repaymentStatus and day offsets derived
 * from nextPayTime. The second pass, which runs only when the network is available and a
 * repaymentTimeLine exists, overrides that choice. The three private helpers each set statusLabel
 * and statusBackgroundRes and return the colour for the day label. That colour ends up in
 * statusText.
 */
package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.RepayDateUtil;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;

public class BillItem extends BillAmountDisplay {
    /**
     * Reset to the gray drawable at the start of every bindAmount; a status helper may then
     * replace it with red, yellow or green.
     */
    public int statusBackgroundRes;

    public SpannableStringBuilder titleText;
    public SpannableStringBuilder statusText;
    public SpannableStringBuilder noteText;
    public SpannableStringBuilder amountText;

    public String statusLabel;
    public ReminderBill loan;

    public BillItem(UserBankInfo bankInfo) {
        super(bankInfo);
    }

    /**
     * Requires reminderBill to be non-null. amountText holds the title alone, without the user
     * name.
     */
    public void bind() {
        // bind needs a non-null reminderBill, because every later step reads loan.
        loan = bankInfo.reminderBill;
        // Two lines: the reminder title in highColor, then the user name in titleColor. The "" +
        // prefix turns a null userName into the text "null" instead of throwing.
        titleText = SpannableTextUtil.buildSizedColoredText(loan.reminderTitle + "\n", labelSize, highColor)
                .append(SpannableTextUtil.buildSizedColoredText("" + loan.userName, labelSize, titleColor));
        amountText = SpannableTextUtil.buildSizedColoredText(loan.reminderTitle + "\n", labelSize, highColor);

        bindAmount(loan.amount);
    }

    private void bindAmount(double amount) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        int repaymentDays;

        statusBackgroundRes = R.drawable.v8_bg_gray3_corner_2dp_solid;
        // Three day values come from nextPayTime. leaveDays drives the overdue test and the
        // default label. repaymentDays decides whether the bill is still current. newLeaveDays is
        // the cycle-based fallback used when repaymentDays is negative for status 1.
        int leaveDays = RepayDateUtil.parseDateToInt(loan.nextPayTime);
        repaymentDays = RepayDateUtil.parseDateOffset(loan.nextPayTime);
        int newLeaveDays = RepayDateUtil.calcRepayPeriodDay(loan.nextPayTime, loan.cycle);

        int repaymentStatus = loan.repaymentStatus;
        String amountStr = decimalFormat.format(amount);
        int stateColor = titleColor;
        int daysColor = highColor;

        String dayLabel = TextFormatUtils.getRelativeDayLabel(leaveDays);

        // Status 0 or 4: a negative leaveDays means overdue; otherwise repaymentDays <= 0 means
        // due; otherwise the next period is shown, labelled by repaymentDays. Example: leaveDays 2
        // and repaymentDays 0 give setDueStatus(2), a yellow background and highColor. For a
        // status other than 0, 1 or 4, noteText keeps its previous value (null on a fresh item)
        // and the colours stay titleColor and highColor unless the timeline block applies.
        if (repaymentStatus == 0 || repaymentStatus == 4) {
            dayLabel = TextFormatUtils.getRelativeDayLabel(leaveDays);

            noteText = SpannableTextUtil.buildSizedColoredText("", labelSize, titleColor);
            if (leaveDays < 0) {
                stateColor = setOverdueStatus();
                daysColor = accentColor;
                noteText.append(formatAmount(amountStr, daysColor));
            } else if (repaymentDays <= 0) {
                stateColor = setDueStatus(leaveDays);
                noteText.append(formatAmount(amountStr, daysColor));
            } else {
                noteText = SpannableTextUtil.buildSizedColoredText("下期\n", labelSize, titleColor);
                stateColor = setPaidStatus();
                dayLabel = TextFormatUtils.getRelativeDayLabel(repaymentDays);
                daysColor = titleColor;
                noteText.append(formatAmount(amountStr, daysColor));
            }
        } else if (repaymentStatus == 1) {
            noteText = SpannableTextUtil.buildSizedColoredText("下期\n", labelSize, titleColor);
            dayLabel = TextFormatUtils.getRelativeDayLabel(
                    repaymentDays >= 0 ? repaymentDays : newLeaveDays);
            daysColor = titleColor;
            stateColor = setPaidStatus();
            noteText.append(formatAmount(amountStr, daysColor));
            repaymentDays = repaymentDays >= 0 ? repaymentDays : newLeaveDays;
        }

        // The timeline replaces the label with offsetDay and clears noteText. States 2, 4 and 8
        // rebuild it; any other state leaves the note empty and keeps the first-pass colours.
        // State 2 reuses daysColor from the first pass.
        if (CommonMethod.isNetworkAvailable() && loan != null && loan.repaymentTimeLine != null) {
            int timeLines = loan.repaymentTimeLine.currentStatus;
            dayLabel = TextFormatUtils.getRelativeDayLabel(loan.repaymentTimeLine.offsetDay);
            noteText = new SpannableStringBuilder();
            if (timeLines == 2) {
                stateColor = setDueStatus(loan.repaymentTimeLine.offsetDay);
                noteText.append(formatAmount(amountStr, daysColor));
            } else if (timeLines == 4) {
                stateColor = setOverdueStatus();
                daysColor = accentColor;
                noteText.append(formatAmount(amountStr, daysColor));
            } else if (timeLines == 8) {
                noteText = SpannableTextUtil.buildSizedColoredText("下期\n", labelSize, titleColor);
                stateColor = setPaidStatus();
                daysColor = titleColor;
                dayLabel = TextFormatUtils.getRelativeDayLabel(repaymentDays);
                noteText.append(formatAmount(amountStr, daysColor));
            }
        }

        // The text size depends on the label's content and is converted from dp to pixels for the
        // current display.
        int textSize = BillHelper.getNumericTextSize(dayLabel);
        statusText = SpannableTextUtil.buildSizedColoredText(dayLabel, CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSize), stateColor);
    }

    private int setPaidStatus() {
        statusLabel = "出账";
        statusBackgroundRes = R.drawable.v8_bg_gray3_corner_2dp_solid;
        return titleColor;
    }

    private int setOverdueStatus() {
        statusLabel = "逾期";
        statusBackgroundRes = R.drawable.v8_bg_red1_corner_2dp_solid;
        return accentColor;
    }

    /**
     * Backgrounds by day count: negative gives red, 0 to 3 gives yellow, 4 or more gives green.
     * For example, 3 gives yellow and 4 gives green. The returned colour is always highColor.
     */
    private int setDueStatus(int leaveDays) {
        statusLabel = "到期";
        if (leaveDays < 0) {
            statusBackgroundRes = R.drawable.v8_bg_red1_corner_2dp_solid;
        } else if (leaveDays < 4) {
            statusBackgroundRes = R.drawable.v8_bg_yellow2_corner_2dp_solid;
        } else if (leaveDays >= 4) {
            statusBackgroundRes = R.drawable.v8_bg_green_1_corner_2dp_solid;
        }
        return highColor;
    }
}
