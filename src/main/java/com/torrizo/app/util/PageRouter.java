/*
 * Routes an integer page code to a screen. dispatchAction switches on the code, sends analytics
 * events for several codes, and starts an activity either directly or through ServiceNavigator,
 * ActivityNavigator or openAdvertise. Routes that need a login read the current user from the
 * application object and pass its id and token as extras, opening nothing when no user is present.
 * handlePageCode is separate: it pulls a page_code parameter out of a URL-like string for tracking
 * only. Codes without a case do nothing.
 */
package com.torrizo.app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.service.ContactBankListActivity;
import com.torrizo.app.activities.service.RepaymentActivity;
import com.torrizo.app.activities.service.ThirdPartyWebActivity;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.TransactionDao;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.openaccount.ui.OpenAccountUi;
import com.torrizo.app.global.EventCodes;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PageRouter {

    /**
     * padeCode must be non-null. The pattern matches page_code at the start or after ? or &, and
     * captures word characters: "a?x=1&page_code=home_2#y" yields "home_2". Only the first match
     * is tracked.
     */
    public static void handlePageCode(Activity activity, String padeCode) {
        if (padeCode.contains("page_code")) {
            Pattern pattern = Pattern.compile("(?:^|\\?|&)page_code=(\\w*)");
            Matcher matcher = pattern.matcher(padeCode);
            if (matcher.find()) {
                String code = matcher.group(1);
                AnalyticsUtil.trackPageWithUmeng(activity.getApplicationContext(), code);
                com.g.a.f.a(activity.getApplicationContext(), code);
            }
        }
    }

    public static void dispatchActionSimple(Activity activity, int pageCode, String title, String pageUrl) {
        // Passes an empty map rather than null, so case 9 finds no pending request and uses from
        // code 0.
        dispatchAction(activity, pageCode, title, pageUrl, new HashMap<String, Object>());
    }

    /**
     * Handles codes 1 to 6, 9, 10, 200 and 201; any other value, including 7 and 8, falls through
     * the switch without any effect.
     */
    public static void dispatchAction(Activity activity, int pageCode, String title, String pageUrl, Map<String, Object> pendingData) {
        switch (pageCode) {
            case 1: {
                AnalyticsUtil.trackPageAction(activity, EventCodes.codeB020, "BP032", null);
                AnalyticsUtil.trackPageWithUmeng(activity, EventCodes.codeB021);
                com.g.a.f.a(activity, "BP032");

                activity.startActivity(new Intent(activity, ContactBankListActivity.class));
                break;
            }

            case 2: {
                AnalyticsUtil.trackPageAction(activity, EventCodes.codeB020, "BP033", null);
                AnalyticsUtil.trackPageWithUmeng(activity, EventCodes.codeB022);
                com.g.a.f.a(activity, "BP033");

                ActivityNavigator.checkUnionPay(activity);
                break;
            }
            case 3: {
                // The page code, which is 3 here, is passed through to ServiceNavigator unchanged.
                ServiceNavigator.openHousingFund(activity, pageCode);
                break;
            }

            case 4: {
                AnalyticsUtil.trackPageAction(activity, EventCodes.codeB015, "BP028", null);
                AnalyticsUtil.trackPageWithUmeng(activity, EventCodes.codeB017);
                com.g.a.f.a(activity, "BP028");
                
                com.g.a.f.a(activity, "money_hold_daikuan_inside");
                
                ZhangdanApplication app = (ZhangdanApplication) activity.getApplicationContext();
                UserInfo userInfo = app.getCurrentUser();
                // The SettingDb user info is saved under "CurrentUserInfo" before the null check,
                // so it is written even when no screen opens.
                AppPreferences.setCommonValue(activity, "CurrentUserInfo", SettingDb.getCurrentUserInfo(activity));

                if (userInfo != null) {
                    Intent intent = new Intent(activity, RepaymentActivity.class);
                    intent.putExtra("user_id", userInfo.getUserId());
                    intent.putExtra("token", userInfo.getToken());
                    intent.putExtra("from_channel", 2);
                    intent.putExtra("nav_from", 1);
                    // This sets the same target class the constructor already set, so it changes
                    // nothing.
                    intent.setClass(activity, RepaymentActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }

            case 5: {
                // Unlike the other tracked cases, this one uses trackPageActionBoth and makes no
                // com.g.a.f.a call.
                AnalyticsUtil.trackPageActionBoth(activity, EventCodes.codeB020, "BP076", null);
                AnalyticsUtil.trackPageWithUmeng(activity, EventCodes.codeB061);

                // As in case 4, nothing opens when there is no current user.
                ZhangdanApplication app = (ZhangdanApplication) activity.getApplication();
                UserInfo userInfo = app.getCurrentUser();
                if (userInfo == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(activity, BankaMainActivity.class);
                intent.putExtra("user_id", userInfo.getUserId());
                intent.putExtra("flag", 2);
                // Only the first card name, if there is one, is passed as user_name; with none,
                // BankaMainActivity receives no user_name extra.
                String[] userNames = TransactionDao.queryCardNames(activity, userInfo.getUserId());
                if (userNames != null && userNames.length > 0) {
                    intent.putExtra("user_name", userNames[0]);
                }

                activity.startActivity(intent);
                break;
            }
            case 6: {
                AnalyticsUtil.trackPageAction(activity, EventCodes.codeB020, "BP040", null);
                AnalyticsUtil.trackPageWithUmeng(activity, EventCodes.codeB029);
                com.g.a.f.a(activity, "BP040");

                ServiceNavigator.openWeizhangQuery(activity, null, title);
                break;
            }
            case 9: {
                OpenAccountUi.ActivityResultRequest request = null;
                // isInstance is false for null and for other types, so a missing or mistyped
                // "pending_data" leaves request null.
                if (pendingData != null && OpenAccountUi.ActivityResultRequest.class.isInstance(pendingData.get("pending_data"))) {
                    request = (OpenAccountUi.ActivityResultRequest) pendingData.get("pending_data");
                }

                int fromCode = 0;
                if (pendingData != null && Integer.class.isInstance(pendingData.get("from_code"))) {
                    // A "from_code" that is not an Integer leaves fromCode at 0.
                    fromCode = Integer.class.cast(pendingData.get("from_code")).intValue();
                }

                // The from code is set on FortuneApi before openAccount is called.
                FortuneApi.setFromCode(fromCode);
                openAccount(activity, request);
                break;
            }
            case 10: {
                // Opens the card package with from code 1, whereas openDefault passes 0.
                launchByCode(activity, 1);
                break;
            }
            case 200: {
                // Goes through openAdvertise, so it opens only when a user is logged in, and
                // passes no extra bundle.
                openAdvertise(activity, pageUrl, title, null);
                break;
            }
            case 201: {
                // Opens the third-party page with only the title and URL: no user id, no token and
                // no login check.
                Intent intent = new Intent();
                intent.setClass(activity, ThirdPartyWebActivity.class);
                intent.putExtra("extra_title", title);
                intent.putExtra("extra_url", pageUrl);
                activity.startActivity(intent);
                break;
            }

        }
    }

    /**
     * Saves the current user info first, then starts WebAdvertiseActivity with the user id, token,
     * open_action 200 (the same value as dispatchAction's case 200), the link and the title.
     */
    public static void openAdvertise(Activity activity, String url, String title, Bundle extra) {
        AppPreferences.setCommonValue(activity, "CurrentUserInfo", SettingDb.getCurrentUserInfo(activity));
        ZhangdanApplication app = (ZhangdanApplication) activity.getApplication();
        UserInfo userInfo = app.getCurrentUser();
        // As in cases 4 and 5 of dispatchAction, nothing opens when there is no current user.
        if (userInfo == null) {
            return;
        }

        Intent intent = new Intent(activity, WebAdvertiseActivity.class);
        intent.putExtra("user_id", userInfo.getUserId());
        intent.putExtra("token", userInfo.getToken());
        intent.putExtra("open_action", 200);
        intent.putExtra("link_url", url);
        intent.putExtra("title_name", title);
        if (extra != null) {
            // extra is merged last, so any key it shares with the extras above overwrites them.
            intent.putExtras(extra);
        }
        activity.startActivity(intent);
    }

    public static void openDefault(Activity activity) {
        launchByCode(activity, 0);
    }

    private static void launchByCode(Activity activity, int fromCode) {
        // Every route to the card package goes through here; fromCode is 0 from openDefault and 1
        // from dispatchAction case 10.
        ServiceNavigator.openCardPackage(activity, fromCode);
    }

    @Deprecated
    public static void openAccount(Activity activity, OpenAccountUi.ActivityResultRequest request) {
        ServiceNavigator.openAccount(activity, request);
    }

}
