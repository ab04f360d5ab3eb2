/*
 * Opens a centered confirmation dialog when a swipe menu item on the mail account list is tapped.
 * Cancel only closes it; confirm deletes the account at the tapped position.
 */
package com.torrizo.app.activities.mailimport;

import android.view.Gravity;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.torrizo.app.R;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class DeleteAccountMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
    final MailImportListActivity activity;

    DeleteAccountMenuListener(MailImportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        final DoubleButtonDialog dialog = new DoubleButtonDialog(activity);
        dialog.setMessageWithGravity(R.string.del_mail_alert_title, Gravity.CENTER);
        // Touching outside closes the dialog the same way cancel does, with no deletion.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setLeftButton(new CancelDialogClickListener(this, dialog), activity.getString(R.string.cancel));
        dialog.setRightButton(new DeleteAccountConfirmClickListener(this, dialog, position), R.string.ok);
        dialog.show();
        // The deletion does not happen here; it waits for the confirm button's listener.
        return false;
    }
}
