/*
 * Builds list rows from BankCard records: fromList copies each card's values into these generic
 * string, flag and number fields. Most fields go through accessors, but count is a public field
 * set directly. A new item starts with empty strings in several fields, -1 in position and false
 * in the flags until it is filled.
 */
package com.torrizo.app.fortune.model2;

import com.torrizo.app.fortune.model.BankCard;

import java.util.ArrayList;
import java.util.List;

public class CardItem {
    private String code = "";
    private String label = "";
    private String title = "";
    private String subtitle = "";
    /**
     * Public and written directly by fromList with the card's type value rather than through a
     * setter.
     */
    public int count = 0;
    private String remark = "";
    private boolean selected;
    private boolean checked;
    /**
     * Stays -1 until setPosition is called; fromList stores the card id here.
     */
    private int position = -1;
    private boolean enabled;
    private String name;
    private double balance;
    private double fee;
    private boolean preferred = false;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean getPreferred() {
        return preferred;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBalance(double balance){
        this.balance = balance;
    }
    public void setFee(double fee){
        this.fee = fee;
    }

    /**
     * Maps each BankCard, in order, to a new CardItem. A null or empty input returns null rather
     * than an empty list, so callers must check for null.
     */
    public static List<CardItem> fromList(List<BankCard> list){
        List<CardItem> pa = null;
        if(list != null && !list.isEmpty()){
            pa = new ArrayList<>();
            CardItem pi = null;
            for(BankCard r:list){
                pi = new CardItem();
                pi.setCode(r.getName());
                pi.setTitle(r.getIcon());
                pi.setRemark(r.getTail());
                pi.setSubtitle(r.getCardType());
                pi.count = r.getType();
                pi.setLabel(r.getLimit());
                // The flag fields come from comparing the card's numbers with 0. A card with
                // defaultFlag 0, maintain 1, withdrawFlag 2 and type 0 gives preferred true,
                // enabled true, selected false and checked true. A null wrapper value here throws
                // NullPointerException.
                pi.setPreferred(r.getDefaultFlag().intValue() == 0);
                pi.setEnabled(r.getMaintain().intValue() != 0);
                pi.setName(r.getMaintainTip());
                pi.setSelected(r.getWithdrawFlag() == 0);
                pi.setChecked(r.getType().intValue() == 0);
                // position, balance and fee receive the card's id, tradeLimit and dayLimit.
                pi.setPosition(r.getId());
                pi.setBalance(r.getTradeLimit());
                pi.setFee(r.getDayLimit());
                pa.add(pi);

            }
        }
        return pa;
    }
}
