/*
 * Hides the activity's loading views when an activity exists; it does not touch the location
 * manager.
 */
package com.torrizo.app.jsbridge;

class StopLocationTask implements Runnable {
    final WebJsBridge jsInterface;

    StopLocationTask(WebJsBridge jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        if (jsInterface.activity != null) {
            jsInterface.activity.hideLoadingViews();
        }
    }

}
