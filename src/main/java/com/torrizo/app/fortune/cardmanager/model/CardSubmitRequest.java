/*
 * Request body Gson serializes when CardSubmitTask submits a card; the task sets userId, token and
 * data, and data carries only the card number and mobile.
 */
package com.torrizo.app.fortune.cardmanager.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CardSubmitRequest implements Serializable {
    @SerializedName("cmd")
    public String cmd;
    @SerializedName("userId")
    public String userId;
    @SerializedName("token")
    public String token;
    @SerializedName("version")
    public String version;

    @SerializedName("data")
    public CardSubmitData data;

    /**
     * Both values are RSA-encrypted by CardSubmitTask before they are stored here.
     */
    public static class CardSubmitData implements Serializable {
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("card_no")
        public String cardNo;
    }
}
