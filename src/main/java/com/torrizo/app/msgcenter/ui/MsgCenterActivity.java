/*
 * Hosts the message-center fragment. When the screen closes it starts a task that clears notices,
 * zeroes two stored red-dot counters and starts a thread to mark messages read.
 */
package com.torrizo.app.msgcenter.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.msgcenter.task.ClearNoticesTask;

public class MsgCenterActivity extends BaseFragmentContainerActivity {
	private Fragment fragment;

    /**
     * Caches the fragment so repeated calls return the same instance.
     */
    @Override
    protected Fragment createFragment() {
        if (fragment == null) {
            fragment = MsgCenterFragment.newInstance();
        }
        return fragment;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    };
    
    @Override
    public void finish() {
        super.finish();
        // These steps run after super.finish(), so they start while the activity is already
        // finishing.
        new ClearNoticesTask().executeInParallel();
        AppPreferences.setMsgCenterAndHotRedKey(this, 0);
        AppPreferences.setMsgCenterRedKey(this, 0);
        new MarkReadThread(MsgCenterActivity.this).start();
    };

}
