/*
 * Builds the display texts for a Huabei bill card from a UserBankInfo. The static create method
 * fills the fields that do not depend on bill state: title, cycle, last repayment date, unbilled
 * amount, interest-free days and logo. It then calls refresh, which picks one of four show methods
 * by bill state. Each show method sets the action button's text, background and colour, the amount
 * label, the amount text and the days text. All of them read bankInfo and the size and colour
 * fields set up by BillAmountDisplay.
 */
package com.torrizo.app.huabei.presenter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.huabei.model.CreditLine;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.AdRouteUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class HuaBeiBillCard extends BillAmountDisplay{
    /**
     * Returns null when the bill is null or carries no Huabei credit line; otherwise every text is
     * filled and refresh has already run.
     */
    public static HuaBeiBillCard create(UserBankInfo bill) {
        HuaBeiBillCard display = null ;
        if (bill != null) {
            CreditLine creditLine = bill.getHuabeiInfo();
            if (null != creditLine) {
                // Called for its effect on the bill before any of the bill's dates are read below.
                BillHelper.refreshDueDates(bill);
                display = new HuaBeiBillCard(bill);
                display.viewType = TYPE_BADGE;
                display.bankInfo = bill;
                display.lastBillDate = bill.getLastBillDate();
                display.newWarn = bill.isNewWarn();
                display.logoUrl = logoUrlOf(bill);
                String bankName = bill.getSimpleName();
                // An empty short name falls back to the hua_bei string resource.
                if (TextUtils.isEmpty(bankName)) {
                    bankName = ZhangdanApplication.getInstance().getString(R.string.hua_bei);
                }
                // The title has two lines: the bank name in highColor, then the name on the bill
                // in titleColor, both at labelSize.
                display.titleText = SpannableTextUtil.buildSizedColoredText(bankName, display.labelSize, display.highColor)
                        .append("\n")
                        .append(SpannableTextUtil.buildSizedColoredText(bill.getNameOnBill(), display.labelSize, display.titleColor));
                display.statusText = BillHelper.getStatusText(bill);
                display.backgroundRes = BillHelper.getGray3Background(bill);
                display.cycleText = SpannableTextUtil.buildSizedColoredText("账单周期: " + DateUtil.formatMonthDayRange(creditLine.billStartTime, creditLine.billEndTime), display.labelSize, display.titleColor);
                // The due date is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and printed again
                // with "yyyy/MM/dd", with both formats in the China locale.
                display.lastRepayText = SpannableTextUtil.buildSizedColoredText("最后还款: " + DateUtils.reformatDate(creditLine.repayDueDate,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA),
                        new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)), display.labelSize, display.titleColor);

                // The "#0.00" pattern always gives two decimals and at least one integer digit, so
                // 5 prints as 5.00 and 0.5 as 0.50.
                DecimalFormat df = new DecimalFormat("#0.00");
                int maxFreeInterestDays = bill.getMaxFreeInterestDays();

                String noOfCash;
                String freeDay;

                // Zero or negative interest-free days hide both values, so a bill with 0 days
                // shows "未出账单: --" even when unbilled spending exists. With 38 days the card shows
                // "最长免息: 38天".
                if (maxFreeInterestDays <= 0) {
                    noOfCash = "--";
                    freeDay = "--";
                } else {
                    noOfCash = NumberFormatter
                            .format(bill.getUnSettledExpendTotal(), df);
                    freeDay = maxFreeInterestDays + "天";
                }

                display.noBillText = SpannableTextUtil.buildSizedColoredText("未出账单: " + noOfCash, display.labelSize, display.titleColor);
                display.freeDaysText = SpannableTextUtil.buildSizedColoredText("最长免息: " + freeDay, display.labelSize, display.titleColor);

                // Must run after bankInfo and the fixed texts are set, because it fills the
                // state-dependent fields from bankInfo.
                display.refresh();
            }
        }

        return display;
    }


    public SpannableStringBuilder cycleText;
    public SpannableStringBuilder lastRepayText;
    public SpannableStringBuilder titleText;

    /**
     * The four texts below and the action fields are rewritten by whichever show method refresh
     * picks.
     */
    public SpannableStringBuilder amountText;
    public SpannableStringBuilder labelText;
    public SpannableStringBuilder daysText;
    public SpannableStringBuilder actionText;

    public String statusText;
    public SpannableStringBuilder noBillText;
    public SpannableStringBuilder freeDaysText;


    public int actionBackgroundRes;
    public int actionColor;

    public String lastBillDate;
    public int backgroundRes;
    public boolean newWarn;
    /**
     * Logo of the card of the bill's bank id, or null when the card is not known.
     */
    public String logoUrl;
    /**
     * Starts true; only showNoRepayment sets it to false.
     */
    public boolean actionVisible = true;

    public HuaBeiBillCard(UserBankInfo info) {
        super(info);
    }

    /**
     * Used for bill state 0. The action reads "导入账单" when AdRouteUtil reports that a card must be
     * added, and "一键收取" otherwise. The amount shows "未知" over "(缺账单)".
     */
    @Override
    public void showImportState() {
        actionVisible = true;
        actionText = SpannableTextUtil.buildSizedColoredText(AdRouteUtil.isAddCardNeeded(ZhangdanApplication.getInstance(), bankInfo) ? "导入账单" : "一键收取"
                , decimalSize, accentColor);
        actionBackgroundRes = R.drawable.v8_bg_red_corner_5dp_stroke;
        actionColor = accentColor;

        labelText = SpannableTextUtil.buildSizedColoredText("本期欠款", labelSize, highColor);
        amountText = SpannableTextUtil.buildSizedColoredText("未知", lineHeight, titleColor);
        amountText.append("\n")
                .append(SpannableTextUtil.buildSizedColoredText("(缺账单)", titleSize, titleColor));
        buildPeriodText(titleColor);
    }

    /**
     * Used for bill state 2. It shows a green "全部还清" action and the balances in titleColor.
     */
    @Override
    public void showAllRepaid() {
        actionVisible = true;
        actionText = SpannableTextUtil.buildSizedColoredText("全部还清", decimalSize, lowColor);
        actionBackgroundRes = R.drawable.v8_bg_green_1_corner_5dp_stroke;
        actionColor = lowColor;

        buildOverdueText(titleColor);

        labelText = SpannableTextUtil.buildSizedColoredText("本期欠款", labelSize, highColor);
        buildPeriodText(titleColor);
    }

    /**
     * Used for bill state 1. The action reads "设为已还".
     */
    @Override
    public void showRepayNow() {
        actionVisible = true;

        actionText = SpannableTextUtil.buildSizedColoredText("设为已还", decimalSize, accentColor);
        actionBackgroundRes = R.drawable.v8_bg_red_corner_5dp_stroke;
        actionColor = accentColor;

        int dateColor = highColor;
        // A negative number of days left means the bill is past due, so the amount and the days
        // text switch to accentColor.
        if (bankInfo.getLeaveDays() < 0) {
            dateColor = accentColor;
        }

        buildOverdueText(dateColor);

        labelText = SpannableTextUtil.buildSizedColoredText("本期欠款", labelSize, highColor);
        buildPeriodText(dateColor);
    }

    /**
     * Used for bill state 3. The action is hidden, but its text and colours are still set.
     */
    @Override
    public void showNoRepayment() {
        actionVisible = false;
        actionText = SpannableTextUtil.buildSizedColoredText("无需还款", decimalSize, titleColor);
        actionBackgroundRes = R.drawable.v8_bg_gray_2_corner_5dp_stroke;
        actionColor = titleColor;

        // A negative statement balance means the bank owes the user, so the label reads "银行富余" in
        // normalColor instead of "本期欠款".
        if (bankInfo.getNewBalance() < 0.00) {
            labelText = SpannableTextUtil.buildSizedColoredText("银行富余", labelSize, normalColor);
        } else {
            labelText = SpannableTextUtil.buildSizedColoredText("本期欠款", labelSize, highColor);
        }
        buildPeriodText(titleColor);
        buildOverdueText(titleColor);
    }

    @Override
    public void refresh() {
        // Dates are refreshed again because refresh can run long after create.
        BillHelper.refreshDueDates(bankInfo);

        // States 0 to 3 map to the four show methods. Any other value changes nothing, so on a new
        // card the state fields stay null.
        switch (bankInfo.getBillState()) {
            case 0:
                showImportState();
                break;
            case 2:
                showAllRepaid();
                break;
            case 3:
                showNoRepayment();
                break;
            case 1:
                showRepayNow();
                break;
            default:
                break;
        }
    }

    /**
     * The font size comes from BillHelper.getNumericTextSize for this text, taken as dp and
     * converted to pixels.
     */
    private void buildPeriodText(int dateColor) {
        String msg = BillHelper.formatDays(bankInfo);
        int textLength = BillHelper.getNumericTextSize(msg);
        daysText = SpannableTextUtil.buildSizedColoredText(
                msg,
                CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textLength),
                dateColor);
    }

    /**
     * Builds the amount line from the RMB part and the foreign part. For example, RMB 120.5 with
     * foreign 10 gives the RMB figure, " | ", then the currency symbol and the foreign figure.
     */
    private void buildOverdueText(int dateColor) {
        DecimalFormat df = new DecimalFormat("#0.00");
        SpannableStringBuilder amountText = new SpannableStringBuilder();

        // Currency type ids of 2 or below are treated as the USD id when looking up the symbol.
        int currencyType =
                (bankInfo.getCurrencyType() <= 2 ? CurrencyType.CURRENCY_USD
                        .getId() : bankInfo.getCurrencyType());

        double rmbSettle = bankInfo.getNewBalance();

        double usdSettle = bankInfo.getUsdNewBalance();

        // A negative RMB balance is drawn in normalColor. A positive balance, or both balances at
        // zero, is drawn in dateColor. RMB zero with a nonzero foreign balance drops the RMB part.
        if (rmbSettle < 0.00) {
            String settle = NumberFormatter.format(rmbSettle, df);
            amountText.append(SpannableTextUtil.buildSizedColoredText(settle, lineHeight, normalColor));
        } else if (rmbSettle > 0.00 || rmbSettle == 0.00 && usdSettle == 0.00) {
            String settle = NumberFormatter.format(rmbSettle, df);
            amountText.append(SpannableTextUtil.buildSizedColoredText(settle, lineHeight, dateColor));
        }

        // The separator appears only when both balances are nonzero.
        if (rmbSettle != 0.00 && usdSettle != 0.00) {
            amountText.append(SpannableTextUtil.buildSizedColoredText(" | ", lineHeight, highColor));
        }

        // A foreign balance of zero adds nothing, so both at zero leaves only the RMB figure.
        if (usdSettle < 0.00) {
            String settle = CurrencyType.getSymbolById(currencyType) + NumberFormatter.format(usdSettle, df);
            amountText.append(SpannableTextUtil.buildSizedColoredText(settle, lineHeight, normalColor));
        } else if (usdSettle > 0.00) {
            String settle = CurrencyType.getSymbolById(currencyType) + NumberFormatter.format(usdSettle, df);
            amountText.append(SpannableTextUtil.buildSizedColoredText(settle, lineHeight, dateColor));
        }

        // The local builder replaces the field whole once it is complete.
        this.amountText = amountText;
    }


    /**
     * The "@1" placeholder of the logo URL template takes the card's due date, as on the detail
     * header.
     */
    static String logoUrlOf(UserBankInfo bill) {
        AppGlobal global = ZhangdanApplication.getInstance().getGlobalState();
        // A missing global state or card map gives a null card, and so a null logo.
        BankCardInfo card = global != null && global.getCardsById() != null ? global.getCardsById().get(bill.getBankId()) : null;
        return card != null ? BankLogoLoader.newLogoUrl.replace("@1", card.getDueDate()) : null;
    }
}
