/*
 * Keeps activity.importService in step with the binding. It is set from the LocalBinder on
 * connect, where cleanup starts at once, and cleared on disconnect, so the click listeners rebind
 * when they find it null.
 */
package com.alnevio.antiharasscontacts;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alnevio.antiharasscontacts.service.ImportContactsService;

/**
 * 导入服务的绑定
 */
class ImportServiceConnection implements ServiceConnection {

    final AniHarasssActivity activity;

    ImportServiceConnection(AniHarasssActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.importService = ((ImportContactsService.LocalBinder) service).getService();
        activity.importService.startCleanup();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        activity.importService = null;
    }
}
