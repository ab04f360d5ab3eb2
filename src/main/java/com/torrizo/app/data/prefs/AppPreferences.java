/*
 * Static getters and setters that keep app settings, flags, counters and cached strings in several
 * Android preference files, mostly through PrefsHelper with the file name and key written inline.
 * Each getter supplies its own default, so the value a caller sees before any write is chosen
 * here, such as true for SMS scanning and 4 for notify_before_days. Per-person values are kept
 * apart by building the key from an ID: some methods take a userId argument, while the lock and
 * password methods look up the current user themselves. A few methods skip PrefsHelper and empty
 * whole files, which removes every key in them.
 */
package com.torrizo.app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.security.EncryptionHelper;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserLevelInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.ObjectCodec;

/**
 * Has no fields, so every value lives in the preference files and a read returns whatever the last
 * committed write for that file and key left there, whichever caller made it.
 */
public class AppPreferences {

    /**
     * Both repay share flags share the repay_alipay_weixin file and read false until a setter
     * stores true.
     */
    public static void setAlipayShareEnabled(Context context, boolean enabled) {
        PrefsHelper.putBoolean(context, "repay_alipay_weixin", "alipay_share_key", enabled);
    }

    public static boolean isAlipayShareEnabled(Context context) {
        return PrefsHelper.getBoolean(context, "repay_alipay_weixin", "alipay_share_key", false);
    }

    public static void setWeixinShareEnabled(Context context, boolean enabled) {
        PrefsHelper.putBoolean(context, "repay_alipay_weixin", "weixin_share_key", enabled);
    }

    public static boolean isWeixinShareEnabled(Context context) {
        return PrefsHelper.getBoolean(context, "repay_alipay_weixin", "weixin_share_key", false);
    }

    /**
     * The score is stored per user by appending the ID to the key: userId 42 gives key_rp_score_42
     * in the common file. A user with nothing saved reads 0, and a null userId is appended as the
     * text null.
     */
    public static void setRpScore(Context context, int rpScore, String userId) {
        PrefsHelper.putInt(context, "common", "key_rp_score_" + userId, rpScore);
    }

    public static int getRpScore(Context context, String userId) {
        return PrefsHelper.getInt(context, "common", "key_rp_score_" + userId, 0);
    }

    /**
     * Uses the same per-user key pattern as the score; a user with no saved key reads an empty
     * string.
     */
    public static void setVirtualCardKey(Context context, String virtualKey, String userId) {
        PrefsHelper.putString(context, "common", "key_virtual_card_key_" + userId, virtualKey);
    }

    public static String getVirtualCardKey(Context context, String userId) {
        return PrefsHelper.getString(context, "common", "key_virtual_card_key_" + userId, "");
    }

    /**
     * Reads false until setAntiHarassFlagShown stores true; the dialog flag below uses a separate
     * key in the same common file.
     */
    public static boolean isAntiHarassFlagShown(Context context) {
        return PrefsHelper.getBoolean(context, "common", "key_show_anti_harass_flag", false);
    }

    public static void setAntiHarassFlagShown(Context context, boolean isShow) {
        PrefsHelper.putBoolean(context, "common", "key_show_anti_harass_flag", isShow);
    }

    // 反暴力催款是否显示过dialog
    public static void setAntiHarassDialogShown(Context context, boolean isShow) {
        PrefsHelper.putBoolean(context, "common", "key_show_anti_harass_dialog", isShow);
    }

    /**
     * 保存用户头像地址
     *
     * @param context Context
     * @param uri 用户头像地址
     */
    public static void setAvatarUri(Context context, String uri) {
        PrefsHelper.putString(context, "card", "avatar_uri", uri);
    }

    /**
     * 取用户头像地址
     *
     * @param context Context
     * @return 用户头像
     */
    public static String getAvatarUri(Context context) {
        // Returns an empty string, not null, when no avatar address was saved.
        return PrefsHelper.getString(context, "card", "avatar_uri", "");
    }

    /**
     * 显示卡片列表模式
     *
     * @param context Context
     * @return 返回列表显示模式
     */
    public static int getListMode(Context context) {
        // Returns -1 until setListMode stores a mode, so a caller can tell a never-set mode from
        // any stored mode other than -1.
        return PrefsHelper.getInt(context, "card", "list_mode", -1);
    }

    /**
     * 设置账单列表显示模式
     *
     * @param context Context

     */
    public static void setListMode(Context context, int mode) {
        PrefsHelper.putInt(context, "card", "list_mode", mode);
    }

    /**
     * 保存个推Gexin值
     *
     * @param context Context
     * @param message 内容
     */
    public static void setGexin(Context context, String message) {
        PrefsHelper.putString(context, "card", "gexin", message);
    }

    public static boolean isShowAlipayDesc(Context context) {

        // Defaults to true, so the description counts as shown until setShowAlipayDesc stores
        // false.
        return PrefsHelper.getBoolean(context, "card", "show_alipay_desc", true);
    }

    public static void setShowAlipayDesc(Context context, boolean show) {

        PrefsHelper.putBoolean(context, "card", "show_alipay_desc", show);
    }

