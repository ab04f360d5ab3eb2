/*
 * Opens the detail screen for one bank line id when a list row is tapped. The id and the row's new
 * flag are fixed when the listener is built, which the view holders do on each bind.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.jingdong.request.JingdongUnbindRequest;

public class JingdongDetailClickListener implements View.OnClickListener {

    private long billId;
    private boolean flagNew;

    public JingdongDetailClickListener(long ubId, boolean flagNew) {
        this.billId = ubId;
        this.flagNew = flagNew;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // An id of 0 makes the tap do nothing; the view holders pass 0 when a row has no bank
        // info.
        if (0 != billId) {
            JingDongDetailInfoActivity.start(v.getContext(), billId);
            // For a row flagged as new, a JingdongUnbindRequest for the same id is also sent,
            // after the detail screen has been started.
            if (flagNew) {
                new JingdongUnbindRequest(billId).subscribeNoop();
            }
        }
    }
}
