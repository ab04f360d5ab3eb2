/*
 * Response model that adds one text string to the fields inherited from BaseResponse.
 */
package com.torrizo.app.data.model;

import com.torrizo.app.data.model.http.BaseResponse;

public class CardResult extends BaseResponse {
	
	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
