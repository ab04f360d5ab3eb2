/*
 * Saves and reads the raw banner config JSON in its own preferences file, with one entry per user
 * id. The key is CONFIG_BANNER_ITEM_CONTENT followed by the user id, or the bare constant when the
 * id is null or empty. Save and load with the same id therefore share one entry. Loading asks for
 * null as the default.
 */
package com.torrizo.app.config.model;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.PrefsHelper;

public class BannerConfigStore {

	public static final String FLAG_BANNER_CONFIG_PREF_NAME = "result_banner_config_share_preference";
	public static final String CONFIG_BANNER_ITEM_CONTENT = "result_banner_config";

	public static void saveBannerConfig(String userId, String content) {
		String key = CONFIG_BANNER_ITEM_CONTENT + (TextUtils.isEmpty(userId) ? "" : userId);
		PrefsHelper.putString(ZhangdanApplication.getInstance(), FLAG_BANNER_CONFIG_PREF_NAME, key, content);

	}

	public static String loadBannerConfig(String userId) {
		String key = CONFIG_BANNER_ITEM_CONTENT + (TextUtils.isEmpty(userId) ? "" : userId);
		return PrefsHelper.getString(ZhangdanApplication.getInstance(), FLAG_BANNER_CONFIG_PREF_NAME, key, null);
	}
}
