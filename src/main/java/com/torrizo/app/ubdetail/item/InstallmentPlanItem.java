/*
 * Adds installment detail lines and an action button to the repayment-plan footer row. bindPlan
 * lets the parent load plan and dispatch to the show overrides, which replace detailText with a
 * bare amount and set the action label and background. It then builds the last-repayment,
 * unpaid-total and period lines from the same plan.
 */
package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.SpannableTextUtil;

/**
 * 计划显示Item：分期信息
 */
public class InstallmentPlanItem extends RepayPlanItem {
    public SpannableStringBuilder lastRepayText, unpaidText, currentPeriodText, remainingPeriodText;
    public SpannableStringBuilder actionText;
    /**
     * Drawable resource id for the action button background.
     */
    public int actionColor;


    public InstallmentPlanItem(UserBankInfo userBankInfo) {
        super(userBankInfo);
    }

    public static InstallmentPlanItem create(UserBankInfo userBankInfo) {
        InstallmentPlanItem item = new InstallmentPlanItem(userBankInfo);
        item.viewType = BillAmountDisplay.TYPE_FOOTER;
        item.bindPlan();
        return item;
    }

    @Override
    public void bindPlan() {
        // Must run first: the parent assigns plan, which every line below reads, and its status
        // switch calls this class's overrides.
        super.bindPlan();
        String lentBeginDate = plan.getLastBillDueDate();
        // Dashes in the date are rewritten as slashes. An empty or null value is left as is and
        // printed after the label.
        if (!TextUtils.isEmpty(lentBeginDate) && lentBeginDate.contains("-")) {
            lentBeginDate = lentBeginDate.replaceAll("-", "/");
        }

        // The unpaid total sums getResCapital, getResGratuity and getResInterest, e.g. 1000 + 20 +
        // 35.5 formats as "1055.50".
        double toalLoanAmount = plan.getResCapital() + plan.getResGratuity() + plan.getResInterest();
        String dueBalance = fmt.format(toalLoanAmount);
        lastRepayText = SpannableTextUtil.buildSizedColoredText("最后还款: " + lentBeginDate, labelSize, titleColor);
        unpaidText = SpannableTextUtil.buildSizedColoredText("未还总款: " + dueBalance, labelSize, titleColor);
        currentPeriodText =  SpannableTextUtil.buildSizedColoredText("当前期数: 第" + plan.getCurrentPeriod() + "期", labelSize, titleColor);
        remainingPeriodText =  SpannableTextUtil.buildSizedColoredText("剩余期数: " + plan.getResPeriods() + "期", labelSize, titleColor);

    }

    @Override
    public void showOverdue() {
        super.showOverdue();
        // Drops the parent's "拖欠" prefix and keeps only the amount, at smallSize.
        detailText = SpannableTextUtil.buildSizedColoredText(fmt.format(plan.getNewAmount()), smallSize, accentColor);
        actionText = SpannableTextUtil.buildSizedColoredText("立即还款", titleSize, accentColor);
        actionColor = R.drawable.v8_bg_red_corner_5dp_stroke;
    }

    @Override
    public void showRepayNow() {
        super.showRepayNow();
        detailText = SpannableTextUtil.buildSizedColoredText(fmt.format(plan.getNewAmount()), smallSize, highColor);
        actionText = SpannableTextUtil.buildSizedColoredText("立即还款", titleSize, accentColor);
        actionColor = R.drawable.v8_bg_red_corner_5dp_stroke;
    }

    @Override
    public void showAllRepaid() {
        super.showAllRepaid();
        detailText = SpannableTextUtil.buildSizedColoredText(fmt.format(plan.getNewAmount()), smallSize, titleColor);
        actionText = SpannableTextUtil.buildSizedColoredText("本期还清", titleSize, lowColor);
        actionColor = R.drawable.v8_bg_green_1_corner_5dp_stroke;

    }

}
