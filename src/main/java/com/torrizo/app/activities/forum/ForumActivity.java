/*
 * Web screen for the forum. It builds a start URL carrying the user's id, encoded token and an
 * optional target page, and starts a background loader for link configuration. It installs
 * ForumWebViewClient, which uses that configuration to route matching links into native pages.
 */
package com.torrizo.app.activities.forum;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.activities.BaseWebActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.moneytree.MoneyTreeResult;
import com.torrizo.app.data.model.moneytree.ServiceResult;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CookieUtil;

public class ForumActivity extends BaseWebActivity implements View.OnClickListener {
    /**
     * Format template with three placeholders, filled in order with the user id, the encoded token
     * and the encoded target page.
     */
    private static String forumUrl = "http://www.vendor.example/bbs.html?userid=%s&token=%s&gotourl=%s";

    MoneyTreeResult moneyConfig;
    ServiceResult serviceConfig;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loader fills moneyConfig and serviceConfig in the background. Until it finishes,
        // both stay null and the web client routes no links.
        ForumDataLoader loader = new ForumDataLoader(this);
        loader.start();

        setListener(new ForumWebViewClient(this));
    }

    @Override
    protected String getStartUrl() {
        String url;
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null) {
            // A missing "specfic_forum" extra becomes an empty target.
            String specUrl = CommonMethod.nullToEmpty(getIntent().getStringExtra("specfic_forum"));
            url = String.format(forumUrl, userInfo.getUserId(), CookieUtil.encode(userInfo.getToken()),
                CookieUtil.encode(specUrl));

            Log.d("forum", "spec url : " + (specUrl == null ? "" : specUrl));
        } else {
            url = forumUrl;
        }
        return url;
    }

    @Override protected int getTitleBarId() {
        return 1;
    }

    @Override protected int getTitleResId() {
        return R.string.service_forum;
    }

    @Override
    public void onBackPressed() {
        // Before the first page has loaded, back always closes the screen.
        if(!pageLoaded) {
            finish();
        }
        else{
            if (webView.canGoBack()) {
                Log.d("forum", "onBackPressed()");
                // On either of two fixed forum index addresses, back closes the screen instead of
                // stepping back further in history.
                if("http://bbs.vendor.example/forum.php?mod=forum".equals(webView.getUrl())
                        || "http://bbs.vendor.example/forum.php".equals(webView.getUrl())) {
                    finish();
                }
                else {
                    webView.goBack();
                }

            } else {
                finish();
            }
        }
    }
}
