/*
 * Focuses the field in the holder's input dialog, then hides the soft keyboard for the dialog's
 * activity, passing debitSideChange2 as the view.
 */
package com.torrizo.app.cardmanager.ui;

import com.torrizo.app.util.CommonMethod;

class DebitCardSideChangeRunnable implements Runnable {
    final DebitCardHeaderViewHolder holder;

    @Override
    public void run() {
        holder.inputDialog.focusInput();
        CommonMethod.hideSoftInput(holder.inputDialog.getActivity(), holder.debitSideChange2);
    }

    DebitCardSideChangeRunnable(DebitCardHeaderViewHolder debitcardheaderviewholder) {
        this.holder = debitcardheaderviewholder;
    }
}
