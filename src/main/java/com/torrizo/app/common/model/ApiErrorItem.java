/*
 * Deprecated Gson model of one error entry; code is 0 when the key is absent.
 */
package com.torrizo.app.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class ApiErrorItem implements Serializable {

    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

}
