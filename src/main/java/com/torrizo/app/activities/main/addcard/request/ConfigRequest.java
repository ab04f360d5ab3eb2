/*
 * Request whose source is the card-items configuration Observable obtained from an
 * AddCardItemsConfigService created by ApiClient.
 */
package com.torrizo.app.activities.main.addcard.request;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.activities.main.addcard.model.AddCardItemsConfigService;
import com.torrizo.app.activities.main.addcard.model.CardItemsResponse;

import rx.Observable;

public class ConfigRequest extends PoolRxRequest {

	@Override
	protected Observable<CardItemsResponse> buildSource() {
		AddCardItemsConfigService service = ApiClient.getInstance()
				.createService(AddCardItemsConfigService.class);
		Observable<CardItemsResponse> result = null;
		// If getCardItemsConfig throws, the exception is discarded and null is returned as the
		// source.
		try {
			result = service.getCardItemsConfig();
		} catch (Exception e) {

		}
		return result;
	}

}
