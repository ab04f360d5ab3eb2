/*
 * Creates a share on a background thread for the current user, then posts the outcome on the
 * default EventBus. It builds a ShareRequest and makes the POST. When the reply's first error has
 * code 400, it also loads the user's bound options to decide whether a nickname is needed and sets
 * the two flag fields on the response. The posted result is null when no user is logged in, when
 * the POST fails without a readable body, or when the binding lookup fails.
 */
package com.torrizo.app.redbagshare.task;

import android.text.TextUtils;
import android.util.Log;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.UserBindApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.common.model.ApiErrorItem;
import com.torrizo.app.data.model.OptionItem;
import com.torrizo.app.data.model.OptionListResponse;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.redbagshare.model.RedBagShareService;
import com.torrizo.app.redbagshare.model.ShareRequest;
import com.torrizo.app.redbagshare.model.ShareResponse;
import com.torrizo.app.util.LogUtil;

import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit.RetrofitError;

public class CreateShareTask extends CommonAsyncTask<Void, Void, ShareResponse> {
	
	/**
	 * senderId holds the posting task's hashCode, which lets a subscriber match an event to the
	 * task it started. This task always sets eventType to 2.
	 */
	public static class ShareResultEvent {
		
		public int senderId;
		
		public int eventType;
		
		public ShareResponse result;
		
	}
	
	private int activityId;
	
	/**
	 * The value passed here is sent as the request's mode field. The request's activityId is
	 * always 0.
	 */
	public CreateShareTask(int activityId) {
		super();
		this.activityId = activityId;
	}

	@Override
	protected ShareResponse doInBackground(Void... params) {
		UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
		// Without a user id and a token, no request is made and null is delivered.
		if (user == null || TextUtils.isEmpty(user.getUserId()) || TextUtils.isEmpty(user.getToken())) {
			return null;
		}
		
		String userId = user.getUserId();
		String token = user.getToken();
		
		RedBagShareService service = ApiClient.getInstance().createService(RedBagShareService.class);
		
		ShareRequest request = new ShareRequest();
		request.activityId = 0;
		request.shareTime = System.currentTimeMillis();
		request.mode = activityId;
		request.state = 1;
		
		// A non-numeric user id is only logged, and the request then goes out with userId 0.
		try {
			request.userId = Long.parseLong(userId);
		} catch (Exception e) {
			LogUtil.logDebug("error", Log.getStackTraceString(e));
		}
		
		ShareResponse response = null;
		try {
			// Synchronous Retrofit call. It throws RetrofitError when the network or HTTP call
			// fails.
			response = service.createRedBagShare(request);
		} catch (Exception e) {
            // On an HTTP error the error body is converted to a ShareResponse, so a reply with an
            // errors list still reaches the checks below. If the body cannot be converted, or is
            // absent, the result is null.
            if (RetrofitError.class.isInstance(e)) {
                RetrofitError er = (RetrofitError) e;
                try {
                	response = (ShareResponse)er.getBody();
                } catch (Exception e2) {
                	LogUtil.logDebug("error", Log.getStackTraceString(e));
                	response = null;
                }
            } else {
                response = null;
            }
        }
		
		if (response == null) {
			return null;
		}
		// Attaching the sent request lets subscribers read back fields such as shareTime and mode.
		response.request = request;
		
		boolean hasNicknameError = false;
		// Only the first error is checked. For example, errors [{code:400},{code:500}] set the
		// flag, but [{code:500},{code:400}] do not.
		if (response.errors != null && response.errors.size() > 0) {
			ApiErrorItem error = response.errors.get(0);
			if (error != null) {
				if (400 == error.code) {
					hasNicknameError = true;
				}
			}
		}

		// Without that error, both transient flags keep their default value of false.
		if (!hasNicknameError) {
			return response;
		}
		
		// A second blocking network call. A null reply or a non-zero code makes the whole result
		// null, even though the share reply arrived.
		OptionListResponse bindResponse = UserBindApi.loadUserBind(userId, token);
		if (bindResponse == null || bindResponse.getCode() != 0) {
			return null;
		}
		List<OptionItem> items = bindResponse.getItems();
		// Starts true and turns false only when a selected item titled mobile or u51 has a
		// non-empty value. A null or empty items list leaves it true.
		boolean needsNickname = true;
		if (items != null && items.size() > 0) {
			for (OptionItem item : items) {
				if (item == null) {
					continue;
				}
				String title = item.getTitle();
				boolean selected = item.isSelected();
				String value = item.getValue();
				// A selected item with an empty value is given a fixed placeholder text, so it
				// counts as having a value below. For example, a selected "mobile" item with an
				// empty value still sets needsNickname to false.
				if (TextUtils.isEmpty(value) && selected) {
					value = "\u6635\u79f0\u542b\u7279\u6b8a\u5b57\u7b26";
				}

				if (selected && !TextUtils.isEmpty(value)) {
					if ("mobile".equals(title) || "u51".equals(title)) {
						needsNickname = false;
					}
				}
			}
		}
		response.needsNickname = needsNickname;
		response.hasNicknameError = hasNicknameError;
		
		return response;
	}

	@Override
	protected void deliverResult(ShareResponse result) {
		// The event is posted even when result is null, so subscribers must handle a null result.
		ShareResultEvent event = new ShareResultEvent();
		event.senderId = this.hashCode();
		event.eventType = 2;
		event.result = result;
		EventBus.getDefault().post(event);
	}

}
