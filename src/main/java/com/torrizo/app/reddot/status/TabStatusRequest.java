/*
 * Request whose source emits a RedDotStatus computed by TabStatusOnSubscribe using this context.
 */
package com.torrizo.app.reddot.status;

import android.content.Context;

import com.alnevio.android.netkit.request.IoRxRequest;
import com.torrizo.app.i.date.RedDotStatus;

import rx.Observable;

public class TabStatusRequest extends IoRxRequest {

    /**
     * Used for the preference and DAO reads made when the source is subscribed.
     */
    Context context;

    public TabStatusRequest(Context context) {
        this.context = context;
    }

    @Override
    protected Observable<RedDotStatus> buildSource() {
        return Observable.create(new TabStatusOnSubscribe(this));
    }

}
