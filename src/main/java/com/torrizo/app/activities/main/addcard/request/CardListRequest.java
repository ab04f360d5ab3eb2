/*
 * Request whose source is built on CardListOnSubscribe, so subscribing reads the local card cache
 * instead of calling a service.
 */
package com.torrizo.app.activities.main.addcard.request;

import com.alnevio.android.netkit.request.IoRxRequest;
import com.torrizo.app.activities.main.addcard.model.CardItem;

import java.util.ArrayList;

import rx.Observable;

public class CardListRequest extends IoRxRequest {

	@Override
	protected Observable<ArrayList<CardItem>> buildSource() {
		return Observable.create(new CardListOnSubscribe(this));
	}

}
