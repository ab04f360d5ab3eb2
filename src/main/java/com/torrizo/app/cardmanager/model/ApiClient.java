/*
 * Returns the RestAdapter held by the shared common RestAdapterHolder.
 */
package com.torrizo.app.cardmanager.model;

import retrofit.RestAdapter;

public class ApiClient {
	
	public static RestAdapter getRestAdapter() {
		return com.torrizo.app.common.model.RestAdapterHolder.getAdapter();
	}

}
