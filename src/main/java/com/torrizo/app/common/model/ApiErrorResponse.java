/*
 * Deprecated Gson model of an error body whose errors list holds ApiErrorItem entries. The list is
 * null if the key is absent.
 */
package com.torrizo.app.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class ApiErrorResponse implements Serializable {

    @SerializedName("errors")
    private List<ApiErrorItem> errors;

    public List<ApiErrorItem> getErrors() {
        return errors;
    }

}
