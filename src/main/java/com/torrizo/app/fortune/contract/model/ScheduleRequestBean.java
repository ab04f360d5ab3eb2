/*
 * Request body that Gson serialises under the keys cmd, userId, token, version and data, where
 * data holds the paging values.
 */
package com.torrizo.app.fortune.contract.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScheduleRequestBean implements Serializable{
    @SerializedName(value = "cmd") public String command;
    @SerializedName(value = "userId") public String userId;
    @SerializedName(value = "token") public String token;
    @SerializedName(value = "version") public String version;
    @SerializedName(value = "data") public PageParams data;

    public static class PageParams implements Serializable{
        /**
         * Both paging values are strings, so callers must format numbers as text, for example "1"
         * and "20", before setting them.
         */
        @SerializedName(value = "pageNo") public String pageNo;
        @SerializedName(value = "pageSize") public String pageSize;
    }
}
