package com.torrizo.app.sms;

/**
 * One bank SMS as a bill: type is 0 a statement (due in flag-installments-repayDay, that is year,
 * month and day), 1 spending, 2 income, 3 other, 4 promotion, and -1 until the parsers classify
 * it. statementDay holds the bank id, status 1 marks a credit card, amount the RMB and code the USD
 * amount, merchant the SMS body, timestamp its date, title the sender, updateTime the SMS id,
 * remark the name on the SMS and priority the row of its card in the SMS bank table.
 */
public class SmsBillInfo {

    private int type = -1;
    private int priority;
    private String amount;
    private String code;
    private long timestamp;
    private String title;
    private int installments;
    private String bankName;
    private String cardNumber;
    private long updateTime;
    private int statementDay;
    private int repayDay;
    private String remark;
    private int patchState;
    private String dateText;
    private int flag;
    private String merchant;
    private int status;
    private int category;
    private String currency;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getInstallments() {
        return installments;
    }

    public void setInstallments(int installments) {
        this.installments = installments;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatementDay() {
        return statementDay;
    }

    public void setStatementDay(int statementDay) {
        this.statementDay = statementDay;
    }

    public int getRepayDay() {
        return repayDay;
    }

    public void setRepayDay(int repayDay) {
        this.repayDay = repayDay;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPatchState(int patchState) {
        this.patchState = patchState;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCategory() {
        return category;
    }

    public String getCurrency() {
        return currency;
    }
}
