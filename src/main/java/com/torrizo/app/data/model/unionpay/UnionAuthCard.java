package com.torrizo.app.data.model.unionpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A card authorised for UnionPay messages. The card number, the holder's name and the card's
 * tail digits each come under several accessor names from the server, the database and the screens.
 */
public class UnionAuthCard implements Parcelable {

    public static final Parcelable.Creator<UnionAuthCard> CREATOR = new UnionAuthCardCreator();

    private int authStatus;
    private int autoId;
    private String bankCode;
    private int bankId;
    private String bankName;
    private String displayBankName;
    private String cardCode;
    private String holderName;
    private String cardId;
    private String cardNumber;
    private int cardType;
    private int creditType;
    private String createTime;
    private String lastModifyTime;
    private String tailNumber;
    private String name;
    private String simpleName;
    private int state;
    private int status;
    private int upState;
    private int userId;
    private int expireMonth;
    private int expireYear;

    public UnionAuthCard() {
    }

    public UnionAuthCard(Parcel in) {
        authStatus = in.readInt();
        autoId = in.readInt();
        bankCode = in.readString();
        bankId = in.readInt();
        bankName = in.readString();
        displayBankName = in.readString();
        cardCode = in.readString();
        holderName = in.readString();
        cardId = in.readString();
        cardNumber = in.readString();
        cardType = in.readInt();
        creditType = in.readInt();
        createTime = in.readString();
        lastModifyTime = in.readString();
        tailNumber = in.readString();
        name = in.readString();
        simpleName = in.readString();
        state = in.readInt();
        status = in.readInt();
        upState = in.readInt();
        userId = in.readInt();
        expireMonth = in.readInt();
        expireYear = in.readInt();
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDisplayBankName(String displayBankName) {
        this.displayBankName = displayBankName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getCardHolder() {
        return holderName;
    }

    public String getCardholderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setNameOnCard(String holderName) {
        this.holderName = holderName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardNo() {
        return cardNumber;
    }

    public String getCardNum() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardNo(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardNum(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCreditType() {
        return creditType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getTailNum() {
        return tailNumber;
    }

    public String getLastNum() {
        return tailNumber;
    }

    public String getLastNums() {
        return tailNumber;
    }

    public void setTailNumber(String tailNumber) {
        this.tailNumber = tailNumber;
    }

    public void setTailNum(String tailNumber) {
        this.tailNumber = tailNumber;
    }

    public void setLastNum(String tailNumber) {
        this.tailNumber = tailNumber;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUpState() {
        return upState;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setExpireMonth(int expireMonth) {
        this.expireMonth = expireMonth;
    }

    public void setExpireYear(int expireYear) {
        this.expireYear = expireYear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(authStatus);
        dest.writeInt(autoId);
        dest.writeString(bankCode);
        dest.writeInt(bankId);
        dest.writeString(bankName);
        dest.writeString(displayBankName);
        dest.writeString(cardCode);
        dest.writeString(holderName);
        dest.writeString(cardId);
        dest.writeString(cardNumber);
        dest.writeInt(cardType);
        dest.writeInt(creditType);
        dest.writeString(createTime);
        dest.writeString(lastModifyTime);
        dest.writeString(tailNumber);
        dest.writeString(name);
        dest.writeString(simpleName);
        dest.writeInt(state);
        dest.writeInt(status);
        dest.writeInt(upState);
        dest.writeInt(userId);
        dest.writeInt(expireMonth);
        dest.writeInt(expireYear);
    }
}
