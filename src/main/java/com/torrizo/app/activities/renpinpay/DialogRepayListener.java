/*
 * Click handler for the right button of the error dialog built by RenPinPayResultDispatcher: it
 * records the click, closes the dialog, then opens the given url through
 * ActivityNavigator.openWebUrlWithTitle with an empty title.
 */
package com.torrizo.app.activities.renpinpay;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

final class DialogRepayListener implements android.view.View.OnClickListener {
    final Context context;
    final DoubleButtonDialog dialog;
    final String url;

    DialogRepayListener(DoubleButtonDialog doublebuttondialog, Context context, String url) {
        dialog = doublebuttondialog;
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
        ActivityNavigator.openWebUrlWithTitle(context, url, "");
    }
}
