/*
 * Click handler that records the click and opens the fixed service rules page with a fixed title
 * through ActivityNavigator.openWebUrlWithTitle, using RenPinPayCreditActivity as the context.
 */
package com.torrizo.app.activities.renpinpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.ActivityNavigator;

class RenPinPayRuleClickListener implements android.view.View.OnClickListener {
    final RenPinPayCreditActivity activity;

    RenPinPayRuleClickListener(RenPinPayCreditActivity renpinpaycreditactivity) {
        activity = renpinpaycreditactivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ActivityNavigator.openWebUrlWithTitle(activity, "https://www.rules.example/rp/h5/thirdpart/rule.html", "\u4EBA\u54C1\u5B9D\u4FE1\u7528\u5361\u8FD8\u6B3E\u670D\u52A1\u534F\u8BAE");
    }
}
