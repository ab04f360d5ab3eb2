package com.torrizo.app.ubdetail.model;

import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.data.model.UserBankInfo;

import de.greenrobot.event.EventBus;

/**
 * 卡片编辑页的详情：由 CardEditDetailLoadTask 从账单和卡片汇总后通过 EventBus 发出。
 */
public class CardDetailEvent {

    public Card card;

    public UserBankInfo bill;

    public String bankName;

    /** 持卡人（账单上的姓名） */
    public String ownerName;

    /** 信用额度 */
    public String limitAmount;

    /** 账单日 */
    public String billDate;

    /** 卡号（完整卡号或尾号） */
    public String cardNum;

    /** 开户行 */
    public String openingBank;

    /** 年费 */
    public String fee;

    /** 有效期 */
    public String expiryDate;

    public void post() {
        EventBus.getDefault().post(this);
    }
}
