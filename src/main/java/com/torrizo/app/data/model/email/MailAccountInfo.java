package com.torrizo.app.data.model.email;

import android.os.Parcel;
import android.os.Parcelable;

public class MailAccountInfo implements Parcelable {

    public static final Parcelable.Creator<MailAccountInfo> CREATOR = new MailAccountInfoCreator();

    private String account;
    private long accountId;
    private long autoId;
    private String cookie;
    private String email;
    private String emailKey;
    private String lastImportTime;
    private String lastWebAccessTime;
    private String localTimes;
    private String loginExtra;
    private String mail;
    private String mailAccount;
    private String mailName;
    private String password;
    private String secondPassword;
    private String senderAddresses;
    private String sid;
    private String specialPass;
    private String specialPassword;
    private String token;
    private String userId;
    private String appEmailKey;
    private String host;
    private String localPw;
    private String localSpecialPw;
    private String mailAddress;
    private String responseJson;
    private String server;
    private String sessionId;
    private String time;
    private String verifyCode;

    public MailAccountInfo() {
    }

    public MailAccountInfo(Parcel in) {
        account = in.readString();
        accountId = in.readLong();
        autoId = in.readLong();
        cookie = in.readString();
        email = in.readString();
        emailKey = in.readString();
        lastImportTime = in.readString();
        lastWebAccessTime = in.readString();
        localTimes = in.readString();
        loginExtra = in.readString();
        mail = in.readString();
        mailAccount = in.readString();
        mailName = in.readString();
        password = in.readString();
        secondPassword = in.readString();
        senderAddresses = in.readString();
        sid = in.readString();
        specialPass = in.readString();
        specialPassword = in.readString();
        token = in.readString();
        userId = in.readString();
        appEmailKey = in.readString();
        host = in.readString();
        localPw = in.readString();
        localSpecialPw = in.readString();
        mailAddress = in.readString();
        responseJson = in.readString();
        server = in.readString();
        sessionId = in.readString();
        time = in.readString();
        verifyCode = in.readString();
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getAutoId() {
        return autoId;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLastImportTime() {
        return lastImportTime;
    }

    public String getLastWebAccessTime() {
        return lastWebAccessTime;
    }

    public void setLastWebAccessTime(String lastWebAccessTime) {
        this.lastWebAccessTime = lastWebAccessTime;
        this.lastImportTime = lastWebAccessTime;
    }

    public String getLocalTimes() {
        return localTimes;
    }

    public void setLocalTimes(String localTimes) {
        this.localTimes = localTimes;
    }

    public String getMailAccount() {
        return mailAccount;
    }

    public void setMailAccount(String mailAccount) {
        this.mailAccount = mailAccount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecondPassword(String secondPassword) {
        this.secondPassword = secondPassword;
    }

    public String getSenderAddresses() {
        return senderAddresses;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSpecialPass() {
        return specialPass;
    }

    public void setSpecialPass(String specialPass) {
        this.specialPass = specialPass;
    }

    public String getSpecialPassword() {
        return specialPassword;
    }

    public void setSpecialPassword(String specialPassword) {
        this.specialPassword = specialPassword;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppEmailKey(String appEmailKey) {
        this.appEmailKey = appEmailKey;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLocalPw(String localPw) {
        this.localPw = localPw;
    }

    public void setLocalSpecialPw(String localSpecialPw) {
        this.localSpecialPw = localSpecialPw;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeLong(accountId);
        dest.writeLong(autoId);
        dest.writeString(cookie);
        dest.writeString(email);
        dest.writeString(emailKey);
        dest.writeString(lastImportTime);
        dest.writeString(lastWebAccessTime);
        dest.writeString(localTimes);
        dest.writeString(loginExtra);
        dest.writeString(mail);
        dest.writeString(mailAccount);
        dest.writeString(mailName);
        dest.writeString(password);
        dest.writeString(secondPassword);
        dest.writeString(senderAddresses);
        dest.writeString(sid);
        dest.writeString(specialPass);
        dest.writeString(specialPassword);
        dest.writeString(token);
        dest.writeString(userId);
        dest.writeString(appEmailKey);
        dest.writeString(host);
        dest.writeString(localPw);
        dest.writeString(localSpecialPw);
        dest.writeString(mailAddress);
        dest.writeString(responseJson);
        dest.writeString(server);
        dest.writeString(sessionId);
        dest.writeString(time);
        dest.writeString(verifyCode);
    }
}
