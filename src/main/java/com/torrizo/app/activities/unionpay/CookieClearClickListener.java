/*
 * Confirm action of the exit dialog. It wipes all WebView cookies, loads dealUrl and closes
 * UnionDpWebActivity, which it reaches through the ExitConfirmClickListener that built it.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CookieClearClickListener implements View.OnClickListener {
    
    final ExitConfirmClickListener listener;
    
    CookieClearClickListener(ExitConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // CookieSyncManager must have an instance before getInstance is called below.
        CookieSyncManager
            .createInstance(listener.activity.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        // sync pushes the cookie removal through before the page loads and the activity finishes.
        CookieSyncManager.getInstance().sync();
        listener.activity.webView.loadUrl(listener.activity.dealUrl);
        listener.activity.finish();
    }

}
