/*
 * Contract for turning one log entry's fields into a single string.
 */
package com.u51.loggerkit.payload;

public interface LogPayloadBuilder {
    public String build(long id, String uid, String seq, String page, String action, String version, long activityTime, double latitude, double longitude, String requestUrl, String requestData, int reportTimeLimit, long reportTime, String reportDesc, long dateTime);
}
