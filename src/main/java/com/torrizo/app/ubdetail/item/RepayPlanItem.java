/*
 * Builds the repayment-plan footer row from the UserLoanInfo returned by the bank info's
 * getBillConfig. bindPlan loads the plan and builds the two-line header. It then picks one of
 * three show methods from the plan status, the days to the last due date and any penalty. Each
 * show method fills statusLabel, statusBgRes, amountText and detailText, and subclasses override
 * them and get them through the same dispatch.
 */
package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserLoanInfo;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;

/**
 * 计划显示Item
 */
public class RepayPlanItem extends BillAmountDisplay {

    /**
     * planName and planNote are taken from the plan's page URL and logo path.
     */
    public String planName, planNote, statusLabel;
    public SpannableStringBuilder headerText;

    /**
     * Drawable resource id for the status badge background.
     */
    public int statusBgRes;
    public SpannableStringBuilder amountText;
    public SpannableStringBuilder detailText;
    /**
     * Two decimals without grouping, shared with subclasses in this package.
     */
    DecimalFormat fmt = new DecimalFormat("#0.00");
    protected UserLoanInfo plan;

    /**
     * Read by the show methods, so bindPlan must assign it before dispatching.
     */
    protected int days = 0;

    public RepayPlanItem(UserBankInfo userBankInfo) {
        super(userBankInfo);
    }

    public static RepayPlanItem create(UserBankInfo userBankInfo) {
        RepayPlanItem item = new RepayPlanItem(userBankInfo);
        item.viewType = TYPE_FOOTER;
        item.bindPlan();
        return item;
    }

    public void bindPlan() {
        plan = bankInfo.getBillConfig();
        planName = plan.getPageUrl();
        planNote = plan.getLogoPath();

        this.headerText = SpannableTextUtil.buildSizedColoredText(plan.getLogoName() + "\n", labelSize, highColor)
                .append(SpannableTextUtil.buildSizedColoredText(plan.getNameOnBill(), labelSize, titleColor));

        int status = plan.getStatus();
        // This local shadows the field; the copy on the next line is the value the show methods
        // read.
        int days = plan.getDaysToLastBillDue(System.currentTimeMillis());
        this.days = days;
        // For status 0 or 2, negative days go to showOverdue. Days of zero or more also go there
        // when a penalty is due, and otherwise to showRepayNow. E.g. days 3 with penalty 12.5 is
        // overdue, and days 3 with no penalty is due. Status 1 shows all repaid, and other codes
        // fill nothing.
        switch (status) {
            case 0:
            case 2:
                if (days >= 0) {
                    if (plan.getPenalty() > 0) {
                        showOverdue();
                    } else {
                        showRepayNow();
                    }
                } else {
                    showOverdue();
                }
                break;
            case 1:
                showAllRepaid();
                break;
            default:
                break;
        }
    }


    public void showOverdue() {
        statusLabel = "逾期";
        String dayLeaveStr = TextFormatUtils.getRelativeDayLabel(days);
        int dayLeaveSize = BillHelper.getNumericTextSize(dayLeaveStr);
        amountText = SpannableTextUtil.buildSizedColoredText(dayLeaveStr, CommonMethod.dpToPx(ZhangdanApplication.getInstance(), dayLeaveSize), accentColor);
        statusBgRes = R.drawable.v8_bg_red1_corner_2dp_solid;

        detailText = SpannableTextUtil.buildSizedColoredText("拖欠", labelSize, accentColor);
        detailText.append(formatWithNewline(fmt.format(plan.getNewAmount()), accentColor));
    }

    @Override
    public void showRepayNow() {
        statusLabel = "到期";
        String dayLeaveStr = TextFormatUtils.getRelativeDayLabel(days);
        int dayLeaveSize = BillHelper.getNumericTextSize(dayLeaveStr);
        amountText = SpannableTextUtil.buildSizedColoredText(dayLeaveStr, CommonMethod.dpToPx(ZhangdanApplication
                .getInstance(), dayLeaveSize), highColor);
        // The badge comes from BillHelper.getDueDrawable, given the red drawable and the days
        // left.
        statusBgRes = BillHelper.getDueDrawable(R.drawable.v8_bg_red1_corner_2dp_solid, days);
        detailText = SpannableTextUtil.buildSizedColoredText("", labelSize, highColor);
        detailText.append(formatAmount(fmt.format(plan.getNewAmount()), highColor));
        // The base showRepayNow runs only after this item's fields are set.
        super.showRepayNow();
    }

    @Override
    public void showAllRepaid() {
        super.showAllRepaid();
        statusLabel = "出账";
        // Overwrites days with the count to the next bill date, so later reads of the field see
        // that value instead of the last-due count.
        days = plan.getDaysToNextBillDate(System.currentTimeMillis());
        String dayLeaveStr = TextFormatUtils.getRelativeDayLabel(days);
        int dayLeaveSize = BillHelper.getNumericTextSize(dayLeaveStr);
        amountText = SpannableTextUtil.buildSizedColoredText(dayLeaveStr, CommonMethod.dpToPx(ZhangdanApplication.getInstance(), dayLeaveSize), titleColor);

        statusBgRes = R.drawable.v8_bg_gray3_corner_2dp_solid;
        detailText = SpannableTextUtil.buildSizedColoredText("下期", labelSize, titleColor);
        detailText.append(formatWithNewline(fmt.format(plan.getNextAmount()), titleColor));
    }



}
