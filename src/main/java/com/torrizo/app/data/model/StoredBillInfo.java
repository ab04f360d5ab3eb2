/*
 * Flat record of one stored credit-card statement: ids that tie it to a user card, a bank and a
 * mail, statement dates, credit and cash limits, and the period's charges, minimum payment and
 * balance in both a local currency and US dollars. Dates are kept as strings and amounts as
 * doubles, with no parsing, rounding or cross-field checks. toString dumps every field from billId
 * through outBillId for logging, but leaves out the last four fields: bankName, cardNumber,
 * dueDate and userBankId.
 */
package com.torrizo.app.data.model;

public class StoredBillInfo {

    // Bill的唯一标识
    private long billId;

    // 用户信用卡ID
    private long ubId;

    // 银行ID
    private int bankId;

    // 邮件ID
    private long mailId;

    // 账单起始日
    private String billStartDate;

    // 账单日
    private String billDate;

    // 还款日
    private String paymentDueDate;

    // 总信用额
    private double creditLimit;

    // 现金额度
    private double cashLimit;

    // 本期新增消费总额(人民币)
    private double newCharges;

    // 本期新增消费总额(美元)
    private double usdNewCharges;

    // 最低还款额(人民币)
    private double minPayment;

    // 最低还款额(美元)
    private double usdMinPayment;

    // 本期账单金额(人民币)
    private double newBalance;

    // 本期账单金额(美元)
    private double usdNewBalance;

    // 币种
    private int currencyType;

    // 上期账单余额
    private double lastBalance;

    // 上期还款额
    private double lastPayment;

    // 返现状态
    private int returnState;

    // 卡号
    private String cardNums;

    // 返现金额
    private double returnAmount;

    // 账单发件人
    private String mailSender;

    // 积分
    private int integral;

    // 创建时间
    private String createTime;

    // 本期总额
    private double currTotalBalance;

    // 本期账单月份
    private String currBillMonth;

    // 本期账单周期
    private String currBillCycle;

    // 外部账单标识
    private String outBillId;
    /**
     * bankName has both accessors, while cardNumber, dueDate and userBankId expose getters only,
     * so those three read null or 0 unless filled by something other than the setters here.
     */
    private String bankName;
    private String cardNumber;
    /**
     * dueDate is a separate field from paymentDueDate, and no method here keeps the two in step.
     */
    private String dueDate;
    /**
     * userBankId is an int while ubId is a long; this class makes no conversion between them.
     */
    private int userBankId;

    /**
     * billId is a long that reads 0 until setBillId runs, so a 0 can mean not assigned yet as well
     * as a real id.
     */
    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    /**
     * ubId is a long that reads 0 until set; the card link is stored only as this number, with no
     * lookup here.
     */
    public long getUbId() {
        return ubId;
    }

