/*
 * Runnable from HistoryLoadThread that hands the loaded cards to showHistory on the view; a null
 * or empty list shows nothing.
 */
package com.torrizo.app.activities.fuyoupay.view;

import java.util.ArrayList;
import java.util.List;

class ShowRecentCardsTask implements Runnable{
	final FuyouStepOneView.HistoryLoadThread owner;
	final List cards;
	
	ShowRecentCardsTask(FuyouStepOneView.HistoryLoadThread owner, List cards){
		this.owner = owner;
		this.cards = cards;
	}
	
	@Override
	public void run() {
		if(cards != null && !cards.isEmpty()){
			// show at most the first 10 cards
			if(cards.size() > 10){
				// The subList is copied into a new list, so showHistory gets its own list; for
				// example 14 cards give the first 10.
				List list = new ArrayList();
				list.addAll(cards.subList(0, 10));
				owner.view.showHistory(list);
			} else {
				owner.view.showHistory(cards);
			}
		}
	}
}
