/*
 * Request body for the category PATCH endpoint, carrying only the new reminder time.
 */
package com.torrizo.app.liability.model.reminder;

import com.google.gson.annotations.SerializedName;

public class ReminderTimeRequest {

    @SerializedName("reminderTime")
    public String reminderTime;
}
