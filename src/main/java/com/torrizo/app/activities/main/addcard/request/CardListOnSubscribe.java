/*
 * Subscription logic behind CardListRequest. Each subscription reads the cached card items and
 * passes them to onNext, even when the result is null or empty, before completing.
 */
package com.torrizo.app.activities.main.addcard.request;

import java.util.ArrayList;

import com.torrizo.app.activities.main.addcard.model.CardItem;
import com.torrizo.app.activities.main.addcard.model.CardItemsCache;

import rx.Observable;
import rx.Subscriber;

class CardListOnSubscribe implements Observable.OnSubscribe {

	final CardListRequest request;

	CardListOnSubscribe(CardListRequest request) {
		this.request = request;
	}

	@Override
	public void call(Object t) {
		// The class implements the raw OnSubscribe interface, so the argument arrives as Object
		// and is cast here.
		emit((Subscriber) t);
	}

	// Emits the locally cached card items, then completes
	public void emit(Subscriber<? super ArrayList<CardItem>> subscriber) {
		final ArrayList<CardItem> result = CardItemsCache.loadCardItems();
		subscriber.onNext(result);
		subscriber.onCompleted();
	}

}
