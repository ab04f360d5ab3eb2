/*
 * Renders a card's bill summary into one TextView as two styled lines, the amount due and the
 * minimum payment. Each show method overrides a RepayStatusBase hook for one repayment state and
 * replaces the whole text of the view, and the base class supplies bankInfo. States with money
 * still owing compute the due amount from the bill balance plus a converted foreign-currency
 * balance, minus what was returned. The fully repaid and no-repayment states show zero instead.
 */
package com.torrizo.app.ubdetail.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.SpannableTextUtil;

public class BillSummaryPresenter extends RepayStatusBase{
    private Context context;
    private Resources resources;
    private TextView textView;
    /**
     * The view must be non-null because its context is read at once; the presenter keeps the view
     * and writes into it on every show call.
     */
    public BillSummaryPresenter(UserBankInfo bankInfo,TextView textView){
        super(bankInfo);
        this.textView = textView;
        this.context = textView.getContext();
        this.resources = context.getResources();
    }

    @Override
    public void showImportState(){
        // A single gray line with no amounts marks a card whose bill is missing.
        SpannableStringBuilder repaidBuilder = SpannableTextUtil.buildSizedColoredText("缺账单", ThemeResources.getInstance().textSizeNormal, resources.getColor(R.color.v8_gray_2));
        textView.setText(repaidBuilder);    }

    @Override
    public void showRepayNow() {
        // Red when two or fewer days remain and gray otherwise: 2 days gives red and 3 gives gray,
        // and zero or negative day counts also give red.
        int rtColor = bankInfo.getLeaveDays()<=2?R.color.v8_red_1:R.color.v8_gray_1;
        // Amount due is the new balance plus the clamped converted balance minus the returned
        // amount; for example 1000 + 65 - 200 formats to 865 in DECIMAL_FORMAT. The sum itself is
        // not clamped, so returns larger than the balances show a negative figure.
        String repayAmount = NumberFormatter.format(bankInfo.getNewBalance()+getClampedAmount()-bankInfo.getReturnAmount(), NumberFormatter.DECIMAL_FORMAT);
        String minPay = NumberFormatter.format(bankInfo.getMinPayment(), NumberFormatter.DECIMAL_FORMAT);
        SpannableStringBuilder repaidBuilder = SpannableTextUtil.buildSizedColoredText("应还￥"+repayAmount, ThemeResources.getInstance().textSizeNormal, resources.getColor(rtColor));
        repaidBuilder.append("\n");
        repaidBuilder.append(SpannableTextUtil.buildSizedColoredText("最低￥"+minPay , ThemeResources.getInstance().textSizeNormal, resources.getColor(R.color.v8_gray_2)));
        textView.setText(repaidBuilder);
    }

    @Override
    public void showPartiallyRepaid() {
        // Same text and colors as showRepayNow; only the state that triggers it differs.
        int rtColor = bankInfo.getLeaveDays()<=2?R.color.v8_red_1:R.color.v8_gray_1;
        String repayAmount = NumberFormatter.format(bankInfo.getNewBalance()+getClampedAmount()-bankInfo.getReturnAmount(), NumberFormatter.DECIMAL_FORMAT);
        String minPay = NumberFormatter.format(bankInfo.getMinPayment(), NumberFormatter.DECIMAL_FORMAT);
        SpannableStringBuilder repaidBuilder = SpannableTextUtil.buildSizedColoredText("应还￥"+repayAmount, ThemeResources.getInstance().textSizeNormal, resources.getColor(rtColor));
        repaidBuilder.append("\n");
        repaidBuilder.append(SpannableTextUtil.buildSizedColoredText("最低￥"+minPay , ThemeResources.getInstance().textSizeNormal, resources.getColor(R.color.v8_gray_2)));
        textView.setText(repaidBuilder);
    }

    // Foreign-currency balance converted, never below zero
    private double getClampedAmount(){
        // Currency types 2 and below are converted as US dollars; any higher type is converted as
        // its own currency.
        int localCurrency = bankInfo.getCurrencyType() <=2 ? CurrencyType.CURRENCY_USD.getId() : bankInfo.getCurrencyType();
        double remainAmount = CurrencyType.convertToRmb(bankInfo.getUsdNewBalance(), localCurrency);
        return remainAmount<0?0:remainAmount;
    }

    @Override
    public void showRepaidMinimum() {
        // Unlike the unpaid states, the due line is always gray_2 and the minimum line gray_1,
        // with no red for a near deadline.
        String repayAmount = NumberFormatter.format(bankInfo.getNewBalance()+getClampedAmount()-bankInfo.getReturnAmount(), NumberFormatter.DECIMAL_FORMAT);
        String minPay = NumberFormatter.format(bankInfo.getMinPayment(), NumberFormatter.DECIMAL_FORMAT);
        SpannableStringBuilder repaidBuilder = SpannableTextUtil.buildSizedColoredText("应还￥"+repayAmount, ThemeResources.getInstance().textSizeNormal, resources.getColor(R.color.v8_gray_2));
        repaidBuilder.append("\n");
        repaidBuilder.append(SpannableTextUtil.buildSizedColoredText("最低￥"+minPay , ThemeResources.getInstance().textSizeNormal, resources.getColor(R.color.v8_gray_1)));
        textView.setText(repaidBuilder);
    }

    @Override
    public void showNoRepayment() {
        // The amount due is fixed at zero whatever the balances, while the minimum line still
        // shows the stored minimum payment.
        String repayAmount = NumberFormatter.format(0.0, NumberFormatter.DECIMAL_FORMAT);
        String minPay = NumberFormatter.format(bankInfo.getMinPayment(), NumberFormatter.DECIMAL_FORMAT);
        SpannableStringBuilder repaidBuilder = SpannableTextUtil.buildSizedColoredText("应还￥"+repayAmount, ThemeResources.getInstance().textSizeNormal, resources.getColor(R.color.v8_gray_2));
        repaidBuilder.append("\n");
        repaidBuilder.append(SpannableTextUtil.buildSizedColoredText("最低￥"+minPay, ThemeResources.getInstance().textSizeNormal, resources.getColor(R.color.v8_gray_2)));
        textView.setText(repaidBuilder);
    }

    @Override
    public void showAllRepaid() {
        // Renders the same zero-due, all-gray text as showNoRepayment.
        String repayAmount = NumberFormatter.format(0.0, NumberFormatter.DECIMAL_FORMAT);
        String minPay = NumberFormatter.format(bankInfo.getMinPayment(), NumberFormatter.DECIMAL_FORMAT);
        SpannableStringBuilder repaidBuilder = SpannableTextUtil.buildSizedColoredText("应还￥"+repayAmount, ThemeResources.getInstance().textSizeNormal, resources.getColor(R.color.v8_gray_2));
        repaidBuilder.append("\n");
        repaidBuilder.append(SpannableTextUtil.buildSizedColoredText("最低￥"+minPay , ThemeResources.getInstance().textSizeNormal, resources.getColor(R.color.v8_gray_2)));
        textView.setText(repaidBuilder);
    }
}
