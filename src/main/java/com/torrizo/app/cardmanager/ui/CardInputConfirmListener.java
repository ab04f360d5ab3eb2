/*
 * Takes the text from the holder's input dialog, stores it trimmed as the card's opening bank, and
 * starts the holder's sync.
 */
package com.torrizo.app.cardmanager.ui;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.util.CommonMethod;

class CardInputConfirmListener implements View.OnClickListener {
    final DebitCardHeaderViewHolder holder;

    CardInputConfirmListener(DebitCardHeaderViewHolder debitcardheaderviewholder) {
        this.holder = debitcardheaderviewholder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String editPsw = this.holder.inputDialog.getInputText();
        // Empty input shows a toast and leaves the card unchanged; whitespace-only text passes
        // this check and is saved as an empty string.
        if (TextUtils.isEmpty(editPsw)) {
            CommonMethod.showToast(ZhangdanApplication.getInstance(), "请输入内容");
            return;
        }

        this.holder.card.openingBank = editPsw.trim();
        this.holder.startSync();
    }
}
