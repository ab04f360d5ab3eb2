/*
 * Plain-text card details handed to the card tasks, which read the first form and encrypt its
 * personal fields before sending; it also has slots for the submit and detail responses.
 */
package com.torrizo.app.fortune.cardmanager.model;

public class CardInfoForm {
    public String name;
    public String identity;
    public String cardNo;
    public String mobile;

    public CardSubmitResponse submitResponse;
    public String smsCode;
    public String ticketId;
    public CardDetailResponse detailResponse;
}
