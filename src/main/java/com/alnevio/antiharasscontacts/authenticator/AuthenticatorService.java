package com.alnevio.antiharasscontacts.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system the importer's account authenticator (manifest: android.accounts.AccountAuthenticator).
 */
public class AuthenticatorService extends Service {
    private AntiharassAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new AntiharassAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
