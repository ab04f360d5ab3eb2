/*
 * Holds vehicle details (engine number, brand, plate number, city) together with paging values, an
 * id array and payment result fields on top of BaseResponse. The accessors only store and return
 * values, and no field is derived from another.
 */
package com.torrizo.app.data.model.http.violation;

import com.torrizo.app.data.model.http.BaseResponse;

public class VehicleDetail extends BaseResponse{
	
	private String engineNo;
	
	private String brand;
	
	private String plateNo;
	
	private String city;
	
	/**
	 * Begins at -1, so until setStatus runs, getStatus returns -1 rather than 0.
	 */
	private int status = -1;
	
	private int pageIndex;
	
	private int pageSize = 0;
	
	private int[] ids;
	private String failMessage;
	private int payStatus;
	private int payTime;
	private int resultCode;
	
	public String getPlateNo() {
		return plateNo;
	}
	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * Returns the stored array itself, so a caller that changes its elements changes this object's
	 * ids too; setIds likewise keeps the caller's array.
	 */
	public int[] getIds() {
		return ids;
	}
	public void setIds(int[] ids) {
		this.ids = ids;
	}
	
	

	public String getFailMessage() {
		return failMessage;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public int getPayTime() {
		return payTime;
	}

	public int getResultCode() {
		return resultCode;
	}
}
