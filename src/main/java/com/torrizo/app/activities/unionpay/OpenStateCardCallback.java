/*
 * Adapter callback that turns a long press on a card into the activity's delete prompt. A null
 * card is ignored, so no dialog opens without a card.
 */
package com.torrizo.app.activities.unionpay;

import com.torrizo.app.activities.unionpay.adapter.UnionCardAdapter;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;

class OpenStateCardCallback implements UnionCardAdapter.CardResultCallback {

    final UnionPayOpenStateActivity activity;

    OpenStateCardCallback(UnionPayOpenStateActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCardLongPressed(UnionAuthCard card) {
        if (card != null) {
            activity.showDeleteDialog(card);
        }
    }
}
