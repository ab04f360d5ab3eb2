/*
 * Builds a grouped bill model from a HuaBeiBill: a header naming the bill period, an amount with
 * its repayment status, and one row per deal detail. fromBill picks the header layout by bill
 * type, colors the amount by type and paid status, and converts deals with
 * RepaymentRow.fromRepayment, marking the first and last rows. When there are no deals, a single
 * HuabeiBaseViewHolder row is added instead.
 */
package com.torrizo.app.ur.detail.view.row;

import android.text.SpannableStringBuilder;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.huabei.model.BillSyncResponse.HuaBeiBill;
import com.torrizo.app.huabei.model.BillSyncResponse.HuaBeiBill.DealDetail;
import com.torrizo.app.huabei.presenter.HuabeiBaseViewHolder;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 账单model
 */
public class BillGroup extends RowItem {

    public SpannableStringBuilder headerText; // 账单status
    public SpannableStringBuilder amountText; // 账单断面
    public boolean visible = true;

    /**
     * Rows under this group; setItems replaces the list instance rather than copying into it.
     */
    public List<RepaymentRow> items = new ArrayList<>();

    public BillGroup() {
        // Marks the group with view type 0, unlike RepaymentGroup's 1 and BillDetailItem's 2.
        viewType = 0;
    }

    public void setItems(List<RepaymentRow> rows) {
        items = rows;
    }

    @Override
    public List<RepaymentRow> a() {
        return items;
    }

    @Override
    public boolean b() {
        return false;
    }

    public static BillGroup fromBill(HuaBeiBill bill) {

        // A null bill yields null, so callers must check the result before use.
        if (bill == null) {
            return null;
        } else {

            BillGroup group = new BillGroup();

            // 账号时间
            String billMonthText = "";
            // Both ends are parsed with the yyyy-MM-dd HH:mm:ss pattern and reprinted as MM/dd,
            // giving a range shaped MM/dd-MM/dd that only the header for other bill types uses.
            final String startTime = DateUtils.reformatDate(bill.getBillStartTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA), new SimpleDateFormat("MM/dd", Locale.CHINA));
            final String endTime = DateUtils.reformatDate(bill.getBillEndTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA), new SimpleDateFormat("MM/dd", Locale.CHINA));
            billMonthText = startTime + "-"
                    + endTime;

            // 账单包络文字、断面
            if (HuaBeiBill.TYPE_CURRENT == bill.getBillType()) {
                // 未出账单
                group.headerText = SpannableTextUtil.buildSizedColoredText("未出账单", ThemeResources.getInstance().textSizeLarge, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_1));
                // Current and history bills differ only in the title word; both add a second line
                // with the period as MM月dd日-MM月dd日 followed by a fixed suffix.
                final String subTime = DateUtils.reformatDate(bill.getBillStartTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA), new SimpleDateFormat("MM月dd日", Locale.CHINA))
                        + "-"
                        + DateUtils.reformatDate(bill.getBillEndTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA), new SimpleDateFormat("MM月dd日", Locale.CHINA))
                        + "确认收货的花呗消费";

                group.headerText.append(SpannableTextUtil.buildSizedColoredText("\n" + subTime, ThemeResources.getInstance().textSizeSmall, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2)));
            } else if (HuaBeiBill.TYPE_HISTORY == bill.getBillType()) {
                // 本期账单
                group.headerText = SpannableTextUtil.buildSizedColoredText("本期账单", ThemeResources.getInstance().textSizeLarge, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_1));
                final String subTime = DateUtils.reformatDate(bill.getBillStartTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA), new SimpleDateFormat("MM月dd日", Locale.CHINA))
                        + "-"
                        + DateUtils.reformatDate(bill.getBillEndTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA), new SimpleDateFormat("MM月dd日", Locale.CHINA))
                        + "确认收货的花呗消费";

                group.headerText.append(SpannableTextUtil.buildSizedColoredText("\n" + subTime, ThemeResources.getInstance().textSizeSmall, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2)));
            } else {
                // The month and the year both come from billMonth.
                String strMonth = DateUtils.reformatDate(bill.getBillMonth(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA), new SimpleDateFormat("MM", Locale.CHINA));
                // The header is the month plus 月 in large text, the four-digit year in small text,
                // then the MM/dd range on its own line.
                final String strYear = DateUtils.reformatDate(bill.getBillMonth(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA), new SimpleDateFormat("yyyy", Locale.CHINA));
                group.headerText = SpannableTextUtil.buildSizedColoredText(strMonth + "月", ThemeResources.getInstance().textSizeLarge, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_1));
                group.headerText.append(SpannableTextUtil.buildSizedColoredText(strYear, ThemeResources.getInstance().textSizeSmall, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2)));
                group.headerText.append(SpannableTextUtil.buildSizedColoredText(("\n" + billMonthText), ThemeResources.getInstance().textSizeSmall, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2)));
            }

            // 账单断面
            if (HuaBeiBill.TYPE_CURRENT == bill.getBillType()) {
                // Current bills always show the amount in red with no status line, whatever their
                // repayment status.
                group.amountText = SpannableTextUtil.buildSizedColoredText(NumberFormatter.format(bill.getRepaymentAmount(), NumberFormatter.DECIMAL_FORMAT), ThemeResources.getInstance().textSizeNormal, ZhangdanApplication.getInstance().getResources()
                        .getColor(R.color.v8_red_1));
            } else {
                // 本期账单，还款状态为 已还清 则为灰色
                final String strAmount = NumberFormatter.format(bill.getRepaymentAmount(), NumberFormatter.DECIMAL_FORMAT);
                // For every other type, STATUS_PAID turns the amount gray and adds 已还清; any other
                // status keeps it red and adds 未还清.
                final int color = HuaBeiBill.STATUS_PAID == bill.getRepaymentStatus() ? R.color.v8_gray_2 : R.color.v8_red_1;

                group.amountText = SpannableTextUtil.buildSizedColoredText(strAmount, ThemeResources.getInstance().textSizeNormal, ZhangdanApplication.getInstance().getResources().getColor(color));
                final String strPayState = HuaBeiBill.STATUS_PAID == bill.getRepaymentStatus() ? "已还清" : "未还清";

                group.amountText.append(SpannableTextUtil.buildSizedColoredText(("\n" + strPayState), ThemeResources.getInstance().textSizeSmall, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2)));
            }

            // 交易流水
            List<RepaymentRow> rows = new ArrayList<>();

            List<DealDetail> deals = bill.getDealDetails();
            // total counts null entries too, and index advances on each of them, so first and last
            // refer to positions in the original list; a null at either end leaves that flag unset
            // on every row. With three non-null deals, the first gets first and the third gets
            // last.
            final int total = deals == null ? 0 : deals.size();
            if (deals != null && total > 0) {
                int index = 0;
                for (DealDetail deal : deals) {
                    index++;
                    if (deal != null) {

                        RepaymentRow row = RepaymentRow.fromRepayment(deal);
                        if (index == 1) row.first = true;
                        if (index == total) row.last = true;
                        rows.add(row);
                    }
                }
            }

            // 交易流水为空。
            if (rows.isEmpty()) {
                // With no usable deals, one HuabeiBaseViewHolder row is added, so the group never
                // has an empty item list.
                HuabeiBaseViewHolder entry = new HuabeiBaseViewHolder();
                rows.add(entry);
            }

            group.setItems(rows);

            return group;
        }
    }
}
