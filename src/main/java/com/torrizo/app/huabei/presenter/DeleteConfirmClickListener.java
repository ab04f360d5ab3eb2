/*
 * Turns a click on the delete entry into a two-button confirmation dialog shown on the more
 * fragment's activity. The left button goes to ConfirmDeleteClickListener, which deletes and
 * closes the page. The right button goes to CancelDeleteClickListener, which only dismisses the
 * dialog.
 */
package com.torrizo.app.huabei.presenter;

import android.view.Gravity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class DeleteConfirmClickListener implements View.OnClickListener {
    final HuaBeiMoreFragment fragment;

    DeleteConfirmClickListener(HuaBeiMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A new dialog is built on every click, so repeated taps can stack several dialogs.
        DoubleButtonDialog dialog = new DoubleButtonDialog(fragment.getActivity());
        dialog.setTitleText("提示");
        dialog.setMessageWithGravity("是否确定删除?", Gravity.CENTER_HORIZONTAL);
        // Both button listeners get this listener and the dialog: the confirm side reaches the
        // fragment through it, and each side can dismiss the dialog.
        dialog.setLeftButton(new ConfirmDeleteClickListener(this, dialog), "删除");
        dialog.setRightButton(new CancelDeleteClickListener(this, dialog), "取消");
        dialog.show();
    }
}
