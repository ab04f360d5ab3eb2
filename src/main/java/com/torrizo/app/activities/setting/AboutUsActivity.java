/*
 * Shows the about page in the web view provided by BankaActivity. The page URL carries query
 * parameters that describe the client: platform, product, app version name, distribution channel
 * and the current user's id. configureWebView builds the URL with UrlUtils.appendQuery and loads
 * it, and loadBackground leaves the background image untouched.
 */
package com.torrizo.app.activities.setting;

import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

import com.torrizo.app.activities.banka.BankaActivity;
import com.torrizo.app.common.helper.UrlUtils;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.CommonMethod;

import java.util.HashMap;
import java.util.Map;

public class AboutUsActivity extends BankaActivity {

    private static String aboutUrl = "http://www.company.example/appabout.html";
    @Override
    public void configureWebView(WebView webView) {
        String jsonParams = UrlUtils.appendQuery(aboutUrl, startDownloadService());
        Log.d("Banka", jsonParams);
        webView.loadUrl(jsonParams);
    }
    /**
     * Collects the query parameters that configureWebView appends to the about page URL.
     */
    private Map<String, String> startDownloadService() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("plat", "android"); // 标识，安卓平台
        params.put("goods", "credit");
        params.put("edition", CommonMethod.getAppVersionName(this));
        params.put("channelName", CommonMethod.getChannel(this));
        // A signed-out user is sent with an empty user_id rather than having the key left out.
        String userId = "";
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null) {
            userId = userInfo.getUserId();
        }
        params.put("user_id", userId);
        return params;
    }
    @Override
    public void loadBackground(ImageView bgImageView) {
    }
}
