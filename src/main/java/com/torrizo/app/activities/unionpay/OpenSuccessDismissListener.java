/*
 * Closes the progress dialog pd, when present, and then runs onOpenSuccess on
 * UnionOpenMessagerActivity.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenSuccessDismissListener implements View.OnClickListener {
    
    final UnionOpenMessagerActivity activity;
    
    OpenSuccessDismissListener(UnionOpenMessagerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.pd != null) {
            activity.pd.dismiss();
        }
        // The success path runs even when pd is null.
        activity.onOpenSuccess();
    }

}
