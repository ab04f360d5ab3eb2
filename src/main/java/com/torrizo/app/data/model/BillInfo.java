/*
 * Carries one bill record as a mutable bean and can turn a subset of it into a JSON string. Values
 * enter through setters and leave through getters or toJsonString. Nothing is validated, parsed or
 * derived, so date fields stay as the strings given and each amount keeps the type of its field.
 * toJsonString reads the fields at call time, so setters must run before it for their values to
 * appear. Fields it does not name travel only through getters.
 */
package com.torrizo.app.data.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 账单信息
 */
public class BillInfo {
    /**
     * billId and ubId start at 0. toJsonString writes both as numbers whatever they hold, so an
     * unset bill serializes with 0 for each rather than leaving the keys out.
     */
    private long billId = 0;
    private long ubId = 0;
    private String userId;
    private String from;
    private int bankId;
    private String bankName;
    private String cardNo;
    private int cardType;
    private String cardTypeName;              // 卡片类型
    private String nameOnCard;
    /**
     * billDate and billDay are stored apart, as are paymentDueDate and paymentDueDay. Neither
     * member of a pair is derived from the other here, so callers must set both to keep them
     * consistent.
     */
    private String billDate;
    private int billDay;
    private String paymentDueDate;
    private int paymentDueDay;
    /**
     * newBalance is kept as text while creditLimit, cashLimit and minPayment are doubles.
     * toJsonString therefore writes new_balance as a JSON string and credit_limit as a JSON
     * number.
     */
    private String newBalance;
    private double creditLimit;
    private int bankType;
    private String remark;
    private String adjustment;
    private String availableLimit;
    private String billStartDate;
    private String carNums;
    private String cardLevel;
    private String cardName;
    private double cashLimit;
    private String createTime;
    private String currency;
    private int currencyType;
    /**
     * extraJson is stored as an unparsed string; nothing in this class reads inside it.
     */
    private String extraJson;
    private String id;
    private String integral;
    private String integralValidDate;
    private String integralValidUntil;
    private int interest;
    private String isReturn;
    private String lastBalance;
    private String lastModifyTime;
    private String lastPayment;
    private long mailId;
    private String mailSender;
    private double minPayment;
    private String newCharges;
    private String outBillId;
    private String points;
    private int repayDay;
    private int repayStatus;
    private String returnAmount;
    private int rmbAmount;
    private String source;
    private String statementDate;
    private String updateTime;
    private int usdAmount;
    /**
     * usdMinPayment is a double while usdNewBalance and usdNewCharges are strings, so USD amounts
     * also arrive in mixed types.
     */
    private double usdMinPayment;
    private String usdNewBalance;
    private String usdNewCharges;
    private String bankSimpleName;
    /**
     * cardNums and carNums are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String cardNums;
    private int returnState;

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public void setUbId(long ubId) {
        this.ubId = ubId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setBillDay(int billDay) {
        this.billDay = billDay;
    }

    public void setPaymentDueDate(String paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    public void setPaymentDueDay(int paymentDueDay) {
        this.paymentDueDay = paymentDueDay;
    }

    public void setNewBalance(String newBalance) {
        this.newBalance = newBalance;
    }

    public void setCreditLimit(double creditLimit) {
        this.creditLimit = creditLimit;
    }

    /**
     * Builds a fresh JSONObject on every call with snake_case keys, so repeated calls reflect the
     * current field values. Ints, longs and doubles go in as JSON numbers and strings as JSON
     * strings.
     */
    public String toJsonString() {
        String jsonString = null;
        JSONObject jsonObject;
        // All puts share one try block. If any put throws JSONException, the remaining keys are
        // skipped, the trace is printed and the method returns null instead of a partial string.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("bill_id", billId);
            jsonObject.put("ub_id", ubId);
            // org.json removes a key when put is given a null value. So user_id is absent when
            // userId is null, and the same holds for every String key below, while the int and
            // long keys always appear.
            jsonObject.put("user_id", userId);
            jsonObject.put("from", from);
            jsonObject.put("bank_id", bankId);
            // bank_type and remark are written from whatever bankType and remark hold. With no
            // value assigned they give 0 and, for remark, no key at all.
            jsonObject.put("bank_type", bankType);
            jsonObject.put("bank_name", bankName);
            jsonObject.put("card_no", cardNo);
            jsonObject.put("card_type", cardType);
            jsonObject.put("card_type_name", cardTypeName);
            jsonObject.put("name_on_card", nameOnCard);
            jsonObject.put("bill_date", billDate);
            jsonObject.put("bill_day", billDay);
            // payment_due_day and payment_due_date are written side by side from separate fields,
            // and nothing checks that the day matches the date.
            jsonObject.put("payment_due_day", paymentDueDay);
            jsonObject.put("payment_due_date", paymentDueDate);
            jsonObject.put("new_balance", newBalance);
            // creditLimit is the only double written, and a NaN or infinite value makes put throw
            // JSONException. For example, after setCreditLimit(Double.NaN) the catch runs and the
            // method returns null.
            jsonObject.put("credit_limit", creditLimit);
            jsonObject.put("remark", remark);

            // The finished object is turned into text through
            // NBSJSONObjectInstrumentation.toString, and that text becomes the return value.
            jsonString = NBSJSONObjectInstrumentation.toString(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // jsonString is still null when a JSONException was caught, so callers must allow for a
        // null result.
        return jsonString;
    }

    public String getAdjustment() {
        return adjustment;
    }

    public void setAdjustment(String adjustment) {
        this.adjustment = adjustment;
    }

    public String getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(String availableLimit) {
        this.availableLimit = availableLimit;
    }

    public int getBankId() {
        return bankId;
    }

    public String getBillDate() {
        return billDate;
    }

    public long getBillId() {
        return billId;
    }

    public String getBillStartDate() {
        return billStartDate;
    }

    public void setBillStartDate(String billStartDate) {
        this.billStartDate = billStartDate;
    }

    public String getCarNums() {
        return carNums;
    }

    public void setCarNums(String carNums) {
        this.carNums = carNums;
    }

    public String getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public double getCashLimit() {
        return cashLimit;
    }

    public void setCashLimit(double cashLimit) {
        this.cashLimit = cashLimit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntegralValidDate() {
        return integralValidDate;
    }

    public void setIntegralValidDate(String integralValidDate) {
        this.integralValidDate = integralValidDate;
    }

    public String getIntegralValidUntil() {
        return integralValidUntil;
    }

    public void setIntegralValidUntil(String integralValidUntil) {
        this.integralValidUntil = integralValidUntil;
    }

    public int getInterest() {
        return interest;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    /**
     * isReturn is a String, not a boolean, so callers have to compare its text themselves.
     */
    public String getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(String isReturn) {
        this.isReturn = isReturn;
    }

    public String getLastBalance() {
        return lastBalance;
    }

    public void setLastBalance(String lastBalance) {
        this.lastBalance = lastBalance;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getLastPayment() {
        return lastPayment;
    }

    public void setLastPayment(String lastPayment) {
        this.lastPayment = lastPayment;
    }

    public long getMailId() {
        return mailId;
    }

    public void setMailId(long mailId) {
        this.mailId = mailId;
    }

    public String getMailSender() {
        return mailSender;
    }

    public void setMailSender(String mailSender) {
        this.mailSender = mailSender;
    }

    public double getMinPayment() {
        return minPayment;
    }

    public void setMinPayment(double minPayment) {
        this.minPayment = minPayment;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getNewBalance() {
        return newBalance;
    }

    public String getNewCharges() {
        return newCharges;
    }

    public void setNewCharges(String newCharges) {
        this.newCharges = newCharges;
    }

    public String getOutBillId() {
        return outBillId;
    }

    public void setOutBillId(String outBillId) {
        this.outBillId = outBillId;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getRepayDay() {
        return repayDay;
    }

    public void setRepayDay(int repayDay) {
        this.repayDay = repayDay;
    }

    public int getRepayStatus() {
        return repayStatus;
    }

    public void setRepayStatus(int repayStatus) {
        this.repayStatus = repayStatus;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public int getRmbAmount() {
        return rmbAmount;
    }

    public void setRmbAmount(int rmbAmount) {
        this.rmbAmount = rmbAmount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public long getUbId() {
        return ubId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUsdAmount() {
        return usdAmount;
    }

    public void setUsdAmount(int usdAmount) {
        this.usdAmount = usdAmount;
    }

    public double getUsdMinPayment() {
        return usdMinPayment;
    }

    public void setUsdMinPayment(double usdMinPayment) {
        this.usdMinPayment = usdMinPayment;
    }

    public String getUsdNewBalance() {
        return usdNewBalance;
    }

    public void setUsdNewBalance(String usdNewBalance) {
        this.usdNewBalance = usdNewBalance;
    }

    public String getUsdNewCharges() {
        return usdNewCharges;
    }

    public void setUsdNewCharges(String usdNewCharges) {
        this.usdNewCharges = usdNewCharges;
    }

    public String getUserId() {
        return userId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankSimpleName() {
        return bankSimpleName;
    }

    public void setBankSimpleName(String bankSimpleName) {
        this.bankSimpleName = bankSimpleName;
    }

    public int getBillDay() {
        return billDay;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardNums() {
        return cardNums;
    }

    public void setCardNums(String cardNums) {
        this.cardNums = cardNums;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getFrom() {
        return from;
    }

    public int getPaymentDueDay() {
        return paymentDueDay;
    }

    /**
     * returnState is an int kept apart from the String isReturn and from repayStatus; none of the
     * three is computed from the others.
     */
    public int getReturnState() {
        return returnState;
    }

    public void setReturnState(int returnState) {
        this.returnState = returnState;
    }
}
