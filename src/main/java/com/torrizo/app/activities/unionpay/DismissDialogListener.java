/*
 * Cancel button of the exit dialog that ExitConfirmClickListener builds. It only closes that
 * dialog, so the web page, its cookies and the activity are left untouched.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class DismissDialogListener implements View.OnClickListener {

        final ExitConfirmClickListener listener;
        
        final DoubleButtonDialog dialog;
        
        DismissDialogListener(ExitConfirmClickListener listener, DoubleButtonDialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            dialog.dismiss();
        }

    }
