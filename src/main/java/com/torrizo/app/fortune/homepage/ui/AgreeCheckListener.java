/*
 * Listener that ConfirmDialog attaches to its agree checkbox; it holds a reference to that dialog.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.widget.CompoundButton;

class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ConfirmDialog dialog;

    AgreeCheckListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
