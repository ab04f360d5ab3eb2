/*
 * Web chrome client for the container that refuses geolocation requests from pages and copies
 * JavaScript console output to the log.
 */
package com.calvator.car.sdk.container;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class DazeWebChromeClient extends WebChromeClient {

    final DazeContainerController container;

    DazeWebChromeClient(DazeContainerController dazecontainercontroller) {
        container = dazecontainercontroller;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Denies access and passes false for retain, so the decision is not remembered and the
        // page is asked again on its next request.
        callback.invoke(origin, false, false);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consolemessage) {
        Log.i("container", consolemessage.toString());
        Log.i("container", consolemessage.message());
        return super.onConsoleMessage(consolemessage);
    }
}
