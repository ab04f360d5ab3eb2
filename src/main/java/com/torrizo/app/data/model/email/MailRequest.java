/*
 * Serializable description of an HTTP request, with Gson mapping each public field to the
 * capitalised JSON keys Url, Method, Header and Data.
 */
package com.torrizo.app.data.model.email;

import com.google.gson.annotations.SerializedName;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class MailRequest implements Serializable {

    @SerializedName("Url")
    public String url;

    @SerializedName("Method")
    public String method;

    @SerializedName("Header")
    public Map<String, String> header;

    /**
     * The request body is kept as a single String.
     */
    @SerializedName("Data")
    public String data;
}
