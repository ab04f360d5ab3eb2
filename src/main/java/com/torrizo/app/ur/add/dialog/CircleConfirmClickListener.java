/*
 * Reports the dialog's current circle value to its CircleSelectedListener and then dismisses it;
 * when no listener is set, the click only reaches NBSEventTrace and the dialog stays open.
 */
package com.torrizo.app.ur.add.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CircleConfirmClickListener implements View.OnClickListener {
    final CircleDialog dialog;

    CircleConfirmClickListener(CircleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        if(dialog.listener != null) {
            dialog.listener.onCircleSelected(dialog.circle);
            dialog.dismiss();
        }
    }
}
