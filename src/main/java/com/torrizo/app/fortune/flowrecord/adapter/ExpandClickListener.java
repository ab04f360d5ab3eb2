/*
 * Handles a tap on an earnings row. In "type_fund_total" mode a row with a positive amount
 * toggles: expandedPosition becomes its position, or -1 if it was already expanded. animating is
 * raised before the refresh so that getView starts the animation, and taps are dropped while it is
 * set. In other modes the tap only resets expandedPosition to 0, without a refresh.
 */
package com.torrizo.app.fortune.flowrecord.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.fortune.flowrecord.model.LoanEarnings.EarnDay;

class ExpandClickListener implements View.OnClickListener {

    final EarnProgressAdapter owner;

    final EarnDay item;

    final int position;

    ExpandClickListener(EarnProgressAdapter owner, EarnDay item, int position){
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if ("type_fund_total".equals(owner.fundType)) {
            if (item.getAmountValue() > 0 && !owner.animating) {
                owner.animating = true;
                if (owner.expandedPosition != position) {
                    owner.expandedPosition = position;
                } else {
                    owner.expandedPosition = -1;
                }
                owner.notifyDataSetChanged();
            }
        } else {
            owner.expandedPosition = 0;
        }
    }
}
