/*
 * Header row item holding a title, subtitle and several rich-text fields for card management.
 * create sets the view type to TYPE_HEADER and runs initLayout. The three cardText builders start
 * out empty, and defaultHint holds a fixed slogan.
 */
package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;

import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;

/**
 *  卡片管理
 */
public class CardManageItem extends BillAmountDisplay {

    public String title, subtitle;
    public SpannableStringBuilder subText, detailText, actionText, extraText, hintText;
    public SpannableStringBuilder cardTextA = new SpannableStringBuilder(),
                                    cardTextB = new SpannableStringBuilder(),
                                    cardTextC = new SpannableStringBuilder();
    public boolean showAction;
    public String defaultHint = "管你多少信用卡";

    public CardManageItem(UserBankInfo userBankInfo) {
        super(userBankInfo);
    }

    public static CardManageItem create(UserBankInfo userBankInfo) {
        CardManageItem item = new CardManageItem(userBankInfo);
        item.viewType = TYPE_HEADER;
        item.initLayout();
        return item;
    }

    private void initLayout(){

    }

}
