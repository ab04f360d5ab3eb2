/*
 * Links a RepaymentPromptDialog action to a fixed page. When the action fires, the stored url is
 * opened in PrivateHTML5Activity using the stored context.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.view.View;

import com.torrizo.app.activities.fivepay.view.RepaymentPromptDialog;

final class UrlClickListener implements RepaymentPromptDialog.OnActionListener {
    final Context context;
    final String url;

    UrlClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onAction(View item) {
        ActivityNavigator.openHtml5Page(context, url);
    }
}
