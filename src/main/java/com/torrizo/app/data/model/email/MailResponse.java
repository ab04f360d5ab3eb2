/*
 * Serializable HTTP reply that Gson fills from the JSON keys Body and Header.
 */
package com.torrizo.app.data.model.email;

import com.google.gson.annotations.SerializedName;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class MailResponse implements Serializable {

    @SerializedName("Body")
    public String body;

    @SerializedName("Header")
    public Map<String, String> header;

}
