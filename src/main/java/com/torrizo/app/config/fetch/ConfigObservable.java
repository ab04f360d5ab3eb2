/*
 * Request wrapper whose source observable runs ConfigLoader, passing itself in as the loader's
 * owner.
 */
package com.torrizo.app.config.fetch;

import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.config.model.YellowBarConfig;

import rx.Observable;

public class ConfigObservable extends PoolRxRequest {

    @Override
    protected Observable<YellowBarConfig> buildSource() {
        return Observable.create(new ConfigLoader(this));
    }
}
