/*
 * Adapts the shared reminder state callbacks to a BillDetailItem, setting its day text through
 * bindDayText and its status label for each of three states. It is created and dispatched from
 * bind before the timeline override runs.
 */
package com.torrizo.app.ur.detail.view;

import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.ur.ReminderStateHandler;
import com.torrizo.app.util.SpannableTextUtil;

class DueStatusHandler extends ReminderStateHandler {
    final BillDetailItem item;

    DueStatusHandler(BillDetailItem item, ReminderBill bill) {
        super(bill);
        this.item = item;
    }

    @Override
    protected void onPending(int days) {
        // Each callback sets the day label first, then the matching status word: pending gives 出账,
        // due today 到期, overdue 逾期.
        item.bindDayText(days);
        item.statusText = SpannableTextUtil.buildSizedColoredText("出账", ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray1);
    }

    @Override
    protected void onDueToday(int days) {
        item.bindDayText(days);
        item.statusText = SpannableTextUtil.buildSizedColoredText("到期", ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray1);
    }

    @Override
    protected void onOverdue(int days) {
        item.bindDayText(days);
        item.statusText = SpannableTextUtil.buildSizedColoredText("逾期", ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray1);
    }
}
