/*
 * Persists the set of HuaBei alarm request codes as a JSON array under key saved_ids in the
 * hua_bei_alarm preferences, for HuaBeiAlarms to save after scheduling and read back when
 * cancelling.
 */
package com.torrizo.app.global;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.PrefsHelper;

import java.util.HashSet;
import java.util.Set;

public class HuaBeiAlarmStorage {

	public static void saveIds(Set<Integer> ids) {
		// A null, empty or unserialisable set is written as an empty string rather than removed,
		// and loadIds reads that back as an empty set.
		String value = "";
		if (ids != null && ids.size() > 0) {
			try {
				Gson gson = new Gson();
				value = gson.toJson(ids);
			} catch (Exception e) {

			}
		}
		PrefsHelper.putString(ZhangdanApplication.getInstance(),
				"hua_bei_alarm", "saved_ids",
				value);
	}

	public static void clearIds() {
		PrefsHelper.removeKey(ZhangdanApplication.getInstance(),
				"hua_bei_alarm", "saved_ids");
	}

	public static Set<Integer> loadIds() {
		// A parse failure also falls back to this empty set. The type token keeps the Integer
		// element type, which Gson would otherwise lose to erasure.
		final Set<Integer> ids = new HashSet<Integer>();
		String saved = PrefsHelper.getString(ZhangdanApplication.getInstance(),
				"hua_bei_alarm", "saved_ids", "");
		if (!TextUtils.isEmpty(saved)) {
			try {
				Gson gson = new Gson();
				Set<Integer> parsedIds = gson.fromJson(saved,
						new HuaBeiIntegerSetTypeToken().getType());
				return parsedIds;
			} catch (Exception e) {

			}
		}
		return ids;
	}
}
