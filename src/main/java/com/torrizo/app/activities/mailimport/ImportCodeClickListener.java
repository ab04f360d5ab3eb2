/*
 * Submits the code typed into a verification dialog on the mail account list, then restarts login
 * for the selected account. The type set at construction decides what the text means. Type 1 is
 * passed as the login's util argument, type 2 is stored on the account as its second password, and
 * type 3 is passed as the phone argument.
 */
package com.torrizo.app.activities.mailimport;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

class ImportCodeClickListener implements View.OnClickListener {

    final MailImportListActivity activity;
    final EditText input;
    final int type;

    ImportCodeClickListener(MailImportListActivity activity, EditText text, int i) {
        this.activity = activity;
        this.input = text;
        this.type = i;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        String code = null;
        if (input != null) {
            code = input.getText().toString();
        }

        // Missing or empty input only shows the toast for the type and leaves the dialog open. Any
        // other type shows nothing.
        if (TextUtils.isEmpty(code)) {
            if (type == 1) {
                CommonMethod.showToast(activity, R.string.import_email_verify_is_empty);
            } else if (type == 2) {
                CommonMethod.showToast(activity, R.string.import_email_special_is_empty);
            } else if (type == 3) {
                CommonMethod.showToast(activity, R.string.import_email_phone_verify_is_empty);
            }
        } else {
            String util = "";
            String phone = "";
            Log.d("MailImportActivity", "code =" + type);
            // With no selected account the dialog stays open and no login starts. For type 2, util
            // and phone stay empty strings, so the code reaches login only through the account
            // object.
            if (activity.selectedAccount != null) {
                if (type == 1) {
                    util = code;
                } else if (type == 2) {
                    activity.selectedAccount.setSecondPassword(code);
                } else if (type == 3) {
                    phone = code;
                }
                activity.verifyDialog.dismiss();
                activity.startLogin(activity.selectedAccount, util, phone);
            }
        }
    }
}
