/*
 * Plain serializable holder of a card's id, bank id, type code and bound account id.
 */
package com.torrizo.app.cardmanager.model;

import java.io.Serializable;

/**
 * 卡基本信息
 */
public class CardRef implements Serializable {

	public long cardId;
	
	public long bankId;
	
	public int cardType;
	
	// 卡绑定的账户ID
	public long accountId;
}
