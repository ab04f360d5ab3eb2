/*
 * Mirrors page load progress in the import WebView and closes the activity once the success page
 * has fully loaded.
 */
package com.torrizo.app.activities.remark;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torrizo.app.util.CommonMethod;

class TaobaoChromeClient extends WebChromeClient {
    final TaobaoImportActivity activity;
    final String successUrl;

    TaobaoChromeClient(TaobaoImportActivity activity, String successUrl) {
        this.activity = activity;
        this.successUrl = successUrl;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        String url = view.getUrl();
        Log.d("TaobaoImportActivity", url + ":" + newProgress);

        activity.progressBar.setProgress(newProgress);
        // successUrl is the unencoded share URL from loadAuthPage, and a match needs the current
        // URL to start with it at progress 100. The null check guards startsWith.
        if (  view.getUrl() != null && view.getUrl().startsWith(successUrl) && newProgress == 100 ) {
            CommonMethod.showToast(activity, "关联支付宝成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            activity.showDialog(1, null);
        }

    }
}
