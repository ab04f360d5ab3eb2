/*
 * Handles the choice of one number from a contact that has several. It closes the number dialog
 * and answers the page's pending contact request with code 0, the number and the contact's group
 * name.
 */
package com.torrizo.app.jsbridge;

import com.torrizo.app.activities.advertise.adapter.NumberAdapter;
import com.torrizo.app.data.model.common.OptionGroup;
import com.torrizo.app.util.JsonResponses;
import com.torrizo.app.widget.ContactNumberDialog;

class PhoneSelectedCallback implements NumberAdapter.NumberSelectListener {
    final WebJsBridge jsInterface;
    final ContactNumberDialog dialog;
    final OptionGroup contact;

    PhoneSelectedCallback(WebJsBridge jsInterface, ContactNumberDialog dialog,
                          OptionGroup contact) {
        this.jsInterface = jsInterface;
        this.dialog = dialog;
        this.contact = contact;
    }

    @Override
    public void onNumberSelected(String phoneNumber) {
        // A null dialog is allowed, and the reply is still sent.
        if (dialog != null) {
            dialog.dismiss();
        }
        String json = JsonResponses.buildNameResponse(0, "", "phone",
                phoneNumber, contact.getGroupName(), "");
        jsInterface.callbackJsMethod(jsInterface.contactCallbackId, json);
    }
}
