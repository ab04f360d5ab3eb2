/*
 * Plain holder for a name, a numeric code and a type that starts at 1 until setType changes it.
 */
package com.torrizo.app.activities.renpinpay.model;

public class RenPinPayCodeInfo {
	
	private String name;
	private int type = 1;
	private int code;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
}
