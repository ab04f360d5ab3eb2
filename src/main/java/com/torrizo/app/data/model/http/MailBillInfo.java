/*
 * Carries one bill record built from a mail and can be moved two ways: as an Android Parcelable
 * and as a Java Serializable object. For the Parcelable path, writeToParcel flattens the object
 * and CREATOR rebuilds it through the package-private Parcel constructor, so both must handle the
 * same fields in the same order. equals and hashCode look only at mailId, so two records with the
 * same mailId count as one in a HashSet or as HashMap keys. Some fields have setters but no
 * getters, and three have neither.
 */
package com.torrizo.app.data.model.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MailBillInfo implements Parcelable, Serializable {
    private long mailId;
    private long userId;
    private long mailAccountId;
    private String mailSubject;
    private int mailType;
    private int fromType;
    private int analyseState; // 账单解析状态
    private String analyseMsg;
    private int status;
    private String stateMsg;
    private String analyseTime;
    private String createTime;
    private String sendTime;
    /**
     * saveTime, emailName and formatDislpayTime have no accessors. They keep their defaults after
     * the no-argument constructor and change only when rebuilt from a Parcel or by Java
     * deserialization; toString is the only place they can be seen.
     */
    private long saveTime;
    private String emailName;
    private String formatDislpayTime;

    private String lastNum;
    private String nameOnCard;

    private String bankName;

    private int bankId;

    private String billDate;
    /**
     * A double, so a value such as 0.1 is held as a binary floating-point number rather than an
     * exact decimal.
     */
    private double billAmount;
    private long billId;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public long getMailId() {
        return mailId;
    }

    public void setMailId(long mailId) {
        this.mailId = mailId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setMailAccountId(long mailAccountId) {
        this.mailAccountId = mailAccountId;
    }

    public String getMailSubject() {
        return mailSubject;
    }

    public void setMailSubject(String mailSubject) {
        this.mailSubject = mailSubject;
    }

    public void setMailType(int mailType) {
        this.mailType = mailType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setAnalyseState(int analyseState) {
        this.analyseState = analyseState;
    }

    public void setAnalyseMsg(String analyseMsg) {
        this.analyseMsg = analyseMsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public void setAnalyseTime(String analyseTime) {
        this.analyseTime = analyseTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Hashes the decimal text of mailId, so mailId 42 hashes as "42".hashCode(). Equal mailIds
     * always give equal hashes, which keeps this consistent with equals.
     */
    @Override
    public int hashCode() {
        return (mailId + "").hashCode();
    }

    public String getLastNum() {
        return lastNum;
    }

    public void setLastNum(String lastNum) {
        this.lastNum = lastNum;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    /**
     * Equality rests on mailId: equal ids mean equal records. Null or a non-MailBillInfo argument
     * is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MailBillInfo)) {
            return false;
        }
        if (this.getMailId() == ((MailBillInfo) o).getMailId()) {
            return true;
        } else {
            // Reached only when the mailIds differ. Object.equals tests identity, and a single
            // object has only one mailId, so this branch returns false in practice.
            return super.equals(o);
        }
    }

    @Override
    public String toString() {
        // Prints every field except bankName, billDate, billAmount and billId, although the parcel
        // still carries those four.
        return "MailBillInfo [mailId=" + mailId + ", userId=" + userId
                + ", mailAccountId=" + mailAccountId + ", mailSubject="
                + mailSubject + ", mailType=" + mailType + ", fromType="
                + fromType + ", analyseState=" + analyseState
                + ", analyseMsg=" + analyseMsg + ", status=" + status
                + ", stateMsg=" + stateMsg + ", analyseTime=" + analyseTime
                + ", createTime=" + createTime + ", sendTime=" + sendTime
                + ", saveTime=" + saveTime
                + ", emailName=" + emailName + ", formatDislpayTime=" + formatDislpayTime
                + ", lastNum=" + lastNum + ", nameOnCard=" + nameOnCard
                + ", bankId=" + bankId
                + "]";
    }

    /**
     * Leaves every field at its default: 0, 0.0 or null.
     */
    public MailBillInfo() {
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild parcelled
     * MailBillInfo objects and arrays of them.
     */
    public static final Creator<MailBillInfo> CREATOR = new MailBillInfoCreator();

    @Override
    public int describeContents() {
        // Returning 0 tells Android the flattened form holds no special objects such as file
        // descriptors; every field here is a primitive or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes all 23 fields and ignores flags. A Parcel is read back in sequence, so each write
        // needs a matching read of the same type at the same position in the Parcel constructor.
        // For example, adding a writeInt before mailSubject without a matching read would shift
        // every later read.
        parcel.writeLong(mailId);
        parcel.writeLong(userId);
        parcel.writeLong(mailAccountId);
        parcel.writeString(mailSubject);
        parcel.writeInt(mailType);
        parcel.writeInt(fromType);
        parcel.writeInt(analyseState);
        parcel.writeString(analyseMsg);
        parcel.writeInt(status);
        parcel.writeString(stateMsg);
        parcel.writeString(analyseTime);
        parcel.writeString(createTime);
        parcel.writeString(sendTime);
        parcel.writeLong(saveTime);
        parcel.writeString(emailName);
        parcel.writeString(formatDislpayTime);
        parcel.writeString(lastNum);
        parcel.writeString(nameOnCard);
        parcel.writeString(bankName);
        parcel.writeInt(bankId);
        parcel.writeString(billDate);
        parcel.writeDouble(billAmount);
        parcel.writeLong(billId);
    }

    /**
     * Package-private, so code outside this package can rebuild a record from a Parcel only
     * through CREATOR. The reads follow writeToParcel exactly: three longs, one string, three
     * ints, and so on down to billId.
     */
    MailBillInfo(android.os.Parcel parcel) {
        mailId = parcel.readLong();
        userId = parcel.readLong();
        mailAccountId = parcel.readLong();
        mailSubject = parcel.readString();
        mailType = parcel.readInt();
        fromType = parcel.readInt();
        analyseState = parcel.readInt();
        analyseMsg = parcel.readString();
        status = parcel.readInt();
        stateMsg = parcel.readString();
        analyseTime = parcel.readString();
        createTime = parcel.readString();
        sendTime = parcel.readString();
        saveTime = parcel.readLong();
        emailName = parcel.readString();
        formatDislpayTime = parcel.readString();
        lastNum = parcel.readString();
        nameOnCard = parcel.readString();
        bankName = parcel.readString();
        bankId = parcel.readInt();
        billDate = parcel.readString();
        billAmount = parcel.readDouble();
        billId = parcel.readLong();
    }


}
