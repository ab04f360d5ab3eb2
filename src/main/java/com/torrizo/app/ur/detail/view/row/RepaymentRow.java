/*
 * Display model for one transaction row, with flags for the first and last row of a group.
 * fromRepayment formats a deal's time, category name and icon, deal name and amount, looking the
 * category up in the shared item cache by the deal's category id.
 */
package com.torrizo.app.ur.detail.view.row;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cache.items.ItemCache;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.data.model.http.CategoryInfo;
import com.torrizo.app.huabei.model.BillSyncResponse.HuaBeiBill.DealDetail;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RepaymentRow {

    public boolean first = false;
    public boolean last = false;

    /**
     * 银行logo地址
     */
    public String logoPath;

    /**
     * 还款时间, 还款标题（银行名称）
     */
    public android.text.SpannableStringBuilder dateText, bankText;

    /**
     * 还款金额，备注信息
     */
    public android.text.SpannableStringBuilder amountText, noteText;

    public static RepaymentRow fromRepayment(DealDetail deal) {

        // A null deal returns null; BillGroup skips null deals before calling, so it never gets
        // null back.
        if (deal == null) {
            return null;
        } else {

            RepaymentRow row = new RepaymentRow();

            // 还款时间 -> 消费时间
            row.dateText = SpannableTextUtil.buildSizedColoredText(DateUtils.reformatDate(deal.getDealTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA), new SimpleDateFormat("MM/dd",
                    Locale.CHINA)),
                    ThemeResources.getInstance().textSizeSmall, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_1));

            // A category missing from the cache leaves logoPath null and the name empty, which in
            // turn leaves bankText null.
            CategoryInfo cat = ItemCache.getInstance().getItems().get(deal.getCategoryId());
            row.logoPath = null;
            if (cat != null) {
                // The icon URL is the class-wide base URL, the category's icon name and a .png
                // suffix.
                row.logoPath = CategoryInfo.iconBaseUrl + cat.getIcon() +".png";
            }

            String name = "";
            if (cat != null) {
                name = cat.getCategoryName();
            }

            // 还款名称 -> 银行名称
            if (!TextUtils.isEmpty(name)) {
                row.bankText = SpannableTextUtil.buildSizedColoredText(name, ThemeResources.getInstance().textSizeLarge, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_1));
            }

            // 还款备注 ->账单备注
            if (!TextUtils.isEmpty(deal.getDealName())) {
                // The deal name is prefixed with a newline so it starts on a new line; an empty
                // name leaves noteText null.
                row.noteText = SpannableTextUtil.buildSizedColoredText(("\n" + deal.getDealName()), ThemeResources.getInstance().textSizeSmall, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2));
            }

            // 还款金额
            row.amountText = SpannableTextUtil.buildSizedColoredText(NumberFormatter.format(deal.getDealAmount(), NumberFormatter.DECIMAL_FORMAT), ThemeResources.getInstance().textSizeNormal, ZhangdanApplication.getInstance().getResources()
                    .getColor(R.color.v8_gray_1));

            return row;
        }
    }

}
