package com.torrizo.app.common.activityconfig.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One placement of a marketing activity: which activity, which option (placement) of it, and the
 * image and titles shown there.
 */
public class ActivityConfigItem implements Serializable {

    @SerializedName("activity_id")
    private int activityId;

    @SerializedName("option")
    private int option;

    @SerializedName("title")
    private String title;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("image_url")
    private String imageUrl;

    public int getActivityId() {
        return activityId;
    }

    public int getOption() {
        return option;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
