/*
 * Clickable text span for an overpaid item. It draws the linked text in the app's blue colour with
 * no underline. On click it passes the item's bank info to the fragment's processBill.
 */
package com.torrizo.app.ubdetail;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.ubdetail.item.OverpaidItem;

class AdLinkSpan extends ClickableSpan {
    final UserBankInfoListFragment fragment;
    final OverpaidItem item;

    AdLinkSpan(UserBankInfoListFragment fragment, OverpaidItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The colour comes from the fragment's resources on every redraw, so the fragment must
        // still be attached whenever this text is drawn.
        ds.setColor(this.fragment.getResources().getColor(R.color.v8_blue_1));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        NBSEventTrace.onClickEvent(widget);
        UserBankInfo ub = this.item.bankInfo;
        // A click on an item with no bank info does nothing; otherwise processBill gets 1 as its
        // second argument.
        if (ub != null) {
            this.fragment.processBill(ub, 1);
        }
    }
}
