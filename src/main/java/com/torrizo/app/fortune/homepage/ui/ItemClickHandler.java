/*
 * Click handler bound to one FortuneItem. It logs the click to the NBS event trace, then passes
 * the view and that item to the adapter's current listener, if there is one.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ItemClickHandler implements View.OnClickListener {
    final FortuneHomeConfigGridViewAdapter adapter;
    final FortuneItem item;

    ItemClickHandler(FortuneHomeConfigGridViewAdapter adapter, FortuneItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, item);
        }
    }
}
