/*
 * Gson-mapped bean for one bank card bound to a user, holding its limits, bill dates, status and
 * ids. Every annotated field except ubid is a String. Each @SerializedName matches its field name,
 * so the JSON keys stay fixed even if a field is renamed. bankType, billData and flag carry no
 * annotation, so under Gson's default naming their field names are used as keys. The fields are
 * public and also have accessors, and both routes read and write the same storage.
 */
package com.torrizo.app.data.model.http;

import com.google.gson.annotations.SerializedName;

/**
 * 用户银行卡信息类
 */
public class UserBank {

    /**
     * Keep the annotation when renaming a field. Without it, the JSON key would follow the new
     * Java name.
     */
    @SerializedName("userId")
    public String userId;

    @SerializedName("bankId")
    public String bankId;

    @SerializedName("bankName")
    public String bankName;

    @SerializedName("nameOnBill")
    public String nameOnBill;

    /**
     * Limits are kept as strings and never parsed here. Gson fills a String field from a JSON
     * number or boolean too, by turning it into text.
     */
    @SerializedName("creditLimit")
    public String creditLimit;

    @SerializedName("cashLimit")
    public String cashLimit;

    @SerializedName("billDate")
    public String billDate;

    @SerializedName("bindEmail")
    public String bindEmail;

    @SerializedName("autoReturnCard")
    public String autoReturnCard;

    @SerializedName("lastBillDate")
    public String lastBillDate;

    @SerializedName("status")
    public String status;

    /**
     * The only numeric annotated field. A JSON value here that is not a number makes Gson parsing
     * fail, while the String fields accept any JSON primitive.
     */
    @SerializedName("ubid")
    public long ubid;

    @SerializedName("lastBillDueDate")
    public String lastBillDueDate;

    @SerializedName("lastBillId")
    public String lastBillId;

    @SerializedName("lastModifyTime")
    public String lastModifyTime;

    /**
     * Public and unannotated, so Gson reads it under the key "bankType" by default.
     */
    public int bankType;
    /**
     * billData is a different field from billDate. toString prints neither billData nor flag.
     */
    private String billData;
    /**
     * Can be set but has no getter here.
     */
    private int flag;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getNameOnBill() {
        return nameOnBill;
    }

    public void setNameOnBill(String nameOnBill) {
        this.nameOnBill = nameOnBill;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getCashLimit() {
        return cashLimit;
    }

    public void setCashLimit(String cashLimit) {
        this.cashLimit = cashLimit;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBindEmail() {
        return bindEmail;
    }

    public void setBindEmail(String bindEmail) {
        this.bindEmail = bindEmail;
    }

    public String getAutoReturnCard() {
        return autoReturnCard;
    }

    public void setAutoReturnCard(String autoReturnCard) {
        this.autoReturnCard = autoReturnCard;
    }

    public String getLastBillDate() {
        return lastBillDate;
    }

    public void setLastBillDate(String lastBillDate) {
        this.lastBillDate = lastBillDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getUbid() {
        return ubid;
    }

    public void setUbid(long ubid) {
        this.ubid = ubid;
    }

    public String getLastBillId() {
        return lastBillId;
    }

    public void setLastBillId(String lastBillId) {
        this.lastBillId = lastBillId;
    }

    public String getLastBillDueDate() {
        return lastBillDueDate;
    }

    public void setLastBillDueDate(String lastBillDueDate) {
        this.lastBillDueDate = lastBillDueDate;
    }

    public int getBankType() {
        return bankType;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    @Override
    public String toString() {
        // The labels are snake_case and differ from the JSON keys, and billDate is printed under
        // "bill_data". Search logs by these labels, not by the JSON key names.
        return "UserBank [user_id=" + userId + ", bank_id=" + bankId + ", bank_name=" + bankName
                + ", name_on_bill=" + nameOnBill + ", credit_limit=" + creditLimit + ", cash_limit="
                + cashLimit + ", bill_data=" + billDate + ", bind_email=" + bindEmail
                + ", auto_return_card=" + autoReturnCard + ", last_bill_date=" + lastBillDate
                + ", status=" + status + ", ub_id=" + ubid + ", last_bill_id=" + lastBillId
                + ", last_bill_due_date=" + lastBillDueDate + ", bankType=" + bankType + "]";
    }

    public String getBillData() {
        return billData;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setBillData(String billData) {
        this.billData = billData;
    }
}
