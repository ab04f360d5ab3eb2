/*
 * Acts on the button chosen in the form's recovery dialog: it closes and releases the dialog, logs
 * the choice through AnalyticsUtil and com.g.a.f.a, then starts an activity for a result. Buttons
 * 0 and 1, and any index other than 2, open FindPasswrodActivity with request code 200. Button 2
 * opens EMailAccountLoginActivity with request code 206. parent.activity receives the result under
 * the matching code.
 */
package com.torrizo.app.widget;

import android.content.Intent;
import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.activities.account.EMailAccountLoginActivity;
import com.torrizo.app.activities.account.FindPasswrodActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class FindPasswordTypeListener implements BottomMultiButtonDialog.OnMultiButtonClickListener {

    final LoginForm parent;

    FindPasswordTypeListener(LoginForm parent) {
        this.parent = parent;
    }

    @Override
    public void onMultiButtonClick(View v, int whichButton) {
        // The dialog is cleared before any branch runs, so every button leaves no dialog behind,
        // including the one that returns early.
        if (parent.recoveryDialog != null && parent.recoveryDialog.isShowing())
            parent.recoveryDialog.dismiss();
        parent.recoveryDialog = null;
        // fromType is 1 for button 0, 2 for button 1 and 0 for any index above 2; it is sent as
        // "from_type" with the title as "from_title".
        int fromType;
        String title = "";
        if (whichButton == 0) {
            AnalyticsUtil.trackPageAction(parent.activity, EventCodes.codeB004, "BP011", null);
            com.g.a.f.a(parent.activity, "BP011");
            title = parent.activity.getString(R.string.find_by_mobile);
            fromType = 1;
        } else if (whichButton == 1) {
            AnalyticsUtil.trackPageAction(parent.activity, EventCodes.codeB004, "BP012", null);
            com.g.a.f.a(parent.activity, "BP012");
            title = parent.activity.getString(R.string.find_by_email);
            fromType = 2;
        } else if (whichButton == 2) {
            AnalyticsUtil.trackPageAction(parent.activity, EventCodes.codeB004, "BP082", null);
            com.g.a.f.a(parent.activity, "BP082");
            Intent i = new Intent(parent.activity, EMailAccountLoginActivity.class);
            parent.activity.startActivityForResult(i, 206);
            // Returning here skips the shared FindPasswrodActivity launch below.
            return;
        } else {
            fromType = 0;
        }
        Intent intent = new Intent();
        intent.setClass(parent.activity, FindPasswrodActivity.class);
        intent.putExtra("from_type", fromType);
        intent.putExtra("from_title", title);
        parent.activity.startActivityForResult(intent, 200);
    }
}
