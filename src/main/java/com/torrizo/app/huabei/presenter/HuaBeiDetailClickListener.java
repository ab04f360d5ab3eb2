/*
 * Opens the Huabei detail screen for one debt id on click. When it was built with clearBills set,
 * it also sends a ClearHuabeiBillsRequest for that id.
 */
package com.torrizo.app.huabei.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.huabei.request.ClearHuabeiBillsRequest;

public class HuaBeiDetailClickListener implements View.OnClickListener {

    private long debtId;
    private boolean clearBills;

    public HuaBeiDetailClickListener(long debtId , boolean clearBills) {
        this.debtId =debtId;
        this.clearBills = clearBills;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A debt id of 0 does nothing: it neither navigates nor sends a request.
        if(0 != debtId){
            HuaBeiDetailInfoActivity.start(v.getContext() , debtId);
            if(clearBills){
                // The request is sent after the screen starts, and its result is not used.
                new ClearHuabeiBillsRequest(debtId).subscribeNoop();
            }
        }
    }
}
