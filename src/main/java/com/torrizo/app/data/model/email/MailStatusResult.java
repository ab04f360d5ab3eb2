package com.torrizo.app.data.model.email;

import android.os.Parcel;
import android.os.Parcelable;

public class MailStatusResult extends com.torrizo.app.data.model.http.BaseResponse implements Parcelable {

    public static final Parcelable.Creator<MailStatusResult> CREATOR = new MailStatusResultCreator();

    private String buttonText;
    private String content;
    private String data;
    private String detail;
    private String errorMessage;
    private String loginData;
    private String redirectUrl;
    private String sessionKey;
    private String sid;
    private int status;
    private int statusCode;
    private String statusMessage;
    private String appEmailKey;
    private long autoId;
    private boolean bulk;
    private int collectState;
    private int crawlCount;
    private int incrCount;
    private int lineCount;
    private int lineNoCount;
    private String linkUrl;
    private String mailAccount;
    private String mailBills;
    private int noticeCount;
    private int noticeNoCount;
    private int parseCount;
    private int parseNoCount;
    private String password;
    private int percent;
    private boolean pop;
    private int recentlyComplete;
    private int showType;
    private String sourceTag;
    private int state;
    private String statusTime;
    private String title;
    private String emailKey;

    public MailStatusResult() {
    }

    public MailStatusResult(Parcel in) {
        buttonText = in.readString();
        content = in.readString();
        data = in.readString();
        detail = in.readString();
        errorMessage = in.readString();
        loginData = in.readString();
        redirectUrl = in.readString();
        sessionKey = in.readString();
        sid = in.readString();
        status = in.readInt();
        statusCode = in.readInt();
        statusMessage = in.readString();
        appEmailKey = in.readString();
        autoId = in.readLong();
        bulk = in.readByte() != 0;
        collectState = in.readInt();
        crawlCount = in.readInt();
        incrCount = in.readInt();
        lineCount = in.readInt();
        lineNoCount = in.readInt();
        linkUrl = in.readString();
        mailAccount = in.readString();
        mailBills = in.readString();
        noticeCount = in.readInt();
        noticeNoCount = in.readInt();
        parseCount = in.readInt();
        parseNoCount = in.readInt();
        password = in.readString();
        percent = in.readInt();
        pop = in.readByte() != 0;
        recentlyComplete = in.readInt();
        showType = in.readInt();
        sourceTag = in.readString();
        state = in.readInt();
        statusTime = in.readString();
        title = in.readString();
        emailKey = in.readString();
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDetail() {
        return detail;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getLoginData() {
        return loginData;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSid() {
        return sid;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRecentlyComplete(int recentlyComplete) {
        this.recentlyComplete = recentlyComplete;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonText);
        dest.writeString(content);
        dest.writeString(data);
        dest.writeString(detail);
        dest.writeString(errorMessage);
        dest.writeString(loginData);
        dest.writeString(redirectUrl);
        dest.writeString(sessionKey);
        dest.writeString(sid);
        dest.writeInt(status);
        dest.writeInt(statusCode);
        dest.writeString(statusMessage);
        dest.writeString(appEmailKey);
        dest.writeLong(autoId);
        dest.writeByte((byte) (bulk ? 1 : 0));
        dest.writeInt(collectState);
        dest.writeInt(crawlCount);
        dest.writeInt(incrCount);
        dest.writeInt(lineCount);
        dest.writeInt(lineNoCount);
        dest.writeString(linkUrl);
        dest.writeString(mailAccount);
        dest.writeString(mailBills);
        dest.writeInt(noticeCount);
        dest.writeInt(noticeNoCount);
        dest.writeInt(parseCount);
        dest.writeInt(parseNoCount);
        dest.writeString(password);
        dest.writeInt(percent);
        dest.writeByte((byte) (pop ? 1 : 0));
        dest.writeInt(recentlyComplete);
        dest.writeInt(showType);
        dest.writeString(sourceTag);
        dest.writeInt(state);
        dest.writeString(statusTime);
        dest.writeString(title);
        dest.writeString(emailKey);
    }

    public String getEmailKey() {
        return emailKey;
    }
}
