/*
 * Handles the popup's repayment-records button by opening the activity's record list, then
 * dismissing the activity's popup through its package-private methods.
 */
package com.torrizo.app.activities.alipay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupClickListener implements View.OnClickListener {

    final AlipayActivity activity;

    PopupClickListener(AlipayActivity alipay) {
        activity = alipay;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.openRepayRecords();
        activity.dismissPopup();
    }

}
