/*
 * OK button handler that copies the item's tracking key, app type and link URL when the dialog is
 * built. On a tap it lets the presenter record and open the link, which also dismisses the item,
 * and then closes the dialog.
 */
package com.torrizo.app.config.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class YellowBarDialogOkListener implements View.OnClickListener {

    final YellowBarDialog dialog;

    final String desKey;
    final int appType;
    final String linkUrl;

    YellowBarDialogOkListener(YellowBarDialog dialog, String desKey, int appType, String linkUrl) {
        this.dialog = dialog;
        this.desKey = desKey;
        this.appType = appType;
        this.linkUrl = linkUrl;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (dialog.presenter != null) {
            dialog.presenter.onItemClicked(desKey, appType, linkUrl);
        }
        dialog.dismiss();
    }
}
