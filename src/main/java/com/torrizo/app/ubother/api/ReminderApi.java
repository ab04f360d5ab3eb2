/*
 * Runs the reminder-list request in a blocking way and turns any failure into a null result.
 */
package com.torrizo.app.ubother.api;

public class ReminderApi {

    public static ReminderListResponse fetchReminderList() {
        ReminderListResponse response = null;
        ReminderService service = ApiClient.getRestAdapter().create(ReminderService.class);
        try {
            // The service method returns its value directly, so under Retrofit 1 the call blocks
            // the calling thread until the response arrives.
            response = service.getList();
        } catch (Exception e) {
            // The exception is printed and swallowed, so a caller sees only the null return.
            e.printStackTrace();
        }
        return response;
    }
}
