/*
 * Serializable snapshot of one bill's instalment plan: identifiers, bill date, card and holder
 * details, and a list of BillGroup entries. The three derived getters each walk stageList afresh
 * and read only BillGroup and BillStageItem values, so they always reflect the list most recently
 * set. A null stageList makes each of them return 0. showGroup is a plain boolean flag that starts
 * false and appears in toString.
 */
package com.torrizo.app.data.model;

import java.io.Serializable;
import java.util.List;

public class BillStageInfo implements Serializable {
	
	private long userId;
	private long billId; // 账单Id
	private int bankId;
	private long ubId;
	private String billDate; // 账单日
	
	private List<BillGroup> stageList;
	private String bankName;
	private String cardNo;	
	private String nameOnBill;
	
	private boolean showGroup = false;	

	public boolean isShowGroup() {
		return showGroup;
	}

	public void setShowGroup(boolean showGroup) {
		this.showGroup = showGroup;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	public void setBillId(long billId) {
		this.billId = billId;
	}

	public int getBankId() {
		return bankId;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}
	
	public void setUbId(long ubId) {
		this.ubId = ubId;
	}


	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}

	public List<BillGroup> getStageList() {
		return stageList;
	}

	public void setStageList(List<BillGroup> stageList) {
		this.stageList = stageList;
	}
	
	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getNameOnBill() {
		return nameOnBill;
	}

	public void setNameOnBill(String nameOnBill) {
		this.nameOnBill = nameOnBill;
	}
	
	/**
	 * 
	 * @description: 获取最大分期数
	 *
	 */
	public int getMaxStageNum() {
		// Starts at 0, so a null or empty list, or groups whose counts are all 0 or less, give 0;
		// counts 3, 12 and 6 return 12.
		int maxNum = 0;
		if (null != stageList) {
			for (BillGroup billGroup : stageList) {
				if (maxNum < billGroup.getBillCount()) {
					maxNum = billGroup.getBillCount();
				}
			}
		}
		return maxNum;
	}
	
	/**
	 * 
	 * @description: 获取总金额
	 *
	 */
	public double getTotalAmount() {
		// Sums each group's own total, so groups of 100.5 and 49.5 give 150.0; as a double sum the
		// result can carry floating-point rounding.
		double totalAmount = 0;
		if (null != stageList) {
			for (BillGroup billGroup : stageList) {
				totalAmount += billGroup.getTotalAmount();
			}
		}
		return totalAmount;
	}
	
	/**
	 * 
	 * @description: 获取某一期的总金额
	 *
	 */
	public double getStageAmount(int index) {
		// index is a zero-based list position, not a stageNum, and the sum spans all groups.
		// Groups whose bills list is null or shorter than index+1 add nothing. With index 2 over
		// groups of 3 items (third amount 30) and 2 items, the result is 30. A negative index
		// passes the size check and makes get throw.
		double stageAmount = 0;
		if (null != stageList) {
			for (BillGroup billGroup : stageList) {
				List<BillStageItem> stageItems = billGroup.getBills();
				if (null != stageItems && stageItems.size() > index) {
					stageAmount += stageItems.get(index).getAmount();
				}
			}
		}
		return stageAmount;
	}

	@Override
	public String toString() {
		// Prints every stored field but none of the derived totals; stageList is formatted by the
		// list's own toString of each BillGroup.
		return "BillStageInfo [userId=" + userId + ", billId=" + billId
				+ ", bankId=" + bankId + ", ubId=" + ubId + ", billDate="
				+ billDate + ", stageList=" + stageList + ", bankName="
				+ bankName + ", cardNo=" + cardNo + ", nameOnBill="
				+ nameOnBill + ", isShowGroup=" + showGroup + "]";
	}

	
}
