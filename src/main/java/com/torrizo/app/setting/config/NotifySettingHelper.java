/*
 * Keeps each user's reminder configuration as JSON in preferences and turns it into static alarm
 * schedules. loadConfig reads the stored JSON for the current user and falls back to a generated
 * default, saveSettings writes a config back under the same key, and loadSettings parses the
 * reminder times into overdueConfig, firstRepayConfig and secondRepayConfig and refreshes
 * notifyEnabled. These static fields are shared global state and only reflect stored data once
 * loadSettings has run.
 */
package com.torrizo.app.setting.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.alarm.AlarmUtil;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.data.prefs.PrefsHelper;
import com.torrizo.app.global.AlarmSchedule;
import com.torrizo.app.liability.model.reminder.ReminderCategoryConfig;

import java.util.ArrayList;

public class NotifySettingHelper {
    /**
     * Filled by loadSettings; until then each schedule keeps the values a new AlarmSchedule starts
     * with.
     */
    public static AlarmSchedule overdueConfig = new AlarmSchedule();

    public static AlarmSchedule firstRepayConfig = new AlarmSchedule();

    public static AlarmSchedule secondRepayConfig = new AlarmSchedule();

    /**
     * Starts true and is replaced from AppPreferences.isMinPayRemind each time loadSettings gets a
     * non-null config.
     */
    public static boolean notifyEnabled = true;

    public static void loadSettings() {
        ReminderCategoryConfig config = loadConfig();
        if (config != null) {
            int categoryIndex = 0;
            // reminderTime is read as days/hour/minute separated by slashes; categoryIndex counts
            // only type-2 entries, so the first type-2 entry fills firstRepayConfig and every
            // later one overwrites secondRepayConfig.
            for (ReminderCategoryConfig.ReminderCategory category : config.categoryItems) {
                if (category.type == 3) {
                    // Parse failures in the type-3 entry are swallowed, and fields assigned before
                    // the failure stay set: "1/20/x" leaves daysBefore 1 and hour 20 but keeps the
                    // old minute.
                    try {
                        String[] strings = category.reminderTime.split("/");
                        overdueConfig.daysBefore = Integer.parseInt(strings[0]);
                        overdueConfig.hour = Integer.parseInt(strings[1]);
                        overdueConfig.minute = Integer.parseInt(strings[2]);
                    } catch (Exception e) {
                    }
                } else if (category.type == 2) {
                    if (categoryIndex == 0) {
                        // Without a try here, a malformed type-2 time throws out of loadSettings,
                        // leaving later categories and notifyEnabled unprocessed.
                        String[] strings = category.reminderTime.split("/");
                        firstRepayConfig.daysBefore = Integer.parseInt(strings[0]);
                        firstRepayConfig.hour = Integer.parseInt(strings[1]);
                        firstRepayConfig.minute = Integer.parseInt(strings[2]);
                    } else {
                        String[] strings = category.reminderTime.split("/");
                        secondRepayConfig.daysBefore = Integer.parseInt(strings[0]);
                        secondRepayConfig.hour = Integer.parseInt(strings[1]);
                        secondRepayConfig.minute = Integer.parseInt(strings[2]);
                    }
                    categoryIndex ++;
                }
            }
            NotifySettingHelper.notifyEnabled = AppPreferences.isMinPayRemind(ZhangdanApplication.getInstance());

        }
    }

    public static void saveSettings(ReminderCategoryConfig config) {
        if (config != null) {
            UserInfo userInfo = ZhangdanApplication.getInstance()
                    .loadCurrentUser(false);
            if (userInfo != null) {
                // Nothing is written when config is null or no user is loaded. The key is the
                // fixed prefix plus the user id, or the bare prefix when the id is empty;
                // loadConfig builds the same key, so the two must stay in step.
                String notfyConfigKey = "notfy_config_key"
                        + (!TextUtils.isEmpty(userInfo.getUserId()) ? userInfo
                        .getUserId() : "");
                Gson gson = new Gson();
                PrefsHelper.putString(ZhangdanApplication.getInstance(), "notify_setting_config", notfyConfigKey, gson.toJson(config));
            }
        }
    }

    /**
     * Returns null only when no current user is loaded; a missing, empty or null-parsing stored
     * value yields a fresh default that is not written back.
     */
    public static ReminderCategoryConfig loadConfig() {
        UserInfo userInfo = ZhangdanApplication.getInstance()
                .loadCurrentUser(false);
        if (userInfo == null) {
            return null;
        }

        String notfyConfigKey = "notfy_config_key"
                + (!TextUtils.isEmpty(userInfo.getUserId()) ? userInfo
                .getUserId() : "");
        Gson gson = new Gson();
        String config = PrefsHelper.getString(ZhangdanApplication.getInstance(), "notify_setting_config",
                notfyConfigKey, null);
        if (TextUtils.isEmpty(config)) {
            return createDefaultConfig();
        } else {
            ReminderCategoryConfig obj = gson.fromJson(config,
                    ReminderCategoryConfig.class);
            if (obj == null) {
                return createDefaultConfig();
            } else {
                return obj;
            }
        }
    }

    /**
     * Builds three categories: two type-2 entries with daysBefore 3 at hour1 and hour2, and one
     * type-3 entry with daysBefore 1 at hour2, all sharing the minute minus2 derived from the user
     * id's weight.
     */
    private static ReminderCategoryConfig createDefaultConfig() {
        UserInfo userInfo = ZhangdanApplication.getInstance()
                .loadCurrentUser(false);
        ReminderCategoryConfig config = new ReminderCategoryConfig();
        config.categoryItems = new ArrayList<ReminderCategoryConfig.ReminderCategory>();

        // An empty user id is treated as "0" so calcWeight always gets a value; userInfo itself
        // must be non-null, which loadConfig checks before calling here.
        String id = userInfo.getUserId();
        id = (TextUtils.isEmpty(userInfo.getUserId())) ? "0" : id;
        int weight = AlarmUtil.calcWeight(id);
        // A non-negative weight w gives times 10:w and 20:w, a negative one 9:(60+w) and
        // 19:(60+w); weight 12 yields 10:12 and 20:12, weight -15 yields 9:45 and 19:45.
        int hour1 = weight >= 0 ? 10 : 9;
        int hour2 = weight >= 0 ? 20 : 19;
        int minus2 = weight < 0 ? 60 + weight : weight;

        ReminderCategoryConfig.ReminderCategory category = new ReminderCategoryConfig.ReminderCategory();
        category.type = 2;
        category.title = "信用卡还款提醒";
        category.reminderTime = "3/" + hour1 + "/" + minus2;
        config.categoryItems.add(category);

        category = new ReminderCategoryConfig.ReminderCategory();
        category.type = 2;
        category.title = "信用卡还款提醒";
        category.reminderTime = "3/" + hour2 + "/" + minus2;
        config.categoryItems.add(category);

        category = new ReminderCategoryConfig.ReminderCategory();
        category.type = 3;
        category.title = "信用卡还款逾期提醒";
        category.reminderTime = "1/" + hour2 + "/" + minus2;
        config.categoryItems.add(category);
        return config;
    }
}
