/*
 * Serializable record for one instalment of a staged bill: its number stageNum out of stageTotal,
 * its amount and its due day. BillStageInfo.getStageAmount reads amount by list position, not by
 * stageNum.
 */
package com.torrizo.app.data.model;

import java.io.Serializable;

public class BillStageItem implements Serializable {
	
	private int stageNum;
	private int stageTotal;
	private double amount;
	private int dueDay;
	
	public int getStageNum() {
		return stageNum;
	}
	public void setStageNum(int stageNum) {
		this.stageNum = stageNum;
	}
	public int getStageTotal() {
		return stageTotal;
	}
	public void setStageTotal(int stageTotal) {
		this.stageTotal = stageTotal;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public void setDueDay(int dueDay) {
		this.dueDay = dueDay;
	}

	
}
