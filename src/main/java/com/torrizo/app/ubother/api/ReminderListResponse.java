package com.torrizo.app.ubother.api;

import com.b.a.a.c_2;

import java.util.List;

/**
 * Gson model for the reminder list; a code of 0 marks a successful response.
 */
public class ReminderListResponse {
    @c_2(a = "code")
    public int code;
    @c_2(a = "result")
    public List<ReminderGroup> result;

    public static class ReminderGroup {
        @c_2(a = "groupCode")
        public String groupCode;
        @c_2(a = "groupName")
        public String groupName;
        @c_2(a = "tags")
        public List<ReminderTag> tags;

        /**
         * Groups with this code get the two-column layout without a title in
         * OtherUserBankAdapter2. The field is static and not final, so it can be reassigned at
         * runtime.
         */
        public static String specialGroupCode = "009.001";

        public static class ReminderTag {
            @c_2(a = "deskey")
            public String desKey;
            @c_2(a = "name")
            public String name;
            @c_2(a = "subName")
            public String subName;
            @c_2(a = "imgurl")
            public String imageUrl;
            @c_2(a = "redirectUrl")
            public String redirectUrl;
            /**
             * Kept as an int flag as the server sends it, not as a boolean.
             */
            @c_2(a = "isRedPoint")
            public int redPoint;
            @c_2(a = "appType")
            public int appType;
        }
    }
}
