/*
 * Carries a list of MailAccount entries together with a status code, a message, a last-modified
 * time, a total count and an array of long ids. msg has a setter but no getter. totalCount is set
 * separately from the list, so nothing makes it equal the list size. The list and the array are
 * stored as the same references that were passed in.
 */
package com.torrizo.app.data.model.http;

import java.util.List;

public class MailAccountList{
	private int code;//状态码
	private String msg;//错误信息
	private String lastModifyTime;//最后修改时间
	private int totalCount;//总记录数
	private List<MailAccount> mailAccounts;//列表数据
	private long[] ids;

	public MailAccountList() {
		
	}
	

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<MailAccount> getMailAccounts() {
		return mailAccounts;
	}

	public void setMailAccounts(List<MailAccount> mailAccounts) {
		this.mailAccounts = mailAccounts;
	}

	public long[] getIds() {
		return ids;
	}

	public void setIds(long[] ids) {
		this.ids = ids;
	}

}
