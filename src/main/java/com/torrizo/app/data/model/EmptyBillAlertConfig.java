package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyBillAlertConfig implements Parcelable {

    public static final Parcelable.Creator<EmptyBillAlertConfig> CREATOR = new EmptyBillAlertConfigCreator();

    private int bankId;
    private String createTime;
    private String dueDate;
    private String alertRequestCodes;
    private String alertTimes;
    private String bankName;
    private int billId;
    private String cardNumber;
    private int outBillId;
    private String sendMailAddress;
    private String type;
    private int userBankId;

    public EmptyBillAlertConfig() {
    }

    public EmptyBillAlertConfig(Parcel in) {
        bankId = in.readInt();
        createTime = in.readString();
        dueDate = in.readString();
        alertRequestCodes = in.readString();
        alertTimes = in.readString();
        bankName = in.readString();
        billId = in.readInt();
        cardNumber = in.readString();
        outBillId = in.readInt();
        sendMailAddress = in.readString();
        type = in.readString();
        userBankId = in.readInt();
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getAlertRequestCodes() {
        return alertRequestCodes;
    }

    public void setAlertRequestCodes(String alertRequestCodes) {
        this.alertRequestCodes = alertRequestCodes;
    }

    public String getAlertTimes() {
        return alertTimes;
    }

    public void setAlertTimes(String alertTimes) {
        this.alertTimes = alertTimes;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getBillId() {
        return billId;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getOutBillId() {
        return outBillId;
    }

    public void setOutBillId(int outBillId) {
        this.outBillId = outBillId;
    }

    public String getSendMailAddress() {
        return sendMailAddress;
    }

    public void setSendMailAddress(String sendMailAddress) {
        this.sendMailAddress = sendMailAddress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserBankId() {
        return userBankId;
    }

    public void setUserBankId(int userBankId) {
        this.userBankId = userBankId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bankId);
        dest.writeString(createTime);
        dest.writeString(dueDate);
        dest.writeString(alertRequestCodes);
        dest.writeString(alertTimes);
        dest.writeString(bankName);
        dest.writeInt(billId);
        dest.writeString(cardNumber);
        dest.writeInt(outBillId);
        dest.writeString(sendMailAddress);
        dest.writeString(type);
        dest.writeInt(userBankId);
    }
}
