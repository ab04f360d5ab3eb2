/*
 * Reports a created share back to the server on a background thread with a PUT to that share's id.
 * Nothing is sent when shareId is empty or the body is null, and any exception from the call is
 * only logged. In each of those cases the result is null.
 */
package com.torrizo.app.redbagshare.task;

import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.redbagshare.model.RedBagShareService;
import com.torrizo.app.redbagshare.model.ShareCallbackBody;
import com.torrizo.app.redbagshare.model.ShareCallbackResult;
import com.torrizo.app.util.LogUtil;
import com.alnevio.android.netkit.data.client.ApiClient;

public class ShareCallbackTask extends CommonAsyncTask<Void, Integer, ShareCallbackResult> {

	private String shareId;
	
	private ShareCallbackBody request;
	
	public ShareCallbackTask(String shareId, ShareCallbackBody request) {
		super();
		this.shareId = shareId;
		this.request = request;
	}

	@Override
	protected ShareCallbackResult doInBackground(Void... params) {
		ShareCallbackResult result = null;
		// Both checks must pass before a service is created, so a missing id or body never reaches
		// the network.
		if (!TextUtils.isEmpty(shareId) && request != null) {
			RedBagShareService service = ApiClient.getInstance().createService(RedBagShareService.class);
			try {
				result = service.redBagShareSuccessCallbck(shareId, request);
			} catch (Exception e) {
				LogUtil.logDebug("error", Log.getStackTraceString(e));
			}
		}
		
		return result;
	}

}
