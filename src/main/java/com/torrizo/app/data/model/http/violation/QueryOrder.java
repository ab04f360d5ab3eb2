/*
 * Carries an order query's owner name, engine and frame numbers, order id, vehicle type and an int
 * status on top of BaseResponse, all through plain getters and setters with no logic of their own.
 */
package com.torrizo.app.data.model.http.violation;

import com.torrizo.app.data.model.http.BaseResponse;

public class QueryOrder extends  BaseResponse{
	
	private String ownerName;
	private String engineNo;
	private String frameNo;
	private String orderId;
	private String vehicleType;
	/**
	 * Starts at 1, not the int default 0, so an order whose status was never set reads as 1.
	 */
	private int status = 1;
	
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public String getEngineNo() {
		return engineNo;
	}
	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}
	public String getFrameNo() {
		return frameNo;
	}
	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	} 
	
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

}
