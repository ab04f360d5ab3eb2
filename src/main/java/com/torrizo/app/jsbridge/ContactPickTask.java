/*
 * Background thread that checks for device contacts off the main thread, between two UI-thread
 * posts: first show a loading dialog, then act on the result.
 */
package com.torrizo.app.jsbridge;

import com.torrizo.app.data.db.dao.ContactsDbUtil;
import com.torrizo.app.widget.dialog.LoadingDialog;

class ContactPickTask extends Thread {
    final WebJsBridge jsInterface;
    /**
     * Written by ShowContactLoadingTask and read by ContactPickResultTask, both on the UI thread.
     */
    LoadingDialog dialog;

    ContactPickTask(WebJsBridge jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        jsInterface.activity.runOnUiThread(new ShowContactLoadingTask(this));
        boolean hasData = ContactsDbUtil.hasContacts(jsInterface.activity);
        jsInterface.activity.runOnUiThread(new ContactPickResultTask(this, hasData));
    }
}
