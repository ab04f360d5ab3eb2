/*
 * Event carrying a card detail argument object and grouped bill transactions, posted on the
 * default EventBus; transactions start as an empty list but setTransactions can replace it with
 * null.
 */
package com.torrizo.app.cardmanager.model;

import com.torrizo.app.cardmanager.ui.DebitCardDetailFragment;
import com.torrizo.app.ubdetail.model.BillInfoGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DetailEvent {
    // 信用卡or储蓄卡详情
	public DebitCardDetailFragment.DetailArgs detailItem;
	
	//账单交易信息
	private List<BillInfoGroup> transactions = new ArrayList<BillInfoGroup>();

	public List<BillInfoGroup> getTransactions() {
		return transactions;
	}

	public void setTransactions(List<BillInfoGroup> transactions) {
		this.transactions = transactions;
	}
	
	public void post(){
        EventBus.getDefault().post(this);
    }
}
