/*
 * Extends the loan item with period, last-repayment, term and total lines, plus a coloured action
 * text and stroked action background. bind builds these extra texts from the YiXinBill, sets
 * installmentIndex to the days until period end, then calls the inherited applyLoanInfo. That
 * method calls whichever state override matches the bill. Each override first runs the LoanItem
 * version, which sets statusLabel, amountText and the status background. It then replaces
 * statusText with the bare remark and adds the action text and background.
 */
package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;

import java.text.SimpleDateFormat;

/**
 * Installment loan item built from YiXinBill
 */
public class InstallmentLoanItem extends LoanItem {
    /**
     * The last bill date copied from bankInfo; this class does not reformat it.
     */
    public String rawDate;
    public SpannableStringBuilder periodText;
    public SpannableStringBuilder lastRepayText;
    public SpannableStringBuilder termText;
    public SpannableStringBuilder totalText;
    public SpannableStringBuilder actionText;
    public int actionBackgroundRes;

    public InstallmentLoanItem(UserBankInfo bankInfo) {
        super(bankInfo);
    }

    /**
     * Bind and parse data from YiXinBill
     */
    @Override
    public void bind() {
        // getBillStatus must return non-null, because every following line reads loan.
        YiXinBill loan = bankInfo.getBillStatus();
        // API dates in yyyy-MM-dd are re-rendered as MM/dd for the period range and yyyy/MM/dd for
        // the last repayment date.
        SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat shortFormat = new SimpleDateFormat("MM/dd");
        SimpleDateFormat longFormat = new SimpleDateFormat("yyyy/MM/dd");
        String startDate = loan.getPeriodStartTime();
        String endDate = loan.getPeriodEndTime();
        String endDateLong = DateUtils.reformatDate(endDate,
                apiFormat, longFormat);
        String startDateShort = DateUtils.reformatDate(startDate,
                apiFormat, shortFormat);
        String endDateShort = DateUtils.reformatDate(endDate,
                apiFormat, shortFormat);
        // Current period over total periods; for example, period 3 of 12 gives "3/12".
        String periodNums = loan.getPeriodNum() + "/" + loan.getTotalStage();

        this.rawDate = bankInfo.getLastBillDate();

        titleText = SpannableTextUtil.buildSizedColoredText("瞬时贷\n", labelSize, highColor)
                .append(SpannableTextUtil.buildSizedColoredText(loan.getTrueName(), labelSize, titleColor));
        periodText = SpannableTextUtil.buildSizedColoredText("还款周期:" + startDateShort + "-" + endDateShort, labelSize, titleColor);
        lastRepayText = SpannableTextUtil.buildSizedColoredText("最后还款:" + endDateLong, labelSize, titleColor);
        termText = SpannableTextUtil.buildSizedColoredText("贷款期数:" + periodNums, labelSize, titleColor);

        // If the raw amount string cannot be parsed as a double (null or non-numeric), the
        // exception is swallowed and the raw string is shown unformatted.
        String totalAmount = loan.getBorrowTotalAmt();
        try {
            totalAmount = TextFormatUtils.formatAmount(Double.parseDouble(loan.getBorrowTotalAmt()));
        } catch (Exception ex) {

        }
        totalText = SpannableTextUtil.buildSizedColoredText("贷款总额:" + totalAmount, labelSize, titleColor);
        // This is a signed day count to the period end. applyLoanInfo may replace it with the
        // negated overdue days, or increment it for the all-repaid state.
        installmentIndex = DateUtil.daysFromTodayWithFormat(loan.getPeriodEndTime(), apiFormat);

        applyLoanInfo(loan);
    }

    @Override
    public void showPartiallyRepaid() {
        // The super call supplies the due label, day label and background. This override swaps
        // statusText to the plain remark in highColor, and adds the red-stroked repay action in
        // accentColor.
        super.showPartiallyRepaid();

        statusText = SpannableTextUtil.buildSizedColoredText(remark, smallSize, highColor);
        actionText = SpannableTextUtil.buildSizedColoredText("立即还款", titleSize, accentColor);
        actionBackgroundRes = R.drawable.v8_bg_red_corner_5dp_stroke;
        statusText = SpannableTextUtil.buildSizedColoredText(remark, lineHeight, highColor);
    }

    @Override
    public void showAllRepaid() {
        // The super call increments installmentIndex before building the day label. This override
        // adds a settled-looking action in lowColor on a green stroke.
        super.showAllRepaid();

        statusText = SpannableTextUtil.buildSizedColoredText(remark, smallSize, titleColor);
        actionText = SpannableTextUtil.buildSizedColoredText("已还清", titleSize, lowColor);
        actionBackgroundRes = R.drawable.v8_bg_green_1_corner_5dp_stroke;
        statusText = SpannableTextUtil.buildSizedColoredText(remark, lineHeight, titleColor);
    }

    @Override
    public void showRepayNow() {
        super.showRepayNow();

        statusText = SpannableTextUtil.buildSizedColoredText(remark, smallSize, highColor);
        actionText = SpannableTextUtil.buildSizedColoredText("立即还款", titleSize, accentColor);
        actionBackgroundRes = R.drawable.v8_bg_red_corner_5dp_stroke;
        statusText = SpannableTextUtil.buildSizedColoredText(remark, lineHeight, highColor);
    }

    @Override
    protected void setOverdueStatus() {
        super.setOverdueStatus();

        String dayLabel = TextFormatUtils.getRelativeDayLabel(installmentIndex);
        int textSize = BillHelper.getNumericTextSize(dayLabel);
        amountText = SpannableTextUtil.buildSizedColoredText(dayLabel,
                CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSize),
                accentColor);
        statusText = SpannableTextUtil.buildSizedColoredText(remark, smallSize, accentColor);
        actionText = SpannableTextUtil.buildSizedColoredText("立即还款", titleSize, accentColor);
        actionBackgroundRes = R.drawable.v8_bg_red_corner_5dp_stroke;
        statusText = SpannableTextUtil.buildSizedColoredText(remark, lineHeight, accentColor);
    }

    @Override
    protected void setSettledStatus() {
        super.setSettledStatus();

        actionText = SpannableTextUtil.buildSizedColoredText("贷款结清", titleSize, lowColor);
        actionBackgroundRes = R.drawable.v8_bg_green_1_corner_5dp_stroke;
        statusText = SpannableTextUtil.buildSizedColoredText(remark, lineHeight, titleColor);
    }

    /**
     * Create item from UserBankInfo
     */
    public static InstallmentLoanItem create(UserBankInfo bankInfo) {
        InstallmentLoanItem item = new InstallmentLoanItem(bankInfo);
        item.viewType = TYPE_BLANK;
        item.bind();
        return item;
    }
}
