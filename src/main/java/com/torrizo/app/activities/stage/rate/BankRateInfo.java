/*
 * Holds one bank's instalment settings as read by RateConfigLoader: its id, name, charge type, a
 * description and a list of FeeItem entries, each pairing a fee string with a period.
 */
package com.torrizo.app.activities.stage.rate;

import java.util.List;

/**
 * 分期银行信息
 */
public class BankRateInfo {

	private String description;
	private int bankId;
	private int chargeType;
	private String bankName;
	private List<FeeItem> fees;
	
	public int getBankId() {
		return bankId;
	}
	public void setBankId(int bankId) {
		this.bankId = bankId;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public int getChargeType() {
		return chargeType;
	}
	public void setChargeType(int chargeType) {
		this.chargeType = chargeType;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	public List<FeeItem> getFees() {
		return fees;
	}
	public void setFees(List<FeeItem> fees) {
		this.fees = fees;
	}
	
	/**
	 * The pick listeners show the period as text in the count view. The fee stays a string and is
	 * not parsed here.
	 */
	public static class FeeItem {
		
		private String fee;
		private int period;
		
		public String getFee() {
			return fee;
		}
		public void setFee(String fee) {
			this.fee = fee;
		}
		public int getPeriod() {
			return period;
		}
		public void setPeriod(int period) {
			this.period = period;
		}
	}

}
