/*
 * Loads the reminder-tag list from the server for OtherUserBankFragment and hands it to an RxJava
 * subscriber. A successful response, meaning non-null with code 0, is first stored as JSON in
 * AppPreferences. The response is then emitted whatever it holds, null or an error code included,
 * and the stream completes.
 */
package com.torrizo.app.ubother;

import com.google.gson.Gson;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.ubother.api.ReminderApi;
import com.torrizo.app.ubother.api.ReminderListResponse;

import rx.Subscriber;

class OtherUserBankOnSubscribe implements rx.Observable.OnSubscribe {
    final OtherUserBankFragment fragment;

    OtherUserBankOnSubscribe(OtherUserBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        // The raw OnSubscribe interface passes an Object, which is cast to the typed subscriber.
        emitBillTags((Subscriber<? super ReminderListResponse>) o);
    }

    public void emitBillTags(Subscriber<? super ReminderListResponse> subscriber) {
        ReminderListResponse response = ReminderApi.fetchReminderList();
        if (response != null && response.code == 0) {
            Gson gson = new Gson();
            String cache = gson.toJson(response);
            // The cache is written only on success, so a failed fetch leaves the last good copy in
            // place.
            AppPreferences.setOtherUserReminderName(fragment.getActivity(), cache);
        }
        subscriber.onNext(response);
        subscriber.onCompleted();
    }
}
