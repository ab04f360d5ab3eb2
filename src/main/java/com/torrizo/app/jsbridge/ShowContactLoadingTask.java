/*
 * Creates the ContactPickTask's loading dialog on first use and shows it; ContactPickResultTask
 * dismisses it afterwards.
 */
package com.torrizo.app.jsbridge;

import com.torrizo.app.widget.dialog.LoadingDialog;

class ShowContactLoadingTask implements Runnable {
    final ContactPickTask parentTask;

    ShowContactLoadingTask(ContactPickTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        if (parentTask.dialog == null) {
            parentTask.dialog = new LoadingDialog(parentTask.jsInterface.activity);
        }
        parentTask.dialog.show();
    }
}
