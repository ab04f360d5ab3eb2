/*
 * Button handler for the mail status dialog from ShowMailStatusRunnable. It closes the dialog and
 * opens the web advertise screen with the list activity's user id and token and the link from the
 * status result.
 */
package com.torrizo.app.activities.mailimport;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;

class OpenAdvertiseClickListener implements View.OnClickListener {
    final ShowMailStatusRunnable parent;

    OpenAdvertiseClickListener(ShowMailStatusRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        // The dialog is closed before the new screen starts, so it is gone when the user comes
        // back.
        parent.activity.changeBoxDialog.dismiss();

        Intent intent = new Intent(parent.activity, WebAdvertiseActivity.class);
        intent.putExtra("user_id", parent.activity.userId);
        intent.putExtra("token", parent.activity.token);
        // The link comes from the result captured when the dialog was built.
        intent.putExtra("link_url", parent.result.getLinkUrl());
        intent.putExtra("title_name", "");
        parent.activity.startActivity(intent);
    }
}
