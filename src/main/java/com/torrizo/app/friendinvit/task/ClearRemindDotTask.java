/*
 * Runs the fetch in doInBackground of CommonAsyncTask; a null result leaves the cache untouched.
 */
package com.torrizo.app.friendinvit.task;

import com.google.gson.Gson;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.friendinvit.InviteContent;
import com.torrizo.app.friendinvit.data.InviteCache;
import com.torrizo.app.friendinvit.data.InviteServerClient;

// Fetches the invite content from the server and caches it as JSON.
public class ClearRemindDotTask extends CommonAsyncTask<Void, Integer, Void> {
	@Override
	protected Void doInBackground(Void... params) {
		InviteContent result = InviteServerClient.fetchInviteContent();
		if (result != null) {
			Gson gson = new Gson();
			// Re-serializing lets InviteCache compare strings and post a change event only when
			// the content differs.
			InviteCache.saveContent(gson.toJson(result));
		}
		
		return null;
	}
}
