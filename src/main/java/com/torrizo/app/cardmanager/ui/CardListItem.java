/*
 * Turns Card models into serializable list rows. Each row's title joins bank name and holder name,
 * its detail is the masked card number, and its type is the card type's display name. The source
 * card stays attached to the row.
 */
package com.torrizo.app.cardmanager.ui;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.CardTypes;
import com.torrizo.app.data.model.BankCardInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardListItem implements Serializable {

    public String title = "";
    public String detail = "";
    public String typeName = "";
    public long bankId;
    public Card card;

    /**
     * Returns null for a null list, otherwise one row per card in the same order; a null element
     * makes fromCard throw.
     */
    public static List<CardListItem> fromCards(List<Card> cards) {
        List<CardListItem> items = null;
        if (cards != null) {
            items = new ArrayList<>();
            for (Card card : cards) {
                items.add(fromCard(card));
            }
        }
        return items;
    }

    public static CardListItem fromCard(Card card) {
        CardListItem item = new CardListItem();

        String bankName = "";
        item.bankId = card.bankId;
        // Bank id 0 uses the card's own extBankName; other ids are looked up in the global bank
        // table, and an unknown id leaves the name empty.
        if (0 == card.bankId) {
            bankName = card.extBankName;
        } else {
            BankCardInfo bankinfo = ZhangdanApplication.getInstance()
                    .getGlobalState().getBankCard((int) card.bankId);
            if (null != bankinfo) {
                bankName = bankinfo.getCardName();
            }
        }
        bankName = TextUtils.isEmpty(bankName) ? "" : bankName;
        String holdName = TextUtils.isEmpty(card.nameOnCard) ? "" : card.nameOnCard;
        // Empty parts keep the separator, e.g. bank "ABC" with no holder gives "ABC｜".
        item.title = bankName + "｜" + holdName;

        String cardNum = card.getValidCardNum();

        // Without a valid number, detail keeps its empty default.
        if (!TextUtils.isEmpty(cardNum)) {
            item.detail = CardNumberFormatter
                    .maskCardNumber(cardNum);
        }
        String status = CardTypes.getTypeName(card.cardType);
        status = TextUtils.isEmpty(status) ? "" : status;
        item.typeName = status;
        item.card = card;
        return item;
    }

}
