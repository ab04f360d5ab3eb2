/*
 * Result of a card-detail query as parsed by Gson; code starts at -1, so a reply without a code
 * field reads as -1, not 0.
 */
package com.torrizo.app.fortune.cardmanager.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CardDetailResponse implements Serializable {
    public static int DEFAULT_TYPE = 13;

    @SerializedName("code")
    public int code = -1;

    @SerializedName("msg")
    public String msg;
}
