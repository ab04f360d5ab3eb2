/*
 * Main-thread second half of ContactPickTask. It closes the loading dialog that
 * ShowContactLoadingTask opened, then either opens the system contact picker or answers the page
 * at once.
 */
package com.torrizo.app.jsbridge;

import android.content.Intent;
import android.provider.ContactsContract;

import com.torrizo.app.util.JsonResponses;

class ContactPickResultTask implements Runnable {
    final ContactPickTask parentTask;
    final boolean hasData;

    ContactPickResultTask(ContactPickTask parentTask, boolean hasData) {
        this.parentTask = parentTask;
        this.hasData = hasData;
    }

    @Override
    public void run() {
        if (parentTask.dialog != null && parentTask.dialog.isShowing()) {
            parentTask.dialog.dismiss();
        }
        // With no contacts the picker is skipped, and the page gets code 1 with an empty phone
        // value under the stored contactCallbackId.
        if (hasData) {
            Intent i = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            // The picked contact comes back through the activity's result handling under request
            // code 22000.
            parentTask.jsInterface.activity.startActivityForResult(i, 22000);
        } else {
            String responseOk = JsonResponses.buildResponseWithString(
                    1, "", "phone", "");
            parentTask.jsInterface.callbackJsMethod(parentTask.jsInterface.contactCallbackId, responseOk);
        }
    }
}
