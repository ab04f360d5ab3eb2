/*
 * Hosts the notification settings fragment and restarts the alarm service through CommonMethod
 * each time the activity finishes.
 */
package com.torrizo.app.setting;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;
import com.torrizo.app.util.CommonMethod;

public class NotifySettingActivity extends BaseFragmentContainerActivity {
    private Fragment fragment;

    @Override
    protected Fragment createFragment() {
        // The fragment is cached, so repeated createFragment calls return the same instance.
        if (fragment == null) {
            fragment = NotifySettingFragment.newInstance();
        }
        return fragment;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so it covers every finish, including the back view's.
        CommonMethod.startAlarmService(this);
    }
}
