/*
 * Produces one YellowBarConfig for an RxJava subscriber. It asks the server for the current user's
 * config and stores a successful answer as JSON in YellowBarStore; otherwise it falls back to the
 * last stored JSON. call only delegates to loadConfig. When loadConfig reaches its end, it emits
 * one value, which may be null or unsuccessful, and then completes.
 */
package com.torrizo.app.config.fetch;

import android.text.TextUtils;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.google.gson.Gson;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.config.api.YellowBarAndDialogConfigService;
import com.torrizo.app.config.model.YellowBarConfig;
import com.torrizo.app.config.model.YellowBarStore;
import com.torrizo.app.data.model.UserInfo;

import rx.Observable;
import rx.Subscriber;

class ConfigLoader implements Observable.OnSubscribe<YellowBarConfig> {

    final ConfigObservable owner;

    ConfigLoader(ConfigObservable owner) {
        this.owner = owner;
    }

    @Override
    public void call(Subscriber<? super YellowBarConfig> subscriber) {
        loadConfig(subscriber);
    }

    public void loadConfig(Subscriber<? super YellowBarConfig> subscriber) {
        // Stays null if any step of the request throws, which sends control to the cached fallback
        // below.
        YellowBarConfig response = null;
        try {
            YellowBarAndDialogConfigService service = ApiClient.getInstance().createService(YellowBarAndDialogConfigService.class);
            // without a logged-in user this throws and the cached config is used
            UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
            String did = user.getUserId();
            response = service.getConfig(did);
        } catch (Exception e) {
        }

        Gson gson = new Gson();
        YellowBarConfig yellowBarItem = response;
        // Only a response whose code is 0 is persisted. The cache key ends with the current user
        // id, so each user keeps a separate copy.
        if (response != null && response.isSuccess()) {
            YellowBarStore.saveYellowBarConfig(gson.toJson(response, YellowBarConfig.class));
            yellowBarItem = response;
        } else {
            // getYellowBarConfig asks for an empty string as the default. When nothing is stored,
            // yellowBarItem keeps the unsuccessful response, or null.
            String configStr = YellowBarStore.getYellowBarConfig();
            if (!TextUtils.isEmpty(configStr)) {
                yellowBarItem = gson.fromJson(configStr, YellowBarConfig.class);
            }
        }
        // A null or unsuccessful config is still emitted here; YellowBarSubscriber is the one that
        // filters those out.
        subscriber.onNext(yellowBarItem);
        subscriber.onCompleted();
    }
}
