/*
 * Hosts AddUserReminderFragment and passes it the reminder id and title taken from the launching
 * Intent. An id of 0, the default when the extra is absent, makes the fragment create a new bill
 * rather than load one.
 */
package com.torrizo.app.ur.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class AddUserReminderActivity extends BaseFragmentContainerActivity {
    Fragment fragment;
    private long reminderId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent it = getIntent();
        if (it != null) {
            // The extras are read before super.onCreate, so reminderId and title are already set
            // if createFragment runs during that call.
            title = it.getStringExtra("extra_reminder_title");
            reminderId = it.getLongExtra("extra_reminder_id", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        // The fragment is cached, so repeated calls return the same instance built from the
        // first-read extras.
        if (fragment == null)
            fragment = AddUserReminderFragment.newInstance(reminderId, title);
        return fragment;
    }
}
