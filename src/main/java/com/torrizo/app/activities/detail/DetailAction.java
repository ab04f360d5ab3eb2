/*
 * Enumerates the actions on a detail screen, each with a display label and a fixed position from 0
 * to 16. Labels are not unique (FUYOU_SUPPORT and FIVE_SUPPORT share one), so the constant, not
 * its label, identifies an action.
 */
package com.torrizo.app.activities.detail;

/**
 * 详情交互动作
 */
public enum DetailAction {
	/**
	 * 联系银行
	 */
	BANK_CONTACT("联系银行", 0),

	/**
	 * 银行网点
	 */
	BANK_STATION("银行网点", 1),

	/**
	 * 银行活动
	 */
	BANK_ACTIVITY("银行活动", 2),

	/**
	 * 合并信用卡
	 */
	BANK_CARD_MERGE("合并信用卡", 3),

	/**
	 * 隐藏信用卡
	 */
	BANK_CARD_HIDE("隐藏信用卡", 4),

	/**
	 * 删除信用卡
	 */
	BANK_CARD_DELETE("删除信用卡", 5),

	/**
	 * 关于富友
	 */
	FUYOU_ABOUTFY("关于富友", 6),

	/**
	 * 支持银行
	 */
	FUYOU_SUPPORT("支持银行", 7),

	/**
	 * 还款记录
	 */
	FUYOU_HISTORY("还款记录", 8),

	/**
	 * 联系客服
	 */
	FUYOU_SERVICE("联系客服", 9),

	/**
	 * 修改用户提醒
	 */
	USER_REMINDER_EDIT_SERVICE("修改", 10),

	/**
	 * 删除用户提醒
	 */
	USER_REMINDER_DEL_SERVICE("删除", 11),

	/**
	 * 马上还款按钮事件
	 */
	BANK_PAY("马上还款", 12),
	
	
	/**
	 * 关于至尊宝
	 */
	FIVE_ABOUTFY("关于至尊宝", 13),

	/**
	 * 支持银行
	 */
	FIVE_SUPPORT("支持银行", 14),

	/**
	 * 还款记录
	 */
	FIVE_HISTORY("还款记录", 15),

	/**
	 * 联系客服
	 */
	FIVE_SERVICE("联系客服", 16);

	String label;
	/**
	 * Matches the constant's declaration order and has no getter, so only code in this package
	 * reads it.
	 */
	int index;

	private DetailAction(String label, int index) {
		this.label = label;
		this.index = index;
	}

	public String getLabel() {
		return label;
	}
}
