/*
 * Builds the credit-card bill row from a UserBankInfo. It shows bank and cardholder, billing
 * cycle, last payment date, unbilled spending, free-interest days and card limit, plus the new
 * balance and minimum payment in CNY and a second currency. The static create fills all text that
 * does not depend on the bill state and then calls the base refresh. Each show... override sets
 * the action label, its background and text color, the minimum-payment caption and the balance
 * block for one state. bindDetail composes the two-line amount block, and bindCardNo builds the
 * days-to-due text.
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
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.DecimalFormat;

/**
 * 信用卡账单展示 Item
 * 人民币和美元额度显示
 */
public class BillSummaryItem extends BillAmountDisplay {


    /**
     * actionBgRes holds a drawable resource id; actionTextColor holds a color value.
     */
    public int actionBgRes, actionTextColor;
    public SpannableStringBuilder minPayText, actionLabel, bankText;
    public SpannableStringBuilder amountDetailText, unbilledText, limitText, balanceText, periodText, lastPaymentText, graceText;
    public String billDayText;
    public String accountNo;
    /**
     * Set in create from BillHelper.getGray3Background.
     */
    public int dueDayText;

    public BillSummaryItem(UserBankInfo userBankInfo) {
        super(userBankInfo);
    }

    public static BillSummaryItem create(UserBankInfo userBankInfo) {
        // A null input returns null instead of an item, so callers must check the result.
        if (userBankInfo == null) {
            return null;
        }
        // BillHelper.refreshDueDates runs on the bank info before any of its values are read
        // below.
        BillHelper.refreshDueDates(userBankInfo);
        BillSummaryItem item = new BillSummaryItem(userBankInfo);
        item.bankInfo = userBankInfo;

        item.accountNo = userBankInfo.getLastBillDate();
        String bankName = userBankInfo.getSimpleName();
        // The first title line defaults to the bank's short name. It is replaced by the card
        // number of the global-state bank card when one exists for this bankId.
        BankCardInfo cardInfo = ZhangdanApplication.getInstance().getGlobalState().getBankCard(userBankInfo.getBankId());
        if (cardInfo != null) {
            bankName = cardInfo.getCardNo();
        }
        SpannableStringBuilder stringBuilder = SpannableTextUtil.buildSizedColoredText(bankName, item.labelSize, item.highColor);
        stringBuilder.append("\n");
        stringBuilder.append(SpannableTextUtil.buildSizedColoredText(userBankInfo.getNameOnBill() + " " + userBankInfo.getCardNo(),
                item.labelSize, item.titleColor));
        item.bankText = stringBuilder;

        item.billDayText = BillHelper.getStatusText(userBankInfo);
        item.dueDayText = BillHelper.getGray3Background(userBankInfo);

        item.periodText = SpannableTextUtil.buildSizedColoredText("账单周期: " + userBankInfo.getBillCycle(), item.labelSize,
                item.titleColor);
        item.lastPaymentText = SpannableTextUtil.buildSizedColoredText("最后还款: " + userBankInfo.getPaymentDueDate(), item.labelSize,
                item.titleColor);

        String unbilledStr;
        String graceDaysStr;
        // A maximum of zero or fewer free-interest days shows "--" for both unbilled spending and
        // grace period. Otherwise e.g. 50 gives "50天", and the unsettled total is formatted with
        // the two-decimal pattern.
        int maxFreeDays = userBankInfo.getMaxFreeInterestDays();
        DecimalFormat fmt = new DecimalFormat("#0.00");
        if (maxFreeDays <= 0) {
            unbilledStr = "--";
            graceDaysStr = "--";
        } else {
            double unsettleTotal = userBankInfo.getUnSettledExpendTotal();
            unbilledStr = NumberFormatter.format(unsettleTotal, fmt);
            graceDaysStr = maxFreeDays + "天";
        }

        item.unbilledText = SpannableTextUtil.buildSizedColoredText("未出账单: " + unbilledStr, item.labelSize, item.titleColor);
        item.graceText = SpannableTextUtil.buildSizedColoredText("刷卡免息: " + graceDaysStr, item.labelSize, item.titleColor);
        item.limitText = SpannableTextUtil.buildSizedColoredText("卡片额度: " + userBankInfo.getFormatCreditLimit(), item.labelSize,
                item.titleColor);

        // Called only after all state-independent text above is built, so anything it triggers can
        // rely on those fields.
        item.refresh();
        return item;
    }


