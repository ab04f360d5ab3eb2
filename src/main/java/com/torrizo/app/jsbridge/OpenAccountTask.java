/*
 * Sets FortuneApi's from-code to 0, then opens the account page through PageRouter from the
 * bridge's activity, with null as the second argument.
 */
package com.torrizo.app.jsbridge;

import android.app.Activity;

import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.util.PageRouter;

class OpenAccountTask implements Runnable {
    final WebJsBridge jsInterface;

    OpenAccountTask(WebJsBridge jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        FortuneApi.setFromCode(0);
        PageRouter.openAccount((Activity) jsInterface.activity, null);
    }

}
