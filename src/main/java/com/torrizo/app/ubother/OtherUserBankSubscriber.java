/*
 * Receives the result of OtherUserBankOnSubscribe and redraws the fragment's list through
 * bindAdapter.
 */
package com.torrizo.app.ubother;

import com.torrizo.app.ubother.api.ReminderListResponse;

import rx.Subscriber;

class OtherUserBankSubscriber extends Subscriber<ReminderListResponse> {
    final OtherUserBankFragment fragment;

    OtherUserBankSubscriber(OtherUserBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        // Clearing the fragment's subscription lets the fragment tell that no fetch is still
        // running.
        fragment.subscription = null;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(ReminderListResponse response) {
        // The response itself is not read here; bindAdapter gets its data elsewhere.
        fragment.bindAdapter();
    }
}
