/*
 * Intercepts forum page navigation. A URL matching a configured money tree link, or failing that a
 * service link, is handed to PageRouter together with that entry's app type and title. Any other
 * URL loads normally in the WebView. The configurations come from ForumDataLoader, so routing only
 * starts once they have been fetched.
 */
package com.torrizo.app.activities.forum;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.torrizo.app.activities.BaseWebActivity;
import com.torrizo.app.data.model.moneytree.MoneyTreeConfig;
import com.torrizo.app.data.model.moneytree.ServiceConfig;
import com.torrizo.app.util.PageRouter;

import java.util.List;

class ForumWebViewClient implements BaseWebActivity.OnWebViewClientListener {
    final ForumActivity activity;
    ForumWebViewClient(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // No routing takes place without a logged-in user or for an empty URL.
        if (activity.userInfo != null && !TextUtils.isEmpty(url)) {
            Log.i("ForumActivity", "loading url: " + url);

            // 检测url 与MoneyTree配置的url是否相同，相同则交由PageRouter处理
            if (activity.moneyConfig != null && activity.moneyConfig.getList() != null
                    && activity.moneyConfig.getList().size() > 0) {
                List<MoneyTreeConfig> list = activity.moneyConfig.getList();

                for (MoneyTreeConfig config : list) {
                    String moneyUrl = config.getLinkUrl();

                    Log.i("ForumActivity", "moneyUrl: " + moneyUrl);

                    if (!TextUtils.isEmpty(moneyUrl)) {
                        // A link is compared without its query. A link of the form base?query is
                        // cut to base, and any URL containing base then matches.
                        int params = moneyUrl.indexOf("?");
                        // Links with no '?', or with '?' as the first character, are never
                        // matched.
                        if (params > 0) {
                            moneyUrl = moneyUrl.substring(0, params);

                            // The first matching entry in list order wins, and returning true
                            // stops the WebView from loading the URL itself.
                            if (url.contains(moneyUrl)) {
                                PageRouter.dispatchActionSimple(activity, config.getAppType(), config.getTitle(), url);
                                return true;
                            }
                        }
                    }
                }
            }

            // Service entries are checked only when no money tree entry matched, using the same
            // prefix rule.
            if (activity.serviceConfig != null && activity.serviceConfig.getList() != null
                    && activity.serviceConfig.getList().size() > 0) {
                List<ServiceConfig> list = activity.serviceConfig.getList();

                for (ServiceConfig config : list) {
                    String serviceUrl = config.getLinkUrl();

                    Log.i("ForumActivity", "ServiceConfig Url: " + serviceUrl);

                    if (!TextUtils.isEmpty(serviceUrl)) {
                        int params = serviceUrl.indexOf("?");
                        if (params > 0) {
                            serviceUrl = serviceUrl.substring(0, params);

                            if (url.contains(serviceUrl)) {
                                PageRouter.dispatchActionSimple(activity, config.getAppType(), config.getTitle(), url);
                                return true;
                            }
                        }
                    }
                }
            }
        }

        // Returning false lets the WebView load the URL as usual.
        return false;
    }

    /**
     * Page start and finish events are not handled here.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }
}
