/*
 * Builds the formatted header texts for one reminder bill: title with user name, amount, next pay
 * date, repayment cycle, remark, an icon id and a due status with a day label. bind fills every
 * field from the bill, first letting DueStatusHandler set the status and day texts, then letting
 * the bill's repayment timeline overwrite them when the network is available and a timeline
 * exists. bindDayText is shared with DueStatusHandler, so both paths size the day label the same
 * way.
 */
package com.torrizo.app.ur.detail.view;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.global.PickerOptions;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.ur.detail.view.row.RepaymentGroup;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.ReminderHelper;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;

public class BillDetailItem extends RepaymentGroup {

    public int bankIndex; // 银行logo

    public ReminderBill bill;
    public SpannableStringBuilder titleText; // 个人信息
    public SpannableStringBuilder statusText; // 状态 （到期,逾期,出账）
    public SpannableStringBuilder dayText; // 到期日期，逾期天数，出帐日期
    public SpannableStringBuilder amountText; // 金额
    public SpannableStringBuilder dateText; // 到期日
    public SpannableStringBuilder periodText; // 分期时间
    public SpannableStringBuilder noteText; // 备注

    /**
     * A null bill leaves every field untouched, including viewType.
     */
    public void bind(ReminderBill bill) {
        if (bill != null) {

            this.bill = bill;
            // Overrides the value 1 set by RepaymentGroup's constructor.
            viewType = 2;

            // 个人信息
            titleText = SpannableTextUtil.buildSizedColoredText("" + bill.reminderTitle, ThemeResources.getInstance().textSizeLarge, ThemeResources.getInstance().colorGray1)
                    .append("\n")
                    .append(SpannableTextUtil.buildSizedColoredText("" + bill.userName, ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray2));

            // 金额
            amountText = SpannableTextUtil.buildSizedColoredText("" + new DecimalFormat("#0.00").format(bill.amount), ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray1);

            // 日期
            dateText = SpannableTextUtil.buildSizedColoredText("" + bill.nextPayTime, ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray1);

            // 分期
            try {
                // If the lookup or formatting throws, the exception is swallowed and periodText
                // keeps whatever it held before, null for a new item.
                String cycle = PickerOptions.repayCycles.get(bill.cycle);
                periodText = SpannableTextUtil.buildSizedColoredText(cycle, ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray1);

                // Cycle values above zero get the suffix 一次 after the looked-up label; cycle 0
                // shows the label alone.
                if (bill.cycle > 0) {
                    periodText.append(SpannableTextUtil.buildSizedColoredText("一次", ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray1));
                }

            } catch (Exception ignore) {

            }

            // 备注
            noteText = SpannableTextUtil.buildSizedColoredText(TextUtils.isEmpty(bill.remark) ? "暂无" : bill.remark, ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray1);

            bankIndex = (ReminderHelper.getAlarmIconResId(bill.reminderTitle));

            // 显示（到期上）日期，逾期天数，出账日期
            new DueStatusHandler(this, bill).dispatchState();

            // 根据bill交易时间轴信息，设置显示天数，逾期状态字段
            if (CommonMethod.isNetworkAvailable() && bill != null && bill.repaymentTimeLine != null) {
                // Runs after the handler, so for status 2, 4 or 8 the timeline's day and label
                // replace the handler's; other status values keep the handler's texts. Example:
                // status 4 with offsetDay 3 gives bindDayText(3) and 逾期.
                int repaySes = bill.repaymentTimeLine.currentStatus;
                int repaySesDay = bill.repaymentTimeLine.offsetDay;
                if (2 == repaySes) {
                    // 到期
                    bindDayText(repaySesDay);
                    statusText = SpannableTextUtil.buildSizedColoredText("到期", ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray1);
                } else if (4 == repaySes) {
                    // 逾期
                    bindDayText(repaySesDay);
                    statusText = SpannableTextUtil.buildSizedColoredText("逾期", ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray1);
                } else if(8==repaySes){
                    // 出账
                    bindDayText(repaySesDay);
                    statusText = SpannableTextUtil.buildSizedColoredText("出账", ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray1);
                }

            }
        }
    }

    /**
     * Gets the relative day label, picks a dp font size for that text, converts it to pixels
     * against the application context and stores the colored result in dayText.
     */
    void bindDayText(int day) {
        final String text = TextFormatUtils.getRelativeDayLabel(day);
        final int fontSizeDp = BillHelper.getNumericTextSize(text);
        final int fontSizePx = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), fontSizeDp);
        dayText = SpannableTextUtil.buildSizedColoredText(text, fontSizePx, ThemeResources.getInstance().colorGray1);
    }
}
