package com.torrizo.app.data.model.http;

public class CardDetailResult extends BaseResponse {

    private String card;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