    public void setUbId(long ubId) {
        this.ubId = ubId;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setMailId(long mailId) {
        this.mailId = mailId;
    }

    /**
     * The start, statement and due dates are free-form strings; callers must agree on one format,
     * since nothing here parses or orders them.
     */
    public String getBillStartDate() {
        return billStartDate;
    }

    public void setBillStartDate(String billStartDate) {
        this.billStartDate = billStartDate;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public void setPaymentDueDate(String paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    /**
     * creditLimit and cashLimit are doubles, unlike the int creditLimit on BankCardInfo, so
     * fractional limits are kept here.
     */
    public double getCreditLimit() {
        return creditLimit;
    }

    public double getCashLimit() {
        return cashLimit;
    }

    public void setCreditLimit(double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCashLimit(double cashLimit) {
        this.cashLimit = cashLimit;
    }

    /**
     * Each local-currency amount has a US-dollar twin (newCharges and usdNewCharges, minPayment
     * and usdMinPayment, newBalance and usdNewBalance); the two are stored independently and never
     * converted into each other.
     */
    public double getNewCharges() {
        return newCharges;
    }

    public void setNewCharges(double newCharges) {
        this.newCharges = newCharges;
    }

    public double getUsdNewCharges() {
        return usdNewCharges;
    }

    public void setUsdNewCharges(double usdNewCharges) {
        this.usdNewCharges = usdNewCharges;
    }

    public double getMinPayment() {
        return minPayment;
    }

    public void setMinPayment(double minPayment) {
        this.minPayment = minPayment;
    }

    public double getUsdMinPayment() {
        return usdMinPayment;
    }

    public void setUsdMinPayment(double usdMinPayment) {
        this.usdMinPayment = usdMinPayment;
    }

    public double getNewBalance() {
        return newBalance;
    }

    public void setNewBalance(double newBalance) {
        this.newBalance = newBalance;
    }

    public double getUsdNewBalance() {
        return usdNewBalance;
    }

    public void setUsdNewBalance(double usdNewBalance) {
        this.usdNewBalance = usdNewBalance;
    }

    /**
     * currencyType is a raw int whose codes are not defined in this class; it is stored and
     * printed as given.
     */
    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    /**
     * lastBalance and lastPayment describe the previous statement; nothing here computes
     * newBalance or currTotalBalance from them.
     */
    public double getLastBalance() {
        return lastBalance;
    }

    public void setLastBalance(double lastBalance) {
        this.lastBalance = lastBalance;
    }

    public double getLastPayment() {
        return lastPayment;
    }

    public void setLastPayment(double lastPayment) {
        this.lastPayment = lastPayment;
    }

    /**
     * returnState is an int code and returnAmount a double, and neither is checked against the
     * other.
     */
    public int getReturnState() {
        return returnState;
    }

    public void setReturnState(int returnState) {
        this.returnState = returnState;
    }

    /**
     * cardNums is a single String stored exactly as given, and is a different field from
     * cardNumber further down.
     */
    public String getCardNums() {
        return cardNums;
    }

    public void setCardNums(String cardNums) {
        this.cardNums = cardNums;
    }

    public double getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(double returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getMailSender() {
        return mailSender;
    }

    public void setMailSender(String mailSender) {
        this.mailSender = mailSender;
    }

    /**
     * integral holds points as an int, so a fractional points value has to be truncated by the
     * caller first.
     */
    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * currTotalBalance is stored alongside newBalance rather than derived from it or from any of
     * the other amounts.
     */
    public double getCurrTotalBalance() {
        return currTotalBalance;
    }

    public void setCurrTotalBalance(double currTotalBalance) {
        this.currTotalBalance = currTotalBalance;
    }

    /**
     * currBillMonth and currBillCycle are plain strings; no method derives them from billDate or
     * billStartDate.
     */
    public String getCurrBillMonth() {
        return currBillMonth;
    }

    public void setCurrBillMonth(String currBillMonth) {
        this.currBillMonth = currBillMonth;
    }

    public String getCurrBillCycle() {
        return currBillCycle;
    }

    public void setCurrBillCycle(String currBillCycle) {
        this.currBillCycle = currBillCycle;
    }

    /**
     * outBillId is kept as a String, unlike the numeric billId, so ids containing letters or
     * leading zeros keep their exact form.
     */
    public String getOutBillId() {
        return outBillId;
    }

    public void setOutBillId(String outBillId) {
        this.outBillId = outBillId;
    }

    /**
     * Joins the fields in declaration order up to outBillId; doubles use Java's default form, so
     * 1234.5 prints as 1234.5 while values of ten million or more appear in E notation, such as
     * 1.0E7.
     */
    @Override
    public String toString() {
        // The label reads BillInfo rather than StoredBillInfo, so log searches by class name will not
        // match.
        return "BillInfo [billId=" + billId + ", ubId=" + ubId + ", bankId=" + bankId + ", mailId="
                + mailId + ", billStartDate=" + billStartDate + ", billDate=" + billDate
                + ", paymentDueDate=" + paymentDueDate + ", creditLimit=" + creditLimit
                + ", cashLimit=" + cashLimit + ", newCharges=" + newCharges + ", usdNewCharges="
                + usdNewCharges + ", minPayment=" + minPayment + ", usdMinPayment=" + usdMinPayment
                + ", newBalance=" + newBalance + ", usdNewBalance=" + usdNewBalance
                + ", currencyType=" + currencyType + ", lastBalance=" + lastBalance
                + ", lastPayment=" + lastPayment + ", returnState=" + returnState + ", cardNums="
                + cardNums + ", returnAmount=" + returnAmount + ", mailSender=" + mailSender
                + ", integral=" + integral + ", createTime=" + createTime + ", currTotalBalance="
                + currTotalBalance + ", currBillMonth=" + currBillMonth + ", currBillCycle="
                + currBillCycle + ", outBillId=" + outBillId + "]";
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

    public String getDueDate() {
        return dueDate;
    }

    public int getUserBankId() {
        return userBankId;
    }
}
