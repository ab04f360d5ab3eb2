/*
 * Builds the styled text pieces for one bill entry from a UserBankInfo: name, holder line, status,
 * remaining amount, last repayment date, instalment period, transaction info, balance and a days
 * label. The static create factory is the entry point. It fills most fields from the bank info and
 * its JingdongLine, then calls populateFields, which reads bankInfo and in turn calls
 * updateAmount. Sizes and colours come from BillAmountDisplay, and negative leave days switch the
 * balance and days colour from highColor to accentColor.
 */
package com.torrizo.app.jingdong.presenter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.DecimalFormat;

public class JingDongBillDetail extends BillAmountDisplay
{
  public SpannableStringBuilder amountText;
  public int backgroundRes;
  public SpannableStringBuilder balanceText;
  public SpannableStringBuilder bankName;
  public String cardNumber;
  public boolean enabled;
  public String date;
  public DecimalFormat decimalFormat = new DecimalFormat("#0.00");
  public SpannableStringBuilder lastRepayText;
  public SpannableStringBuilder markRepaidText;
  public SpannableStringBuilder periodText;
  public SpannableStringBuilder remainText;
  public SpannableStringBuilder summary;
  public int state;
  public int textColor;
  public SpannableStringBuilder transactionText;
  
  public JingDongBillDetail(UserBankInfo paramUserBankInfo)
  {
    super(paramUserBankInfo);
  }
  
  /**
   * Fills the colour-dependent fields. It must run after create has assigned bankInfo, because it
   * reads the leave days and the new balance from it.
   */
  private void populateFields()
  {
    this.markRepaidText = SpannableTextUtil.buildSizedColoredText("设为已还", this.decimalSize, this.accentColor);
    this.backgroundRes = R.drawable.v8_bg_red_corner_5dp_stroke;
    this.textColor = this.accentColor;
    int i = this.highColor;
    // A negative leave-day count selects the accent colour for both the balance and the days
    // label; for example -3 gives accentColor, while 0 or 5 keeps highColor.
    if (this.bankInfo.getLeaveDays() < 0) {
      i = this.accentColor;
    }
    // Starts from an empty spannable, so the formatted balance can be appended with its own size
    // and colour.
    this.balanceText = SpannableTextUtil.buildSizedColoredText("", this.labelSize, this.titleColor);
    // Negative balances are clamped to zero before formatting, so a balance of -12.5 is formatted
    // as 0.
    double d = Math.max(this.bankInfo.getNewBalance(), 0.0D);
    DecimalFormat localDecimalFormat = new DecimalFormat("#0.00");
    SpannableStringBuilder localSpannableStringBuilder = this.balanceText;
    String str = NumberFormatter.format(d, localDecimalFormat);
    this.balanceText = localSpannableStringBuilder.append(SpannableTextUtil.buildSizedColoredText(str, lineHeight, i));
    updateAmount(i);
  }
  
  /**
   * Builds amountText from BillHelper.formatDays. The size BillHelper.getNumericTextSize returns
   * for that string is converted from dp to pixels through the application instance, and the
   * colour is the one populateFields picked.
   */
  private void updateAmount(int paramInt)
  {
    String str = BillHelper.formatDays(this.bankInfo);
    int i = BillHelper.getNumericTextSize(str);
    this.amountText = SpannableTextUtil.buildSizedColoredText(str, CommonMethod.dpToPx(ZhangdanApplication.getInstance(), i), paramInt);
  }
  
  /**
   * Returns null for null input; otherwise it returns a detail whose every text field has been
   * built, with viewType set to TYPE_EMPTY.
   */
  public static JingDongBillDetail create(UserBankInfo paramUserBankInfo)
  {
    JingDongBillDetail localJingDongBillDetail;
    if (paramUserBankInfo == null) {
      localJingDongBillDetail = null;
    } else {
      localJingDongBillDetail = new JingDongBillDetail(paramUserBankInfo);
      localJingDongBillDetail.viewType = TYPE_EMPTY;
      localJingDongBillDetail.bankInfo = paramUserBankInfo;
      localJingDongBillDetail.enabled = paramUserBankInfo.isNewWarn();
      String str3 = paramUserBankInfo.getSimpleName();
      // An empty simple name falls back to the jing_dong_bai_tiao string resource, and that same
      // name feeds both bankName and the first line of summary.
      if (TextUtils.isEmpty(str3)) {
        str3 = ZhangdanApplication.getInstance().getString(R.string.jing_dong_bai_tiao);
      }
      localJingDongBillDetail.bankName = SpannableTextUtil.buildSizedColoredText(str3, localJingDongBillDetail.labelSize, localJingDongBillDetail.highColor);
      localJingDongBillDetail.date = paramUserBankInfo.getLastBillDate();
      // summary is built as a new spannable rather than reusing bankName, so it holds the name, a
      // newline, then the name on the bill in titleColor.
      SpannableStringBuilder localSpannableStringBuilder = SpannableTextUtil.buildSizedColoredText(str3, localJingDongBillDetail.labelSize, localJingDongBillDetail.highColor).append("\n");
      localJingDongBillDetail.summary = localSpannableStringBuilder.append(SpannableTextUtil.buildSizedColoredText(paramUserBankInfo.getNameOnBill(), localJingDongBillDetail.labelSize, localJingDongBillDetail.titleColor));
      localJingDongBillDetail.cardNumber = BillHelper.getStatusText(paramUserBankInfo);
      localJingDongBillDetail.state = BillHelper.getGray3Background(paramUserBankInfo);
      JingdongLine localJingdongLine = paramUserBankInfo.getJingdongInfo();
      DecimalFormat localDecimalFormat = new DecimalFormat("#0.00");
      String str1 = "全部待还: " + NumberFormatter.format(localJingdongLine.remainAmount, localDecimalFormat);
      localJingDongBillDetail.remainText = SpannableTextUtil.buildSizedColoredText(str1, localJingDongBillDetail.labelSize, localJingDongBillDetail.titleColor);
      String str2 = "最后还款: " + paramUserBankInfo.getPaymentDueDate();
      localJingDongBillDetail.lastRepayText = SpannableTextUtil.buildSizedColoredText(str2, localJingDongBillDetail.labelSize, localJingDongBillDetail.titleColor);
      // The period label reads current over total; for example period 3 of totalPeriod 12 gives
      // 3/12 followed by the period suffix.
      String str5 = localJingdongLine.period + "/" + localJingdongLine.totalPeriod + "期";
      localJingDongBillDetail.periodText = SpannableTextUtil.buildSizedColoredText("分期期数: " + str5, localJingDongBillDetail.labelSize, localJingDongBillDetail.titleColor);
      localJingDongBillDetail.transactionText = SpannableTextUtil.buildSizedColoredText("交易信息: " + localJingdongLine.dealInfo, localJingDongBillDetail.labelSize, localJingDongBillDetail.titleColor);
      // Runs last because it needs bankInfo and the inherited colours and sizes.
      localJingDongBillDetail.populateFields();
    }
    return localJingDongBillDetail;
  }
}
