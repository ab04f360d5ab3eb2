/*
 * Handles a click on the pay screen's banner button. It dispatches the action named by the stored
 * type code and order number, with the current user's id and token, and then hides the banner.
 */
package com.torrizo.app.activities.fuyoupay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.ServiceNavigator;

class FuyouPayButtonListener implements View.OnClickListener {
    final String typeCode;
    final String orderNo;
    final FuyouPayActivity activity;

    FuyouPayButtonListener(FuyouPayActivity activity, String typeCode, String orderNo) {
        this.activity = activity;
        this.typeCode = typeCode;
        this.orderNo = orderNo;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        // typeCode must hold a decimal integer, because Integer.parseInt throws
        // NumberFormatException on null or non-numeric text, and the banner stays visible in that
        // case.
        ServiceNavigator.dispatchAction(activity, Integer.parseInt(typeCode), orderNo, activity.userInfo.getUserId(), activity.userInfo.getToken());
        activity.bannerView.setVisibility(View.GONE);
    }
}
