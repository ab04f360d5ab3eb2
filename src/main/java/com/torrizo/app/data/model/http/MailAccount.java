/*
 * Serializable record of one mailbox account for a user, holding state codes plus the last message
 * and time for mail fetching and for web access. Every field is a primitive or a String, so Java
 * serialization stores the whole object. Values are kept exactly as set, with no checks on range
 * or format.
 */
package com.torrizo.app.data.model.http;

import java.io.Serializable;

public class MailAccount implements Serializable {
	/**
	 * id has no getter or setter, so after construction it stays 0 unless Java deserialization
	 * restores it. It is separate from autoId and shows up only in toString.
	 */
	private long id;
	private long autoId;
	private int userId;//用户Id
	private String mailAccount;//邮箱账户
	/**
	 * The state fields are kept as ints with no range check, and this class gives no meaning to
	 * any particular value.
	 */
	private int popState;//邮箱提取状态
	private String lastPopMsg;//上次提取提示信息
	private String lastPopTime;//上次提取时间
	private int webLoginState;//网页登录状态
	private String lastWebAccessMsg;//网页最后访问信息
	private String lastWebAccessTime;//网页最后的访问时间
	private int transSettingState;//转邮箱登录状态
	/**
	 * Kept as an int rather than a boolean, so any value can be stored; nothing here treats a
	 * non-zero value as deleted.
	 */
	private int isDeleted;//是否删除邮箱
	private String appEmailKey;//服务端邮箱地址key

	/**
	 * Leaves every field at its default: 0 for numbers and null for strings.
	 */
	public MailAccount() {
	}

	public long getAutoId() {
		return autoId;
	}

	public void setAutoId(long autoId) {
		this.autoId = autoId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getMailAccount() {
		return mailAccount;
	}

	public void setMailAccount(String mailAccount) {
		this.mailAccount = mailAccount;
	}

	public int getPopState() {
		return popState;
	}

	public void setPopState(int popState) {
		this.popState = popState;
	}

	public String getLastPopMsg() {
		return lastPopMsg;
	}

	public void setLastPopMsg(String lastPopMsg) {
		this.lastPopMsg = lastPopMsg;
	}

	public String getLastPopTime() {
		return lastPopTime;
	}

	public void setLastPopTime(String lastPopTime) {
		this.lastPopTime = lastPopTime;
	}

	public int getWebLoginState() {
		return webLoginState;
	}

	public void setWebLoginState(int webLoginState) {
		this.webLoginState = webLoginState;
	}

	public String getLastWebAccessMsg() {
		return lastWebAccessMsg;
	}

	public void setLastWebAccessMsg(String lastWebAccessMsg) {
		this.lastWebAccessMsg = lastWebAccessMsg;
	}

	public String getLastWebAccessTime() {
		return lastWebAccessTime;
	}

	public void setLastWebAccessTime(String lastWebAccessTime) {
		this.lastWebAccessTime = lastWebAccessTime;
	}

	public int getTransSettingState() {
		return transSettingState;
	}

	public void setTransSettingState(int transSettingState) {
		this.transSettingState = transSettingState;
	}

	public int getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getAppEmailKey() {
		return appEmailKey;
	}

	public void setAppEmailKey(String appEmailKey) {
		this.appEmailKey = appEmailKey;
	}

    @Override
    public String toString() {
        // Lists all 13 fields in declaration order with id first; null strings print as null.
        return "MailAccount [id=" + id + ", autoId=" + autoId + ", userId="
                + userId + ", mailAccount=" + mailAccount + ", popState="
                + popState + ", lastPopMsg=" + lastPopMsg + ", lastPopTime="
                + lastPopTime + ", webLoginState=" + webLoginState
                + ", lastWebAccessMsg=" + lastWebAccessMsg
                + ", lastWebAccessTime=" + lastWebAccessTime
                + ", transSettingState=" + transSettingState + ", isDeleted="
                + isDeleted + ", appEmailKey=" + appEmailKey + "]";
    }


}
