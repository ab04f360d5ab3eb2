/*
 * Builds a compact Huabei card from a UserBankInfo. create fills the name, title, status,
 * background and logo, then calls the inherited refresh. Each show override puts a short label and
 * a two-decimal figure into amountText and sets daysText through buildAmountText. Some overrides
 * also set the action fields. All of them read bankInfo and the size and colour fields of
 * BillAmountDisplay.
 */
package com.torrizo.app.huabei.presenter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.AdRouteUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.DecimalFormat;

public class HuaBeiOverdueCard extends BillAmountDisplay {

    /**
     * Returns null only for a null bill. Unlike HuaBeiBillCard.create, it does not require Huabei
     * info and does not refresh due dates first.
     */
    public static HuaBeiOverdueCard create(UserBankInfo creditCard) {
        HuaBeiOverdueCard overdueCard = null;
        if (creditCard != null ) {
            overdueCard = new HuaBeiOverdueCard(creditCard);
            overdueCard.viewType = TYPE_BADGE;
            overdueCard.newWarn = creditCard.isNewWarn();
            overdueCard.logoUrl = HuaBeiBillCard.logoUrlOf(creditCard);
            String bankName = creditCard.getSimpleName();
            if (TextUtils.isEmpty(bankName)) {
                bankName = ZhangdanApplication.getInstance().getString(R.string.hua_bei);
            }
            // nameText holds the bank name alone, while titleText adds the name on the bill as a
            // second line.
            overdueCard.nameText = SpannableTextUtil.buildSizedColoredText(bankName, overdueCard.labelSize, overdueCard.highColor);
            overdueCard.lastBillDate = creditCard.getLastBillDate();

            overdueCard.titleText = SpannableTextUtil.buildSizedColoredText(bankName, overdueCard.labelSize, overdueCard.highColor)
                    .append("\n")
                    .append(SpannableTextUtil.buildSizedColoredText(creditCard.getNameOnBill(), overdueCard.labelSize, overdueCard.titleColor));
            overdueCard.statusText = BillHelper.getStatusText(creditCard);
            overdueCard.backgroundRes = BillHelper.getGray3Background(creditCard);

            overdueCard.refresh();
        }

        return overdueCard;
    }

    public boolean newWarn;
    /**
     * Logo of the card of the bill's bank id, or null when the card is not known.
     */
    public String logoUrl;
    public SpannableStringBuilder daysText;

    public int backgroundRes;
    /**
     * The action starts hidden with no background; only showImportState turns it on.
     */
    public int actionBackgroundRes = 0 ;
    public boolean actionVisible = false;

    public SpannableStringBuilder amountText;

