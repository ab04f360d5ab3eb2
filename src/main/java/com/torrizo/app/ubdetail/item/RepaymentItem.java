/*
 * Builds a credit card bill item. create picks a card title, using the stored card number when the
 * global state knows the bank id and the simple name otherwise. It builds the title and subtitle,
 * sets repayMode and period from BillHelper, then calls the inherited refresh. The show* overrides
 * each rebuild statusText with the day count from setStatusColor and amountText with a label and
 * amount. Foreign balances are converted to RMB with CurrencyType and added to the local balance.
 */
package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.AdRouteUtil;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.DecimalFormat;

/**
 * Repayment item for a credit card bill
 */
public class RepaymentItem extends BillAmountDisplay {

    /** Action background drawable resource ID (0 until set) */
    public int backgroundRes = 0;
    /** Card alias/name text */
    public SpannableStringBuilder titleText;
    /** Card alias + bill name text */
    public SpannableStringBuilder subtitleText;
    /** Repayment mode text */
    public String repayMode;
    /** Days text */
    public SpannableStringBuilder statusText;
    /** Period indicator value */
    public int period;
    /** Amount or action text */
    public SpannableStringBuilder amountText;
    /** Set when the import action is shown */
    public boolean paid = false;

    /**
     * Two fixed decimals and no grouping: 1234.5 becomes "1234.50", and 0 becomes "0.00".
     */
    public DecimalFormat amountFormat = new DecimalFormat("#0.00");

    public RepaymentItem(UserBankInfo bankInfo) {
        super(bankInfo);
        this.bankInfo = bankInfo;
    }

    @Override
    public void showImportState() {
        setStatusColor(titleColor);
        paid = true;

        String actionText = AdRouteUtil.isAddCardNeeded(ZhangdanApplication.getInstance(), bankInfo)
                ? "导入账单" : "一键收取";
        amountText = SpannableTextUtil.buildSizedColoredText(actionText, decimalSize, accentColor);

        backgroundRes = R.drawable.v8_bg_red_corner_5dp_stroke;
    }

    @Override
    public void showNoRepayment() {
        setStatusColor(titleColor);

        double newBalance = bankInfo.getNewBalance();
        double nextBillAmount = bankInfo.getUnSettledExpendTotal();

        // The next-period amount is shown only when the balance is exactly 0.0 and unsettled
        // spending is positive. Otherwise a zero amount is shown.
        if (newBalance == 0.0D && bankInfo.getUnSettledExpendTotal() > 0.0D) {
            String amount = amountFormat.format(nextBillAmount);
            amountText = SpannableTextUtil.buildSizedColoredText("下期", labelSize, titleColor);
            amountText.append(formatWithNewline(amount, titleColor));
        } else {
            String amount = amountFormat.format(0L);
            amountText = SpannableTextUtil.buildSizedColoredText("无需还", labelSize, titleColor);
            amountText.append(formatWithNewline(amount, titleColor));
        }
    }

    @Override
    public void showAllRepaid() {
        setStatusColor(titleColor);

        double newBalance = bankInfo.getNewBalance();
        double usdNewBalance = bankInfo.getUsdNewBalance();
        double nextBillAmount = bankInfo.getUnSettledExpendTotal();

        String amount;
        // A non-negative balance with a positive next bill shows the next-period amount. Otherwise
        // it shows the paid total: the balance clamped at 0 plus converted foreign currency. For
        // example, balance -50 with no foreign balance gives "0.00".
        if (newBalance >= 0.0D && nextBillAmount > 0.0D) {
            // Has next period bill
            amount = amountFormat.format(nextBillAmount);
            amountText = SpannableTextUtil.buildSizedColoredText("下期", labelSize, titleColor);
            amountText.append(formatWithNewline(amount, titleColor));
        } else {
            // Show total paid including foreign currency
            double balance = newBalance < 0.0D ? 0.0D : newBalance;
            double foreignRmb = 0.0D;
            if (usdNewBalance > 0.0D) {
                // A currency type of 2 or below is converted as USD; higher types are converted
                // using their own id.
                double rate = CurrencyType.convertToRmb(usdNewBalance,
                        bankInfo.getCurrencyType() <= 2
                                ? CurrencyType.CURRENCY_USD.getId()
                                : bankInfo.getCurrencyType());
                foreignRmb = rate;
            }
            amount = amountFormat.format(balance + foreignRmb);
            amountText = SpannableTextUtil.buildSizedColoredText("已还", labelSize, titleColor);
            amountText.append(formatWithNewline(amount, titleColor));
        }
    }

