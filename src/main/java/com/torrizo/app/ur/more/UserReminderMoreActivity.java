/*
 * Hosts a UserReminderMoreFragment for the reminder id taken from the launching intent, using 0
 * when the extra is absent.
 */
package com.torrizo.app.ur.more;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class UserReminderMoreActivity extends BaseFragmentContainerActivity {

    private long reminderId;
    private Fragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate runs, so the id is already set if createFragment is called
        // during that call.
        this.reminderId = getIntent().getLongExtra("extra_user_reminder_id", 0);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected Fragment createFragment() {
        // Created once and cached, so repeated calls return the same instance.
        if(fragment == null) {
            fragment = UserReminderMoreFragment.newInstance(reminderId);
        }
        return fragment;
    }
}
