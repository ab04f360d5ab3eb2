/*
 * Stores the platform's configuration as one raw JSON string in preferences and answers
 * feature-switch questions from it. saveConfig writes the string under the name "plat_config" and
 * loadConfig reads it back. Each switch query re-reads and re-parses the stored JSON with Gson, so
 * a new saveConfig takes effect on the next query with no cache to clear. Missing, empty or
 * unparsable config makes each switch read as off.
 */
package com.torrizo.app.common.model;

import com.google.gson.Gson;

import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.PrefsHelper;
import com.torrizo.app.util.LogUtil;

/**
 * 来自平台的配置的保存与读取
 */
public class PlatConfigHelper {

    /**
     * 保存配置数据
     * @param configJsonStr  jsonstr
     */
    public static void saveConfig (String configJsonStr) {
        // Overwrites any earlier config; saving an empty string turns every switch off, since the
        // readers treat empty text as no config.
        PrefsHelper.putString(ZhangdanApplication.getInstance(), "plat_config", "plat_config", configJsonStr);
    }

    /**
     * 取配置数据
     * @return jsonstr
     */
    public static String loadConfig() {
        // Passes null as the fallback, which TextUtils.isEmpty in the readers treats the same as
        // an empty string.
        return PrefsHelper.getString(ZhangdanApplication.getInstance(), "plat_config", "plat_config", null);
    }

    /**
     * Returns null when nothing is stored or the JSON does not parse; the parse exception is
     * swallowed without logging, unlike in the switch methods below.
     */
    public static PlatformConfig parseConfig() {
        String config = loadConfig();
        PlatformConfig configModel = null;
        if (!TextUtils.isEmpty(config)) {
            try {
                Gson parser = new Gson();
                configModel = parser.fromJson(config, PlatformConfig.class);
            } catch (Exception e) {
                // do nothing
            }
        }

        return configModel;

    }

    //微信优惠
    public static boolean isWechatDiscountOn() {
        String config = loadConfig();
        PlatformConfig configModel = null;
        if (!TextUtils.isEmpty(config)) {
            try {
                Gson parser = new Gson();
                configModel = parser.fromJson(config, PlatformConfig.class);
            } catch (Exception e) {
                LogUtil.logError("error", Log.getStackTraceString(e));
            }
        }
        // A switch counts as on only when its value is exactly 1; a value of 0 or 2, or a missing
        // switches object, gives false.
        return configModel != null && configModel.switches != null ? 1 == configModel.switches.wechatDiscount : false;
    }

    //寻币
    public static boolean isCoinHuntOn() {
        String config = loadConfig();
        PlatformConfig configModel = null;
        if (!TextUtils.isEmpty(config)) {
            try {
                Gson parser = new Gson();
                configModel = parser.fromJson(config, PlatformConfig.class);
            } catch (Exception e) {
                LogUtil.logError("error", Log.getStackTraceString(e));
            }
        }
        return configModel != null && configModel.switches != null ? 1 == configModel.switches.coinHunt : false;
    }

    //摇钱树
    public static boolean isMoneyTreeOn() {
        String config = loadConfig();
        PlatformConfig configModel = null;
        if (!TextUtils.isEmpty(config)) {
            try {
                Gson parser = new Gson();
                configModel = parser.fromJson(config, PlatformConfig.class);
            } catch (Exception e) {
                LogUtil.logError("error", Log.getStackTraceString(e));
            }
        }
        return configModel != null && configModel.switches != null ? 1 == configModel.switches.moneyTree : false;
    }

    //抽奖
    public static boolean isLotteryOn() {
        String config = loadConfig();
        PlatformConfig configModel = null;
        if (!TextUtils.isEmpty(config)) {
            try {
                Gson parser = new Gson();
                configModel = parser.fromJson(config, PlatformConfig.class);
            } catch (Exception e) {
                LogUtil.logError("error", Log.getStackTraceString(e));
            }
        }
        return configModel != null && configModel.switches != null ? 1 == configModel.switches.lottery : false;
    }

    /**
     * The red-bag share after a repayment, per channel: A wealth-account (renpin) repayment, B
     * Fuyou, C Alipay, D WeChat. A channel's switch is on when its "Repayment_Gold" value is 1.
     */
    public static boolean isSwitchA() {
        // These four read flags from the result object rather than switches, and they go through
        // parseConfig, so a parse failure is not logged and simply yields false.
        PlatformConfig config = parseConfig();
        return config != null && config.result != null && config.result.renpinbaoGold == 1;
    }

    public static boolean isSwitchB() {
        PlatformConfig config = parseConfig();
        return config != null && config.result != null && config.result.fuyouGold == 1;
    }

    public static boolean isSwitchC() {
        PlatformConfig config = parseConfig();
        return config != null && config.result != null && config.result.zhifubaoGold == 1;
    }

    public static boolean isSwitchD() {
        PlatformConfig config = parseConfig();
        return config != null && config.result != null && config.result.weixinGold == 1;
    }
}
