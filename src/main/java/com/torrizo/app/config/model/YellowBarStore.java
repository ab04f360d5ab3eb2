/*
 * Keeps yellow bar state in one preferences file: the cached config JSON, and one boolean per item
 * marking it as not to be shown again. Every key ends with the current user's id when a user is
 * loaded, so each account keeps its own cache and dismissals. With no user, the keys are the bare
 * prefixes and are shared.
 */
package com.torrizo.app.config.model;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.PrefsHelper;

public class YellowBarStore {

    private static String prefName = "preference_yellow_bar_and_dialog_config_name";

    /**
     * 标识文字按钮点击 或者 dialog按钮点击
     *
     */
    public static void saveItemShown(String key, boolean isNeverShowAgain) {
        String buildKey = buildItemKey(key);
        PrefsHelper.putBoolean(ZhangdanApplication.getInstance(), prefName, buildKey, isNeverShowAgain);
    }

    public static boolean isItemShown(String key) {
        String buildKey = buildItemKey(key);
        return PrefsHelper.getBoolean(ZhangdanApplication.getInstance(), prefName, buildKey, false);
    }

    public static void saveYellowBarConfig(String content) {
        String key = buildConfigKey();
        PrefsHelper.putString(ZhangdanApplication.getInstance(), prefName, key, content);
    }

    public static String getYellowBarConfig() {
        String key = buildConfigKey();
        // An empty string, not null, means nothing is cached; ConfigLoader tests it with
        // TextUtils.isEmpty.
        return PrefsHelper.getString(ZhangdanApplication.getInstance(), prefName, key, "");
    }

    private static String buildConfigKey() {
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        String key = "key_index_yellow_bar_and_dialog_config";
        if (user != null) {
            key += user.getUserId();
        }
        return key;
    }

    private static String buildItemKey(String key) {
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        String buildKey = "key_index_yellow_bar_and_dialog_item_config";
        // Example: item key "7" with user id "u1" gives
        // key_index_yellow_bar_and_dialog_item_config7u1.
        buildKey += key;
        if (user != null) {
            buildKey += user.getUserId();
        }
        return buildKey;
    }
}
