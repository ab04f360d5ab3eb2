/*
 * Holds a login result: status code, message, time, user info text, a mail count, several further
 * strings, and the user's id, token and password. Most fields can only be set, and userId and
 * token have no accessor at all.
 */
package com.torrizo.app.data.model.http;

public class UserLoginInfo {
    private int code;
    private String msg;
    private String time;
    private String userInfo;
    private int mailcount;
    private String bbsApiUrl;
    private String ucTime;
    private String ucCode;

    /**
     * userId and token have neither getter nor setter. They keep null unless filled without going
     * through a method, and toString prints them.
     */
    private String userId;
    private String token;
    private String password;

    public UserLoginInfo() {
        // Starting at -1 instead of the int default 0 lets an object that was never filled be told
        // apart from one whose code was set to 0.
        code = -1;
        // An empty message instead of null, so getMsg on a fresh object is safe to call string
        // methods on.
        msg = "";
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setMailcount(int mailcount) {
        this.mailcount = mailcount;
    }

    public void setBbsApiUrl(String bbsApiUrl) {
        this.bbsApiUrl = bbsApiUrl;
    }

    public void setUcTime(String ucTime) {
        this.ucTime = ucTime;
    }

    public void setUcCode(String ucCode) {
        this.ucCode = ucCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "UserLoginInfo [code=" + code + ", msg=" + msg + ", time=" + time + ", userInfo="
                + userInfo + ", mailcount=" + mailcount + ", bbsApiUrl=" + bbsApiUrl + ", ucTime="
                + ucTime + ", ucCode=" + ucCode + ", userId=" + userId + ", token=" + token
                + ", password=" + password + "]";
    }
}
