/*
 * Bridges mail-account update notifications to the import list screen: each update makes the
 * activity reload its accounts through startAccountLoad.
 */
package com.torrizo.app.activities.mailimport;

import com.torrizo.app.receiver.BroadcastManager;

class ActivityRefreshListener implements BroadcastManager.MailAccountListener {
    final MailImportListActivity activity;

    ActivityRefreshListener(final MailImportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMailAccountUpdate() {
        this.activity.startAccountLoad();
    }
}
