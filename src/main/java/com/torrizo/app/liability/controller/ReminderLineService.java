/*
 * Declares the Retrofit endpoints for credit-card reminder settings and for the reminders attached
 * to one debt. It covers reading and updating the reminder categories, and listing, adding,
 * deleting and updating a debt's reminders. Each method blocks, and each declares Exception, so
 * callers must catch failures.
 */
package com.torrizo.app.liability.controller;

import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.liability.model.reminder.DebtReminders;
import com.torrizo.app.liability.model.reminder.OperationResult;
import com.torrizo.app.liability.model.reminder.ReminderCategoryConfig;
import com.torrizo.app.liability.model.reminder.ReminderForm;
import com.torrizo.app.liability.model.reminder.ReminderTimeRequest;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface ReminderLineService {

    @GET("/liabilitygateway/api/v1/reminder/creditcardreminder")
    ReminderCategoryConfig getReminderLinesConfig() throws Exception;

    /**
     * Changes a single category's reminder time and returns only the updated category, not the
     * whole config.
     */
    @PATCH("/liabilitygateway/api/v1/reminder/creditcardreminder/{id}")
    ReminderCategoryConfig.ReminderCategory updateReminderLineConfig(@Path("id") String id, @Body ReminderTimeRequest requestForm) throws Exception;

    @GET("/liabilitygateway/api/v1/{debtid}/reminders")
    DebtReminders getReminders(@Path("debtid") String debtId) throws Exception;

    @POST("/liabilitygateway/api/v1/reminders")
    ReminderBill addReminder(@Body ReminderForm requestForm) throws Exception;

    /**
     * Deletes the reminders under one debt id; the caller checks the result with
     * OperationResult.isSuccess.
     */
    @DELETE("/liabilitygateway/api/v1/{debtid}/reminders")
    OperationResult deleteReminders(@Path("debtid") String debtId) throws Exception;

    /**
     * The reminder is addressed by both its debt id and its own id, and the form replaces its
     * editable fields.
     */
    @PUT("/liabilitygateway/api/v1/{debtid}/reminders/{id}")
    ReminderBill updateReminder(@Path("debtid")String debtId,@Path("id")String id, @Body ReminderForm requestForm) throws Exception;

}
