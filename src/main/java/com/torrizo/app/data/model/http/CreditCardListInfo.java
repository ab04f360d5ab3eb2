package com.torrizo.app.data.model.http;

import java.util.List;

public class CreditCardListInfo extends BaseResponse {

    private long[] cardIds;
    private List<CreditCard> cards;
    private int totalResults;

    public long[] getCardIds() {
        return cardIds;
    }

    public void setCardIds(long[] cardIds) {
        this.cardIds = cardIds;
    }

    public List<CreditCard> getCards() {
        return cards;
    }

    public void setCards(List<CreditCard> cards) {
        this.cards = cards;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }
}
