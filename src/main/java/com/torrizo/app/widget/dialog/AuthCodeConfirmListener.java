/*
 * Validates the code typed into the auth-code dialog, wraps it in a one-field JSON object for the
 * dialog's listener, and closes the dialog.
 */
package com.torrizo.app.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;

import org.json.JSONException;
import org.json.JSONObject;

class AuthCodeConfirmListener implements android.view.View.OnClickListener {

    final CardPackageManagerAuthCodeEditDialog dialog;

    AuthCodeConfirmListener(CardPackageManagerAuthCodeEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String input = dialog.cardPkgAuthCodeInput.getText().toString().trim();
        // The input is trimmed first, so spaces alone count as empty: a toast asks for the code
        // and the dialog stays open.
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(dialog.getContext(), R.string.please_input_veri_code, Toast.LENGTH_SHORT).show();
        } else {
            if (dialog.listener != null) {
                JSONObject json = new JSONObject();
                // 类型 11 使用短信验证码字段
                if (11 == dialog.type) {
                    try {
                        json.put("smsCode", input);
                    } catch (JSONException e) {

                    }
                } else {
                    try {
                        json.put("verifyCode", input);
                    } catch (JSONException e) {

                    }
                }
                // For example, " 4821 " with any type other than 11 reaches the listener as
                // {"verifyCode":"4821"}. The dialog is dismissed even when no listener is set.
                dialog.listener.onAuthCodeEntered(json.toString());
            }
            dialog.dismiss();
        }
    }
}
