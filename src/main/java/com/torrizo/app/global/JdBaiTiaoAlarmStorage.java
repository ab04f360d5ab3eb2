/*
 * Persists the JD BaiTiao alarm request codes as a JSON array under key saved_ids in the
 * jd_baitiao_alarm preferences, mirroring the HuaBei storage with its own file name.
 */
package com.torrizo.app.global;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.PrefsHelper;

import java.util.HashSet;
import java.util.Set;

public class JdBaiTiaoAlarmStorage {
	public static void saveIds(Set<Integer> ids) {
		// A null, empty or unserialisable set is stored as an empty string rather than removed,
		// and loadIds turns that into an empty set.
		String value = "";
		if (ids != null && ids.size() > 0) {
			try {
				Gson gson = new Gson();
				value = gson.toJson(ids);
			} catch (Exception e) {

			}
		}
		PrefsHelper.putString(ZhangdanApplication.getInstance(),
				"jd_baitiao_alarm", "saved_ids",
				value);
	}

	public static void clearIds() {
		PrefsHelper.removeKey(ZhangdanApplication.getInstance(),
				"jd_baitiao_alarm", "saved_ids");
	}

	public static Set<Integer> loadIds() {
		// Returned when nothing is saved or parsing throws. The type token keeps the Integer
		// element type through Gson's erasure.
		final Set<Integer> ids = new HashSet<Integer>();
		String saved = PrefsHelper.getString(ZhangdanApplication.getInstance(),
				"jd_baitiao_alarm", "saved_ids", "");
		if (!TextUtils.isEmpty(saved)) {
			try {
				Gson gson = new Gson();
				Set<Integer> parsedIds = gson.fromJson(saved,
						new JdIntegerSetTypeToken().getType());
				return parsedIds;
			} catch (Exception e) {

			}
		}
		return ids;
	}
}
