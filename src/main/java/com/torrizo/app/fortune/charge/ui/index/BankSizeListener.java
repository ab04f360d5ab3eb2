/*
 * Caps the bank list at five rows, using the row height the adapter reports. For example, 3 cards
 * at 120 px give 360 px, and 8 cards give 5 × 120 = 600 px.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.widget.LinearLayout;

import java.util.List;

class BankSizeListener implements BankCardListAdapter.HeightListener {
    final BankSelectorDialog dialog;
    final List bankCards;

    BankSizeListener(BankSelectorDialog dialog, List bankCards) {
        this.dialog = dialog;
        this.bankCards = bankCards;
    }

    @Override
    public void onHeightChanged(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialog.recyclerView.getLayoutParams();
        // With a null or empty list the height is left unchanged. The cast above needs the
        // RecyclerView to sit in a LinearLayout.
        if (bankCards != null && bankCards.size() > 0) {
            params.height = Math.min(5, bankCards.size()) * height;
            dialog.recyclerView.setLayoutParams(params);
            dialog.recyclerView.invalidate();
        }
    }
}
