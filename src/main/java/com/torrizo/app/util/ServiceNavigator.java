/*
 * Turns numeric action codes into navigation: dispatchAction switches on the code and starts an
 * activity, shows a dialog, switches a main tab or attaches a fragment, with open helpers building
 * the longer intents. dispatchPage, openFeedback and openSafetyPage feed it a code from a PageInfo
 * or the fixed code 2, and the five-argument overload supplies a null Bundle. Tab codes
 * round-trip: openMainTab gets an index from dispatchAction and buildLaunchUri turns it back into
 * the same code for a newly started MainFragmentActivity. openAccount and openCardPackage reuse a
 * fragment found by class-name tag before adding a new one.
 */
package com.torrizo.app.util;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.chart.ChartAnalysisActivity;
import com.torrizo.app.activities.comm.CommWebActivity;
import com.torrizo.app.activities.discount.NewShopDiscountActivity;
import com.torrizo.app.activities.ebank.ImportBankListActivity;
import com.torrizo.app.activities.forum.ForumActivity;
import com.torrizo.app.activities.handinput.HandInputBillActivity;
import com.torrizo.app.activities.main.dialog.CardListDialog;
import com.torrizo.app.activities.main.sort.BillDateComparator;
import com.torrizo.app.activities.mailimport.MailImportListActivity;
import com.torrizo.app.activities.mailimport.MailImportManualActivity;
import com.torrizo.app.activities.main.addcard.AddCardRecycleActivity;
import com.torrizo.app.activities.service.PangLiCaiActivity;
import com.torrizo.app.activities.service.RepaymentActivity;
import com.torrizo.app.activities.service.ThirdPartyWebActivity;
import com.torrizo.app.activities.unionpay.UnionBridgeActivity;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.cardmanager.ui.CardPasswordFragment;
import com.torrizo.app.cardmanager.ui.MyCardPackageActivity;
import com.torrizo.app.common.helper.UrlUtils;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.TransactionDao;
import com.torrizo.app.data.db.dao.UserWarnDao;
import com.torrizo.app.data.model.PageInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.charge.ui.ChargeActivity;
import com.torrizo.app.fortune.openaccount.ui.OpenAccountUi;
import com.torrizo.app.ubother.OtherUserBankActivity;
import com.torrizo.app.ur.add.AddUserReminderActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ServiceNavigator {
    /**
     * Dispatches only when the activity, user id and token are all present; the page's total count
     * serves as the action code and its link as the string argument, so a page with count 4 opens
     * the forum named by its link.
     */
    public static void dispatchPage(Activity activity, PageInfo pageInfo, String userId, String token) {
        if (!(activity == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(token))) {
            dispatchAction(activity, pageInfo.getTotalCount(), pageInfo.getLink(), userId, token);
        }
    }

    /**
     * Loads the current user (passing false) and opens the feedback page through code 2 only when
     * both id and token are non-empty; otherwise nothing happens.
     */
    public static void openFeedback(Activity activity) {
        String userId;
        String token;
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(Boolean.valueOf(false));
        if (user != null) {
            userId = user.getUserId();
            token = user.getToken();
        } else {
            userId = null;
            token = null;
        }
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            dispatchAction(activity, 2, "https://www.billapp.example/feedback/index.html", userId, token);
        }
    }

    /**
     * With the null Bundle, codes 33, 34, 35, 36 and 40 take their no-bundle paths: default import
     * tags, no intro flag and no signFrom extra.
     */
    public static void dispatchAction(Activity activity, int actionCode, String str, String userId, String token) {
        dispatchAction(activity, actionCode, str, userId, token, null);
    }

    /**
     * Every case ends in a return; codes without a case, such as 31, 32 or anything above 44,
     * reach the default and do nothing. Most cases forward userId and token as extras, and codes
     * 8, 10, 12, 14 and 16 first save the current user info in common preferences under
     * CurrentUserInfo.
     */
    public static void dispatchAction(Activity activity, int actionCode, String str, String userId, String token, Bundle bundle) {
        switch (actionCode) {
            case 1:
                // Generic web page: str is the URL and the title comes from a blank string
                // resource.
                Intent intent = new Intent();
                intent.setClass(activity, CommWebActivity.class);
                intent.putExtra("url", str);
                intent.putExtra("title_flag", 1);
                intent.putExtra("title_res_id", R.string.empty_blank);
                activity.startActivity(intent);
                return;
            case 2:
                com.g.a.f.a(activity, "web_advertise_page");
                TCAgent.onEvent(activity, "web_advertise_page");
                Intent adIntent = new Intent(activity, WebAdvertiseActivity.class);
                adIntent.putExtra("user_id", userId);
                adIntent.putExtra("token", token);
                adIntent.putExtra("open_action", actionCode);
                adIntent.putExtra("link_url", str);
                activity.startActivity(adIntent);
                return;
            case 3:
                com.g.a.f.a(activity, "new_left_menu_near_youhui");
                TCAgent.onEvent(activity, "left_menu_near_youhui");
                // Codes 3 and 20 both open NewShopDiscountActivity and differ only in
                // from_type_discount, bank here and shop for code 20.
                Intent discountIntent = new Intent();
                discountIntent.setClass(activity, NewShopDiscountActivity.class);
                discountIntent.putExtra("user_id", userId);
                discountIntent.putExtra("token", token);
                discountIntent.putExtra("from_type_discount", "bank");
                activity.startActivity(discountIntent);
                return;
            case 4:
                Intent forumIntent = new Intent();
                // str is passed as the specfic_forum extra.
                forumIntent.putExtra("specfic_forum", str);
                forumIntent.setClass(activity, ForumActivity.class);
                activity.startActivity(forumIntent);
                return;
            case 5:
                // The global bill list is copied before sorting, so BillDateComparator's order
                // applies only to the dialog and the shared list keeps its own order.
                List bills = ((ZhangdanApplication) activity.getApplication()).getGlobalState().getBills();
                ArrayList sortedBills = new ArrayList();
                sortedBills.addAll(bills);
                Collections.sort(sortedBills, new BillDateComparator());
                CardListDialog cardListDialog = new CardListDialog(activity, sortedBills);
                cardListDialog.setTitle(R.string.free_interest_of_rank);
                cardListDialog.show();
                return;
            case 6:
                activity.startActivity(new Intent(activity, ChartAnalysisActivity.class));
                return;
            case 7:
                // Same intent as code 2 but without the analytics calls, and its open_action extra
                // is 7 instead of 2.
                Intent linkIntent = new Intent(activity, WebAdvertiseActivity.class);
                linkIntent.putExtra("user_id", userId);
                linkIntent.putExtra("token", token);
                linkIntent.putExtra("open_action", actionCode);
                linkIntent.putExtra("link_url", str);
                activity.startActivity(linkIntent);
                return;
            case 8:
                // Codes 8, 9, 14 and 16 all open BankaMainActivity and differ in extras: 8 sets
                // from 1, 9 flag 2, 14 from 1 with flag 5, and 16 flag 1.
                Intent bankaIntent = new Intent();
                bankaIntent.setClass(activity, BankaMainActivity.class);
                bankaIntent.putExtra("from", 1);
                bankaIntent.putExtra("user_id", userId);
                bankaIntent.putExtra("token", token);
                String currentUserInfo = SettingDb.getCurrentUserInfo(activity);
                AppPreferences.setCommonValue(activity, "CurrentUserInfo", currentUserInfo);
                // SpecifiedBankId is reset to an empty string in common preferences before the
                // bank screen starts.
                AppPreferences.setCommonValue(activity, "SpecifiedBankId", "");
                activity.startActivity(bankaIntent);
                return;
            case 9:
                Intent cardIntent = new Intent(activity, BankaMainActivity.class);
                cardIntent.putExtra("flag", 2);
                cardIntent.putExtra("user_id", userId);
                cardIntent.putExtra("token", token);
                // The first card name found for the user becomes user_name; a null or empty result
                // leaves it as an empty string.
                String[] queryCardNames = TransactionDao.queryCardNames(activity.getApplicationContext(), userId);
                String userName = "";
                if (!(queryCardNames == null || queryCardNames.length == 0)) {
                    userName = queryCardNames[0];
                }
                cardIntent.putExtra("user_name", userName);
                activity.startActivity(cardIntent);
                return;
            case 10:
            // Codes 10 and 12 share one path to RepaymentActivity with nav_from 2.
            case 12:
                AppPreferences.setCommonValue(activity, "CurrentUserInfo", SettingDb.getCurrentUserInfo(activity));
                Intent repaymentIntent = new Intent(activity, RepaymentActivity.class);
                repaymentIntent.putExtra("user_id", userId);
                repaymentIntent.putExtra("token", token);
                repaymentIntent.putExtra("nav_from", 2);
                repaymentIntent.setClass(activity, RepaymentActivity.class);
                activity.startActivity(repaymentIntent);
                return;
            case 11:
                try {
                    // str must parse as a decimal long bill id, so "42" opens bill 42; a null or
                    // non-numeric str throws, and any exception, including one from openBillById,
                    // is printed and no bill opens.
                    ActivityNavigator.openBillById(activity, Long.valueOf(str).longValue());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                Intent unionIntent = new Intent();
                unionIntent.setClass(activity, UnionBridgeActivity.class);
                unionIntent.putExtra("sheet_auto_id", str);
                activity.startActivity(unionIntent);
                return;
            case 14:
                com.g.a.f.a(activity, "service_zhengxin_query");
                TCAgent.onEvent(activity, "service_zhengxin_query");
                AppPreferences.setCommonValue(activity, "CurrentUserInfo", SettingDb.getCurrentUserInfo(activity));
                Intent creditQueryIntent = new Intent(activity, BankaMainActivity.class);
                creditQueryIntent.putExtra("from", 1);
                creditQueryIntent.putExtra("flag", 5);
                creditQueryIntent.putExtra("user_id", userId);
                creditQueryIntent.putExtra("token", token);
                activity.startActivity(creditQueryIntent);
                return;
            case 15:
                // The user's warn value is set to 0 through UserWarnDao before the page opens.
                UserWarnDao.updateUserWarn(activity, userId, 0);
                Intent fuyouIntent = new Intent(activity, WebAdvertiseActivity.class);
                fuyouIntent.putExtra("user_id", userId);
                fuyouIntent.putExtra("token", token);
                // from_type_fuyou is also set by code 28, with a different value.
                fuyouIntent.putExtra("from_type_fuyou", "key_from_fuyou");
                // The link is built from ApiUrls.baseUrl followed by "/share/fuyou51/index.html".
                StringBuilder sb = new StringBuilder();
                sb.append(ApiUrls.baseUrl);
                sb.append("/share/fuyou51/index.html");
                String linkUrl = sb.toString();
                fuyouIntent.putExtra("link_url", linkUrl);
                Log.d("ServiceMainFragment", "advertise link url : " + linkUrl);
                activity.startActivity(fuyouIntent);
                return;
            case 16:
                AppPreferences.setCommonValue(activity, "CurrentUserInfo", SettingDb.getCurrentUserInfo(activity));
                Intent bankIntent = new Intent(activity, BankaMainActivity.class);
                bankIntent.putExtra("flag", 1);
                bankIntent.putExtra("user_id", userId);
                bankIntent.putExtra("token", token);
                activity.startActivity(bankIntent);
                return;
            case 17:
                // If the loaded user is null, openWeizhangQuery falls back to the application's
                // current user, and the null title selects the default resource title.
                openWeizhangQuery(activity, ZhangdanApplication.getInstance().loadCurrentUser(Boolean.valueOf(false)), null);
                return;
            case 18:
                Intent licaiIntent = new Intent();
                licaiIntent.setClass(activity, PangLiCaiActivity.class);
                activity.startActivity(licaiIntent);
                return;
            case 19:
                // Code 19 itself is forwarded, so the page receives open_action 19.
                openHousingFund(activity, actionCode);
                return;
            case 20:
                Intent shopIntent = new Intent();
                shopIntent.setClass(activity, NewShopDiscountActivity.class);
                shopIntent.putExtra("user_id", userId);
                shopIntent.putExtra("token", token);
                shopIntent.putExtra("from_type_discount", "shop");
                activity.startActivity(shopIntent);
                return;
            case 21:
                ActivityNavigator.checkUnionPay(activity);
                return;
            case 22:
                // The userId and token arguments are ignored here; both come from the
                // application's current user, and open_action is 0.
                UserInfo currentUser = ((ZhangdanApplication) activity.getApplication()).getCurrentUser();
                Intent licaiWebIntent = new Intent(activity, WebAdvertiseActivity.class);
                licaiWebIntent.putExtra("user_id", currentUser.getUserId());
                licaiWebIntent.putExtra("token", currentUser.getToken());
                licaiWebIntent.putExtra("open_action", 0);
                licaiWebIntent.putExtra("link_url", "http://www.billbook.example/www_bks/licai.html");
                activity.startActivity(licaiWebIntent);
                return;
            case 23:
                // Codes 23, 24, 25 and 44 select tabs 1, 3, 2 and 0; buildLaunchUri maps those
                // indices back to the same codes.
                openMainTab(activity, 1);
                return;
            case 24:
                openMainTab(activity, 3);
                return;
            case 25:
                openMainTab(activity, 2);
                return;
            case 26:
                Intent addCardIntent = new Intent();
                addCardIntent.setClass(activity, AddCardRecycleActivity.class);
                activity.startActivity(addCardIntent);
                return;
            case 27:
                // Handled by PageRouter with code 41 and empty strings instead of by this switch.
                PageRouter.dispatchActionSimple(activity, 41, "", "");
                return;
            case 28:
                // Also reads the user from the application; str is carried as true_name rather
                // than as a link, while the link and title are fixed.
                UserInfo repayUser = ((ZhangdanApplication) activity.getApplicationContext()).getCurrentUser();
                Intent repayIntent = new Intent(activity, WebAdvertiseActivity.class);
                repayIntent.putExtra("user_id", repayUser.getUserId());
                repayIntent.putExtra("token", repayUser.getToken());
                repayIntent.putExtra("from_type_fuyou", "key_from_51huankuan");
                repayIntent.putExtra("true_name", str);
                repayIntent.putExtra("link_url", "https://www.billapp.example/ziyingdai/index.html");
                repayIntent.putExtra("title_name", "51还款");
                activity.startActivity(repayIntent);
                return;
            case 29:
                openAddReminder(activity, str);
                return;
            case 30:
                openMailList(activity);
                return;
            case 33:
                // Codes 33 and 34 share openCreditImport and differ only in the platform key
                // string.
                openCreditImport(activity, "JDBaiTiao", str, userId, token, bundle);
                return;
            case 34:
                openCreditImport(activity, "HuaBei", str, userId, token, bundle);
                return;
            case 35:
                openCharge(activity, bundle);
                return;
            case 36:
                // A running MainFragmentActivity is first scrolled to tab 1, then OpenAccountUi is
                // shown with no result request; the intro flag is set whenever the bundle contains
                // show_renpin_intro, whatever its value.
                scrollMainTab();
                openAccount(activity, null, bundle != null && bundle.containsKey("show_renpin_intro"));
                return;
            case 37:
                // Codes 37 and 38 open the card package on tab 0 and tab 1, both routed through
                // the card password fragment.
                openCardPackage(activity, 0);
                return;
            case 38:
                openCardPackage(activity, 1);
                return;
            case 39:
                openOtherUserBank(activity);
                return;
            case 40:
                openImportBankList(activity, bundle);
                return;
            case 41:
                openMailImportManual(activity);
                return;
            case 42:
                openHandInputBill(activity);
                return;
            case 43:
                openMailImportList(activity);
                return;
            case 44:
                openMainTab(activity, 0);
                return;
            default:
                return;
        }
    }

    /**
     * Builds a from_type tag from how the import started and which platform it is, merges it into
     * the link's query and opens the link in WebAdvertiseActivity. Example: platform key P with
     * extra_import_from_type import_from_type_bill_sync gives from_type android_gj_ + P +
     * SilentSync. Without a bundle, from_type stays android_gj_Default, import_from_plat stays
     * default even for a known platform, and the extra_import_from_type extra is null.
     */
    private static void openCreditImport(Activity activity, String platform, String url, String userId, String token, Bundle bundle) {
        int platformIndex = -1;
        String importFromType = null;
        String importFromPlat = "default";
        String fromType = "android_gj_Default";
        if (bundle != null) {
            // A missing key reads as default, which matches no case and keeps the default
            // from_type.
            importFromType = bundle.getString("extra_import_from_type", "default");
            switch (importFromType) {
                case "import_from_type_other_bill":
                    fromType = "android_gj_" + platform + "OtherBill";
                    break;
                case "import_from_type_bill_sync":
                    fromType = "android_gj_" + platform + "SilentSync";
                    break;
                case "import_from_type_one_press_import":
                    fromType = "android_gj_" + platform + "OnePressImport";
                    break;
                default:
                    break;
            }
            // The platform key is mapped to an index first and the index to the import_from_plat
            // value; an unknown key keeps index -1, so the value stays default.
            switch (platform) {
                case "HuaBei":
                    platformIndex = 1;
                    break;
                case "JDBaiTiao":
                    platformIndex = 0;
                    break;
                default:
                    break;
            }
            switch (platformIndex) {
                case 0:
                    importFromPlat = "import_from_plat_JDBaiTiao";
                    break;
                case 1:
                    importFromPlat = "import_from_plat_HuaBei";
                    break;
                default:
                    break;
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("from_type", fromType);
        // Merges from_type into the link's query; an empty from_type replaces an old value.
        String linkUrl = UrlUtils.mergeQuery(url, hashMap, false);
        Intent intent = new Intent(activity, WebAdvertiseActivity.class);
        intent.putExtra("extra_import_from_type", importFromType);
        intent.putExtra("import_from_plat", importFromPlat);
        intent.putExtra("link_url", linkUrl);
        intent.putExtra("user_id", userId);
        intent.putExtra("token", token);
        activity.startActivity(intent);
    }

    /**
     * Does nothing for a null activity, or when no user is found even after falling back to the
     * application's current user. The page URL carries the user id as clientId, and a null or
     * empty title is replaced by the weizhang_chaxun string resource.
     */
    public static void openWeizhangQuery(Activity activity, UserInfo userInfo, String title) {
        if (activity != null) {
            if (userInfo == null) {
                userInfo = ZhangdanApplication.getInstance().getCurrentUser();
            }
            if (userInfo != null) {
                StringBuilder sb = new StringBuilder("http://app.open.chengniu.com/weizhang/index.html?channel=YOUR_CHANNEL_ID");
                sb.append("&clientId=").append(userInfo.getUserId());
                Intent intent = new Intent();
                intent.setClass(activity, ThirdPartyWebActivity.class);
                intent.putExtra("extra_title", TextUtils.isEmpty(title) ? activity.getString(R.string.weizhang_chaxun) : title);
                intent.putExtra("extra_url", sb.toString());
                activity.startActivity(intent);
            }
        }
    }

    public static void openHandInputBill(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, HandInputBillActivity.class);
        activity.startActivity(intent);
    }

    public static void openMailImportManual(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MailImportManualActivity.class);
        activity.startActivity(intent);
    }

    public static void openImportBankList(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, ImportBankListActivity.class);
        // signFrom is copied only when the bundle holds a BankaMainActivity.SignFrom under that
        // key; isInstance is false for a missing or null value, so the cast cannot fail.
        if (bundle != null && BankaMainActivity.SignFrom.class.isInstance(bundle.get("signFrom"))) {
            intent.putExtra("signFrom", (BankaMainActivity.SignFrom) bundle.get("signFrom"));
        }
        activity.startActivity(intent);
    }

    private static void openOtherUserBank(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, OtherUserBankActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the same screen as openMailImportList, but with navigate_to_mail_list set to true.
     */
    private static void openMailList(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MailImportListActivity.class);
        intent.putExtra("navigate_to_mail_list", true);
        activity.startActivity(intent);
    }

    private static void openMailImportList(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MailImportListActivity.class);
        activity.startActivity(intent);
    }

    private static void openAddReminder(Activity activity, String title) {
        Intent intent = new Intent();
        intent.setClass(activity, AddUserReminderActivity.class);
        // The title extra is added only for a non-empty title, so code 29 with an empty str opens
        // the screen without it.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("extra_reminder_title", title);
        }
        activity.startActivity(intent);
    }

    /**
     * Scrolls to tab 1; nothing happens when no MainFragmentActivity instance is held.
     */
    public static void scrollMainTab() {
        scrollMainTab(1);
    }

    private static void scrollMainTab(int tabIndex) {
        MainFragmentActivity instance = MainFragmentActivity.getInstance();
        if (instance != null) {
            instance.scrollToTab(tabIndex);
        }
    }

    /**
     * Inside MainFragmentActivity the tab is switched in place; from any other activity a new
     * MainFragmentActivity is started with a launch_uri whose actioncode names the tab.
     */
    private static void openMainTab(Activity activity, int tabIndex) {
        if (MainFragmentActivity.class.isInstance(activity)) {
            ((MainFragmentActivity) activity).scrollToTab(tabIndex);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, MainFragmentActivity.class);
        intent.putExtra("launch_uri", buildLaunchUri(tabIndex));
        activity.startActivity(intent);
    }

    // Maps a main tab index to the action code carried by the launch uri
    private static Uri buildLaunchUri(int tabIndex) {
        Uri.Builder builder = new Uri.Builder();
        // Tab 1 and any unlisted index keep the default 23. Example: index 3 yields actioncode=24,
        // which dispatchAction maps back to tab 3.
        int actionCode = 23;
        switch (tabIndex) {
            case 0:
                actionCode = 44;
                break;
            case 2:
                actionCode = 25;
                break;
            case 3:
                actionCode = 24;
                break;
        }
        builder.scheme("en51ccm").authority("start").appendQueryParameter("actioncode", "" + actionCode);
        return builder.build();
    }

    /**
     * Unlike openFeedback, this dispatches even without a user, in which case the page opens with
     * null user_id and token extras.
     */
    public static void openSafetyPage(Activity activity) {
        String userId;
        String token;
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(Boolean.valueOf(false));
        if (user != null) {
            userId = user.getUserId();
            token = user.getToken();
        } else {
            userId = null;
            token = null;
        }
        dispatchAction(activity, 2, "http://h5.billapp.example/app/safety/index.html", userId, token);
    }

    public static void openHousingFund(Activity activity, int actionCode) {
        UserInfo currentUser = ((ZhangdanApplication) activity.getApplicationContext()).getCurrentUser();
        // Nothing opens when there is no current user.
        if (currentUser != null) {
            String userId = currentUser.getUserId();
            // The t parameter is the MD5 hex of the user id followed by a fixed suffix, sent
            // alongside the plain id as u.
            String md5Hex = Md5Util.md5Hex(userId + "YOUR_SIGN_KEY");
            StringBuilder sb = new StringBuilder();
            sb.append("http://gjj.jianbing.com/mobile/e/partner.php?");
            sb.append("t=");
            sb.append(md5Hex);
            sb.append("&u=");
            sb.append(userId);
            Intent intent = new Intent();
            intent.setClass(activity, WebAdvertiseActivity.class);
            intent.putExtra("user_id", currentUser.getUserId());
            intent.putExtra("token", currentUser.getToken());
            // open_action echoes the caller's code, 19 when reached through dispatchAction.
            intent.putExtra("open_action", actionCode);
            intent.putExtra("title_name", "公积金");
            intent.putExtra("link_url", sb.toString());
            activity.startActivity(intent);
        }
    }

    public static void openCharge(Activity activity, Bundle bundle) {
        if (activity != null) {
            // ChargeActivity is not started directly: its intent is wrapped in a request with -1
            // and handed to OpenAccountUi, after FortuneApi's from code is set to 2.
            Intent intent = new Intent(activity, ChargeActivity.class);
            FortuneApi.setFromCode(2);
            openAccount(activity, new OpenAccountUi.ActivityResultRequest(intent, -1), bundle != null && bundle.containsKey("show_renpin_intro"));
        }
    }

    /**
     * Shows the OpenAccountUi fragment on the activity, reusing one already added under its simple
     * class name so repeated calls do not add copies; the request and intro flag are set on
     * whichever instance is used. Any failure, including a null activity making invoke throw, is
     * logged through LogUtil and swallowed, so nothing appears.
     */
    public static void openAccount(Activity activity, OpenAccountUi.ActivityResultRequest activityResultRequest, boolean showRenpinIntro) {
        try {
            // The fragment manager is fetched through reflection
            Method declaredMethod = Activity.class.getDeclaredMethod("getFragmentManager", new Class[0]);
            declaredMethod.setAccessible(true);
            FragmentManager fragmentManager = (FragmentManager) declaredMethod.invoke(activity, new Object[0]);
            String simpleName = OpenAccountUi.class.getSimpleName();
            OpenAccountUi fragmentByTag = (OpenAccountUi) fragmentManager.findFragmentByTag(simpleName);
            // An existing fragment is updated and shown through its own show(); otherwise a new
            // one is added under the tag without a container view.
            if (fragmentByTag != null) {
                fragmentByTag.setRequest(activityResultRequest);
                fragmentByTag.setShowRenpinIntro(showRenpinIntro);
                fragmentByTag.show();
                return;
            }
            OpenAccountUi openAccountUi = new OpenAccountUi();
            openAccountUi.setRequest(activityResultRequest);
            openAccountUi.setShowRenpinIntro(showRenpinIntro);
            fragmentManager.beginTransaction().add(openAccountUi, simpleName).commit();
        } catch (Exception e) {
            LogUtil.logDebug("openAccount", Log.getStackTraceString(e));
        }
    }

    /**
     * Overload with the intro flag off.
     */
    public static void openAccount(Activity activity, OpenAccountUi.ActivityResultRequest activityResultRequest) {
        openAccount(activity, activityResultRequest, false);
    }

    /**
     * Hands the MyCardPackageActivity intent, carrying the chosen tab, to CardPasswordFragment
     * instead of starting it, reusing a fragment already tagged with the class's simple name. A
     * null activity does nothing, and any exception is logged under checkCardPassword and dropped.
     */
    public static void openCardPackage(Activity activity, int tabIndex) {
        if (activity != null) {
            Intent intent = new Intent(activity, MyCardPackageActivity.class);
            intent.putExtra("tab_index", tabIndex);
            try {
                // The fragment manager is fetched through reflection
                Method declaredMethod = Activity.class.getDeclaredMethod("getFragmentManager", new Class[0]);
                declaredMethod.setAccessible(true);
                FragmentManager fragmentManager = (FragmentManager) declaredMethod.invoke(activity, new Object[0]);
                String simpleName = CardPasswordFragment.class.getSimpleName();
                CardPasswordFragment cardPasswordFragment = (CardPasswordFragment) fragmentManager.findFragmentByTag(simpleName);
                if (cardPasswordFragment != null) {
                    cardPasswordFragment.setLaunchIntent(intent, -1);
                    cardPasswordFragment.show();
                    return;
                }
                CardPasswordFragment cardPasswordFragment2 = new CardPasswordFragment();
                cardPasswordFragment2.setLaunchIntent(intent, -1);
                fragmentManager.beginTransaction().add(cardPasswordFragment2, simpleName).commit();
            } catch (Exception e) {
                LogUtil.logDebug("checkCardPassword", Log.getStackTraceString(e));
            }
        }
    }
}
