/*
 * Runs two requests for one reminder, a BillListRequest and a FetchRemindersRequest, each with a
 * subscriber that receives this presenter. Each load stores the id, unsubscribes any earlier
 * request of the same kind and starts a new one, so at most one of each kind is held. stop()
 * unsubscribes both, and the fragment calls it in onDestroyView.
 */
package com.torrizo.app.ur.detail;

import com.torrizo.app.liability.controller.reminders.FetchRemindersRequest;
import com.torrizo.app.ur.detail.load.BillListRequest;

public class ReminderDetailPresenter {
    /**
     * Both loaders share this id, and each load call overwrites it before starting its request.
     */
    Long reminderId;
    DetailView view;
    private FetchRemindersRequest paymentController;
    private BillListRequest detailLoader;

    public ReminderDetailPresenter(DetailView view) {
        this.view = view;
    }

    /**
     * Stopping first releases the earlier request's subscriber before the new one subscribes.
     */
    private void startDetailLoader() {
        stopDetailLoader();
        detailLoader = new BillListRequest(reminderId);
        detailLoader.subscribe(new BillListSubscriber(this));
    }
    private void startPaymentLoader() {
        stopPaymentLoader();
        paymentController = new FetchRemindersRequest(reminderId);
        paymentController.subscribe(new RefreshSubscriber(this));
    }

    private void stopPaymentLoader() {
        if (paymentController != null) {
            paymentController.unsubscribe();
            paymentController = null;
        }
    }

    private void stopDetailLoader() {
        if (detailLoader != null) {
            detailLoader.unsubscribe();
            detailLoader = null;
        }
    }

    public void loadPayments(final long reminderId) {
        this.reminderId = reminderId;
        startPaymentLoader();
    }


    public void loadDetail(final long reminderId) {
        this.reminderId = reminderId;
        startDetailLoader();
    }

    public void stop() {
        stopPaymentLoader();
        stopDetailLoader();
    }
}
