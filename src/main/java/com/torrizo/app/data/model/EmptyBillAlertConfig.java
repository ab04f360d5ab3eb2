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
    private long billId;
    private String cardNumber;
    private String outBillId;
    private String sendMailAddress;
    private int type;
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
        billId = in.readLong();
        cardNumber = in.readString();
        outBillId = in.readString();
        sendMailAddress = in.readString();
        type = in.readInt();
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

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getOutBillId() {
        return outBillId;
    }

    public void setOutBillId(String outBillId) {
        this.outBillId = outBillId;
    }

    public String getSendMailAddress() {
        return sendMailAddress;
    }

    public void setSendMailAddress(String sendMailAddress) {
        this.sendMailAddress = sendMailAddress;
    }

    public void setType(int type) {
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
        dest.writeLong(billId);
        dest.writeString(cardNumber);
        dest.writeString(outBillId);
        dest.writeString(sendMailAddress);
        dest.writeInt(type);
        dest.writeInt(userBankId);
    }
}
