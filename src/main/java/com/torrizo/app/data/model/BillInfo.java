package com.torrizo.app.data.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 账单信息
 */
public class BillInfo {
    /**
     * Zero when unset. It is written to JSON as a number, never omitted.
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
    private String billDate;
    private int billDay;
    private String paymentDueDate;
    private int paymentDueDay;
    private String newBalance;
    private String creditLimit;
    private int bankType;
    private String remark;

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

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    /**
     * Builds the JSON string from the fields. Returns null if any put throws JSONException; the
     * trace is printed and the exception is not rethrown.
     */
    public String toJsonString() {
        String jsonString = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("bill_id", billId);
            jsonObject.put("ub_id", ubId);
            // With org.json, a null String value removes the key, so null fields are left out of
            // the output instead of written as null.
            jsonObject.put("user_id", userId);
            jsonObject.put("from", from);
            jsonObject.put("bank_id", bankId);
            // This class has no setter for bankType or remark, so those two keys carry their field
            // values as they stand.
            jsonObject.put("bank_type", bankType);
            jsonObject.put("bank_name", bankName);
            jsonObject.put("card_no", cardNo);
            jsonObject.put("card_type", cardType);
            jsonObject.put("card_type_name", cardTypeName);
            jsonObject.put("name_on_card", nameOnCard);
            jsonObject.put("bill_date", billDate);
            jsonObject.put("bill_day", billDay);
            jsonObject.put("payment_due_day", paymentDueDay);
            jsonObject.put("payment_due_date", paymentDueDate);
            jsonObject.put("new_balance", newBalance);
            jsonObject.put("credit_limit", creditLimit);
            jsonObject.put("remark", remark);

            // The instrumentation wrapper produces the text of the object.
            jsonString = NBSJSONObjectInstrumentation.toString(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }
}
