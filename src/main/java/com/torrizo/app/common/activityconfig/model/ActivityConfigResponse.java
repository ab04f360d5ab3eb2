package com.torrizo.app.common.activityconfig.model;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.common.model.ApiErrorItem;

import java.io.Serializable;
import java.util.List;

/**
 * The server's marketing activities, or its errors.
 */
public class ActivityConfigResponse implements Serializable {

    @SerializedName("errors")
    private List<ApiErrorItem> errors;

    @SerializedName("activities")
    private List<ActivityConfigItem> activities;

    public List<ApiErrorItem> getErrors() {
        return errors;
    }

    public List<ActivityConfigItem> getActivities() {
        return activities;
    }
}
