/*
 * Maps a CreditLine into the package-private fields of a RepaymentGroup row. These fields are
 * title, logo URL in subtitle, cycle, due date, interest-free days, limits, relative day label and
 * status word. create returns null for a null credit line. Field defaults cover values it cannot
 * fill: cycleText stays "--" and statusText stays "出账".
 */
package com.torrizo.app.huabei.presenter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.huabei.model.CreditLine;
import com.torrizo.app.ur.detail.view.row.RepaymentGroup;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class HuaBeiDetailViewModel extends RepaymentGroup {
    public static HuaBeiDetailViewModel create(CreditLine bill) {
        HuaBeiDetailViewModel viewModel = null;
        if (bill != null) {
            viewModel = new HuaBeiDetailViewModel();
            viewModel.viewType = 3;

            AppGlobal global = ZhangdanApplication.getInstance().getGlobalState();
            BankCardInfo card = null;
            // Without global state the card stays null, so subtitle stays null and the bank name
            // stays empty.
            if (global != null) {
                card = global.getBankCard(bill.bankId);
            }

            String bankName = "";
            if (card != null) {
                // Uses the same logo template as HuaBeiBillCard.logoUrlOf, with "@1" replaced by
                // the card's due date.
                viewModel.subtitle = BankLogoLoader.newLogoUrl.replace("@1",
                        card.getDueDate());

                bankName = card.getCardName();
                // The hua_bei fallback applies only when the card is known but has no name; with
                // no card the title line is empty.
                if (TextUtils.isEmpty(bankName)) {
                    bankName = ZhangdanApplication.getInstance().getString(R.string.hua_bei);
                }
            }
            SpannableStringBuilder title = SpannableTextUtil
                    .buildSizedColoredText(bankName, ThemeResources.getInstance().textSizeLarge,
                            ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_1));

            String nameOnBill = "";
            if (!TextUtils.isEmpty(bill.trueName)) {
                nameOnBill = bill.trueName;
            }
            // The true name goes on a second, smaller line in gray 2; an empty name adds no line.
            if (!TextUtils.isEmpty(nameOnBill)) {
                title.append(SpannableTextUtil.buildSizedColoredText("\n" + nameOnBill,
                        ThemeResources.getInstance().textSizeSmall,
                        ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2)));
            }

            viewModel.title = title;

            // Any exception while formatting the range leaves cycleText at its "--" default.
            try {
                viewModel.cycleText = DateUtil.formatMonthDayRange(bill.billStartTime,
                        bill.billEndTime);
            } catch (Exception w) {
            }

            // Parsed as "yyyy-MM-dd HH:mm:ss" and printed as "yyyy/MM/dd", with both formats in
            // the China locale.
            viewModel.cardInfo = DateUtils.reformatDate(bill.repayDueDate,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA),
                    new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA));

            viewModel.billDay = bill.freeInterestDays;

            // balance takes the credit limit and limit takes the available limit.
            viewModel.balance = bill.creditLimit;
            viewModel.limit = bill.availableLimit;

            viewModel.amount = TextFormatUtils.getRelativeDayLabel(bill.remainDays);
            // HAS_PAID, NO_NEED_PAY and LACK_BILL show "出账", OVER_DUE shows "逾期" and NEED_PAY
            // shows "到期". For example, status type 5 gives "逾期". Any other code keeps the "出账"
            // default.
            if (HuaBeiStatuses.PayStatus.HAS_PAID.getValue() == bill.billStatusType ||
                    HuaBeiStatuses.PayStatus.NO_NEED_PAY.getValue() == bill.billStatusType ||
                    HuaBeiStatuses.PayStatus.LACK_BILL.getValue() == bill.billStatusType) {
                viewModel.statusText = "出账";
            } else if (HuaBeiStatuses.PayStatus.OVER_DUE.getValue() == bill.billStatusType) {
                viewModel.statusText = "逾期";
            } else if (HuaBeiStatuses.PayStatus.NEED_PAY.getValue() ==  bill.billStatusType) {
                viewModel.statusText = "到期";
            }
        }

        return viewModel;
    }

    String cycleText = "--";
    String cardInfo;
    int billDay;
    String statusText = "出账";
    SpannableStringBuilder title;

    String subtitle;

    String amount;

    double balance;
    double limit;
}
