/*
 * Handles push messages in two steps. showPushNotification turns a four-part push (type, id,
 * title, content) into a notification through Notifications.notify2. launchMainPage opens the app
 * with the push data. Both send the user to SplashActivity when no user is logged in and to
 * MainFragmentActivity otherwise, and both add "pwd_lcok" when LockActivity has a live instance.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.SplashActivity;
import com.torrizo.app.activities.setting.LockActivity;
import com.torrizo.app.data.BankIcons;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.prefs.AppPreferences;

import java.util.List;

public class PushLauncher {

    public static boolean launchMainPage(Context context, String pushData) {
        ZhangdanApplication app = (ZhangdanApplication) context.getApplicationContext();
        if (app == null) {
            return false;
        }

        // With no logged-in user, pushData is dropped, only the splash screen starts, and the
        // method still returns true.
        if (app.getCurrentUser() == null) {
            Intent intent = new Intent();
            intent.setClass(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            
            return true;
        }
        
        // When foregroundFlag is 1, the push data is stored in AppPreferences instead of being
        // sent as the push_data extra; in the other branch it travels in the intent.
        if(MainFragmentActivity.foregroundFlag == 1) {
            AppPreferences.setPushData(context, pushData);
            Intent intent = new Intent();
            intent.setClass(context, MainFragmentActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Context that is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (LockActivity.getInstance() != null) {
                intent.putExtra("pwd_lcok", true);
            }
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, MainFragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("push_data", pushData);
            if (LockActivity.getInstance() != null) {
                intent.putExtra("pwd_lcok", true);
            }
            context.startActivity(intent);
        }

        return true;
    }

    public static boolean showPushNotification(Context context, String[] pushContents) {
        // Anything but a non-null array of exactly four elements returns false without posting;
        // the elements are type, id, title and content.
        if (pushContents != null && pushContents.length == 4) {
            int iconRes = R.drawable.icon;
            try {
                // Types "3" and "8" take the small icon from the bank code in element 1, using the
                // app icon instead of the default bank icon; type "13" uses the UnionPay icon;
                // every other type keeps the app icon. A null type or a non-numeric code throws,
                // and the catch prints the error and keeps the icon set so far.
                if (pushContents[0].equals("3") || pushContents[0].equals("8")) {
                    iconRes = BankIcons.getBankIconRes(Integer.parseInt(pushContents[1]));
                    if (iconRes == R.drawable.bank_icon_default) {
                        iconRes = R.drawable.icon;
                    }
                }

                if (pushContents[0].equals("13")) {
                    iconRes = R.drawable.icon_unionpay;
                }
                
                // 已有绑定的银行卡时不推送通知
                if (pushContents[0].equals("11") && pushContents[1] != null) {
                    // Only cards with status 1 count here. If the id does not parse, this check is
                    // skipped and the push is still shown.
                    List<UserBankInfo> cards = UserBankDao.listUserBanksByStatus(context, 1, Long.parseLong(pushContents[1]));
                    if (cards != null && cards.size() > 0) {
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // pushData has the form "type|id", for example "3|102". Its hashCode is the
            // notification id, so a later push with the same type and id replaces the one on
            // screen.
            String pushData = pushContents[0] + "|" + pushContents[1];
            String title = pushContents[2];
            String content = pushContents[3];

            ZhangdanApplication application = (ZhangdanApplication) context.getApplicationContext();
            if (application == null) {
                return false;
            }

            Intent intent = new Intent();
            if (application.getCurrentUser() == null) {
                intent.setClass(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent.setClass(context, MainFragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("push_data", pushData);
            }
            if (LockActivity.getInstance() != null) {
                intent.putExtra("pwd_lcok", true);
            }

            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) { // 显示通知
                // The app icon is always the large icon, and iconRes becomes the small icon.
                Notifications.notify2(context, title, content, System.currentTimeMillis(), pushData.hashCode(), R.drawable.icon, iconRes, intent);
                return true;
            }

            return false;
        }

        return false;
    }
}
