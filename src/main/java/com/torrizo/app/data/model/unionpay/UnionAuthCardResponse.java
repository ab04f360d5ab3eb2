/*
 * Carries a list of UnionAuthCard objects on top of BaseResponse.
 */
package com.torrizo.app.data.model.unionpay;

import com.torrizo.app.data.model.http.BaseResponse;

import java.util.List;

/**
 * 查询银联已绑定信用卡的http响应.
 *
 */
public class UnionAuthCardResponse extends BaseResponse {

	private String errorMessage;

	/**
	 * The inherited time accessors are overridden to read and write errorMessage, so getTime
	 * returns whatever text was last passed to setTime.
	 */
	@Override
	public String getTime() {
		return errorMessage;
	}
	
	@Override
	public void setTime(String time) {
		this.errorMessage = time;
	}

	
	
	private List<UnionAuthCard> cards;

	public List<UnionAuthCard> getCards() {
		return cards;
	}

	public void setCards(List<UnionAuthCard> cards) {
		this.cards = cards;
	}
}