    /**
     * 获取本地密码
     */
    public static String getLocalPwd(Context context) {
        // The current user comes from the in-memory summary first and, when that is null, from
        // loadCurrentUser(false); all nine lock and password methods below open with this same
        // lookup.
        UserInfo user = AppGlobal.getInstance().getSummary();
        if (user == null) {
            user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        }
        // The user ID is used twice: as the prefix of the preference key and as the key handed to
        // EncryptionHelper, so each user's entry is read and written with that user's own ID. With
        // no user found, both are the empty string.
        String desKey = user == null ? "" : user.getUserId();

        // The legacy unprefixed entry is read before the per-user entry so that a value still
        // there is moved before the per-user read below.
        String olderPwd = PrefsHelper.getString(context, "card", "local_pwd", "");

        // A value under the legacy unprefixed "local_pwd" key is moved under the user-prefixed
        // key once, and the legacy entry is then removed.
        if (!TextUtils.isEmpty(olderPwd) && !TextUtils.isEmpty(desKey)) {
            PrefsHelper.putString(context, "card", desKey + "local_pwd", olderPwd); // 转存到带用户前缀的key中
            // After removal the next call finds olderPwd empty and skips this block, so the copy
            // happens once per stored legacy value.
            PrefsHelper.removeKey(context, "card", "local_pwd");
        }

        // Decrypts the per-user entry with the same ID that setLocalPwd and saveLocalPwd encrypt
        // with.
        return EncryptionHelper.decryptContent(
                PrefsHelper.getString(context, "card", desKey + "local_pwd", ""), desKey);
    }

    /**
     * 获取本地卡片密码
     */
    public static String getLocalCardPwd(Context context) {
        // Same user lookup as getLocalPwd but with no legacy handling: only the per-user
        // local_card_pwd entry is read.
        UserInfo user = AppGlobal.getInstance().getSummary();
        if (user == null) {
            user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        }

        String desKey = user == null ? "" : user.getUserId();

        return EncryptionHelper.decryptContent(
                PrefsHelper.getString(context, "card", desKey + "local_card_pwd", ""), desKey);
    }

    /**
     * 设置本地卡片密码
     */
    public static void setLocalCardPwd(Context context, String password) {
        // Encrypts with the user ID before storing, matching the decryption in getLocalCardPwd.
        UserInfo user = AppGlobal.getInstance().getSummary();
        if (user == null) {
            user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        }

        String desKey = user == null ? "" : user.getUserId();
        PrefsHelper.putString(context, "card", desKey + "local_card_pwd",
                EncryptionHelper.encryptContent(password, desKey));
    }

    /**
     * 设置本地密码
     *
     * @param context Context
     * @param password String
     */
    public static void setLocalPwd(Context context, String password) {
        // Writes only the local_pwd entry; unlike saveLocalPwd it leaves the card password
        // unchanged.
        UserInfo user = AppGlobal.getInstance().getSummary();
        if (user == null) {
            user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        }

        String desKey = user == null ? "" : user.getUserId();

        PrefsHelper.putString(context, "card", desKey + "local_pwd",
                EncryptionHelper.encryptContent(password, desKey));
    }

    /**
     * Stores one password under two entries, local_pwd here and local_card_pwd through
     * setLocalCardPwd, each encrypted with the current user's ID. setLocalCardPwd repeats the user
     * lookup, and the two writes are separate commits.
     */
    public static void saveLocalPwd(Context context, String password) {
        UserInfo user = AppGlobal.getInstance().getSummary();
        if (user == null) {
            user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        }

        String desKey = user == null ? "" : user.getUserId();

        PrefsHelper.putString(context, "card", desKey + "local_pwd",
                EncryptionHelper.encryptContent(password, desKey));

        setLocalCardPwd(context, password); // 同时保存卡片密码
    }

    /**
     * Lock state is kept per user and reads false for a user who never enabled it.
     */
    public static boolean isLocalLockEnabled(Context context) {
        UserInfo user = AppGlobal.getInstance().getSummary();
        if (user == null) {
            user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        }

        String desKey = user == null ? "" : user.getUserId();
        return PrefsHelper.getBoolean(context, "card", desKey + "local_lock_enable", false);
    }

    public static void setLocalLockEnabled(Context context, boolean val) {
        UserInfo user = AppGlobal.getInstance().getSummary();
        if (user == null) {
            user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        }

        String desKey = user == null ? "" : user.getUserId();
        PrefsHelper.putBoolean(context, "card", desKey + "local_lock_enable", val);
    }

    /**
     * Returns the absolute end time in milliseconds written by setLocalLockedTime, or -1 when none
     * was stored for the current user.
     */
    public static long getLocalLockedTime(Context context) {
        UserInfo user = AppGlobal.getInstance().getSummary();
        if (user == null) {
            user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        }

        String desKey = user == null ? "" : user.getUserId();
        return PrefsHelper.getLong(context, "card", desKey + "local_locked_time", -1);
    }

