/*
 * Swallows every touch on the view it is attached to, so that view does not react.
 */
package com.torrizo.app.activities.unionpay;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BlockTouchListener implements View.OnTouchListener {

    final UnionPayRecordActivity activity;

    BlockTouchListener(UnionPayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        // Returning true marks the event as consumed.
        return true;
    }

}
