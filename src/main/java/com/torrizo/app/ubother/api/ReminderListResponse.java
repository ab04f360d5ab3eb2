package com.torrizo.app.ubother.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the reminder list; a code of 0 marks a successful response.
 */
public class ReminderListResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("result")
    public List<ReminderGroup> result;

    public static class ReminderGroup {
        @SerializedName("groupCode")
        public String groupCode;
        @SerializedName("groupName")
        public String groupName;
        @SerializedName("tags")
        public List<ReminderTag> tags;

        /**
         * Groups with this code get the two-column layout without a title in
         * OtherUserBankGroupAdapter. The field is static and not final, so it can be reassigned at
         * runtime.
         */
        public static String specialGroupCode = "009.001";

        public static class ReminderTag {
            @SerializedName("deskey")
            public String desKey;
            @SerializedName("name")
            public String name;
            @SerializedName("subName")
            public String subName;
            @SerializedName("imgurl")
            public String imageUrl;
            @SerializedName("redirectUrl")
            public String redirectUrl;
            /**
             * Kept as an int flag as the server sends it, not as a boolean.
             */
            @SerializedName("isRedPoint")
            public int redPoint;
            @SerializedName("appType")
            public int appType;
        }
    }
}
