/*
 * Turns one JingdongLine into a Serializable set of display strings for a bill summary. fromBill
 * looks up the matching bank card in the application's global state by bankId to get a card name
 * and a due-date tip. When no name is found it falls back to the jing_dong_bai_tiao string. It
 * then formats the status, remaining days, amount, due date, period, deal info and credit limits.
 */
package com.torrizo.app.jingdong.presenter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class JingDongBillSummary implements Serializable
{
  public String billDate;
  public String cardNo;
  public SpannableStringBuilder description;
  public String dueDate;
  public String limitInfo;
  public String periodInfo;
  public String statusText;
  public String amount;
  public String tipText;
  
  /**
   * Some fields stay null when no case matches: tipText when no card is found, and statusText when
   * billStatusType is neither NEED_PAY (1) nor OVER_DUE (2).
   */
  public static JingDongBillSummary fromBill(JingdongLine paramjingdongLine)
  {
    JingDongBillSummary localJingDongBillSummary = new JingDongBillSummary();
    AppGlobal localAppGlobal = ZhangdanApplication.getInstance().getGlobalState();
    BankCardInfo localBankCardInfo = null;
    // If the global state is null, no card is looked up and the name falls back to the string
    // resource.
    if (localAppGlobal != null) {
      localBankCardInfo = localAppGlobal.getCardsById().get(paramjingdongLine.bankId);
    }
    String str2 = null;
    if (localBankCardInfo != null)
    {
      // tipText is BankLogoLoader.newLogoUrl with its @1 placeholder replaced by the card's due
      // date.
      localJingDongBillSummary.tipText = BankLogoLoader.newLogoUrl.replace("@1", localBankCardInfo.getDueDate());
      str2 = localBankCardInfo.getCardName();
    }
    String str3 = TextUtils.isEmpty(str2) ? ZhangdanApplication.getInstance().getString(R.string.jing_dong_bai_tiao) : str2;
    SpannableStringBuilder localSpannableStringBuilder = SpannableTextUtil.buildSizedColoredText(str3, ThemeResources.getInstance().textSizeLarge, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_1));
    // The holder name goes on a second line, in the small text size and a lighter grey, only when
    // it is present.
    if (!TextUtils.isEmpty(paramjingdongLine.userName)) {
      localSpannableStringBuilder.append(SpannableTextUtil.buildSizedColoredText("\n" + paramjingdongLine.userName, ThemeResources.getInstance().textSizeSmall, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2)));
    }
    if (paramjingdongLine.billStatusType == JingDongConstants.PayState.NEED_PAY.getValue()) {
      localJingDongBillSummary.statusText = "到期";
    } else if (paramjingdongLine.billStatusType == JingDongConstants.PayState.OVER_DUE.getValue()) {
      localJingDongBillSummary.statusText = "逾期";
    }
    localJingDongBillSummary.description = localSpannableStringBuilder;
    localJingDongBillSummary.dueDate = TextFormatUtils.extractPercentage(paramjingdongLine.remainDays);
    localJingDongBillSummary.amount = NumberFormatter.format(paramjingdongLine.remainAmount, NumberFormatter.DECIMAL_FORMAT);
    // The repay due date is parsed with the yyyy-MM-dd pattern and written back with the
    // yyyy/MM/dd pattern.
    localJingDongBillSummary.billDate = DateUtils.reformatDate(paramjingdongLine.repayDueDate, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA), new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA));
    localJingDongBillSummary.periodInfo = (paramjingdongLine.period + "/" + paramjingdongLine.totalPeriod + "期");
    localJingDongBillSummary.cardNo = paramjingdongLine.dealInfo;
    // The limit line shows the available limit, then a slash, then the total credit limit; for
    // example 3000 available of 5000 shows the two formatted values in that order.
    localJingDongBillSummary.limitInfo = ("白条总额度:" + NumberFormatter.format(paramjingdongLine.availableLimit, NumberFormatter.DECIMAL_FORMAT) + "/" + NumberFormatter.format(paramjingdongLine.creditLimit, NumberFormatter.DECIMAL_FORMAT));
    return localJingDongBillSummary;
  }
}
