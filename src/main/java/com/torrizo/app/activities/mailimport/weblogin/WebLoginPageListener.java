/*
 * Page-load hooks for the web login page: each finished load posts a script injection to the
 * activity's main handler, and each navigation reapplies the configured user agent.
 */
package com.torrizo.app.activities.mailimport.weblogin;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.torrizo.app.activities.banka.BankaActivity;
import com.torrizo.app.util.LogUtil;

class WebLoginPageListener implements BankaActivity.OnWebViewClientListener
{
    final MailImportWebLoginActivity activity;

    WebLoginPageListener(MailImportWebLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.mainHandler.post(new ScriptInjectRunnable(this));
        LogUtil.logDebug("mailloginbyweb", "finishurl=" + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.setUserAgent(activity.webLoginConfig.getUserAgentStr());
        // Returning false lets the web view load the URL itself; only the agent is changed.
        return false;
    }
}
