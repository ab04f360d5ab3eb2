/*
 * Receives ConfigLoader's single emission on the main thread. It clears the manager's pending
 * subscription first so later refreshes can run, and keeps the previous info when the result is
 * null.
 */
package com.torrizo.app.fortune.api;

class InfoResultAction implements rx.functions.Action1 {
    final FortuneInfoManager manager;

    InfoResultAction(FortuneInfoManager fortuneInfoManager) {
        this.manager = fortuneInfoManager;
    }

    @Override
    public void call(Object result) {
        onInfoLoaded((FortuneStatus) result);
    }

    public void onInfoLoaded(FortuneStatus info) {
        this.manager.subscription = null;
        if (info != null) {
            this.manager.setInfo(info);
        }
    }
}
