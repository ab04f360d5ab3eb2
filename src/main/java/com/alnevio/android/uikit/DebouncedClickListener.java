/*
 * Click listener that reports every tap to NBSEventTrace but passes it to onSingleClick only when
 * more than 800 ms have passed since the last tap it passed on.
 */
package com.alnevio.android.uikit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public abstract class DebouncedClickListener implements View.OnClickListener {

    long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        long now = System.currentTimeMillis();
        // For example, after a tap is passed on at 1000, a tap at 1500 is dropped and one at 1900
        // is passed on; a difference of zero or less is also passed on.
        if(now - lastClickTime > 0 && now - lastClickTime <= 800){
            Logger.debug("ceshi", "double click");
        }else{
            Logger.debug("ceshi", "single click");
            onSingleClick(v);
            lastClickTime = now;
        }
    }
    
    protected abstract void onSingleClick(View v);

}
