/*
 * Extends the installment-bill row with four detail lines, a card title, and an action label and
 * background. Its bindByStatus builds the detail lines, then runs the parent's status dispatch,
 * which reaches the overrides below, and then builds cardTitleText. Each override calls the parent
 * first and then replaces statusText with the bare amount at lineHeight size.
 */
package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;

import com.torrizo.app.R;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.SimpleDateFormat;

/**
 * 账单显示 Item：分期账单
 */
public class InstallmentBillItem extends BillStatusItem {

    public SpannableStringBuilder lastRepayText, unpaidTotalText;
    public SpannableStringBuilder periodCountText, periodBillText, actionText;
    /**
     * Drawable resource id for the action button background.
     */
    public int actionColor;

    public InstallmentBillItem(UserBankInfo userBankInfo) {
        super(userBankInfo);
    }

    public static BillAmountDisplay create(UserBankInfo userBankInfo) {
        InstallmentBillItem item = new InstallmentBillItem(userBankInfo);
        item.viewType = TYPE_NOTE;
        item.bindByStatus();
        return item;
    }

    @Override
    public void bindByStatus() {

        // The slash pattern formats the due timestamp directly. Both patterns are handed to
        // DateUtils.reformatDate for the original bill date.
        SimpleDateFormat webDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String beginLentStr = "";
        long repaymentDueTime = billFenqi.getRepaymentDueTime();
        // A due time of zero or less leaves the date empty, so that line shows only its label.
        if (repaymentDueTime > 0) {
            beginLentStr = dateFormat.format(repaymentDueTime);
        }

        String periodBillData = DateUtils.reformatDate(billFenqi.getOriginalBillDate(), webDateFormat, dateFormat);
        lastRepayText = SpannableTextUtil.buildSizedColoredText("最后还款: " + beginLentStr, labelSize, titleColor);
        unpaidTotalText = SpannableTextUtil.buildSizedColoredText("未还总额: " + fmt.format(billFenqi.getRestBalance()), labelSize,
                titleColor);
        periodCountText = SpannableTextUtil.buildSizedColoredText("分期期数: "+ times + "期/" + totalTimes + "期",
                labelSize, titleColor);
        periodBillText = SpannableTextUtil.buildSizedColoredText("分期账单: " + periodBillData, labelSize, titleColor);

        // The detail lines are set before the parent dispatch so the bindNotLent override can
        // overwrite them with "--" for a bill not yet lent. Setting them afterwards would undo
        // that.
        super.bindByStatus();

        // Repeats the parent's title layout, but always adds the bank and card line.
        SpannableStringBuilder stringBuilder = SpannableTextUtil.buildSizedColoredText(
                billFenqi.getProductName() + " " + billFenqi.getUserName(), labelSize, highColor);
        stringBuilder.append(SpannableTextUtil.buildSizedColoredText("\n" + billFenqi.getBankName() + " " + billFenqi.getCardNo(),
                labelSize, titleColor));
        this.cardTitleText = stringBuilder;
    }


    @Override
    public void showAllRepaid() {
        super.showAllRepaid();
        actionText = SpannableTextUtil.buildSizedColoredText("全部还清", decimalSize, lowColor);
        actionColor = R.drawable.v8_bg_green_1_corner_5dp_stroke;
        // Replaces the parent's "已还" plus amount with the bare balance in highColor. The parent's
        // label, badge and days text stay.
        statusText = SpannableTextUtil.buildSizedColoredText(fmt.format(billFenqi.getNewBalance()), lineHeight, highColor);
    }


    @Override
    public void bindNotLent() {
        super.bindNotLent();
        // A not-lent bill gets a placeholder amount, "--" in every detail line and a gray solid
        // action background.
        statusText = SpannableTextUtil.buildSizedColoredText("未知", lineHeight, titleColor);

        lastRepayText = SpannableTextUtil.buildSizedColoredText("最后还款: --", labelSize, titleColor);
        unpaidTotalText = SpannableTextUtil.buildSizedColoredText("未还总额: --", labelSize, titleColor);
        periodCountText = SpannableTextUtil.buildSizedColoredText("分期期数: --", labelSize, titleColor);
        periodBillText = SpannableTextUtil.buildSizedColoredText("分期账单: --", labelSize, titleColor);

        actionText = SpannableTextUtil.buildSizedColoredText("无需还", decimalSize, titleColor);
        actionColor = R.drawable.v8_bg_gray2_corner_5dp_solid;
    }

    @Override
    public void showRepayNow() {
        super.showRepayNow();
        // Only statusText and the action change; the parent's badge and days text are kept.
        statusText = SpannableTextUtil.buildSizedColoredText(fmt.format(billFenqi.getNewBalance()), lineHeight, highColor);
        actionText = SpannableTextUtil.buildSizedColoredText("立即还款", decimalSize, accentColor);
        actionColor = R.drawable.v8_bg_red_corner_5dp_stroke;
    }

    @Override
    public void bindOverdue() {
        super.bindOverdue();
        // The overdue amount keeps accentColor, matching the parent's overdue text.
        statusText = SpannableTextUtil.buildSizedColoredText(fmt.format(billFenqi.getNewBalance()), lineHeight, accentColor);
        actionText = SpannableTextUtil.buildSizedColoredText("立即还款", decimalSize, accentColor);
        actionColor = R.drawable.v8_bg_red_corner_5dp_stroke;
    }
}
