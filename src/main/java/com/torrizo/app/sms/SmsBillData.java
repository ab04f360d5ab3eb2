package com.torrizo.app.sms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A card found in the SMS bills, as BillSmsMatcher keeps it: type is the bank id, bankId the name
 * on the SMS, dueDay the row id in the SMS bank table, and limit, period, balance, minimumPayment and
 * count the number of SMS of each bill type.
 */
public class SmsBillData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SmsBillDataCreator();

    private int type;
    private String bankName;
    private String bankId;
    private String cardNumber;
    private String message;
    private int dueDay;
    private int limit;
    private int period;
    private int balance;
    private int minimumPayment;
    private int count;
    private String amount;

    public SmsBillData() {
    }

    public SmsBillData(Parcel source) {
        type = source.readInt();
        bankName = source.readString();
        bankId = source.readString();
        cardNumber = source.readString();
        message = source.readString();
        dueDay = source.readInt();
        limit = source.readInt();
        period = source.readInt();
        balance = source.readInt();
        minimumPayment = source.readInt();
        count = source.readInt();
        amount = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(bankName);
        dest.writeString(bankId);
        dest.writeString(cardNumber);
        dest.writeString(message);
        dest.writeInt(dueDay);
        dest.writeInt(limit);
        dest.writeInt(period);
        dest.writeInt(balance);
        dest.writeInt(minimumPayment);
        dest.writeInt(count);
        dest.writeString(amount);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getDueDay() {
        return dueDay;
    }

    public void setDueDay(int dueDay) {
        this.dueDay = dueDay;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getMinimumPayment() {
        return minimumPayment;
    }

    public void setMinimumPayment(int minimumPayment) {
        this.minimumPayment = minimumPayment;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
