/*
 * Reports each click to NBSEventTrace and asks the header holder to flip the card, passing the
 * clicked view along.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DebitCardHeaderClickListener implements View.OnClickListener {
    final DebitCardHeaderViewHolder holder;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        holder.flipCard(v);
    }

    DebitCardHeaderClickListener(DebitCardHeaderViewHolder debitcardheaderviewholder) {
        this.holder = debitcardheaderviewholder;
    }
}
