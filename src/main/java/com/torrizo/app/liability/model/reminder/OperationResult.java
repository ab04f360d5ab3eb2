/*
 * Holds the status value from the delete endpoint and reports success only when it equals 200.
 */
package com.torrizo.app.liability.model.reminder;

import com.alnevio.android.netkit.data.model.ApiError;
import com.google.gson.annotations.SerializedName;

public class OperationResult extends ApiError {

    @SerializedName("value")
    public int value;

    public boolean isSuccess(){
        return value == 200;
    }
}
