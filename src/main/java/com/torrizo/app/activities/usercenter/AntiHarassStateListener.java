/*
 * Reacts to import-status events from the anti-harassment contacts dispatcher on behalf of
 * UserCenterActivity. It updates the activity's anti-harass icon, the stored shown flag and the
 * enable or success prompts. Status events (what 2) carry an Integer state, and permission results
 * (what 3) carry a Bundle. The two counters are shared across both paths, so each prompt appears
 * once per listener instance. Example: a first state-0 event shows the enable tip and moves
 * shownCount from 0 to 1, so a later state-1 event only changes the icon.
 */
package com.torrizo.app.activities.usercenter;

import android.os.Bundle;

import com.alnevio.antiharasscontacts.b.ImportEventDispatcher;
import com.torrizo.app.R;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.LogUtil;

class AntiHarassStateListener implements ImportEventDispatcher.ImportStatusListener {

    /**
     * Last status label chosen for state 0 or 1.
     */
    private String statusText;
    private boolean enabled;
    private int successCount;
    /**
     * Number of not-enabled events seen; the enable tip is shown by the status path only while
     * this is 0.
     */
    private int shownCount;
    /**
     * Boxed value read from the "isallow" key; it stays null until the first what-3 event carries
     * a Bundle.
     */
    private Boolean allowed;
    final UserCenterActivity activity;

    AntiHarassStateListener(UserCenterActivity activity) {
        this.activity = activity;
        shownCount = 0;
        successCount = 0;
    }

    @Override
    public void onEvent(int what, Bundle data, Object obj) {
        // Events that arrive while the activity is closing are dropped, so no views of a finishing
        // activity are touched.
        if (activity.isFinishing()) {
            return;
        }
        // what == 2: status update, what == 3: permission result
        if (what == 2) {
            LogUtil.logDebug("UserCenterActivity", "update ....");
            // Non-Integer payloads, including null, are ignored for status updates. States other
            // than 0 to 3 change nothing.
            if (obj instanceof Integer) {
                switch ((Integer) obj) {
                    case 0:
                        enabled = false;
                        activity.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_fail);
                        statusText = "马上开启";
                        if (shownCount < 1 && !activity.antiHarassPending) {
                            activity.showEnableTip(statusText);
                            AppPreferences.setAntiHarassFlagShown(activity, false);
                        }
                        // The counter grows even when the tip was suppressed, so a tip blocked by
                        // antiHarassPending is not shown later by the status path.
                        shownCount++;
                        break;
                    case 1:
                        enabled = false;
                        statusText = "正在开启";
                        activity.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_fail);
                        if (shownCount < 1 && !activity.antiHarassPending) {
                            activity.showEnableTip(statusText);
                            AppPreferences.setAntiHarassFlagShown(activity, false);
                        }
                        shownCount++;
                        break;
                    // The success dialog follows the same once-only rule through successCount.
                    case 2:
                        enabled = true;
                        activity.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_success);
                        AppPreferences.setAntiHarassFlagShown(activity, true);
                        if (successCount < 1) {
                            activity.showTipDialog("确定");
                        }
                        successCount++;
                        break;
                    // State 3 resets the icon and the preference only. It shows no prompt and
                    // leaves both counters untouched.
                    case 3:
                        activity.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_fail);
                        AppPreferences.setAntiHarassFlagShown(activity, false);
                        break;
                }
            }
        } else if (what == 3) {
            LogUtil.logDebug("UserCenterActivity", "allow xxx....");
            // This runs before the payload check, so the activity is notified even when obj is not
            // a Bundle.
            activity.onAntiHarassAllowResult();
            if (obj instanceof Bundle && obj != null) {
                Bundle innerBundle = (Bundle) obj;
                // Bundle.getInt returns 0 when the key is absent, so a Bundle without "status" is
                // handled like the not-enabled state 0.
                int status = innerBundle.getInt("status");
                allowed = innerBundle.getBoolean("isallow");
                // While antiHarassPending is set, only allowed is recorded. Otherwise the tip or
                // dialog is shown regardless of the counters, which are then incremented so the
                // status path will not repeat it.
                if (!activity.antiHarassPending) {
                    if (status == 0) {
                        activity.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_fail);
                        activity.showEnableTip("马上开启");
                        shownCount++;
                    } else if (status == 1) {
                        activity.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_fail);
                        activity.showEnableTip("正在开启");
                        shownCount++;
                    } else if (status == 2) {
                        activity.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_success);
                        activity.showTipDialog("确定");
                        successCount++;
                    }
                }
            }
        }
    }
}
