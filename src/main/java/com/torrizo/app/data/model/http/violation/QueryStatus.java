package com.torrizo.app.data.model.http.violation;

import com.torrizo.app.data.model.http.BaseResponse;

/**
 * Query status response whose message is exposed through getQueryMessage and setQueryMessage,
 * not under the field's own name.
 */
public class QueryStatus extends BaseResponse{
	

	private String message;     //查询信息
	
	private String token;
	
	/**
	 * Stays -1 until a value is set, so -1 means no code was received.
	 */
	private int code2 = -1;

	public String getQueryMessage() {
		return message;
	}
	public void setQueryMessage(String message) {
		this.message = message;
	}
	
	
	public void setToken(String token) {
		this.token = token;
	}
	public int getCode2() {
		return code2;
	}
	public void setCode2(int code2) {
		this.code2 = code2;
	}
	
	
}
