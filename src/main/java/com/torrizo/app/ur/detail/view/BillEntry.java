/*
 * Formats one bill as a list entry: month with the year below as the title, and the amount with
 * either an edit link plus icon or a paid label underneath. The editable flag passed in by the
 * loader decides which, together with the bill's repayment status.
 */
package com.torrizo.app.ur.detail.view;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.ur.detail.view.row.RepaymentRow;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class BillEntry extends RepaymentRow {

    /**
     * Set by bind; the loader passes true only for the first bill.
     */
    public boolean editable = false;
    public int itemType = 1;

    public SpannableStringBuilder titleText;
    public SpannableStringBuilder amountText2;
    public ReminderBill bill;

    public void bind(ReminderBill bill, boolean editable) {
        if (bill != null) {

            this.editable = editable;
            this.bill = bill;

            // 金额
            final String strAmount = new DecimalFormat("#0.00").format(bill.amount); // 还款金额


            // 年、月、日期
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            // Both year and month are derived from nextPayTime through the same yyyy/MM/dd format.
            final String year = DateUtils.yearOf(bill.nextPayTime, sdf);
            final String month = DateUtils.monthOf(bill.nextPayTime, sdf);

            titleText = SpannableTextUtil.buildSizedColoredText(month + "月", ThemeResources.getInstance().textSizeLarge, ThemeResources.getInstance().colorGray1);

            // 可编辑且还款状态不为 1 时追加“应还”
            if (editable == true && bill.repaymentStatus != 1) {
                // add 应还
                titleText.append(SpannableTextUtil.buildSizedColoredText("应还", ThemeResources.getInstance().textSizeLarge, ThemeResources.getInstance().colorGray1));
            }
            // The year goes on a second line in the smaller, lighter style.
            titleText.append("\n").append(SpannableTextUtil.buildSizedColoredText(year + "年", ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray2));

            amountText2 = SpannableTextUtil.buildSizedColoredText("" + strAmount, ThemeResources.getInstance().textSizeLarge, ThemeResources.getInstance().colorGray1);
            // Same condition as the title: editable with status not 1 gets the edit link;
            // otherwise, including every non-editable entry, the else branch shows 已还清.
            if (editable == true && bill.repaymentStatus != 1) {
                final Drawable d = ZhangdanApplication.getInstance().getResources().getDrawable(R.drawable.v8_blue_edit);
                d.setBounds(0, 0, ThemeResources.getInstance().textSizeXSmall, ThemeResources.getInstance().textSizeXSmall);
                final ImageSpan orangeIcon = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
                amountText2.append("\n").append(SpannableTextUtil.buildSizedColoredText("修改", ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorBlue1))
                        .append(" ab");
                // The text is read back after appending so its length locates the two characters
                // ab just added.
                final String str = amountText2.toString();

                // ImageSpan draws the drawable, sized square to textSizeXSmall, across those last
                // two characters instead of their glyphs.
                amountText2.setSpan(orangeIcon, str.length() - 2, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                 amountText2.append("\n").append(SpannableTextUtil.buildSizedColoredText("已还清", ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray2));
            }
        }
    }
}
