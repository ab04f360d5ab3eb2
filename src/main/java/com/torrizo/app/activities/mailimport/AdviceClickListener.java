/*
 * Click handler for MailImportLocalLoginActivity: it records the click with NBSEventTrace, opens
 * the stored account string as a web page titled 示例应用, then hides the activity's banner view.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.ActivityNavigator;

class AdviceClickListener implements View.OnClickListener {
    final String account;
    final MailImportLocalLoginActivity activity;
    AdviceClickListener(MailImportLocalLoginActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ActivityNavigator.openWebUrlWithTitle(this.activity, this.account, "示例应用");
        this.activity.bannerView.setVisibility(View.GONE);
    }
}
