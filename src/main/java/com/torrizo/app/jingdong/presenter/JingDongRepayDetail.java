/*
 * Builds styled text for one repayment entry from a UserBankInfo: name, summary lines, status
 * text, an optional instalment label, the amount and a days status. create fills the plain fields
 * and the period label, then calls populateFields. populateFields formats the clamped balance
 * through the inherited formatAmount and finally calls updateStatus. Both read bankInfo, so create
 * must assign it before calling them.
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
import com.torrizo.app.util.SpannableTextUtil;

import java.text.DecimalFormat;

public class JingDongRepayDetail extends BillAmountDisplay
{
  public DecimalFormat decimalFormat = new DecimalFormat("#0.00");
  public SpannableStringBuilder amountText;
  public SpannableStringBuilder bankName;
  public String cardNumber;
  public String date;
  public SpannableStringBuilder periodText;
  public boolean settled;
  public SpannableStringBuilder statusText;
  public SpannableStringBuilder summary;
  public int state;
  
  public JingDongRepayDetail(UserBankInfo paramUserBankInfo)
  {
    super(paramUserBankInfo);
  }
  
  /**
   * Picks highColor, or accentColor when leave days are negative, and uses that colour for both
   * amountText and statusText.
   */
  private void populateFields()
  {
    int i = this.highColor;
    if (this.bankInfo.getLeaveDays() < 0) {
      i = this.accentColor;
    }
    this.amountText = SpannableTextUtil.buildSizedColoredText("", this.labelSize, this.titleColor);
    // The balance is clamped at zero and formatted with this instance's #0.00 pattern, so 1234.5
    // becomes 1234.50 and -8 becomes 0.00.
    double d = Math.max(this.bankInfo.getNewBalance(), 0.0D);
    String str = this.decimalFormat.format(d);
    // formatAmount, inherited from BillAmountDisplay, styles the number in the chosen colour
    // before it is appended to the empty prefix.
    this.amountText = this.amountText.append(formatAmount(str, i));
    updateStatus(i);
  }
  
  /**
   * Sizes the status text the same way as the bill detail: the text from BillHelper.formatDays
   * picks its own dp size, which is converted to pixels.
   */
  private void updateStatus(int paramInt)
  {
    String str = BillHelper.formatDays(this.bankInfo);
    int i = BillHelper.getNumericTextSize(str);
    this.statusText = SpannableTextUtil.buildSizedColoredText(str, CommonMethod.dpToPx(ZhangdanApplication.getInstance(), i), paramInt);
  }
  
  public static JingDongRepayDetail create(UserBankInfo paramUserBankInfo)
  {
    JingDongRepayDetail localJingDongRepayDetail;
    if (paramUserBankInfo == null) {
      localJingDongRepayDetail = null;
    } else {
      localJingDongRepayDetail = new JingDongRepayDetail(paramUserBankInfo);
      localJingDongRepayDetail.viewType = TYPE_EMPTY;
      localJingDongRepayDetail.bankInfo = paramUserBankInfo;
      // settled takes the bank info's isNewWarn flag unchanged.
      localJingDongRepayDetail.settled = paramUserBankInfo.isNewWarn();
      String str1 = paramUserBankInfo.getSimpleName();
      if (TextUtils.isEmpty(str1)) {
        str1 = ZhangdanApplication.getInstance().getString(R.string.jing_dong_bai_tiao);
      }
      localJingDongRepayDetail.bankName = SpannableTextUtil.buildSizedColoredText(str1, localJingDongRepayDetail.labelSize, localJingDongRepayDetail.highColor);
      localJingDongRepayDetail.date = paramUserBankInfo.getLastBillDate();
      SpannableStringBuilder localSpannableStringBuilder = SpannableTextUtil.buildSizedColoredText(str1, localJingDongRepayDetail.labelSize, localJingDongRepayDetail.highColor).append("\n");
      localJingDongRepayDetail.summary = localSpannableStringBuilder.append(SpannableTextUtil.buildSizedColoredText(paramUserBankInfo.getNameOnBill(), localJingDongRepayDetail.labelSize, localJingDongRepayDetail.titleColor));
      localJingDongRepayDetail.cardNumber = BillHelper.getStatusText(paramUserBankInfo);
      localJingDongRepayDetail.state = BillHelper.getGray3Background(paramUserBankInfo);
      JingdongLine localJingdongLine = paramUserBankInfo.getJingdongInfo();
      // Only instalment plans with more than one period show the period label
      if ((localJingdongLine != null) && (localJingdongLine.totalPeriod > 1)) {
        // Example: period 2 of totalPeriod 6 gives 2/6 followed by the period suffix, all inside
        // square brackets.
        String str3 = "[" + localJingdongLine.period + "/" + localJingdongLine.totalPeriod + "期]";
        localJingDongRepayDetail.periodText = SpannableTextUtil.buildSizedColoredText(str3, localJingDongRepayDetail.labelSize, localJingDongRepayDetail.titleColor);
      } else {
        // The missing label is null, not empty text, so anything that reads periodText has to
        // check for null.
        localJingDongRepayDetail.periodText = null;
      }
      localJingDongRepayDetail.populateFields();
    }
    return localJingDongRepayDetail;
  }
}
