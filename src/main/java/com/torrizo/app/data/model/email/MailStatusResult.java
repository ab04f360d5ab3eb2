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
    private String mail;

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
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getLoginData() {
        return loginData;
    }

    public void setLoginData(String loginData) {
        this.loginData = loginData;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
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

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getAppEmailKey() {
        return appEmailKey;
    }

    public void setAppEmailKey(String appEmailKey) {
        this.appEmailKey = appEmailKey;
    }

    public long getAutoId() {
        return autoId;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public boolean isBulk() {
        return bulk;
    }

    public void setBulk(boolean bulk) {
        this.bulk = bulk;
    }

    public int getCollectState() {
        return collectState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public int getCrawlCount() {
        return crawlCount;
    }

    public void setCrawlCount(int crawlCount) {
        this.crawlCount = crawlCount;
    }

    public int getIncrCount() {
        return incrCount;
    }

    public void setIncrCount(int incrCount) {
        this.incrCount = incrCount;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public int getLineNoCount() {
        return lineNoCount;
    }

    public void setLineNoCount(int lineNoCount) {
        this.lineNoCount = lineNoCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMailAccount() {
        return mailAccount;
    }

    public void setMailAccount(String mailAccount) {
        this.mailAccount = mailAccount;
    }

    public String getMailBills() {
        return mailBills;
    }

    public void setMailBills(String mailBills) {
        this.mailBills = mailBills;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public int getNoticeNoCount() {
        return noticeNoCount;
    }

    public void setNoticeNoCount(int noticeNoCount) {
        this.noticeNoCount = noticeNoCount;
    }

    public int getParseCount() {
        return parseCount;
    }

    public void setParseCount(int parseCount) {
        this.parseCount = parseCount;
    }

    public int getParseNoCount() {
        return parseNoCount;
    }

    public void setParseNoCount(int parseNoCount) {
        this.parseNoCount = parseNoCount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isPop() {
        return pop;
    }

    public void setPop(boolean pop) {
        this.pop = pop;
    }

    public int getRecentlyComplete() {
        return recentlyComplete;
    }

    public void setRecentlyComplete(int recentlyComplete) {
        this.recentlyComplete = recentlyComplete;
    }

    public int getShowType() {
        return showType;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    public String getTitle() {
        return title;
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
    }

    public String getEmailKey() {
        return emailKey;
    }

    public String getMail() {
        return mail;
    }
}
