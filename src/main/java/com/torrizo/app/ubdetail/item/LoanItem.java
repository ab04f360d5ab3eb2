/*
 * Turns a YiXinBill loan into display texts. bind builds a two-line title, sets installmentIndex
 * to the days from today to the period end, then calls applyLoanInfo. That method parses the
 * bill's status strings and calls exactly one state method: overdue, repay now, all repaid,
 * partially repaid or settled. Each state method sets statusLabel, a day-count amountText, an
 * amount statusText built from remark, and statusBackgroundRes. A subclass overrides bind and
 * these state methods to add more lines.
 */
package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;

import java.text.SimpleDateFormat;

/**
 * Loan item built from YiXinBill
 */
public class LoanItem extends BillAmountDisplay {
    public SpannableStringBuilder titleText;
    public SpannableStringBuilder amountText;

    public SpannableStringBuilder statusText;
    public String statusLabel;
    public int statusBackgroundRes;

    /**
     * A signed day count rendered as the day label: days until the period end, or minus the
     * overdue days.
     */
    public int installmentIndex;
    /**
     * Holds the planned payment amount string once applyLoanInfo gets past its parsing. It stays
     * empty, or keeps its previous value, if parsing throws first.
     */
    protected String remark = "";

    public LoanItem(UserBankInfo bankInfo) {
        super(bankInfo);
    }

    /**
     * Bind and parse data from YiXinBill
     */
    public void bind() {
        YiXinBill loan = bankInfo.getBillStatus();
        titleText = SpannableTextUtil.buildSizedColoredText("瞬时贷\n", labelSize, highColor)
                .append(SpannableTextUtil.buildSizedColoredText(loan.getTrueName(), labelSize, titleColor));
        SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The period end date is parsed with yyyy-MM-dd before the day difference from today is
        // computed.
        installmentIndex = DateUtil.daysFromTodayWithFormat(loan.getPeriodEndTime(), apiFormat);

        applyLoanInfo(loan);
    }

    /**
     * Overdue takes priority over the plan status. Example: isOverdue "1" with overdueDays "5"
     * sets installmentIndex to -5 and shows the overdue state, whatever the other flags say. Any
     * parse failure or null is swallowed, leaving the status fields unset. Unmatched values, such
     * as actual-pay status 3, also set nothing.
     */
    protected void applyLoanInfo(YiXinBill loan) {
        try {
            int lastRepayStatus = loan.getActualPayStatus();
            // Plan status and the overdue flag arrive as strings. A non-numeric value throws
            // NumberFormatException and aborts before remark is read.
            int settledStatus = Integer.parseInt(loan.getPlanStatus());
            int overdueStatus = Integer.parseInt(loan.getIsOverdue());
            remark = loan.getPlanPayAmt();

            if (overdueStatus == 1) {
                installmentIndex = 0 - Integer.parseInt(loan.getOverdueDays());
                setOverdueStatus();
            } else if (settledStatus == 0) {
                if (lastRepayStatus == 0) {
                    showRepayNow();
                } else if (lastRepayStatus == 1) {
                    showAllRepaid();
                } else if (lastRepayStatus == 2) {
                    showPartiallyRepaid();
                }
            } else if (settledStatus == 1) {
                setSettledStatus();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Settled shows an empty status label and only the amount in titleColor. amountText and the
     * background are not touched, so they keep earlier values (null and 0 on a fresh item).
     */
    protected void setSettledStatus() {
        statusLabel = "";
        statusText = SpannableTextUtil.buildSizedColoredText("", labelSize, titleColor);
        statusText.append(formatAmount(remark, titleColor));
    }

    @Override
    public void showPartiallyRepaid() {
        super.showPartiallyRepaid();

        statusLabel = "到期";
        String dayLabel = TextFormatUtils.getRelativeDayLabel(installmentIndex);
        int textSize = BillHelper.getNumericTextSize(dayLabel);
        amountText = SpannableTextUtil.buildSizedColoredText(dayLabel,
                CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSize),
                highColor);
        statusText = SpannableTextUtil.buildSizedColoredText("", labelSize, highColor);
        statusText.append(formatAmount(remark, highColor));
        // BillHelper chooses the drawable from the day count, with the red drawable passed as its
        // argument.
        statusBackgroundRes = BillHelper.getDueDrawable(R.drawable.v8_bg_red1_corner_2dp_solid, installmentIndex);
    }

    @Override
    public void showAllRepaid() {
        super.showAllRepaid();

        statusLabel = "出账";
        super.showAllRepaid();
        // The day count is shifted up by one before labelling; for example, an index of 0 is shown
        // as 1.
        installmentIndex++;
        String dayLabel = TextFormatUtils.getRelativeDayLabel(installmentIndex);
        int textSize = BillHelper.getNumericTextSize(dayLabel);
        amountText = SpannableTextUtil.buildSizedColoredText(dayLabel,
                CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSize),
                titleColor);
        statusText = SpannableTextUtil.buildSizedColoredText("已还\n", labelSize, titleColor);
        statusText.append(formatAmount(remark, titleColor));
        statusBackgroundRes = R.drawable.v8_bg_gray3_corner_2dp_solid;
    }

    @Override
    public void showRepayNow() {
        super.showRepayNow();

        statusLabel = "到期";
        String dayLabel = TextFormatUtils.getRelativeDayLabel(installmentIndex);
        int textSize = BillHelper.getNumericTextSize(dayLabel);
        amountText = SpannableTextUtil.buildSizedColoredText(dayLabel,
                CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSize),
                highColor);
        statusText = SpannableTextUtil.buildSizedColoredText("", labelSize, highColor);
        statusText.append(formatAmount(remark, highColor));
        statusBackgroundRes = BillHelper.getDueDrawable(R.drawable.v8_bg_red1_corner_2dp_solid, installmentIndex);
    }

    /**
     * Uses a fixed red background, and accentColor for both the day label and the amount.
     */
    protected void setOverdueStatus() {
        statusLabel = "逾期";
        String dayLabel = TextFormatUtils.getRelativeDayLabel(installmentIndex);
        int textSize = BillHelper.getNumericTextSize(dayLabel);

        amountText = SpannableTextUtil.buildSizedColoredText(dayLabel,
                CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSize),
                accentColor);
        statusText = SpannableTextUtil.buildSizedColoredText("", labelSize, accentColor);
        statusText.append(formatAmount(remark, accentColor));
        statusBackgroundRes = R.drawable.v8_bg_red1_corner_2dp_solid;
    }

    /**
     * Create item from UserBankInfo
     */
    public static LoanItem create(UserBankInfo bankInfo) {
        LoanItem item = new LoanItem(bankInfo);
        item.viewType = TYPE_BLANK;
        item.bind();
        return item;
    }
}
