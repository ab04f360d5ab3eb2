/*
 * Server card record with BigDecimal money fields and an optional list of field errors; fromRecord
 * turns it into the local Card model, converting fee and limit to double and copying ids, card
 * numbers, image URLs, dates and bank names.
 */
package com.torrizo.app.cardmanager.model;

import com.torrizo.app.common.model.ApiErrorItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 银行卡记录
 * */
public class CardRecord implements Serializable {

	// 自增ID
	@com.google.gson.annotations.SerializedName("autoId")
	public long autoId;

	// 卡ID
	@com.google.gson.annotations.SerializedName("cardId")
	public long cardId;

	// 银行ID
	@com.google.gson.annotations.SerializedName("bankId")
	public long bankId;

	// 卡类型 信用卡:1, 储蓄卡:2
	@com.google.gson.annotations.SerializedName("cardType")
	public int cardType;

	// 卡号
	@com.google.gson.annotations.SerializedName("cardNum")
	public String cardNum;

	// 全卡号
	@com.google.gson.annotations.SerializedName("fullCardNum")
	public String fullCardNum;

	// 卡上名字
	@com.google.gson.annotations.SerializedName("nameOnCard")
	public String nameOnCard;

	// 卡正面图片URL
	@com.google.gson.annotations.SerializedName("cardFrontSideURL")
	public String cardFrontSideUrl;

	// 卡背面图片URL
	@com.google.gson.annotations.SerializedName("cardBackSideURL")
	public String cardBackSideUrl;

	// 卡的服务费用
	@com.google.gson.annotations.SerializedName("cardFee")
	public BigDecimal cardFee;

	// 卡的有效期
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

	// 银行名称
	@com.google.gson.annotations.SerializedName("extBankName")
	public String extBankName;
	
	// 服务端创建时间
	@com.google.gson.annotations.SerializedName("createTime")
	public String createTime;
	
	// 服务端最后修改时间
	@com.google.gson.annotations.SerializedName("lastModifyTime")
	public String lastModifyTime;

	// 有错误的记录字段定义（可能为null）
	@com.google.gson.annotations.SerializedName("errors")
	public List<ApiErrorItem> errors;

	/**
	 * 将CardRecord对象转换成本地使用模型 Card
	 * */
	public static Card fromRecord(CardRecord record) {
		Card item = null;
		// A null record yields null, so callers must check before using the Card.
		if (null != record) {
			item = new Card();
			// Only the fields below are carried over; userId, accountId, status, balance and the
			// other Card fields keep their Java defaults, and errors is not transferred.
			item.autoId = record.autoId;
			item.cardId = record.cardId;
			item.bankId = record.bankId;
			item.cardType = record.cardType;
			item.cardNum = record.cardNum;
			item.fullCardNum = record.fullCardNum;
			// This overwrites Card's default empty name, so a record without nameOnCard gives a
			// card whose name is null.
			item.nameOnCard = record.nameOnCard;
			item.cardFrontSideUrl = record.cardFrontSideUrl;
			item.cardBackSideUrl = record.cardBackSideUrl;
			// cardFee and cardLimit keep their defaults when absent in the record.
			if (null != record.cardFee) {
				// doubleValue rounds to the nearest double, so a value such as
				// 12.345678901234567891 loses its trailing digits.
				item.cardFee = record.cardFee.doubleValue();
			}
			item.expiryDate = record.expiryDate;
			item.billDate = record.billDate;
			if (null != record.cardLimit) {
				item.cardLimit = record.cardLimit.doubleValue();
			}
			item.openingBank = record.openingBank;
			item.extBankName = record.extBankName;
			item.createTime = record.createTime;
			item.lastModifyTime = record.lastModifyTime;
		}
		return item;
	}

}
