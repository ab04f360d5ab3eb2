package com.torrizo.app.jsbridge;

import com.torrizo.app.fortune.homepage.model.AccountStatusResponse;
import com.torrizo.app.fortune.homepage.presenter.FortuneStatusTask;

/**
 * The wealth account status, loaded for "checkRenPinBaoOpenAccountStatus" or
 * "continueRenPinBaoOpenAccount", goes back to the bridge.
 */
class HomepageCallbackAdapter implements FortuneStatusTask.Listener {
    final WebJsBridge jsInterface;

    HomepageCallbackAdapter(WebJsBridge jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onStatusLoaded(AccountStatusResponse result) {
        jsInterface.onAccountStatusLoaded(result);
    }
}
