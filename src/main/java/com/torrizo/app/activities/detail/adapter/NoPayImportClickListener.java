/*
 * Handles the import action on the placeholder row shown for statements without transaction
 * details. Virtual cards are ignored; otherwise it asks the activity to reload data through the
 * adapter's callback, when one is set.
 */
package com.torrizo.app.activities.detail.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.CommonMethod;

class NoPayImportClickListener implements View.OnClickListener
{
    final CardDetailAdapter adapter;

    NoPayImportClickListener(CardDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View paramView)
    {
        NBSEventTrace.onClickEvent(paramView);

        if (CommonMethod.isVirtualCard(adapter.activity, adapter.cardInfo.getUbId()))
            return;
        if (adapter.callback != null)
            adapter.callback.onDataChanged();

    }
}
