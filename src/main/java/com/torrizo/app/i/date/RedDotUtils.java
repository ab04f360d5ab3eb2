/*
 * Stores and reads red-dot bookkeeping in the "reddot_config" preference group through
 * PrefsHelper: last click times for four tabs and four titled entries, and a saved red-bag amount.
 * hasNewBonus compares that saved amount with the amount of the "bonus" setting loaded by
 * UrlAmountDao. The dot therefore stays on until setRedBagAmount records a value at least as large
 * as the current bonus.
 */
package com.torrizo.app.i.date;

import android.content.Context;
import android.text.TextUtils;

import com.torrizo.app.data.db.dao.UrlAmountDao;
import com.torrizo.app.data.model.UserMoneySetting;
import com.torrizo.app.data.prefs.PrefsHelper;

import java.util.Iterator;
import java.util.List;

public class RedDotUtils {

    /**
     * Tabs 0 to 3 each map to their own key and get the current wall-clock time in milliseconds;
     * any other index writes nothing.
     */
    public static void markTabClicked(Context context, int tab) {
        switch (tab) {
            default:
                return;
            case 0:
                PrefsHelper.putLong(context, "reddot_config", "key_first_tab_click_time_key", System.currentTimeMillis());
                return;
            case 1:
                PrefsHelper.putLong(context, "reddot_config", "key_second_tab_click_time_key", System.currentTimeMillis());
                return;
            case 2:
                PrefsHelper.putLong(context, "reddot_config", "key_third_tab_click_time_key", System.currentTimeMillis());
                return;
            case 3:
                PrefsHelper.putLong(context, "reddot_config", "key_fouth_tab_click_time_key", System.currentTimeMillis());
                return;
        }
    }

    /**
     * Reads back what markTabClicked stored; an index outside 0 to 3, or a tab never clicked,
     * gives 0.
     */
    public static long getTabClickTime(Context context, int tab) {
        long tabClickTime = 0L;
        switch (tab) {
            default:
                return tabClickTime;
            case 0:
                tabClickTime = PrefsHelper.getLong(context, "reddot_config", "key_first_tab_click_time_key", 0L);
                return tabClickTime;
            case 1:
                tabClickTime = PrefsHelper.getLong(context, "reddot_config", "key_second_tab_click_time_key", 0L);
                return tabClickTime;
            case 2:
                tabClickTime = PrefsHelper.getLong(context, "reddot_config", "key_third_tab_click_time_key", 0L);
                return tabClickTime;
            case 3:
                tabClickTime = PrefsHelper.getLong(context, "reddot_config", "key_fouth_tab_click_time_key", 0L);
                return tabClickTime;
        }
    }

    /**
     * Only the four fixed titles have keys; a null, empty or unknown title, or a title whose time
     * was never set, gives 0.
     */
    public static long getFortuneClickTime(String title, Context context) {
        long clickTime = 0L;
        if (!TextUtils.isEmpty(title)) {
            if ("办卡".equals(title)) {
                clickTime = PrefsHelper.getLong(context, "reddot_config", "key_fortune_ban_ka_click_time_key", 0L);
                return clickTime;
            }
            if ("卡包".equals(title)) {
                clickTime = PrefsHelper.getLong(context, "reddot_config", "key_fortune_ka_bao_click_time_key", 0L);
                return clickTime;
            }
            if ("人品贷".equals(title)) {
                clickTime = PrefsHelper.getLong(context, "reddot_config", "key_fortune_ren_pen_dai_click_time_key", 0L);
                return clickTime;
            }
            if ("其他贷款".equals(title))
                clickTime = PrefsHelper.getLong(context, "reddot_config", "key_fortune_other_click_time_key", 0L);
        }
        return clickTime;
    }

    /**
     * Write side of getFortuneClickTime with the same four titles; a null or empty title returns
     * at once and an unknown title writes nothing. The first title has no return after its write,
     * but it fails the later equality tests, so nothing else is written.
     */
    public static void setFortuneClickTime(String title, Context context, long time) {
        if (!TextUtils.isEmpty(title)) {
            if ("办卡".equals(title))
                PrefsHelper.putLong(context, "reddot_config", "key_fortune_ban_ka_click_time_key", time);
        } else {
            return;
        }
        if ("卡包".equals(title)) {
            PrefsHelper.putLong(context, "reddot_config", "key_fortune_ka_bao_click_time_key", time);
            return;
        }
        if ("人品贷".equals(title)) {
            PrefsHelper.putLong(context, "reddot_config", "key_fortune_ren_pen_dai_click_time_key", time);
            return;
        }
        if ("其他贷款".equals(title))
            PrefsHelper.putLong(context, "reddot_config", "key_fortune_other_click_time_key", time);
    }

    /**
     * 获取红包信息
     */
    public static UserMoneySetting getBonusBill(Context context) {
        // Scans the stored amount settings in list order and returns the first whose type is
        // "bonus", or null if none matches. The list is iterated directly, so loadUrlAmounts is
        // expected to return a non-null list.
        List<UserMoneySetting> list = UrlAmountDao.loadUrlAmounts(context);
        Iterator<UserMoneySetting> iterator = list.iterator();
        while (iterator.hasNext()) {
            UserMoneySetting setting = iterator.next();
            if ("bonus".equals(setting.getType())) {
                return setting;
            }
        }
        return null;
    }

    /**
     * 获取红包金额
     */
    public static double getBonusAmount(Context context) {
        // Falls back to 0.0 when no bonus setting exists, so hasNewBonus then reports false for
        // any non-negative saved amount.
        UserMoneySetting setting = RedDotUtils.getBonusBill(context);
        if (setting != null) {
            return setting.getAmount();
        }
        return 0.0D;
    }

    public static int getRedBagAmount(Context context) {
        // Defaults to 0 when nothing has been saved.
        return PrefsHelper.getInt(context, "reddot_config", "key_red_bag_amount_key", 0);
    }

    public static void setRedBagAmount(Context context, int amount) {
        PrefsHelper.putInt(context, "reddot_config", "key_red_bag_amount_key", amount);
    }

    public static boolean hasNewBonus(Context context) {
        // The saved int is widened to double for the comparison. With a bonus of 5.5, a saved 5
        // gives 5.5 > 5.0, which is true, and only saving 6 or more turns the dot off.
        int redBagAmount = RedDotUtils.getRedBagAmount(context);
        double bonusAmount = RedDotUtils.getBonusAmount(context);
        return bonusAmount > redBagAmount;
    }

}
