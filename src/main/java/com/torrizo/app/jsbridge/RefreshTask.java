/*
 * Asks the bridge's activity to show its loading views; the activity must be non-null when this
 * runs.
 */
package com.torrizo.app.jsbridge;

class RefreshTask implements Runnable {
    final WebJsBridge jsInterface;

    RefreshTask(WebJsBridge jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        jsInterface.activity.showLoadingViews();
    }
}
