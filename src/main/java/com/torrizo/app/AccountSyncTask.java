/*
 * Reports this device as active from a background thread, passing the current user's id, or null
 * when no user is loaded; getCurrentUser may first load the user from storage.
 */
package com.torrizo.app;

import com.torrizo.app.api.DeviceApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;

public class AccountSyncTask extends CommonAsyncTask<Void, Integer, Void> {

	@Override
	protected Void doInBackground(Void... params) {
		UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
		String userId = userInfo == null ? null : userInfo.getUserId();
		DeviceApi.reportDeviceActive(ZhangdanApplication.getInstance(), userId);
		return null;
	}
	
}
