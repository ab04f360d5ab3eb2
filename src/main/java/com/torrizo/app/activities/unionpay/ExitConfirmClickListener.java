/*
 * Asks the user to confirm leaving UnionDpWebActivity with a two-button dialog that asks whether
 * to exit.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class ExitConfirmClickListener implements View.OnClickListener {
    
    final UnionDpWebActivity activity ;
    
    ExitConfirmClickListener(UnionDpWebActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A new dialog is built on every click. Each button listener gets this instance so it can
        // reach the activity.
        DoubleButtonDialog dialog = new DoubleButtonDialog(
            activity);
        dialog.setTitleText("提示");
        dialog.setMessage("确定要退出吗？");
        // The left button cancels. The right button clears cookies and finishes through
        // CookieClearClickListener.
        dialog.setLeftButton(new DismissDialogListener(this, dialog), "取消");
        dialog.setRightButton(new CookieClearClickListener(this), "确定");
        dialog.show();
    }

}
