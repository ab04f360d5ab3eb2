/*
 * Handles the notice dialog buttons for the identity step; both buttons finish the activity, and
 * the right button first dials the service phone through dialServicePhone.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.content.DialogInterface;

class NoticeDialogClickListener implements DialogInterface.OnClickListener {
    final VerifyIdentityFragment fragment;

    NoticeDialogClickListener(VerifyIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0: left (cancel) button, 1: right (call) button
        switch (which) {
            case 0:
                fragment.finishActivity();
                break;
            case 1:
                fragment.dialServicePhone();
                fragment.finishActivity();
                break;
        }
    }
}
