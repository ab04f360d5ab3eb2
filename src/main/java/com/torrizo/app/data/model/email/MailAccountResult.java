/*
 * Response model for a mail account, adding its id, login, server settings, flags, status fields
 * and the raw JSON to what BaseResponse carries. Most fields are reached only through setters
 * here.
 */
package com.torrizo.app.data.model.email;

import com.torrizo.app.data.model.http.BaseResponse;

public class MailAccountResult extends BaseResponse {

    private long accountId;

    private String account;

    private String password;

    private String server;

    private boolean ssl;

    private boolean autoCollect;

    private String statusMessage;

    private String mailAddress;

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setSsl(boolean ssl) {
        this.ssl = ssl;
    }

    public void setAutoCollect(boolean autoCollect) {
        this.autoCollect = autoCollect;
    }

    /**
     * The inherited time accessor is redirected to statusMessage, so for this type getTime returns
     * the status message rather than a time.
     */
    @Override
    public String getTime() {
        return statusMessage;
    }

    /**
     * Stores the argument into statusMessage, which matches getTime; a caller setting a time
     * through BaseResponse writes the status message instead.
     */
    @Override
    public void setTime(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private String sid;

    private boolean bulk;

    private boolean pop;

    private String statusTime;

    private String appEmailKey;

    /**
     * Keeps the parsed org.json object as passed to setResponseJson, alongside the typed fields
     * above.
     */
    private org.json.JSONObject responseJson;

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setBulk(boolean bulk) {
        this.bulk = bulk;
    }

    public void setPop(boolean pop) {
        this.pop = pop;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    public void setAppEmailKey(String appEmailKey) {
        this.appEmailKey = appEmailKey;
    }

    public void setResponseJson(org.json.JSONObject responseJson) {
        this.responseJson = responseJson;
    }
}
