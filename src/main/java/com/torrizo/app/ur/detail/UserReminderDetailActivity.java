/*
 * Hosts the reminder detail fragment, reading the reminder's local id from the launch intent and
 * handing it to UserReminderDetailFragment.newInstance.
 */
package com.torrizo.app.ur.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class UserReminderDetailActivity extends BaseFragmentContainerActivity {

    public static String EXTRA_ALARM_LOCAL_ID = "alarm_local_id";
    Fragment fragment;
    private long alarmLocalId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The id is read before super.onCreate so it is already set if createFragment runs during
        // that call. An absent extra leaves it at 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            alarmLocalId = getIntent().getLongExtra(EXTRA_ALARM_LOCAL_ID, 0L);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        // The fragment is cached, so repeated createFragment calls return the same instance.
        if (fragment == null) {
            fragment = UserReminderDetailFragment.newInstance(alarmLocalId);
        }
        return fragment;
    }
}
