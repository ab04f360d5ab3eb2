/*
 * Downloads a card's image into the app's file storage on a background thread and announces
 * success on the default EventBus. Nothing happens unless the card has a non-empty front-side URL.
 * The file name comes from card.buildImageKey(0), and a CardImageEvent carrying the same card is
 * posted only when CardRemote.downloadFile reports true, so a failed download produces no event.
 */
package com.torrizo.app.cardmanager.controller;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.api.CardRemote;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.image.FileStorage;

import de.greenrobot.event.EventBus;

import java.io.File;

public class CardImageDownloadTask extends CommonAsyncTask<Void, Void, Void> {
    
    private Card card;
    
    public CardImageDownloadTask(Card card) {
        this.card = card;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (card != null) {
            if (!TextUtils.isEmpty(card.cardFrontSideUrl)) {
                String fileName = card.buildImageKey(0);
                File imageSaveFile = FileStorage.getFilesFile(
                            ZhangdanApplication.getInstance(), fileName);
                // The download target is the card object itself plus the local file; only the
                // boolean result is used.
                boolean result = CardRemote.downloadFile(card, imageSaveFile);
                if (result) {
                    CardImageEvent event = new CardImageEvent();
                    event.card = this.card;
                    event.postEvent();
                }
            }
        }
        
        return null;
    }

    /**
     * Subscribers tell which card's image arrived from the card reference it carries.
     */
    public static class CardImageEvent {
        public Card card;
        
        public void postEvent() {
            EventBus.getDefault().post(this);
        }
    }

}
