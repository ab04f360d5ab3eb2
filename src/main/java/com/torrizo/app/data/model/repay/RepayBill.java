package com.torrizo.app.data.model.repay;

import com.torrizo.app.global.PickerOptions;

import java.io.Serializable;

/**
 * Bill model for one card. It is Serializable so it can be passed between screens. Defaults keep
 * most string fields non-empty and set repayMode to 1 and enabled to 1.
 */
public class RepayBill implements Serializable, Cloneable {

    private int cardId;
    private int billDay;
    private int repayDay;
    private String bankName;
    private String cardNum;
    private String billDate;
    /**
     * Boxed Integer that defaults to 0, but setStatementId can still store null.
     */
    private Integer statementId = 0;
    private String cardAlias = "";
    private String cardName;
    private double amount;
    private String cardType;
    private String userName = "";
    private String phone = "";
    private int status = 0;
    private int payMethod = 0;// 支付方式
    private int repayMode = 1;
    private String remindText = "";
    private String billTitle = "";
    private int overdueFlag = 0;
    private int enabled = 1;
    // 账单类型
    public static int typeCredit = 0;
    public static int typeDebit = 1;

    /**
     * @return the billTitle
     */
    public String getBillTitle() {
        return billTitle;
    }

    /**
     * @param billTitle the billTitle to set
     */
    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    /**
     * @return the cardId
     * @Description:获取还款卡ID
     */
    public int getCardId() {
        return cardId;
    }

    /**
     * @param cardId the cardId to set
     * @Description:设置还款卡ID
     */
    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    /**
     * @return the billDay
     * @Description:获取出账日
     */
    public int getBillDay() {
        return billDay;
    }

    /**
     * @param billDay the billDay to set
     * @Description:设置出账日
     */
    public void setBillDay(int billDay) {
        this.billDay = billDay;
    }

    /**
     * @return the repayDay
     * @Description:获取还款日
     */
    public int getRepayDay() {
        return repayDay;
    }

    /**
     * @param repayDay the repayDay to set
     * @Description:设置还款日
     */
    public void setRepayDay(int repayDay) {
        this.repayDay = repayDay;
    }

    /**
     * @return the bankName
     * @Description:获取银行名称
     */
    public String getBankName() {
        return bankName;
    }

    /**
     * @param bankName the bankName to set
     * @Description:设置银行名称
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * @return the cardNum
     * @Description:获取银行账号
     */
    public String getCardNum() {
        return cardNum;
    }

    /**
     * @param cardNum the cardNum to set
     * @Description:设置银行账号
     */
    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    /**
     * @return the billDate
     */
    public String getBillDate() {
        return billDate;
    }

    /**
     * @param billDate the billDate to set
     */
    public void setBillDate(String billDate) {
        // Both branches store the argument, so this setter always assigns billDate as given.
        if ("-1/09/27".equals(billDate)) {
            this.billDate = billDate;
        }
        this.billDate = billDate;
    }

    /**
     * @return the statementId
     */
    public Integer getStatementId() {
        return statementId;
    }

    /**
     * @param statementId the statementId to set
     */
    public void setStatementId(Integer statementId) {
        this.statementId = statementId;
    }

    /**
     * @return the cardAlias
     */
    public String getCardAlias() {
        return cardAlias;
    }

    /**
     * @param cardAlias the cardAlias to set
     */
    public void setCardAlias(String cardAlias) {
        this.cardAlias = cardAlias;
    }

    /**
     * @return the cardName
     */
    public String getCardName() {
        return cardName;
    }

    /**
     * @param cardName the cardName to set
     */
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * @return the amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @param phone the phone to set
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @return the payMethod
     */
    public int getPayMethod() {
        return payMethod;
    }

    /**
     * @param payMethod the payMethod to set
     */
    public void setPayMethod(int payMethod) {
        // The later assignment overwrites this one, so an argument of 2 is stored as 2.
        if (payMethod == 2) {
            this.payMethod = 0;
        }
        this.payMethod = payMethod;
    }

    /**
     * @return the repayMode
     */
    public int getRepayMode() {
        return repayMode;
    }

    /**
     * @param repayMode the repayMode to set
     */
    public void setRepayMode(int repayMode) {
        this.repayMode = repayMode;
    }

    /**
     * @param overdueFlag the overdueFlag to set 设置是否逾期.
     */
    public void setOverdueFlag(int overdueFlag) {
        this.overdueFlag = overdueFlag;
    }

    /**
     * @return the enabled 是否有效
     */
    public int getEnabled() {
        return enabled;
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    /**
     * get the remindText
     */
    public String getRemindText() {
        return remindText;
    }

    /**
     * set the remindText
     */
    public void setRemindText(String remindText) {
        this.remindText = remindText;
    }

    /**
     * Expects billDate as "a/b/c", for example "3/14/30". The first part is used 1-based, giving
     * monthDays index 2, and the others 0-based, giving hours index 14 and minutes index 30. If
     * billDate is null, split throws before the try block starts.
     */
    public String formatBillDate() {
        String[] ss = billDate.split("/");
        // String.split never returns null, so in practice this branch never runs.
        if (ss == null)
            return billDate;
        // A non-numeric part or an out-of-range index is caught here, and the raw billDate is
        // returned instead. Any part count other than 3 also returns the raw value.
        try {
            if (ss.length == 3) {
                return PickerOptions.monthDays.get(Integer.parseInt(ss[0]) - 1) + "/"
                        + PickerOptions.hours.get(Integer.parseInt(ss[1])) + "/"
                        + PickerOptions.minutes.get(Integer.parseInt(ss[2]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return billDate;
    }

    @Override
    public Object clone() {
        RepayBill repayBillVoClone = null;
        try {
            repayBillVoClone = (RepayBill) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return repayBillVoClone;
    }

}
