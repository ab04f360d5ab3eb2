/*
 * Connection created by EventCenter.rebindService. On connect it stores the service and runs only
 * the account check. On disconnect it clears the service but, unlike FullImportConnection, leaves
 * bound set, so unbindService still releases the binding.
 */
package com.alnevio.antiharasscontacts.b;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alnevio.antiharasscontacts.service.ImportContactsService;

// Connection to the import service used by rebindService
class ImportConnection implements ServiceConnection {

    final EventCenter manager;

    ImportConnection(EventCenter aManager) {
        manager = aManager;
    }

    // 保存service实例
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        manager.service = ((ImportContactsService.LocalBinder) binder).getService();
        manager.service.checkAccount();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.service = null;
    }
}
