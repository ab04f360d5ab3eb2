/*
 * Holds one user's account and profile data as a serializable bean. Values are set and read
 * through accessors with no checks, and toString joins all fields but nickName into one line.
 */
package com.torrizo.app.data.model;

import java.io.Serializable;

/**
 * @description 用户实体类
 */
public class UserInfo implements Serializable {

    private String userId;
    private String token;
    private String userName;
    private String displayName;
    private String cnName;//真实姓名
    /**
     * sex and status are plain ints; nothing here checks their range or maps them to names.
     */
    private int sex;//性别
    private int status;
    /**
     * 头像
     */
    private String figureUrl;
    /**
     * 头像
     */
    private String faceUrl;
    private String outId;
    /**
     * loginTime and lastLoginTime are kept apart, and nothing here copies one into the other when
     * a new login time is set.
     */
    private String loginTime;
    /**
     * 最后登陆时间
     */
    private String lastLoginTime;
    private String regTime;
    private String qq;
    private String mobile;
    /**
     * from backs both getFrom and getLoginType, so they always return the same value, and setFrom
     * changes what both report.
     */
    private String from;
    /**
     * nickName can only be read through getNickName, and toString leaves it out.
     */
    private String nickName;

    @Override
    public String toString() {
        return "UserInfo [userId=" + userId + ", token=" + token
                + ", userName=" + userName + ", displayName=" + displayName
                + ", cnName=" + cnName + ", sex=" + sex + ", status=" + status
                + ", figureUrl=" + figureUrl + ", faceUrl=" + faceUrl
                + ", outId=" + outId + ", loginTime=" + loginTime
                + ", lastLoginTime=" + lastLoginTime + ", regTime=" + regTime
                + ", qq=" + qq + ", mobile=" + mobile + ", from=" + from + "]";
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * figureUrl and faceUrl are separate fields, both documented as the avatar; setting one does
     * not update the other.
     */
    public String getFigureUrl() {
        return figureUrl;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Returns the same from field as getFrom.
     */
    public String getLoginType() {
        return from;
    }

    public String getNickName() {
        return nickName;
    }
}
