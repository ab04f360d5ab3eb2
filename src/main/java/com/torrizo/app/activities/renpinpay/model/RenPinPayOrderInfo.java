/*
 * Mutable holder for order fields with preset defaults: version 1, resultCode -100 and pageSize -1
 * until their setters run.
 */
package com.torrizo.app.activities.renpinpay.model;

public class RenPinPayOrderInfo {

	private String orderNo;
	private int version = 1;
	private int resultCode = -100;
	/**
	 * count starts at 0 and is changed only through setCount.
	 */
	private int count;
	private int pageSize = -1;
	private String channel;
	private String remark;
	/**
	 * setIds stores the caller's array and getIds returns that same array, so changes made through
	 * either reference are seen by both.
	 */
	private int[] ids;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int[] getIds() {
		return ids;
	}

	public void setIds(int[] ids) {
		this.ids = ids;
	}

}
