/*
 * Click handler shared by several views of a UserBankHeadViewHolder; after handing the click to
 * the event trace hook, it asks the holder to flip the card.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UserBankHeadClickListener implements View.OnClickListener {
    final UserBankHeadViewHolder holder;

    UserBankHeadClickListener(UserBankHeadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        holder.flipCard(view);
    }
}
