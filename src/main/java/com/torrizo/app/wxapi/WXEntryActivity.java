/*
 * Turns responses that reach a(b_2) into user feedback and onward routing. onCreate builds the api
 * object with the app id, then passes the launching intent and this activity to api.a; onNewIntent
 * does the same for each later intent. The response overload maps the code in resp.a to a toast.
 * It sends a matching login reply to WXLoadingActivity and starts the advertise result service
 * after any other success. Every response except that login reply is also passed to
 * WXResponseDispatcher and EventBus.
 */
package com.torrizo.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.b_2;
import com.tencent.mm.sdk.openapi.d_2;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;
import com.tencent.mm.sdk.openapi.i;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.service.AdvertiseResultService;
import com.torrizo.app.share.ShareHelper;
import com.torrizo.app.share.ShareResultEvent;

public class WXEntryActivity extends WrappedActivity implements e {

	private d_2 api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = i.a(this, "YOUR_WECHAT_APP_ID", false);
		api.a("YOUR_WECHAT_APP_ID");
		api.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent before that intent is passed to
		// api.a.
		setIntent(intent);
		api.a(intent, this);
	}

	@Override
	public void a(com.tencent.mm.sdk.openapi.a_2 req) {
		Log.d("WXEntryActivity" , "接收微信请求本应用的回调");
	}

	@Override
	public void a(b_2 resp) {
		Log.d("WXEntryActivity" , "接收发送到微信请求的回调resp: " + resp);
		Log.d("WXEntryActivity" , "接收发送到微信请求的回调 code : " + resp.a);
		// Holds a string resource id; every branch that reaches the toast sets it.
		int result = 0;

		switch (resp.a) {
		case -2:
			result = R.string.login_cancel;
			break;
		case -4:
			result = R.string.login_denied;
			break;
		case 0:
			result = R.string.share_success;
			// A success whose c equals ShareHelper.weixinRequestId is treated as a login reply:
			// fields e and g go to WXLoadingActivity as wx_token and wx_state, and the method
			// returns early, so no toast, dispatcher call or event follows.
			if (resp.c.equals(ShareHelper.weixinRequestId)) {
                String token = ((f.b_2) resp).e;
                String state = ((f.b_2) resp).g;
                Log.d("WXEntryActivity" , "接收发送到微信请求的回调class: " + resp);
                // The token is masked in the log, which shows only whether it is null.
                Log.d("WXEntryActivity" , "接收发送到微信请求的回调token: " + (token != null ? "***" : null));
                Log.d("WXEntryActivity" , "接收发送到微信请求的回调state: " + state);
                Intent loadingIntent = new Intent(this, WXLoadingActivity.class);
                loadingIntent.putExtra("wx_token", token);
                loadingIntent.putExtra("wx_state", state);
                startActivity(loadingIntent);
                finish();
                return;
			}else {
                // Any other success shows share_success and starts the advertise service.
                launchAdvertiseService();
            }
			break;
		default:
			result = R.string.unknown_error;
			break;
		}

		Toast.makeText(getApplicationContext(),
				getResources().getString(result), Toast.LENGTH_SHORT).show();

		// finish does not return, so for cancel and denial the dispatch and event below still run.
		if (resp.a == -2 || resp.a == -4) {
			finish();
		}

		// Dispatcher listeners and EventBus subscribers get the same response, which the event
		// tags with platform WeiXin and request id c.
		WXResponseDispatcher.getInstance().dispatchResponse(resp);
		de.greenrobot.event.EventBus.getDefault().post(new ShareResultEvent(ShareResultEvent.SharePlatform.WeiXin, resp.c, resp));
	}

	/**
	 * Starts AdvertiseResultService with the current user's id and token, the stored activity id
	 * and channel weixin, then closes the screen. With no current user nothing is started and
	 * finish is not called.
	 */
	private void launchAdvertiseService() {
	    UserInfo userInfo = getCurrentUser();
	    if (userInfo != null) {
	        String userId = userInfo.getUserId();
	        String token = userInfo.getToken();
	        // Appending "" turns whatever getActivityId returns into its string form for the
	        // extra.
	        String actId = AppPreferences.getActivityId(this) + "";
	        Intent intent = new Intent();
	        intent.setClass(this, AdvertiseResultService.class);
	        intent.putExtra("user_id",userId);
	        intent.putExtra("act_id", actId);
	        intent.putExtra("token", token);
	        intent.putExtra("channel", "weixin");
	        startService(intent);
	        finish();
	    }
	}

}
