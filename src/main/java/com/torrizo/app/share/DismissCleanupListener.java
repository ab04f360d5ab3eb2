/*
 * Releases the dialog's tencent object when the share sheet closes by calling its a() and clearing
 * the field, so a later QQ Zone tap creates a new one.
 */
package com.torrizo.app.share;

import android.content.DialogInterface;

class DismissCleanupListener implements DialogInterface.OnDismissListener {

    final ShareInviteDialog owner;

    DismissCleanupListener(ShareInviteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.tencent != null) {
            owner.tencent.a();
            owner.tencent = null;
        }
    }
}
