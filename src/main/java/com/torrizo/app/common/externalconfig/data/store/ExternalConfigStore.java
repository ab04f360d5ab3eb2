/*
 * Keeps each configuration category as a JSON string in one shared-preferences file, keyed by its
 * category id, and reads it back as ExternalConfigUrls. saveAll serializes each category with Gson
 * and writes it through saveConfig. loadUrls reads the string, deserializes it and hands it to
 * ExternalConfigResolver.parseCategory. A later save under the same id replaces the earlier one.
 */
package com.torrizo.app.common.externalconfig.data.store;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.externalconfig.data.ExternalConfigUrls;
import com.torrizo.app.common.externalconfig.entity.ConfigCategory;
import com.torrizo.app.data.prefs.PrefsHelper;

import java.util.List;

/**
 * 保存第三方数据源配置
 */

public class ExternalConfigStore {

    public static void saveConfig(String categoryId, String json) {
        // An empty or null JSON string is not written, so a failed serialization keeps the
        // previously stored value.
        if (!TextUtils.isEmpty(json)) {
            PrefsHelper.putString(ZhangdanApplication.getInstance(), "ecConfigSharePrefFile", categoryId, json);
        }
    }

    /**
     * 读取配置
     */
    private static String readConfig(String categoryId) {
        // Returns an empty string when nothing is stored under the id.
        return PrefsHelper.getString(ZhangdanApplication.getInstance(), "ecConfigSharePrefFile", categoryId, "");
    }

    /**
     * 保存所有服务端配置
     */
    public static void saveAll(List<ConfigCategory> configCategories) {
        if (configCategories != null) {
            for (ConfigCategory configCategory : configCategories) {
                saveCategory(configCategory);
            }
        }
    }

    private static void saveCategory(ConfigCategory configCategory) {
        String json = null;
        try {
            Gson gson = new Gson();
            json = gson.toJson(configCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The category's own id is the preference key, so categories from different parents that
        // share an id overwrite each other.
        saveConfig(configCategory.getCategoryId(), json);
    }

    public static ExternalConfigUrls loadUrls(String categoryId) {

        ExternalConfigUrls ret = new ExternalConfigUrls();

        if (!TextUtils.isEmpty(categoryId)) {

            String json = readConfig(categoryId);

            // With no stored string, the fresh empty object is returned.
            if (!TextUtils.isEmpty(json)) {

                Gson gson = new Gson();
                ConfigCategory category = null;

                try {
                    // A malformed string leaves category null, and parseCategory then returns an
                    // empty object, so this method never returns null.
                    category = gson.fromJson(json, ConfigCategory.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ret = ExternalConfigResolver.parseCategory(category);
            }

        }

        return ret;
    }

}
