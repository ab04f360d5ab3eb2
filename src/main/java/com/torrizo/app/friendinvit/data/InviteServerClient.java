/*
 * Blocking wrappers around FriendInviteServer, each built from the shared rest adapter;
 * ClearRemindDotTask calls the fetch from its background method.
 */
package com.torrizo.app.friendinvit.data;

import android.util.Log;

import com.torrizo.app.common.model.RestAdapterHolder;
import com.torrizo.app.friendinvit.FriendInviteServer;
import com.torrizo.app.friendinvit.InviteContent;
import com.torrizo.app.util.LogUtil;

import retrofit.RetrofitError;

public class InviteServerClient {

	public static InviteContent fetchInviteContent() {
		FriendInviteServer server = RestAdapterHolder.getAdapter().create(FriendInviteServer.class);
		InviteContent result = null;
		try {
			result = server.getInvitContent();
		} catch (Exception ex) {
			// On a Retrofit error, the error body is read back as InviteContent so that server
			// errors can still reach the caller through its errors list; if that cast fails, the
			// result stays null.
			if (RetrofitError.class.isInstance(ex)) {
				RetrofitError error = (RetrofitError) ex;
				try{
					result = (InviteContent) error.getBody();
				} catch (Exception e) {
					// ignore
				} 
			} 
		}
		
		return result;
	}
	
	/**
	 * Failures are only logged, so callers get no signal on whether the dot was cleared.
	 */
	public static void clearRemindDot() {
		FriendInviteServer server = RestAdapterHolder.getAdapter().create(FriendInviteServer.class);
		try {
			server.clearRemindDot();
		} catch (Exception e) {
			LogUtil.logError("error", Log.getStackTraceString(e));
		} 
	}
}
