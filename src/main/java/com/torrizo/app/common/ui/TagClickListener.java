/*
 * Click handler for rows of a BottomShowSimpleListDialog: it passes the clicked view's String tag
 * to the dialog's listener.
 */
package com.torrizo.app.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TagClickListener implements View.OnClickListener {
    final BottomShowSimpleListDialog dialog;

    TagClickListener(BottomShowSimpleListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The click is ignored when no listener is set or when the tag is missing or not a String.
        if (dialog.listener != null && String.class.isInstance(v.getTag())) {
            String tag = (String) v.getTag();
            dialog.listener.onItemSelected(tag);
        }
    }
}