    public static void setLocalLockedTime(Context context, int minute) {
        // Stores the moment the lock ends, not its length: minute 5 at clock 1,000,000 ms gives
        // 1,000,000 + 300,000 = 1,300,000.
        long time = 60 * 1000 * minute + System.currentTimeMillis();
        UserInfo user = AppGlobal.getInstance().getSummary();
        if (user == null) {
            user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        }

        String desKey = user == null ? "" : user.getUserId();
        PrefsHelper.putLong(context, "card", desKey + "local_locked_time", time);
    }

    /**
     * 保存账户类型
     *
     * @param context Context
     * @param message String
     */
    public static void setAccountType(Context context, String message) {
        PrefsHelper.putString(context, "card", "account_type", message);
    }

    /**
     * Writes straight through SharedPreferences instead of PrefsHelper, with the same effect as
     * PrefsHelper.putLong on file card and key weather_time.
     */
    public static void setWeatherTime(Context context, long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("card", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("weather_time", time);
        editor.commit();
    }

    public static void setPushData(Context context, String data) {
        PrefsHelper.putString(context, "card", "push_data", data);
    }

    /**
     * Returns null, not an empty string, when no push data was saved.
     */
    public static String getPushData(Context context) {
        return PrefsHelper.getString(context, "card", "push_data", null);
    }

    /**
     * 保存数据
     */
    public static void setCardValue(Context context, String key, String val) {
        // Keys share the card file with the fixed keys in this class; reading a key stored as an
        // int, such as list_mode, through getCardValue throws ClassCastException from
        // SharedPreferences.
        PrefsHelper.putString(context, "card", key, val);
    }

    public static String getCardValue(Context context, String key) {
        // Returns null when the key is absent, unlike getCommonValue, which returns an empty
        // string.
        return PrefsHelper.getString(context, "card", key, null);
    }

    /**
     * 获取提醒提前天数
     *
     * @param context Context
     * @return 返回天数
     */
    public static int getNotifyBeforeDays(Context context) {
        // The 4-day default applies until setNotifyBeforeDays stores a value.
        return PrefsHelper.getInt(context, "card", "notify_before_days", 4);
    }

    /**
     * 设置提醒提前天数
     *
     * @param context Context
     */
    public static void setNotifyBeforeDays(Context context, int day) {
        PrefsHelper.putInt(context, "card", "notify_before_days", day);
    }

    /**
     * 获取提醒时间点
     *
     * @param context Context
     * @return 返回提醒时间
     */
    public static int getNotifyDayTime(Context context) {
        // Reads -1 when notify_day_time was never written; this key is separate from the
        // default_alerm_time hour and minute entries below.
        return PrefsHelper.getInt(context, "card", "notify_day_time", -1);
    }

    /**
     * 设置本地提醒开关
     *
     * @param context Context
     * @param id 本地提醒
     * @param onOff 是否开启
     */
    public static void setNotifyAlarmEnabled(Context context, int id, boolean onOff) {
        // One flag per local alarm ID: id 7 maps to key notify_alarm_local_id_7.
        PrefsHelper.putBoolean(context, "card", "notify_alarm_local_id_" + id, onOff);
    }

    /**
     * 判断本地提醒是否开启
     *
     * @param context Context
     * @param id
     * @return true enabled, false, disabled
     */
    public static boolean isNotifyAlarmEnabled(Context context, int id) {

        // An alarm counts as enabled until it is turned off, since the default is true.
        return PrefsHelper.getBoolean(context, "card", "notify_alarm_local_id_" + id, true);
    }

    /**
     * 获取提醒时间点
     *
     * @param context Context
     * @return 返回提醒时间
     */
    public static int getNotifyNightTime(Context context) {
        // Like the day time, reads -1 until notify_night_time is written.
        return PrefsHelper.getInt(context, "card", "notify_night_time", -1);
    }

    /**
     * 保存支付宝绑定状态
     *
     * @param context Context
     * @param status 绑定状态
     */
    public static void setAlipayBindStatus(Context context, int status) {
        PrefsHelper.putInt(context, "card", "alipay_bind_status", status);
    }

    /**
     * 保存短信命中时间
     *
     * @param context Context
     * @param time
     */
    public static void setSmsTime(Context context, long time) {
        PrefsHelper.putLong(context, "card", "sms_time", time);
    }

    /**
     * 获取短信命中时间
     *
     * @param context Context
     * @return
     */
    public static long getSmsTime(Context context) {
        // Reads 0 before the first save.
        return PrefsHelper.getLong(context, "card", "sms_time", 0);
    }

    /**
     * 记录短信记录中最新一条短信ID
     *
     * @param context Context
     * @param id
     */
    public static void setLastSmsId(Context context, long id) {
        PrefsHelper.putLong(context, "card", "last_sms_id", id);
    }

    /**
     * 获取短信记录中最新一条短信ID
     *
     * @param context Context
     * @return
     */
    public static long getLastSmsId(Context context) {
        // Reads 0 before the first save.
        return PrefsHelper.getLong(context, "card", "last_sms_id", 0);
    }

    /**
     * 获取是否开启短信扫描功能
     *
     * @param context Context
     * @return true for settings of auto scan Sms, or false for not
     */
    public static boolean isAutoScanSms(Context context) {
        // Scanning is on by default: true until setAutoScanSms stores false.
        return PrefsHelper.getBoolean(context, "card", "auto_scan_sms", true);
    }

    /**
     * 设置是否开启短信扫描功能
     *
     * @param context Context
     * @param scan 是否开启
     */
    public static void setAutoScanSms(Context context, boolean scan) {
        PrefsHelper.putBoolean(context, "card", "auto_scan_sms", scan);
    }

    /**
     * 是否开启最小还款提醒
     *
     * @param context Context
     */
    public static boolean isMinPayRemind(Context context) {

        // On by default: true until setMinPayRemind stores false.
        return PrefsHelper.getBoolean(context, "card", "min_pay_remind", true);
    }

    /**
     * 设置最小还款功能开关
     *
     * @param context Context
     * @param remind 是否开启
     */
    public static void setMinPayRemind(Context context, boolean remind) {

        PrefsHelper.putBoolean(context, "card", "min_pay_remind", remind);
    }

    /**
     * 获得竞争对手应用市场信息
     *
     * @param context Context
     */
    public static String getCompetitorInfo(Context context) {
        // Returns null when nothing was saved.
        return PrefsHelper.getString(context, "card", "competitor_info", null);
    }

    /**
     * 设置竞争对手应用市场信息
     *
     * @param context Context
     * @param name
     */
    public static void setCompetitorInfo(Context context, String name) {
        PrefsHelper.putString(context, "card", "competitor_info", name);
    }

    /**
     * 获得未推送入账的提示状态
     *
     * @param context Context
     */
    public static int getNoPushStatus(Context context) {
        // Reads 0 until a status is stored.
        return PrefsHelper.getInt(context, "card", "no_push_status", 0);
    }

    /**
     * 设置推送入账的提示状态
     *
     * @param context Context
     * @param status
     */
    public static void setNoPushStatus(Context context, int status) {
        PrefsHelper.putInt(context, "card", "no_push_status", status);
    }

    /**
     * 设置通知栏活动id
     *
     * @param context Context
     * @param activityId
     */
    public static void setActivityId(Context context, int activityId) {

        // Kept in its own activity_name file under the key spelled activies_id, which
        // getActivityId reads back with default 0.
        PrefsHelper.putInt(context, "activity_name", "activies_id", activityId);
    }

    /**
     * 获取通知栏活动id
     *
     * @param context Context
     */
    public static int getActivityId(Context context) {
        return PrefsHelper.getInt(context, "activity_name", "activies_id", 0);
    }

    /**
     * 保存缺失账单id
     *
     * @param context Context
     * @param ids
     */
    public static void setLackBillIds(Context context, String ids) {
        PrefsHelper.putString(context, "card", "lack_bill_ids", ids);
    }

    /**
     * 获取缺失账单id
     *
     * @param context Context
     */
    public static String getLackBillIds(Context context) {
        // Returns null when no ID string was saved.
        return PrefsHelper.getString(context, "card", "lack_bill_ids", null);
    }

    /**
     * 记录用户刷新次数
     *
     * @param context Context
     * @param times
     */
    public static void setRefreshTimes(Context context, int times) {
        // The counter lives in its own refresh_times file, which clearRefreshData empties.
        PrefsHelper.putInt(context, "refresh_times", "refresh_times", times);
    }

    /**
     * 记录刷新点不出账单的时间
     *
     * @param context Context
     * @param time
     */
    public static void setRefreshNoDataTime(Context context, long time) {
        // The timestamp lives in the refresh_none_data file, which clearRefreshData also empties.
        PrefsHelper.putLong(context, "refresh_none_data", "refresh_none_data_key", time);
    }

    /**
     * 清空刷新点提示记录
     *
     * @param context
     */
    public static void clearRefreshData(Context context) {

        // Each of the three files is emptied as a whole, one commit per file, so any key placed in
        // them by other code is removed as well.
        context.getSharedPreferences("refresh_alert_times",
                Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("refresh_times", Context.MODE_PRIVATE)
                .edit().clear().commit();
        context.getSharedPreferences("refresh_none_data", Context.MODE_PRIVATE)
                .edit().clear().commit();
    }

    /**
     * 保存创建邮箱分组提示次数
     *
     * @param key
     */
    public static void setGroupEmailKey(Context context, int key) {
        // The count lives in the group_email file, which clearGroupEmail empties.
        PrefsHelper.putInt(context, "group_email", "group_email_key", key);
    }

    /**
     * 清空邮箱分组提示记录
     *
     * @param context
     */
    public static void clearGroupEmail(Context context) {
        // Empties group_email_update and group_email entirely; the count saved by setGroupEmailKey
        // is in the second file.
        context.getSharedPreferences("group_email_update", Context.MODE_PRIVATE)
                .edit().clear().commit();
        context.getSharedPreferences("group_email", Context.MODE_PRIVATE)
                .edit().clear().commit();
    }

    /**
     * 保存下载升级文件的路径
     *
     * @param context
     */
    public static void setVersionUpdatePath(Context context, String path) {
        PrefsHelper.putString(context, "version_update", "version_update_path", path);
    }

    /**
     * 获取下载升级文件的路径
     *
     * @param context
     */
    public static String getVersionUpdatePath(Context context) {

        // Returns null when no download path was saved.
        return PrefsHelper.getString(context, "version_update",
                "version_update_path", null);
    }

    /**
     * 设置默认日间提醒时间
     */
    public static void setDefaultDayAlarmTime(Context context, int hour,
            int minute) {

        // Hour and minute go to separate keys in separate commits; getDefaultDayAlarmTime reads
        // them back as a pair.
        PrefsHelper.putInt(context, "default_alerm_time", "key_default_alerm_hour_day", hour);
        PrefsHelper.putInt(context, "default_alerm_time", "key_default_alerm_minute_day", minute);
    }

    /**
     * 设置默认夜间提醒时间
     */
    public static void setDefaultNightAlarmTime(Context context, int hour,
            int minute) {

        PrefsHelper.putInt(context, "default_alerm_time", "key_default_alerm_hour_night", hour);
        PrefsHelper.putInt(context, "default_alerm_time", "key_default_alerm_minute_night",
                minute);
    }

    /**
     * 获取默认日间提醒时间
     *
     * @param context
     * @return [hour, minute]
     */
    public static int[] getDefaultDayAlarmTime(Context context) {

        // Falls back to 9:00 when nothing was stored; each half has its own default, so a stored
        // hour with no stored minute yields minute 0.
        int day_hour = PrefsHelper.getInt(context, "default_alerm_time",
                "key_default_alerm_hour_day", 9);
        int day_minute = PrefsHelper.getInt(context, "default_alerm_time",
                "key_default_alerm_minute_day", 0);

        return new int[]{day_hour, day_minute};
    }

    /**
     * 获取默认夜间提醒时间
     *
     * @param context
     * @return [hour, minute]
     */
    public static int[] getDefaultNightAlarmTime(Context context) {

        // Falls back to 20:00, with each half defaulting on its own as in the day version.
        int night_hour = PrefsHelper.getInt(context, "default_alerm_time",
                "key_default_alerm_hour_night", 20);
        int night_minute = PrefsHelper.getInt(context,
                "default_alerm_time", "key_default_alerm_minute_night", 0);

        return new int[]{night_hour, night_minute};
    }

    /**
     * 云闪付推广页面显示时间
     *
     * @param context Context
     * @param time 时间
     */
    public static void setUnionPayAdvertiseTime(Context context, long time) {
        PrefsHelper
                .putLong(context, "union_pay_advertise", "key_union_pay_advertise", time);
    }

    /**
     * 获得本机UUID，随机数
     *
     * @param context
     */
    public static String getRandomUuid(Context context) {
        // Returns null until setRandomUuid stores a value; producing the value is left to the
        // caller.
        return PrefsHelper.getString(context, "common", "random_uuid", null);
    }

    /**
     * 获得本机UUID，随机数,保存
     *
     * @param context
     */
    public static void setRandomUuid(Context context, String uuid) {
        PrefsHelper.putString(context, "common", "random_uuid", uuid);
    }

    /**
     * 获得激活时间
     *
     * @param context
     */
    public static long getActiveTime(Context context) {
        // Reads 0 before an activation time is saved.
        return PrefsHelper.getLong(context, "common", "active_time", 0);
    }

    /**
     * 获得激活时间,保存
     *
     * @param context
     */
    public static void setActiveTime(Context context, long activeTime) {
        PrefsHelper.putLong(context, "common", "active_time", activeTime);
    }

    /**
     * 设置账单是否为空弹出提示框
     *
     * @param context Context
     * @param billListEmpty
     * @return void
     */
    public static void setBillListEmptyAlert(Context context, boolean billListEmpty) {
        // Both empty-list alert flags share the empty_bill_alert file under different keys.
        PrefsHelper.putBoolean(context, "empty_bill_alert", "bill_list_empty_alert",
                billListEmpty);
    }

    /**
     * 设置邮箱是否为空是否弹出提示框
     *
     * @param context Context
     * @param mailListEmpty
     * @return void
     */
    public static void setMailListEmptyAlert(Context context, boolean mailListEmpty) {
        PrefsHelper.putBoolean(context, "empty_bill_alert", "mail_list_empty_alert",
                mailListEmpty);
    }

    /**
     * 获取邮箱是否为空是否弹出提示框
     *
     * @param context Context
     */
    public static boolean isMailListEmptyAlert(Context context) {
        // Reads true until setMailListEmptyAlert stores false.
        return PrefsHelper.getBoolean(context, "empty_bill_alert", "mail_list_empty_alert", true);
    }

    /**
     * 保存用户等级
     *
     * @param context
     * @param userLevelInfo
     */
    public static void setUserLevelRank(Context context, UserLevelInfo userLevelInfo) {
        // Serializes the object to a string with ObjectCodec and stores it; getUserLevelRank
        // reverses this.
        PrefsHelper.putString(context, "user_level_rank", "key_user_level_rank",
                ObjectCodec.serialize(userLevelInfo));
    }

    /**
     * 获取用户等级
     *
     * @param context
     * @return UserLevelInfo
     */
    public static UserLevelInfo getUserLevelRank(Context context) {
        // Each failure path gives null: a null context, no stored text, or a null result from
        // ObjectCodec.deserialize.
        if (context == null) {
            return null;
        }

        String userLevelInfoStr = PrefsHelper.getString(context, "user_level_rank",
                "key_user_level_rank", "");
        if (TextUtils.isEmpty(userLevelInfoStr)) {
            return null;
        }

        Object deserialize = ObjectCodec.deserialize(userLevelInfoStr);
        if (deserialize == null) {
            return null;
        }
        // The cast expects text written by setUserLevelRank; an object of another type would throw
        // ClassCastException here.
        return (UserLevelInfo) deserialize;
    }

    /**
     * 是否显示长按删除引导
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isLongClickGuideShown(Context context) {
        // True while the stored int equals 1, which is also the default, so it stays true until
        // setLongClickGuide stores another number; storing 0 makes it false.
        return (PrefsHelper.getInt(context, "long_click_guide", "long_click_guide", 1) == 1);
    }

    /**
     * 设置装备是否显示长按删除引导
     *
     * @param context Context
     * @param key
     * @return void
     */
    public static void setLongClickGuide(Context context, int key) {
        PrefsHelper.putInt(context, "long_click_guide", "long_click_guide", key);
    }

    /**
     * 获取是否需要检查系统时间
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isSystemTimeCheckNeeded(Context context) {
        // True unless the stored int is exactly 1; the default 0, or any value such as 2, reports
        // the check as needed, and setSystemTimeCheck with 1 turns it off.
        return (PrefsHelper.getInt(context, "check_system_time", "check_system_time", 0) != 1);
    }

    /**
     * 设置是否需要检查系统时间
     *
     * @param context Context
     * @param need
     * @return void
     */
    public static void setSystemTimeCheck(Context context, int need) {
        PrefsHelper.putInt(context, "check_system_time", "check_system_time", need);
    }

    /**
     * 设置显示新版本引导
     *
     * @param context Context
     * @param key
     * @return void
     */
    public static void setNewVersionGuide(Context context, int key) {
        // The key carries the current app version, so each version has its own entry: version
        // string V writes key new_version_guideV.
        String appVersion = DataManager.getInstance().getAppVersion();
        PrefsHelper.putInt(context, "new_version_guide", "new_version_guide" + appVersion, key);
    }

    /**
     * 是否需要显示新版本引导
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isNewVersionGuideShown(Context context) {
        // Reads only the running version's entry; after the version string changes the new key is
        // absent, so the default 0 makes this true again until setNewVersionGuide stores a
        // non-zero value.
        String appVersion = DataManager.getInstance().getAppVersion();
        return (PrefsHelper
                .getInt(context, "new_version_guide", "new_version_guide" + appVersion, 0) == 0);
    }

    /**
     * 邮箱详情是否自动登录
     *
     * @param context Context
     * @param key
     */
    public static void setEmailAutoLogin(Context context, int key) {
        PrefsHelper.putInt(context, "email_auto_login", "key_email_auto_login", key);
    }

    /**
     * 获取邮箱是否自动登录，默认为自动登录
     *
     * @param context Context
     */
    public static int getEmailAutoLogin(Context context) {
        // Defaults to 1; the int is returned as stored, and this class gives no meaning to other
        // values.
        return PrefsHelper.getInt(context, "email_auto_login", "key_email_auto_login", 1);
    }

    /**
     * 邮箱首次进入
     *
     * @param context Context
     * @param key
     */
    public static void setEmailAutoLoginFlag(Context context, int key) {
        PrefsHelper.putInt(context, "email_auto_login_flag", "key_email_auto_login_flag", key);
    }

    /**
     * 邮箱首次进入
     *
     * @param context Context
     */
    public static int getEmailAutoLoginFlag(Context context) {
        // Also defaults to 1 before setEmailAutoLoginFlag is called.
        return PrefsHelper
                .getInt(context, "email_auto_login_flag", "key_email_auto_login_flag", 1);
    }

    /**
     * 邮箱获取还款邮件是否全部进入我的分组
     *
     * @param context Context
     * @param key
     */
    public static void setHuankuanMoveToMe(Context context, int key) {
        PrefsHelper.putInt(context, "huankuan_move_to_me", "key_huankuan_move_to_me", key);
    }

    /**
     * 保存MAC地址
     *
     * @param context Context
     * @param address
     */
    public static void setMacAddress(Context context, String address) {
        PrefsHelper.putString(context, "mac_address", "key_mac_address", address);

    }

    /**
     * 获取MAC地址
     *
     * @param context Context
     */
    public static String getMacAddress(Context context) {
        // Returns an empty string when no address was saved.
        return PrefsHelper.getString(context, "mac_address", "key_mac_address", "");
    }

    /**
     * 富友接口是否保存本次还款信息
     *
     * @param context Context
     * @param isSave
     */
    public static void setSaveFuyouRepay(Context context, int isSave) {
        PrefsHelper.putInt(context, "save_fuyou_repay", "key_save_fuyou_repay", isSave);
    }

    /**
     * 富友接口是否保存本次还款信息
     *
     * @param context Context
     */
    public static int getSaveFuyouRepay(Context context) {
        // Reads 0 until a value is stored.
        return PrefsHelper.getInt(context, "save_fuyou_repay", "key_save_fuyou_repay", 0);
    }

    /**
     * 评分引导弹框是否显示过
     *
     * @param context Context
     * @param isShown
     */
    public static void setScoreGuideDialogShown(Context context, boolean isShown) {
        PrefsHelper.putBoolean(context, "score_guide_dialog", "key_score_guide_dialog",
                isShown);
    }

    /**
     * 信用卡详情页面是否显示过摇一摇虚假引导弹框
     *
     * @param context Context
     */
    public static boolean isDetailFakeGuideShown(Context context) {
        // Defaults to true before any call to setDetailFakeGuide.
        return PrefsHelper.getBoolean(context, "detail_fake_guide", "key_detail_fake_guide",
                true);
    }

    /**
     * 信用卡详情页面是否显示过摇一摇虚假引导弹框
     *
     * @param context Context
     * @param isShown
     */
    public static void setDetailFakeGuide(Context context, boolean isShown) {
        PrefsHelper.putBoolean(context, "detail_fake_guide", "key_detail_fake_guide",
                isShown);

    }

    /**
     * 设置dialog是显示
     *
     * @param context Context
     * @param key
     */
    public static void setDialogJudge(Context context, int key) {
        PrefsHelper.putInt(context, "dialog_judge", "key_dialog_judge", key);
    }

    /**
     * 获取dialog是否显示过
     *
     * @param context Context
     */
    public static int getDialogJudge(Context context) {
        // Reads 0 until setDialogJudge stores a value.
        return PrefsHelper.getInt(context, "dialog_judge", "key_dialog_judge", 0);
    }

    /**
     * 向本地存储数据
     *
     * @param context Context
     * @param key
     * @param value
     */
    public static void setCommonValue(Context context, String key, String value) {
        // Shares the common file with fixed keys of this class such as random_uuid and
        // active_time, so a caller key equal to one of them overwrites that entry.
        PrefsHelper.putString(context, "common", key, value);
    }

    /**
     * 取本地存储数据
     *
     * @param context Context
     * @param key
     * @return
     */
    public static String getCommonValue(Context context, String key) {
        // Returns an empty string, not null, for a missing key; reading a key stored as a long,
        // such as active_time, throws ClassCastException.
        return PrefsHelper.getString(context, "common", key, "");
    }

    /**
     * 删除本地存储数据
     *
     * @param context Context
     * @param key
     */
    public static void removeCommonValue(Context context, String key) {
        // Removes only the named key; other entries in the common file stay.
        PrefsHelper.removeKey(context, "common", key);
    }

    /**
     * 保存与服务器的时间差
     *
     * @param context Context
     */
    public static void setDeltaTime(Context context, long time) {
        // Stored as a raw long; reads 0 before it is saved.
        PrefsHelper.putLong(context, "common", "key_delta_time", time);
    }

    public static long getDeltaTime(Context context) {
        return PrefsHelper.getLong(context, "common", "key_delta_time", 0);
    }

    /**
     * 保存信用卡对应的getRecordChange时间
     *
     * @param context Context
     * @param cardId
     * @param time
     */
    public static void setRecordChange(Context context, int cardId, long time) {
        // One timestamp per card: cardId 12 uses key getRecordChange_12 in the common file, and
        // reads 0 before the first save.
        PrefsHelper.putLong(context, "common", "getRecordChange_" + cardId, time);
    }

    public static long getRecordChange(Context context, int cardId) {
        return PrefsHelper.getLong(context, "common", "getRecordChange_" + cardId, 0);
    }

    /**
     * 设置刷新账单页面引导是否显示
     *
     * @param context Context
     * @param isShown
     */
    public static void setCardPkgDetailGuideShown(Context context, boolean isShown) {
        PrefsHelper.putBoolean(context, "common", "cardPkgDetailGuiDe_v8.4.0", isShown);
    }

    /**
     * 判断刷新账单页面引导是否显示
     *
     * @param context Context
     */
    public static boolean isCardPkgDetailGuideShown(Context context) {
        // Reads true until setCardPkgDetailGuideShown stores false under this exact key.
        return PrefsHelper.getBoolean(context, "common", "cardPkgDetailGuiDe_v8.4.0", true);
    }

    /**
     * 保存好友邀请内容
     *
     * @param context Context
     * @param count
     */
    public static void setFriendInviteContent(Context context, String count) {
        PrefsHelper.putString(context, "common", "key_friend_invit_content", count);
    }

    public static String getFriendInviteContent(Context context) {
        // Returns an empty string when no invite content was saved.
        return PrefsHelper.getString(context, "common", "key_friend_invit_content", "");
    }

    /**
     * @param context Context
     * @param content
     */
    public static void setMsgCenterAndHotRedKey(Context context, int content) {
        PrefsHelper.putInt(context, "common", "key_msg_center_and_hot_red_key", content);
    }

    public static int getMsgCenterAndHotRedKey(Context context) {
        // Reads 0 until a value is stored.
        return PrefsHelper.getInt(context, "common", "key_msg_center_and_hot_red_key", 0);
    }

    /**
     * 消息内容有几条，用于红点提示
     *
     * @param context Context
     * @param msgCount
     */
    public static void setMsgCenterRedKey(Context context, int msgCount) {
        PrefsHelper.putInt(context, "common", "key_msg_center_red_key", msgCount);
    }

    public static int getMsgCenterRedKey(Context context) {
        return PrefsHelper.getInt(context, "common", "key_msg_center_red_key", 0);
    }

    /**
     * 获取分享内容
     *
     * @param context Context
     */
    public static String getActivityConfigContent(Context context) {
        // Returns an empty string when no share content was saved.
        return PrefsHelper.getString(context, "common", "key_activity_config_content",
                "");
    }

    /**
     * 保存分享内容
     *
     * @param context Context
     * @param content
     */
    public static void setActivityConfigContent(Context context, String content) {
        PrefsHelper.putString(context, "common", "key_activity_config_content", content);
    }

    /**
     * 获取邀请码
     *
     * @param context Context
     */
    public static String getActivityInviteCode(Context context) {
        // Returns an empty string when no invite code was saved.
        return PrefsHelper.getString(context, "common", "key_activity_invite_code_key", "");
    }

    /**
     * 保存邀请码
     *
     * @param context Context
     * @param content
     */
    public static void setActivityInviteCode(Context context, String content) {
        PrefsHelper.putString(context, "common", "key_activity_invite_code_key", content);
    }

    /**
     * 保存推广广告
     *
     * @param context Context
     * @param content
     */
    public static void setActivityConfigAdvertise(Context context, String content) {
        PrefsHelper.putString(context, "common", "key_activity_config_advertise", content);
    }

    /**
     * 获得推广广告
     *
     * @param context Context
     */
    public static String getActivityConfigAdvertise(Context context) {
        // Returns an empty string when no advertisement was saved.
        return PrefsHelper.getString(context, "common", "key_activity_config_advertise", "");
    }

    /**
     * 保存其他用户提醒名称
     *
     * @param context Context
     * @param content
     */
    public static void setOtherUserReminderName(Context context, String content) {
        PrefsHelper.putString(context, "common", "key_other_user_reminder_name", content);
    }

    /**
     * 获得其他用户提醒名称
     *
     * @param context Context
     */
    public static String getOtherUserReminderName(Context context) {
        return PrefsHelper.getString(context, "common", "key_other_user_reminder_name", "");
    }

    /**
     * 保存各银行广告信息
     *
     * @param bankName
     * @param clickUrl String
     */
    public static void setBankAd(String bankName, String clickUrl) {
        // Uses the application instance instead of a Context argument; the bank name is appended
        // as is, so bank name B gives key key_bank_adB, and a null name gives key_bank_adnull.
        PrefsHelper.putString(ZhangdanApplication.getInstance(), "bank_ad",
                "key_bank_ad" + bankName, clickUrl);
    }

    /**
     * 取各银行广告信息
     *
     * @param bankName String
     */
    public static String getBankAd(String bankName) {
        // Lookup is by exact string, so a name differing in spelling or spacing finds nothing and
        // returns an empty string.
        return PrefsHelper.getString(ZhangdanApplication.getInstance(), "bank_ad",
                "key_bank_ad" + bankName, "");
    }

    /**
     * 需要显示的账单id列表
     */
    public static void setActivityOverDayBillIds(String billIdsStr) {
        // Stores the ID list as one string in whatever format the caller uses; the getter returns
        // it unchanged, or an empty string before any save.
        PrefsHelper.putString(ZhangdanApplication.getInstance(), "common",
                "key_activity_over_day_bill_id_list", billIdsStr);
    }

    public static String getActivityOverDayBillIds() {
        return PrefsHelper.getString(ZhangdanApplication.getInstance(), "common",
                "key_activity_over_day_bill_id_list", "");
    }

    /**
     * 保存添加卡片项目配置
     *
     * @param content
     */
    public static void setAddCardItemsConfig(String content) {
        // Keeps the configuration as one string in the common file; getAddCardItemsConfig returns
        // it unchanged, or an empty string before any save.
        PrefsHelper.putString(ZhangdanApplication.getInstance(), "common", "key_add_card_items_config", content);
    }

    /**
     * 获得添加卡片项目配置
     */
    public static String getAddCardItemsConfig() {
        return PrefsHelper.getString(ZhangdanApplication.getInstance(), "common", "key_add_card_items_config", "");
    }

}
