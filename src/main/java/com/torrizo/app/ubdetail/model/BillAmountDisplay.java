/*
 * Formats bill amounts as spannable text, with a large integer part and a smaller fraction, and
 * summarises the card numbers of the bill held by the RepayStatusBase parent. The constructor
 * replaces every default size and color with values from the ThemeResources singleton, so the
 * field initialisers only matter until construction finishes. The inherited repayment status
 * callbacks are overridden with empty bodies, so calling them on this class does nothing.
 */
package com.torrizo.app.ubdetail.model;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.ubdetail.ui.RepayStatusBase;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.DecimalFormat;

/**
 * 账单金额显示样式
 */
public class BillAmountDisplay extends RepayStatusBase {
    public static int TYPE_HEADER = 0;
    public static int TYPE_ITEM = 1;
    public static int TYPE_FOOTER = 2;
    public static int TYPE_DIVIDER = 3;
    public static int TYPE_BLANK = 4;
    public static int TYPE_AMOUNT = 5;
    public static int TYPE_NOTE = 6;
    public static int TYPE_LINK = 7;
    public static int TYPE_BADGE = 8;
    public static int TYPE_EMPTY = 9;
    /**
     * Holds one of the TYPE_ values above and starts as TYPE_ITEM.
     */
    public int viewType = TYPE_ITEM;

    public int titleSize = 13;
    public int labelSize = 12;
    public int decimalSize = 14;
    public int unitSize = 16;
    public int lineHeight = 20;
    public int smallSize = 22;

    public int titleColor = 267386880;
    public int normalColor = 267386880;
    public int highColor = 267386880;
    public int lowColor = 267386880;
    public int accentColor = 267386880;

    /**
     * The bill goes to the parent. Theme ints are copied here once, so a later change to the
     * ThemeResources fields does not reach an existing instance.
     */
    public BillAmountDisplay(UserBankInfo bill) {
        super(bill);

        ThemeResources theme = ThemeResources.getInstance();
        this.titleSize = theme.textSizeMedium;
        this.labelSize = theme.textSizeSmall;
        this.decimalSize = theme.textSizeNormal;
        this.unitSize = theme.textSizeLarge;
        this.lineHeight = theme.textSizeXXLarge;
        this.smallSize = theme.textSizeHuge;

        this.titleColor = theme.colorGray2;
        this.normalColor = theme.colorBlue1;
        this.highColor = theme.colorGray1;
        this.accentColor = theme.colorRed1;
        this.lowColor = theme.colorGreen1;
    }

    @Override
    public void showImportState() {

    }

    @Override
    public void showAllRepaid() {
    }

    @Override
    public void showRepaidMinimum() {
    }

    @Override
    public void showNoRepayment() {
    }

    @Override
    public void showRepayNow() {
    }

    @Override
    public void showPartiallyRepaid() {
    }

    /**
     * Formats the same way as formatAmount but puts a line break before the integer part. The
     * break is added only when the value splits into exactly two parts at the point.
     */
    public SpannableStringBuilder formatWithNewline(String value, int color) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (TextUtils.isEmpty(value)) {
            value = "0.00";
        }
        try {
            double v = Double.parseDouble(value);
            DecimalFormat f = new DecimalFormat("###0.00");
            value = f.format(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (value.contains(".")) {
            String[] temp = value.split("\\.");
            if (temp != null && temp.length == 2) {
                result.append("\n");
                result.append(SpannableTextUtil.buildSizedColoredText(temp[0], ThemeResources.getInstance().textSizeBig, color));
                result.append(SpannableTextUtil.buildSizedColoredText("." + temp[1], decimalSize, color));
            }
        } else {
            result.append(SpannableTextUtil.buildSizedColoredText(value, ThemeResources.getInstance().textSizeBig, color));
        }
        return result;
    }

    /**
     * Trace: "1234.5" parses and is reformatted to "1234.50". It then splits into "1234" at
     * textSizeBig and ".50" at decimalSize, both in the given color. Null or empty input becomes
     * "0.00".
     */
    public SpannableStringBuilder formatAmount(String value, int color) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (TextUtils.isEmpty(value)) {
            value = "0.00";
        }
        try {
            double v = Double.parseDouble(value);
            DecimalFormat f = new DecimalFormat("###0.00");
            value = f.format(v);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (value.contains(".")) {
            String[] temp = value.split("\\.");
            if (temp != null && temp.length == 2) {
                result.append(SpannableTextUtil.buildSizedColoredText(temp[0], ThemeResources.getInstance().textSizeBig, color));
                result.append(SpannableTextUtil.buildSizedColoredText("." + temp[1], decimalSize, color));
            }
        } else {
            result.append(SpannableTextUtil.buildSizedColoredText(value, ThemeResources.getInstance().textSizeBig, color));
        }

        return result;
    }

    /**
     * Reads the card number string of the inherited bankInfo. A comma-separated list such as
     * "1111,2222,3333" becomes "3张卡", while a single number, an empty string or null is returned
     * unchanged.
     */
    public String getCardSummary() {
        String result = bankInfo.getCardNo();

        if (!TextUtils.isEmpty(result)) {
            String[] temp = result.split(",");
            if (temp != null && temp.length > 1) {
                result = temp.length + "张卡";
            }
        }

        return result;
    }
}
