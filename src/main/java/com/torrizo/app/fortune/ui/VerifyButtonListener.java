/*
 * Submits the code typed into the verification dialog: the text is trimmed, an empty result shows
 * a short warning toast and stops, otherwise the code goes to the dialog's listener when one is
 * set.
 */
package com.torrizo.app.fortune.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VerifyButtonListener implements View.OnClickListener {
    final VerifyCodeDialog dialog;

    VerifyButtonListener(VerifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Without the input field the click does nothing at all.
        if (dialog.verifyCodeEditText != null) {
            String verifyCode = dialog.verifyCodeEditText.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                Toast.makeText(dialog.getContext(), "验证码不能为空!", Toast.LENGTH_SHORT).show();
            } else {
                if (dialog.listener != null)
                    dialog.listener.onVerifyRequested(verifyCode);
            }
        }
    }
}