    @Override
    public void showImportState() {
        // The action reads "导入账单" instead when AdRouteUtil reports that a card still needs adding.
        // The balance block is a fixed placeholder rather than bindDetail, so this state shows no
        // amounts.
        String actionText = "一键收取";
        if (AdRouteUtil.isAddCardNeeded(ZhangdanApplication.getInstance(), bankInfo)) {
            actionText = "导入账单";
        }
        actionLabel = SpannableTextUtil.buildSizedColoredText(actionText, decimalSize, accentColor);
        actionBgRes = R.drawable.v8_bg_red_corner_5dp_stroke;
        actionTextColor = accentColor;
        minPayText = SpannableTextUtil.buildSizedColoredText("本期欠款", labelSize, highColor);
        balanceText = SpannableTextUtil.buildSizedColoredText("未知", lineHeight, titleColor);
        balanceText.append("\n");
        balanceText.append(SpannableTextUtil.buildSizedColoredText("(缺账单)", titleSize, titleColor));

        bindCardNo(titleColor);
    }


    @Override
    public void showNoRepayment() {
        actionLabel = SpannableTextUtil.buildSizedColoredText("无需还款", decimalSize, titleColor);
        actionBgRes = R.drawable.v8_bg_gray_2_corner_5dp_stroke;
        actionTextColor = titleColor;
        int color = titleColor;

        // A negative new balance switches the caption to the surplus label and draws the amounts
        // in normalColor, while the days text stays in titleColor.
        if (bankInfo.getNewBalance() < 0) {
            color = normalColor;
            minPayText = SpannableTextUtil.buildSizedColoredText("银行富余", labelSize, normalColor);
        } else {
            minPayText = SpannableTextUtil.buildSizedColoredText("本期欠款", labelSize, highColor);
        }
        bindCardNo(titleColor);
        bindDetail(color);
    }

    @Override
    public void showAllRepaid() {
        actionLabel = SpannableTextUtil.buildSizedColoredText("全部还清", decimalSize, lowColor);
        actionBgRes = R.drawable.v8_bg_green_1_corner_5dp_stroke;
        actionTextColor = lowColor;

        bindDetail(titleColor);
        minPayText = SpannableTextUtil.buildSizedColoredText("本期欠款", labelSize, highColor);
        bindCardNo(titleColor);
    }


    @Override
    public void showRepayNow() {
        actionLabel = SpannableTextUtil.buildSizedColoredText("立即还款", decimalSize, accentColor);
        actionBgRes = R.drawable.v8_bg_red_corner_5dp_stroke;
        actionTextColor = accentColor;
        int color = highColor;
        int days = bankInfo.getLeaveDays();
        // An overdue bill (negative days left) draws both the amounts and the days text in
        // accentColor; otherwise both use highColor.
        if (days < 0) {
            color = accentColor;
        }

        bindDetail(color);
        minPayText = SpannableTextUtil.buildSizedColoredText("本期欠款", labelSize, highColor);
        bindCardNo(color);
    }


    @Override
    public void showRepaidMinimum() {
        actionLabel = SpannableTextUtil.buildSizedColoredText("已还最低", decimalSize, titleColor);
        actionBgRes = R.drawable.v8_bg_gray_2_corner_5dp_stroke;
        actionTextColor = highColor;

        bindDetail(highColor);
        minPayText = SpannableTextUtil.buildSizedColoredText("本期欠款", labelSize, highColor);
        bindCardNo(highColor);
    }

    @Override
    public void showPartiallyRepaid() {
        actionLabel = SpannableTextUtil.buildSizedColoredText("已还部分", decimalSize, normalColor);
        actionBgRes = R.drawable.v8_bg_blue_1_corner_5dp_stroke;
        actionTextColor = normalColor;
        int color = highColor;
        int days = bankInfo.getLeaveDays();
        // Uses the same overdue color rule as showRepayNow.
        if (days < 0) {
            color = accentColor;
        }

        bindDetail(color);

        minPayText = SpannableTextUtil.buildSizedColoredText("本期欠款", labelSize, highColor);
        bindCardNo(color);
    }


