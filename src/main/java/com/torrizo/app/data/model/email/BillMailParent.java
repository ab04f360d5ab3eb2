/*
 * Holds card-level data for a bill reminder from a mailbox scan: bank id, name and type, short
 * name, cardholder name, card number, bill count, a selection flag and a state code. It has only
 * plain accessors, so no value is validated or derived here.
 */
package com.torrizo.app.data.model.email;

/**
 * @Description 扫描邮箱更新账单带卡信息的提醒邮件
 */
public class BillMailParent {
    private int bankId;
    private String simpleName;
    private String nameOnCard;
    private String cardNum;
    /**
     * Stored exactly as set; nothing here counts bills or keeps this value in step with any list.
     */
    private int billCount;
    /**
     * Defaults to false and changes only through setSelected.
     */
    private boolean selected;
    /**
     * 状态
     */
    private int state = 0;
    private String bankName;
    private int bankType;

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public int getBillCount() {
        return billCount;
    }

    public void setBillCount(int billCount) {
        this.billCount = billCount;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Leaves out state, selected, bankName and bankType, so log lines from it do not show
        // those values.
        return "BillMailParent [bankId=" + bankId + ", billCount=" + billCount + ", simpleName=" + simpleName + ", nameOnCard=" + nameOnCard
                + ", cardNum=" + cardNum + "]";
    }

    public String getBankName() {
        return bankName;
    }

    public int getBankType() {
        return bankType;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }
}
