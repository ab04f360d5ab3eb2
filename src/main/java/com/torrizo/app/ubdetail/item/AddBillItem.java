/*
 * Builds the row that offers adding a bill. The create factory marks it as TYPE_LINK and fills
 * addBillText with a fixed label.
 */
package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.SpannableTextUtil;

/**
 *  展示添加账单行，用于点击添加账单
 */
public class AddBillItem extends BillAmountDisplay {

    public SpannableStringBuilder addBillText;

    public AddBillItem(UserBankInfo userBankInfo) {
        super(userBankInfo);
    }

    public static AddBillItem create(UserBankInfo userBankInfo) {
        AddBillItem item = new AddBillItem(userBankInfo);
        item.viewType = TYPE_LINK;
        item.bindTitle();
        return item;
    }

    /**
     * The label is 14dp converted to pixels through the application instance, drawn in the
     * inherited normalColor.
     */
    private void bindTitle() {
        addBillText = SpannableTextUtil.buildSizedColoredText("添加账单",
                CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 14), normalColor);
    }

}
