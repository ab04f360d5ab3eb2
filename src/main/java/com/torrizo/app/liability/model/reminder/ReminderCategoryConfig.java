/*
 * Gson model of the credit-card reminder settings, which is a list of categories. Each category
 * has a uuid, title, type and reminder time, and the PATCH endpoint returns a single updated
 * category.
 */
package com.torrizo.app.liability.model.reminder;

import com.alnevio.android.netkit.data.model.ApiError;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public    class ReminderCategoryConfig extends ApiError{
        @SerializedName("creditCardReminderCategoryItems")
        public List<ReminderCategory> categoryItems;

        public  static class ReminderCategory extends ApiError{
            @SerializedName("uuid")
            public String uuid;
            @SerializedName("title")
            public String title;
            @SerializedName("type")
            public int type;
            @SerializedName("reminderTime")
            public String reminderTime;
    }
}
