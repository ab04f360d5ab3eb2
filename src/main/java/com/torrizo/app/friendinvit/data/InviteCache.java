/*
 * Keeps the invite content as a JSON string in app preferences and parses it back on demand.
 * saveContent writes only when the string is non-empty and differs from the stored one, then posts
 * InviteChangedEvent so that listeners can reload through loadInviteContent.
 */
package com.torrizo.app.friendinvit.data;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.friendinvit.InviteContent;
import com.torrizo.app.util.LogUtil;

import de.greenrobot.event.EventBus;

public class InviteCache {

	// posted on the event bus when the saved invite content changes
	public static class InviteChangedEvent {
		
	}
	
	
	public static String loadSavedContent() {
		return AppPreferences.getFriendInviteContent(ZhangdanApplication.getInstance());
	}
	
	/**
	 * Returns null when nothing is stored or when parsing fails; a parse error is logged, not
	 * thrown.
	 */
	public static InviteContent loadInviteContent() {
		InviteContent result = null;
		String content = loadSavedContent();
		if (!TextUtils.isEmpty(content)) {
			Gson gson = new Gson();
			try {
				result =  gson.fromJson(content, InviteContent.class);
			} catch (Exception ex) {
				LogUtil.logError("error", Log.getStackTraceString(ex));
			}
		}
		
		return result;
	}
	
	public static boolean isChanged(String content) {
		// A null or empty string never counts as changed, so saveContent can never blank out the
		// stored content.
		return !TextUtils.isEmpty(content) && (!content.equals(loadSavedContent()));
	}
	
	public static void saveContent(String content) {
		if (isChanged(content)) {
			AppPreferences.setFriendInviteContent(ZhangdanApplication.getInstance(), content);
			EventBus.getDefault().post(new InviteChangedEvent());
		}
	}
}
