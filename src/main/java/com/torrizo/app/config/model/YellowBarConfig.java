/*
 * Gson model of the yellow bar config: a status code, where 0 means success, and a list of items.
 * Each item is shown either as a text bar (type 1) or as a dialog (type 2).
 */
package com.torrizo.app.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YellowBarConfig {

    /**
     * 0 success
     */
    @SerializedName("code")
    public int code;

    @SerializedName("result")
    public List<YellowBarItem> items;

    public boolean isSuccess() {
        return code == 0;
    }

    public static class YellowBarItem {

        /** 1: text  2: dialog */
        @SerializedName("type")
        public int type;

        @SerializedName("appType")
        public int appType;

        @SerializedName("desKey")
        public String desKey;

        /**
         * Turned into a string, autoId is the key YellowBarStore uses to remember that an item was
         * dismissed.
         */
        @SerializedName("autoId")
        public int autoId;

        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("descText")
        public String descText;

        @SerializedName("linkText")
        public String linkText;

        @SerializedName("dialogTitle")
        public String dialogTitle;

        @SerializedName("contentTitle")
        public String contentTitle;

        @SerializedName("imgurl")
        public String imageUrl;
    }
}
