/*
 * Turns the installment bill carried by a UserBankInfo into display text for a TYPE_NOTE row. The
 * constructor copies the period counts and two day counts from the bank info and its
 * BillFenQiBill. bindByStatus then builds the title and picks one of four status binders from the
 * bill's status code. Each binder fills statusLabel, statusColor, statusText and amountText.
 * Subclasses override these binders and reach them through the same dispatch.
 */
package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.repay.billfenqi.model.BillFenQiBill;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;

/**
 * 账单显示 Item：分期账单
 */
public class BillStatusItem extends BillAmountDisplay {
    public BillFenQiBill billFenqi;
    public String statusLabel;
    /**
     * Holds a drawable resource id for the status badge background, not a color value.
     */
    public int statusColor;

    public SpannableStringBuilder cardTitleText;
    public SpannableStringBuilder statusText;
    public SpannableStringBuilder titleText;
    public SpannableStringBuilder amountText;

    public String billTitle, billSubtitle;

    /**
     * Gives two decimals with no grouping, e.g. 1234.5 formats as "1234.50"; subclasses in this
     * package use it too.
     */
    DecimalFormat fmt = new DecimalFormat("#####0.00");


    /**
     * Filled once in the constructor. amount holds the bank info's days to the bill date and feeds
     * the day labels of the not-lent, all-repaid and overdue states, while days feeds the due
     * state.
     */
    protected int days, amount, times, totalTimes;

    public BillStatusItem(UserBankInfo userBankInfo) {
        super(userBankInfo);
        // The bank info must carry an installment bill, because the next lines call its getters
        // right away.
        billFenqi = userBankInfo.getBillFenqiInfo();
        days = userBankInfo.getLeaveDays();
        amount = userBankInfo.getDaysToBillDate();
        times = billFenqi.getCurrentPeriod();
        totalTimes = billFenqi.getPeriods();
        billTitle = billFenqi.getLogoIcon();
        billSubtitle = billFenqi.getClickUrl();
    }

    public static BillAmountDisplay create(UserBankInfo userBankInfo) {
        BillStatusItem item = new BillStatusItem(userBankInfo);
        item.viewType = TYPE_NOTE;
        item.bindByStatus();
        return item;
    }

    /**
     * The first title line is product and user name in highColor; bank name and card number go on
     * a second line in the dimmer titleColor.
     */
    public void bindByStatus() {
        this.titleText = SpannableTextUtil.buildSizedColoredText(billFenqi.getProductName() + " " + billFenqi.getUserName(),
                labelSize, highColor);
        String  billNo = billFenqi.getBankName() + " " + billFenqi.getCardNo();
       SpannableStringBuilder  billNoText = SpannableTextUtil.buildSizedColoredText(billNo, labelSize, titleColor);
        if(!TextUtils.isEmpty(billNoText.toString())){
            this.titleText.append("\n").append(billNoText);
        }
        // Status 0 goes to bindNotLent, 1 to showRepayNow, 2 to showAllRepaid and 3 to
        // bindOverdue; any other code leaves every status field at its initial value.
        switch (billFenqi.getStatus()) {
            case 0:
                bindNotLent();
                break;
            case 1:
                showRepayNow();
                break;
            case 2:
                showAllRepaid();
                break;
            case 3:
                bindOverdue();
                break;
            default:
                break;
        }
    }


    @Override
    public void showAllRepaid() {
        statusLabel = "出账";
        statusColor = R.drawable.v8_bg_gray3_corner_2dp_solid;
        statusText = SpannableTextUtil.buildSizedColoredText("已还", labelSize, titleColor)
                .append(formatWithNewline(fmt.format(billFenqi.getNewBalance()), titleColor));

        // 出账日
        String dayLeaveStr = TextFormatUtils.getRelativeDayLabel(amount);
        // The text size in dp is chosen by BillHelper from the label's content and then converted
        // to pixels.
        int dayLeaveSize = BillHelper.getNumericTextSize(dayLeaveStr);
        amountText = SpannableTextUtil.buildSizedColoredText(dayLeaveStr, CommonMethod.dpToPx(ZhangdanApplication.getInstance
                (), dayLeaveSize), titleColor);
    }


    @Override
    public void showRepayNow() {
        statusText = SpannableTextUtil.buildSizedColoredText("", labelSize, highColor)
                .append(formatAmount(fmt.format(billFenqi.getNewBalance()), highColor));
        statusLabel = "到期";
        statusColor = R.drawable.v8_bg_green_1_corner_2dp_solid;
        // Badge thresholds: negative days turn it red, 0 to 3 days yellow, and more than 3 keep it
        // green. E.g. days 2 gives yellow and days -1 gives red.
        if (days < 0) {
            statusColor = R.drawable.v8_bg_red1_corner_2dp_solid;
        } else if (days <= 3) {
            statusColor = R.drawable.v8_bg_yellow2_corner_2dp_solid;
        }

        String dayLeaveStr = TextFormatUtils.getRelativeDayLabel(days);
        int dayLeaveSize = BillHelper.getNumericTextSize(dayLeaveStr);

        amountText = SpannableTextUtil.buildSizedColoredText(dayLeaveStr, CommonMethod.dpToPx(ZhangdanApplication
                .getInstance(), dayLeaveSize), highColor);

    }

    public void bindNotLent() {
        statusLabel = "出账";
        statusColor = R.drawable.v8_bg_gray3_corner_2dp_solid;
        // The not-lent state shows a fixed label at decimalSize instead of an amount.
        statusText = SpannableTextUtil.buildSizedColoredText("未放款", decimalSize, highColor);

        String dayLeaveStr = TextFormatUtils.getRelativeDayLabel(amount);
        int dayLeaveSize = BillHelper.getNumericTextSize(dayLeaveStr);

        amountText = SpannableTextUtil.buildSizedColoredText(dayLeaveStr, CommonMethod.dpToPx(ZhangdanApplication.getInstance
                (), dayLeaveSize), titleColor);
    }

    public void bindOverdue() {
        statusText = SpannableTextUtil.buildSizedColoredText("", labelSize, accentColor)
                .append(formatWithNewline(fmt.format(billFenqi.getNewBalance()), accentColor));
        statusLabel = "逾期";
        statusColor = R.drawable.v8_bg_red1_corner_2dp_solid;

        String dayLeaveStr = TextFormatUtils.getRelativeDayLabel(amount);
        int dayLeaveSize = BillHelper.getNumericTextSize(dayLeaveStr);
        amountText = SpannableTextUtil.buildSizedColoredText(dayLeaveStr, CommonMethod.dpToPx(ZhangdanApplication.getInstance
                (), dayLeaveSize), accentColor);

    }
}
