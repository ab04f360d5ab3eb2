/*
 * Click listener that reports the click to NBSEventTrace and then dismisses the SingleButtonDialog
 * given at construction; showConfirmDialog attaches it to that dialog's button.
 */
package com.torrizo.app.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 点击关闭对话框
 *
 */
final class DismissOnClickListener implements View.OnClickListener {

        final SingleButtonDialog dialog;
        
        
        DismissOnClickListener(SingleButtonDialog dialog) {
            super();
            this.dialog = dialog;
        }
        
        @Override
        public void onClick(View paramAnonymousView) {
        	NBSEventTrace.onClickEvent(paramAnonymousView);
            this.dialog.dismiss();
        }
}
