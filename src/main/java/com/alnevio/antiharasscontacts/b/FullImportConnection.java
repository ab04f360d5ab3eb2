/*
 * Connection created by EventCenter.bindService. On connect it stores the local service in the
 * EventCenter, then starts cleanup before the account check. On disconnect it clears the service
 * and the bound flag.
 */
package com.alnevio.antiharasscontacts.b;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alnevio.antiharasscontacts.service.ImportContactsService;

// Connection to the import service used by bindService
class FullImportConnection implements ServiceConnection {

    final EventCenter manager;

    FullImportConnection(EventCenter aManager) {
        manager = aManager;
    }

    // 保存service实例
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast to LocalBinder works only for a binder from the same process.
        manager.service = ((ImportContactsService.LocalBinder) binder).getService();
        manager.service.startCleanup();
        manager.service.checkAccount();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.service = null;
        manager.bound = false;

    }
}
