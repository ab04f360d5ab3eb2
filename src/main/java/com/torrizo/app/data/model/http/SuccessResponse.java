/*
 * Extends BaseResponse with one boolean that Gson maps to the JSON key "result" instead of
 * "success".
 */
package com.torrizo.app.data.model.http;

import com.google.gson.annotations.SerializedName;

public class SuccessResponse extends BaseResponse {
    @SerializedName("result")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
