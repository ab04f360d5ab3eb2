/*
 * Request whose source reads the locally stored reminder config through LoadConfigSource.
 */
package com.torrizo.app.setting.request;

import com.alnevio.android.netkit.request.IoRxRequest;

import rx.Observable;

public class LoadConfigRequest extends IoRxRequest {
    @Override
    protected Observable buildSource() {
        return Observable.create(new LoadConfigSource(this));
    }
}
