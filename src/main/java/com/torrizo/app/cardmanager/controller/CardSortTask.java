/*
 * Background task that saves a card order after a move from fromIndex to toIndex. For each item in
 * the given list it builds a CardRef, setting cardId from the card's userId, cardType from
 * cardType, bankId from autoId, and accountId from a neighbouring card's sort key. It then saves
 * all refs through CardRankDao.saveRanks. Equal indexes build no refs and save nothing.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.CardRef;
import com.torrizo.app.cardmanager.model.dao.CardRankDao;
import com.torrizo.app.cardmanager.ui.CardListStatusItem;
import com.torrizo.app.common.async.CommonAsyncTask;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CardSortTask extends CommonAsyncTask<CardSortTask.SortParams, Integer, Void>{
	public static class SortParams{
		public LinkedList<CardListStatusItem> cards;
		public int fromIndex;
		public int toIndex;
	}

	@Override
	protected Void doInBackground(SortParams... params) {
		// A missing or null first parameter ends the task without touching stored ranks.
		if ( params == null || params.length == 0 || params[0] == null){
			return null;
		}
		SortParams inputParams = params[0];
		int fromIndex = inputParams.fromIndex;
		int toIndex = inputParams.toIndex;
		LinkedList<CardListStatusItem> cards = inputParams.cards;
		List<CardRef> cardRefs = null;
		// When fromIndex > toIndex, each ref takes the next item's sort key and the last wraps to
		// the first, so keys [a, b, c] give b, c, a.
		if ( fromIndex > toIndex ){
			cardRefs = new ArrayList<CardRef>();
			final int size = cards.size();
			for (int i = 0; i < size; ++i){
				final Card card = cards.get(i).card;
				final CardRef cardRef = new CardRef();
				cardRef.cardId = card.userId;
				cardRef.cardType = card.cardType;
				cardRef.bankId = card.autoId;
				if ( i < size -1 ){
					cardRef.accountId = cards.get(i + 1).card.getSortKey();
				}
				else{
					cardRef.accountId = cards.get(0).card.getSortKey();
				}
				cardRefs.add(cardRef);
			}
		}
		else if (fromIndex < toIndex){
			// When fromIndex < toIndex, each ref takes the previous item's sort key and the first
			// wraps to the last, so keys [a, b, c] give c, a, b.
			cardRefs = new ArrayList<CardRef>();
			final int size = cards.size();
			for (int i = 0; i < size; ++i){
				final Card card = cards.get(i).card;
				final CardRef cardRef = new CardRef();
				cardRef.cardId = card.userId;
				cardRef.cardType = card.cardType;
				cardRef.bankId = card.autoId;
				if ( i == 0){
					cardRef.accountId = cards.get(size - 1).card.getSortKey();
				}
				else{
					cardRef.accountId = cards.get(i - 1).card.getSortKey();
				}
				cardRefs.add(cardRef);
			}
		}
		if ( cardRefs != null ){
			CardRankDao.saveRanks(cardRefs);
		}
		return null;
	}
}