    /**
     * Builds the days-to-due text from BillHelper.formatDays and sizes it by its content. The
     * local decimalSize shadows the inherited field of the same name.
     */
    private void bindCardNo(int amountColor) {
        String daysToDue = BillHelper.formatDays(bankInfo);
        int decimalSize = BillHelper.getNumericTextSize(daysToDue);
        this.amountDetailText = SpannableTextUtil.buildSizedColoredText(daysToDue, CommonMethod.dpToPx(ZhangdanApplication.getInstance(),
                decimalSize), amountColor);
    }

    private void bindDetail(int color) {
        DecimalFormat fmt = new DecimalFormat("#0.00");
        SpannableStringBuilder amountDetail = new SpannableStringBuilder();

        final String prefix = " | ";
        int curType;

        // Currency types up to 2 fall back to the USD id for the second-currency symbol; larger
        // ids use their own symbol.
        if (bankInfo.getCurrencyType() <= 2) {
            curType = CurrencyType.CURRENCY_USD.getId();
        } else {
            curType = bankInfo.getCurrencyType();
        }

        double cnyAmount = bankInfo.getNewBalance();
        double usdAmount = bankInfo.getUsdNewBalance();

        // 本期新还款金额，人民币
        if (cnyAmount < 0) {
            // First line, CNY part: a negative balance uses normalColor and a positive one the
            // state color. Zero shows only when the other currency is zero too, so an all-zero
            // bill still shows a single zero.
            amountDetail.append(SpannableTextUtil.buildSizedColoredText(
                    NumberFormatter.format(cnyAmount, fmt), lineHeight, normalColor));
        } else if (cnyAmount > 0 || (cnyAmount == 0 && usdAmount == 0)) {
            amountDetail.append(SpannableTextUtil.buildSizedColoredText(
                    NumberFormatter.format(cnyAmount, fmt), lineHeight, color));
        }

        // The separator needs both amounts to be non-zero. E.g. CNY 1200.5 with foreign 30 gives
        // the CNY amount, " | ", then the symbol and the foreign amount. CNY 0 with foreign 30
        // gives only the symbol and foreign amount.
        if (cnyAmount != 0 && usdAmount != 0) {
            amountDetail.append(SpannableTextUtil.buildSizedColoredText(prefix, lineHeight, highColor));
        }

        // 本期新还款金额，其他货币
        if (usdAmount < 0) {
            // A zero foreign amount is skipped; a negative one uses normalColor like the CNY part.
            amountDetail.append(SpannableTextUtil.buildSizedColoredText(
                    CurrencyType.getSymbolById(curType) + NumberFormatter.format(usdAmount, fmt),
                    lineHeight, normalColor));
        } else if (usdAmount > 0) {
            amountDetail.append(SpannableTextUtil.buildSizedColoredText(
                    CurrencyType.getSymbolById(curType) + NumberFormatter.format(usdAmount, fmt),
                    lineHeight, color));
        }

        double minCost = bankInfo.getMinPayment();
        double minUsd = bankInfo.getUsdMinPayment();
        // The second line holds the minimum payment at the smaller titleSize, always in highColor.
        amountDetail.append("\n");

        // 最小还款金额，人民币
        if (minCost < 0) {

        } else if (minCost > 0 || (minCost == 0 && minUsd == 0)) {
            // Negative minimums are left out in both currencies. A zero CNY minimum still shows
            // when the foreign minimum is also zero, and the separator needs both minimums above
            // zero.
            amountDetail.append(SpannableTextUtil.buildSizedColoredText(
                    NumberFormatter.format(minCost, fmt), titleSize, highColor));
        }

        if (minCost > 0 && minUsd > 0) {
            amountDetail.append(SpannableTextUtil.buildSizedColoredText(prefix, titleSize, highColor));
        }

        // 最小还款金额，其他货币
        if (minUsd < 0) {

        } else if (minUsd > 0) {
            amountDetail.append(SpannableTextUtil.buildSizedColoredText(
                    CurrencyType.getSymbolById(curType) + NumberFormatter.format(minUsd, fmt),
                    titleSize, highColor));
        }


        // The caption follows the last amount on the second line with no space, and the whole
        // block replaces balanceText.
        amountDetail.append(SpannableTextUtil.buildSizedColoredText("(最低还款)", titleSize, highColor));
        balanceText = amountDetail;
    }
}
