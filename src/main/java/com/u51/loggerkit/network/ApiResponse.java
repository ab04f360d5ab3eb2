/*
 * Holds the code, message and time from a JSON reply; keys missing from the reply leave their
 * field unchanged, so code stays -1.
 */
package com.u51.loggerkit.network;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
	private int code = -1;
	private String message;
	private String time;
	
	public int getCode() {
		return code;
	}

	public void parse(JSONObject jsonObj) throws JSONException {
		if (jsonObj.has("code")) {
			code = jsonObj.getInt("code");
		}
		if (jsonObj.has("msg")) {
			message = jsonObj.getString("msg");
		}
		if (jsonObj.has("time")) {
			time = jsonObj.getString("time");
		}
	}
}
