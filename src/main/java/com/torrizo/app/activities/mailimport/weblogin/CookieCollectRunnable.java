/*
 * Finishes a web mail login. It completes the account address with the activity's mail host and
 * reads the WebView cookies for the current page URL. It passes those through the activity's
 * appendCookie, stores the result on the account info, logs an analytics action and opens the
 * import list.
 */
package com.torrizo.app.activities.mailimport.weblogin;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.LogUtil;

class CookieCollectRunnable implements Runnable
{
    final MailImportWebLoginActivity.JsBridge owner;

    CookieCollectRunnable(MailImportWebLoginActivity.JsBridge owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // A bare user name gets the mail host appended
        String email = owner.activity.accountInfo.getMailAccount();
        if (!TextUtils.isEmpty(email) && !email.contains("@"))
            email += "@" + owner.activity.mailHost;
        owner.activity.accountInfo.setMailAccount(email);

        String url = owner.activity.getWebView().getUrl();
        String cookie = null;
        // Any exception from CookieManager is swallowed, so appendCookie then receives a null
        // cookie.
        try {
            cookie = CookieManager.getInstance().getCookie(url);
        } catch (Exception ex) {
        }

        cookie = owner.activity.appendCookie(url, cookie);
        owner.activity.accountInfo.setCookie(cookie);
        LogUtil.logDebug("mailloginbyweb", "cookie received");
        AnalyticsUtil.trackPageActionLabel(owner.activity, EventCodes.codeH001, "HP009", owner.activity.mailHost);
        owner.activity.openImportList();
    }
}
