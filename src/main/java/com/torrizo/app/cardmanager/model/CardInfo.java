package com.torrizo.app.cardmanager.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 卡片基本信息
 */
public class CardInfo implements Serializable {

	@com.b.a.a.c_2(a = "cardId")
	public long cardId;

	@com.b.a.a.c_2(a = "bankId")
	public long bankId;

	@com.b.a.a.c_2(a = "cardType")
	public int cardType;

	@com.b.a.a.c_2(a = "cardNum")
	public String cardNum;

	@com.b.a.a.c_2(a = "fullCardNum")
	public String fullCardNum;

	@com.b.a.a.c_2(a = "nameOnCard")
	public String nameOnCard;

	@com.b.a.a.c_2(a = "cardFrontSideURL")
	public String cardFrontSideUrl;

	@com.b.a.a.c_2(a = "cardBackSideURL")
	public String cardBackSideUrl;

	@com.b.a.a.c_2(a = "cardFee")
	public BigDecimal cardFee;

	@com.b.a.a.c_2(a = "expiryDate")
	public String expiryDate;

	// 信用卡账单日期
	@com.b.a.a.c_2(a = "billDate")
	public String billDate;

	// 取现额度
	@com.b.a.a.c_2(a = "cardLimit")
	public BigDecimal cardLimit;

	// 银行名称
	@com.b.a.a.c_2(a = "opeingBank")
	public String openingBank;

	@com.b.a.a.c_2(a = "extBankName")
	public String extBankName;

	/**
	 * Returns null for a null card. Otherwise it copies the fields, turning the double fee and
	 * limit into BigDecimal. extBankName is left unset.
	 */
	public static CardInfo fromCard(Card card) {
		CardInfo bean = null;
		if (null != card) {
			bean = new CardInfo();
			bean.bankId = card.bankId;
			bean.billDate = card.billDate;
			bean.cardBackSideUrl = card.cardBackSideUrl;
			// new BigDecimal(double) keeps the exact binary value, so a fee of 0.1 becomes
			// 0.1000000000000000055511151231257827...
			bean.cardFee = new BigDecimal(card.cardFee);
			bean.cardFrontSideUrl = card.cardFrontSideUrl;
			bean.cardId = card.cardId;
			bean.cardLimit = new BigDecimal(card.cardLimit);
			bean.cardNum = card.cardNum;
			bean.cardType = card.cardType;
			bean.expiryDate = card.expiryDate;
			bean.fullCardNum = card.fullCardNum;
			bean.nameOnCard = card.nameOnCard;
			bean.openingBank = card.openingBank;
		}

		return bean;
	}
}
