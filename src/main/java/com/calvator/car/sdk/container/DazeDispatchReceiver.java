/*
 * One-shot broadcast receiver that forwards an event into the container's web page by calling
 * Daze.dispatch with the stored event name and an empty payload, then unregisters the container's
 * current receiver.
 */
package com.calvator.car.sdk.container;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

class DazeDispatchReceiver extends BroadcastReceiver {

    final DazeContainerController container;
    private final String eventName;

    DazeDispatchReceiver(DazeContainerController dazecontainercontroller, String eventName) {
        container = dazecontainercontroller;
        this.eventName = eventName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        container.webView.loadUrl("javascript:Daze.dispatch(\"" + eventName + "\",\"\")");
        Log.i("container", (new StringBuilder("javascript:Daze.dispatch(\"")).append(eventName).append("\",\"\")").toString());
        // Unregisters whatever receiver the container holds and clears the field, so each
        // registration fires at most once.
        LocalBroadcastManager.getInstance(container.context).unregisterReceiver(container.receiver);
        container.receiver = null;
    }
}