    @Override
    public void showRepayNow() {
        int statusColor = highColor;
        // A negative leaveDays switches the amount and the day label to accentColor.
        if (bankInfo.getLeaveDays() < 0) {
            statusColor = accentColor;
        }

        // amountText starts empty so that appendForeignHint can put the foreign-currency hint
        // before the amount.
        amountText = SpannableTextUtil.buildSizedColoredText("", labelSize, titleColor);
        appendForeignHint();

        double usdNewBalance = bankInfo.getUsdNewBalance();
        double newBalance = bankInfo.getNewBalance();
        double balance = newBalance < 0.0D ? 0.0D : newBalance;
        double foreignRmb = 0.0D;
        if (usdNewBalance > 0.0D) {
            double rate = CurrencyType.convertToRmb(usdNewBalance,
                    bankInfo.getCurrencyType() <= 2
                            ? CurrencyType.CURRENCY_USD.getId()
                            : bankInfo.getCurrencyType());
            foreignRmb = rate;
        }
        // The amount is the balance clamped at 0 plus the converted foreign balance, which is
        // added only when positive.
        String amount = amountFormat.format(foreignRmb + balance);
        amountText.append(formatAmount(amount, statusColor));
        setStatusColor(statusColor);
    }

    @Override
    public void showRepaidMinimum() {
        setStatusColor(highColor);
        amountText = SpannableTextUtil.buildSizedColoredText("应还", labelSize, titleColor);
        appendForeignHint();
        // The amount is balance plus clamped foreign amount minus the returned amount; for
        // example, 1000 + 0 - 300 gives "700.00". The result is not clamped, so a return larger
        // than the sum formats as negative.
        String amount = amountFormat.format(
                bankInfo.getNewBalance() + remainingForeignAmount() - bankInfo.getReturnAmount());
        amountText.append(formatWithNewline(amount, highColor));
    }

    @Override
    public void showPartiallyRepaid() {
        int stateColor = highColor;
        if (bankInfo.getLeaveDays() < 0) {
            stateColor = accentColor;
        }
        setStatusColor(stateColor);

        amountText = SpannableTextUtil.buildSizedColoredText("应还", labelSize, titleColor);
        appendForeignHint();
        String amount = amountFormat.format(
                bankInfo.getNewBalance() + remainingForeignAmount() - bankInfo.getReturnAmount());

        // The day label and the amount turn accentColor together when leaveDays is negative.
        if (bankInfo.getLeaveDays() < 0) {
            amountText.append(formatWithNewline(amount, accentColor));
        } else {
            amountText.append(formatWithNewline(amount, highColor));
        }
    }

    /**
     * A negative converted value is clamped to 0, so a negative foreign balance never reduces the
     * amount owed.
     */
    private double remainingForeignAmount() {
        double rmb = CurrencyType.convertToRmb(bankInfo.getUsdNewBalance(),
                bankInfo.getCurrencyType() <= 2
                        ? CurrencyType.CURRENCY_USD.getId()
                        : bankInfo.getCurrencyType());
        return rmb < 0.0D ? 0.0D : rmb;
    }

    /**
     * Only the colour varies between callers; the day text and its size always come from
     * BillHelper for this bankInfo.
     */
    private void setStatusColor(int color) {
        String days = BillHelper.formatDays(bankInfo);
        int textSize = BillHelper.getNumericTextSize(days);
        statusText = SpannableTextUtil.buildSizedColoredText(days,
                CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSize), color);
    }

    /**
     * amountText must already exist. A positive foreign balance adds a hint: on its own line when
     * the bill state is 1, inline in parentheses otherwise.
     */
    private boolean appendForeignHint() {
        boolean hasForeign = false;
        if (bankInfo.getUsdNewBalance() > 0.0D) {
            hasForeign = true;
            if (bankInfo.getBillState() == 1) {
                amountText.append(SpannableTextUtil.buildSizedColoredText("有外币\n", labelSize, normalColor));
            } else {
                amountText.append(SpannableTextUtil.buildSizedColoredText("(有外币)", labelSize, normalColor));
            }
        }
        return hasForeign;
    }

    /**
     * Create RepaymentItem from UserBankInfo
     * @param bankInfo The user bank card info
     * @return Repayment item, or null if bankInfo is null
     */
    public static RepaymentItem create(UserBankInfo bankInfo) {
        // A null bankInfo yields null rather than an item.
        if (bankInfo == null) return null;

        RepaymentItem item = new RepaymentItem(bankInfo);

        String cardTitle = bankInfo.getSimpleName();
        // When the global state holds a card for this bank id, its card number replaces the simple
        // name as the title.
        BankCardInfo card = ZhangdanApplication.getInstance().getGlobalState().getBankCard(bankInfo.getBankId());
        if (card != null) {
            cardTitle = card.getCardNo();
        }

        String billName = bankInfo.getNameOnBill();
        // titleText and subtitleText are separate builders that both start with cardTitle. Only
        // the subtitle adds the bill name and the card summary on a second line.
        item.titleText = SpannableTextUtil.buildSizedColoredText(cardTitle, item.labelSize, item.highColor);

        SpannableStringBuilder titleBuilder = SpannableTextUtil.buildSizedColoredText(
                cardTitle, item.labelSize, item.highColor);
        titleBuilder.append("\n").append(SpannableTextUtil.buildSizedColoredText(
                billName + " " + item.getCardSummary(), item.labelSize, item.titleColor));
        item.subtitleText = titleBuilder;

        item.repayMode = BillHelper.getStatusText(bankInfo);
        item.period = BillHelper.getGray3Background(bankInfo);
        // refresh runs last, after the title, subtitle, repayMode and period are set.
        item.refresh();
        return item;
    }
}
