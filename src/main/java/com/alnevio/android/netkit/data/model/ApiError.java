/*
 * Models an error response body as a Throwable that holds a Gson-mapped list of error items.
 * ErrorSubscriber produces it by converting a failed Retrofit response body.
 */
package com.alnevio.android.netkit.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApiError extends Throwable {

    @SerializedName("errors")
    List<ErrorItem> errors;

    public List<ErrorItem> getErrors() {
        return errors;
    }

    /**
     * Returns an empty string, not null, when the list is null or empty, when the first item is
     * null, or when its message is empty. Later items are never checked.
     */
    public String getFirstErrorMessage() {
        String message = "";
        if (errors != null && errors.size() > 0) {
            ErrorItem e = errors.get(0);
            if (e != null && !TextUtils.isEmpty(e.message)) {
                message = e.message;
            }
        }
        return message;
    }

    public static class ErrorItem implements Serializable {
        @SerializedName("message")
        public String message;

    }


}