    public SpannableStringBuilder nameText;
    public SpannableStringBuilder titleText;
    public String lastBillDate;
    public String statusText;
    /**
     * Each card has its own "#0.00" format, so 1234.5 prints as 1234.50 and 0 as 0.00.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    public HuaBeiOverdueCard(UserBankInfo info) {
        super(info);
    }

    @Override
    public void showImportState() {
        // In this state amountText holds the action wording, not a figure.
        buildAmountText(titleColor);

        actionVisible = true;
        amountText = SpannableTextUtil.buildSizedColoredText(AdRouteUtil.isAddCardNeeded(ZhangdanApplication.getInstance(), bankInfo) ? "导入账单" : "一键收取"
                , decimalSize, accentColor);
        actionBackgroundRes = R.drawable.v8_bg_red_corner_5dp_stroke;
    }

    @Override
    public void showNoRepayment() {
        buildAmountText(titleColor);
        double rmbSettle = bankInfo.getNewBalance();
        double usdNewBalance = bankInfo.getUnSettledExpendTotal();

        // Here usdNewBalance holds the unbilled spending total. A zero balance with unbilled
        // spending of 88.8 shows "下期" over 88.80. Any other case shows "无需还" over 0.00.
        if (rmbSettle == 0.00
                && bankInfo.getUnSettledExpendTotal() > 0.00) {
            String formatNeedToPaid = decimalFormat.format(usdNewBalance);
            amountText = SpannableTextUtil.buildSizedColoredText("下期", labelSize, titleColor);
            amountText.append(formatWithNewline(formatNeedToPaid, titleColor));

        } else {
            String formatNeedToPaid = decimalFormat.format(0L);
            amountText = SpannableTextUtil.buildSizedColoredText("无需还", labelSize, titleColor);
            amountText.append(formatWithNewline(formatNeedToPaid, titleColor));
        }
    }

    @Override
    public void showAllRepaid() {
        buildAmountText(titleColor);

        double rmbSettle = bankInfo.getNewBalance();
        double usdSettle = bankInfo.getUsdNewBalance();
        double usdNewBalance = bankInfo.getUnSettledExpendTotal();

        // A non-negative balance with positive unbilled spending shows "下期" and that spending
        // instead of the repaid total.
        if (rmbSettle >= 0.00
                && usdNewBalance > 0.00) {
            String formatNeedToPaid = decimalFormat.format(usdNewBalance);
            amountText = SpannableTextUtil.buildSizedColoredText("下期", labelSize, titleColor);
            amountText.append(formatWithNewline(formatNeedToPaid, titleColor));
        } else {
            // A negative balance counts as 0, and the foreign balance is added after conversion
            // only when positive. For example, -30 with no foreign balance shows "已还" over 0.00.
            rmbSettle = (rmbSettle < 0.00 ? 0.00 : rmbSettle);

            double usdValue = 0.00;
            if (usdSettle > 0.00) {
                int currencyType = (bankInfo.getCurrencyType() <= 2 ? CurrencyType.CURRENCY_USD
                        .getId() : bankInfo.getCurrencyType());
                usdValue = CurrencyType.convertToRmb(usdSettle, currencyType);
            }
            double value = rmbSettle + usdValue;
            String formatNeedToPaid = decimalFormat.format(value);

            amountText = SpannableTextUtil.buildSizedColoredText("已还", labelSize, titleColor);
            amountText.append(formatWithNewline(formatNeedToPaid, titleColor));
        }
    }

    @Override
    public void showRepayNow() {
        int color = highColor;
        if (bankInfo.getLeaveDays() < 0) {
            color = accentColor;
        }

        // amountText must exist before hasForeignCurrency appends its note to it.
        amountText = SpannableTextUtil.buildSizedColoredText("", labelSize, titleColor);

        // Only the appended note matters here; the returned flag is ignored. In bill state 1 the
        // note ends with a line break.
        hasForeignCurrency();

        double rmbSettle = bankInfo.getNewBalance();
        double usdSettle = bankInfo.getUsdNewBalance();

        rmbSettle = (rmbSettle < 0.00 ? 0.00 : rmbSettle);
        double usdValue = 0.00;
        if (usdSettle > 0.00) {
            int currencyType = (bankInfo.getCurrencyType() <= 2 ? CurrencyType.CURRENCY_USD
                    .getId() : bankInfo.getCurrencyType());
            usdValue = CurrencyType.convertToRmb(usdSettle, currencyType);
        }
        // For example, balance 100 with no positive foreign balance gives 100.00. A negative
        // balance contributes 0.
        double value = rmbSettle + usdValue;

        String formatNeedToPaid = decimalFormat.format(value);
        amountText.append(formatAmount(formatNeedToPaid, color));
        // daysText is built last, in the overdue colour when days left are negative.
        buildAmountText(color);
    }

    @Override
    public void showRepaidMinimum() {
        buildAmountText(highColor);
        amountText = SpannableTextUtil.buildSizedColoredText("应还", labelSize, titleColor);
        hasForeignCurrency();
        // Amount due is the balance plus the converted foreign balance minus the returned amount:
        // 500 + 0 - 200 shows 300.00.
        String formatAmount = decimalFormat.format(bankInfo.getNewBalance() +
                getForeignCurrencyFee() -
                bankInfo.getReturnAmount());
        amountText.append(formatWithNewline(formatAmount, highColor));
    }

    @Override
    public void showPartiallyRepaid() {
        int color = highColor;
        if (bankInfo.getLeaveDays() < 0) {
            color = accentColor;
        }
        buildAmountText(color);
        amountText = SpannableTextUtil.buildSizedColoredText("应还", labelSize, titleColor);
        hasForeignCurrency();
        String formatAmount = decimalFormat.format(bankInfo.getNewBalance() +
                getForeignCurrencyFee() -
                bankInfo.getReturnAmount());
        // Past due bills draw both the days text and the figure in accentColor.
        if (bankInfo.getLeaveDays() < 0) {
            amountText.append(formatWithNewline(formatAmount, accentColor));
        } else {
            amountText.append(formatWithNewline(formatAmount, highColor));
        }
    }


    private double getForeignCurrencyFee() {
        double result;
        // Currency type ids of 2 or below are converted as USD.
        int currencyType = (bankInfo.getCurrencyType() <= 2 ? CurrencyType.CURRENCY_USD
                .getId() : bankInfo.getCurrencyType());

        result = CurrencyType.convertToRmb(bankInfo.getUsdNewBalance(),
                currencyType);
        // A negative converted foreign balance counts as 0, so it never lowers the amount due.
        if (result < 0.00) {
            result = 0.00;
        }
        return result;
    }

    private void buildAmountText(int dateColor) {
        String msg = BillHelper.formatDays(bankInfo);
        int textLength = BillHelper.getNumericTextSize(msg);

        // This sets daysText, not amountText: the text comes from BillHelper.formatDays, sized by
        // its numeric size in dp converted to pixels.
        daysText = SpannableTextUtil.buildSizedColoredText(
                msg,
                CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textLength),
                dateColor);
    }

    private boolean hasForeignCurrency() {
        boolean flag = false;

        double foreignSettle = bankInfo.getUsdNewBalance();

        // A foreign balance of zero or below appends nothing and returns false.
        if (foreignSettle > 0.00) {
            flag = true;
            if (bankInfo.getBillState() == 1) {
                amountText.append(SpannableTextUtil.buildSizedColoredText("有外币\n", labelSize, normalColor));
            } else {
                amountText.append(SpannableTextUtil.buildSizedColoredText("(有外币)", labelSize, normalColor));
            }

        }
        return flag;
    }

}
