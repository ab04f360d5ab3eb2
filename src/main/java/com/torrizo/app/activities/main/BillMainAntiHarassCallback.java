/*
 * Reacts to status events from the anti-harassment contact import and mirrors them on
 * BillMainFragment: it sets the fragment's enabled flag and prompt label, swaps the status icon,
 * stores whether the flag was shown in AppPreferences and opens tip dialogs through the avatar
 * header. Event 2 carries an Integer status, and event 3 carries a Bundle with a status and a
 * contact-permission flag. The two counters cap the tip dialogs raised from event 2 at one failure
 * and one success prompt for each callback instance.
 */
package com.torrizo.app.activities.main;

import android.os.Bundle;

import com.alnevio.antiharasscontacts.b.ImportEventDispatcher.ImportStatusListener;
import com.torrizo.app.R;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.LogUtil;

class BillMainAntiHarassCallback implements ImportStatusListener {
    final BillMainFragment fragment;
    /**
     * Grows on every status 0 or 1 event, even when prompts are disabled, and on event 3 failure
     * tips, so event 2 can raise a failure tip at most once.
     */
    private int failPromptCount = 0;
    /**
     * Same cap for the success tip of status 2, also grown by event 3 success tips.
     */
    private int successPromptCount = 0;

    BillMainAntiHarassCallback(BillMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(int what, Bundle retMsg, Object userArg) {
        // Nothing runs once the header is gone, the activity is missing or finishing, or the
        // fragment is detached, since every branch touches the fragment's views or activity.
        if (fragment.avatarHeader != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()) {
            if (what == 2) {
                // A non-Integer argument for event 2 is ignored entirely.
                if (!(userArg instanceof Integer)) {
                    return;
                }
                if (((Integer) userArg).intValue() == 0) {
                    fragment.antiHarassEnabled = false;
                    fragment.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_fail);
                    fragment.importNowText = "马上开启";
                    if (!fragment.promptsDisabled && this.failPromptCount < 1) {
                        fragment.avatarHeader.showContactTipDialog(fragment.importNowText);
                    }
                    this.failPromptCount++;
                } else if (((Integer) userArg).intValue() == 1) {
                    fragment.antiHarassEnabled = false;
                    fragment.importNowText = "正在开启";
                    fragment.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_fail);
                    if (this.failPromptCount < 1 && !fragment.promptsDisabled) {
                        fragment.avatarHeader.showContactTipDialog(fragment.importNowText);
                        // Status 1 clears the stored flag only when it also prompts; status 0
                        // never touches preferences.
                        AppPreferences.setAntiHarassFlagShown(fragment.getActivity(), false);
                    }
                    this.failPromptCount++;
                } else if (((Integer) userArg).intValue() == 2) {
                    fragment.antiHarassEnabled = true;
                    fragment.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_success);
                    AppPreferences.setAntiHarassFlagShown(fragment.getActivity(), true);
                    if (!fragment.promptsDisabled && this.successPromptCount < 1) {
                        fragment.avatarHeader.showHarassTipDialog("确定");
                    }
                    this.successPromptCount++;
                } else if (((Integer) userArg).intValue() == 3) {
                    // Status 3 only resets the stored flag and the icon; the enabled flag, label
                    // and counters stay as they were.
                    AppPreferences.setAntiHarassFlagShown(fragment.getActivity(), false);
                    fragment.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_fail);
                }
            } else if (what == 3) {
                // The wait dialog closes before the argument is checked, so it closes even when no
                // Bundle arrives.
                fragment.avatarHeader.dismissWaitDialog();
                if ((userArg instanceof Bundle) && userArg != null) {
                    Bundle bundle = (Bundle) userArg;
                    int status = bundle.getInt("status");
                    fragment.contactAllowed = bundle.getBoolean("isallow");
                    LogUtil.logDebug("AntiHarasss", " allow accesss contact: " + fragment.contactAllowed);
                    if (!fragment.contactAllowed) {
                        // Without contact permission this dialog appears regardless of
                        // promptsDisabled, and the status value is not used at all.
                        fragment.showConfirmDialog("开启防欺诈将会访问您的通讯录，请先开启通讯录权限哦~");
                    } else if (!fragment.promptsDisabled) {
                        // These tips are not limited by the counters; the counters are only
                        // increased here.
                        if (status == 0) {
                            fragment.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_fail);
                            fragment.avatarHeader.showContactTipDialog("马上开启");
                            this.failPromptCount++;
                        } else if (status == 1) {
                            fragment.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_fail);
                            fragment.avatarHeader.showContactTipDialog("正在开启");
                            this.failPromptCount++;
                        } else if (status == 2) {
                            fragment.antiHarassIcon.setImageResource(R.drawable.icon_setting_anti_harass_success);
                            fragment.avatarHeader.showHarassTipDialog("确定");
                            this.successPromptCount++;
                        }
                    }
                }
            }
        }
    }
}
