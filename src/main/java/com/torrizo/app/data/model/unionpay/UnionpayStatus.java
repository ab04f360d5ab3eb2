/*
 * Holds a status code, message and time that parseJson fills from the code, msg and time keys;
 * absent keys keep the current values, so code stays -1.
 */
package com.torrizo.app.data.model.unionpay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷卡查询消费记录的状态码.
 *
 */
public class UnionpayStatus {
	
	
	private int code = -1;
	
	private String message;
	
	private String time;


	public void parseJson(JSONObject json) throws JSONException {
		if (json.has("code")) {
			this.code = json.getInt("code");
		}
		if (json.has("msg")) {
			this.message = json.getString("msg");
		}
		if (json.has("time")) {
			this.time = json.getString("time");
		}
	}
}
