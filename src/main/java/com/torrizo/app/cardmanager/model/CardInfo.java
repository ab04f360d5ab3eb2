/*
 * Carries a card's basic details with BigDecimal money fields; fromCard builds one from a local
 * Card, converting its double fee and limit into BigDecimal.
 */
package com.torrizo.app.cardmanager.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 卡片基本信息
 */
public class CardInfo implements Serializable {

	@com.google.gson.annotations.SerializedName("cardId")
	public long cardId;

	@com.google.gson.annotations.SerializedName("bankId")
	public long bankId;

	@com.google.gson.annotations.SerializedName("cardType")
	public int cardType;

	@com.google.gson.annotations.SerializedName("cardNum")
	public String cardNum;

	@com.google.gson.annotations.SerializedName("fullCardNum")
	public String fullCardNum;

	@com.google.gson.annotations.SerializedName("nameOnCard")
	public String nameOnCard;

	@com.google.gson.annotations.SerializedName("cardFrontSideURL")
	public String cardFrontSideUrl;

	@com.google.gson.annotations.SerializedName("cardBackSideURL")
	public String cardBackSideUrl;

	@com.google.gson.annotations.SerializedName("cardFee")
	public BigDecimal cardFee;

	@com.google.gson.annotations.SerializedName("expiryDate")
	public String expiryDate;

	// 信用卡账单日期
	@com.google.gson.annotations.SerializedName("billDate")
	public String billDate;

	// 取现额度
	@com.google.gson.annotations.SerializedName("cardLimit")
	public BigDecimal cardLimit;

	// 银行名称
	@com.google.gson.annotations.SerializedName("opeingBank")
	public String openingBank;

	@com.google.gson.annotations.SerializedName("extBankName")
	public String extBankName;

	public static CardInfo fromCard(Card card) {
		CardInfo bean = null;
		// A null card yields null instead of an empty CardInfo, so callers must check the result.
		if (null != card) {
			bean = new CardInfo();
			bean.bankId = card.bankId;
			bean.billDate = card.billDate;
			bean.cardBackSideUrl = card.cardBackSideUrl;
			// new BigDecimal(double) keeps the double's exact binary value, so a fee of 0.1
			// becomes a long decimal expansion slightly above 0.1 rather than exactly 0.1.
			bean.cardFee = new BigDecimal(card.cardFee);
			bean.cardFrontSideUrl = card.cardFrontSideUrl;
			bean.cardId = card.cardId;
			bean.cardLimit = new BigDecimal(card.cardLimit);
			bean.cardNum = card.cardNum;
			bean.cardType = card.cardType;
			bean.expiryDate = card.expiryDate;
			bean.fullCardNum = card.fullCardNum;
			bean.nameOnCard = card.nameOnCard;
			// Only the fields assigned above are copied; extBankName stays null on the new object.
			bean.openingBank = card.openingBank;
		}

		return bean;
	}
}
