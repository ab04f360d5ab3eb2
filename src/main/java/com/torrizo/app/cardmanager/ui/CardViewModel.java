/*
 * Holds the display state for one card, including ad fields whose enabled flag is read from
 * CardStatusPoster when each instance is created.
 */
package com.torrizo.app.cardmanager.ui;

import android.text.SpannableStringBuilder;

import com.torrizo.app.ad.BankAd;
import com.torrizo.app.cardmanager.CardStatusPoster;
import com.torrizo.app.cardmanager.model.Card;

public class CardViewModel {
    public int adType;
    public boolean adEnabled = CardStatusPoster.isEnabled();
    public String adTitle, adUrl, adImage;
    public String cardholderName, cardNumber, expiryText;
    public String bankName;
    public Card card;
    public boolean selected;
    public long id;
    public int bgColor = 0xffffd24a;
    public int textColor = 0xffffbd18;
    public SpannableStringBuilder titleText;
    public SpannableStringBuilder subtitleText;
    public String billText, limitText;

    /**
     * Copies the debit ad's type, url and title; a null ad leaves them unchanged, and adImage is
     * not set here.
     */
    public void bindAdInfo(BankAd ad) {
        if (ad != null) {
            adType = ad.debitUrlType;
            adUrl = ad.debitUrl;
            adTitle = ad.debitTitle;
        }
    }

}
