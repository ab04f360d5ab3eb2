package com.torrizo.app.ad;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.common.async.IoPresenter;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Loads the bank adverts for a key (a bank id) off the main thread.
 */
public class BankAdLoader extends IoPresenter<List<BankAd>> {
    private final String key;

    public BankAdLoader(String key) {
        this.key = key;
    }

    @Override
    protected Observable<List<BankAd>> createObservable() {
        return Observable.fromCallable(new Callable<List<BankAd>>() {
            @Override
            public List<BankAd> call() throws Exception {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("key", key));
                String result = ApiRequest.get(ApiUrls.baseUrl + "/service/ad/bank_ads.ashx?", params);
                if (result == null) {
                    throw new IllegalStateException("no reply");
                }
                String list = new JSONObject(result).optString("list", "[]");
                return new Gson().fromJson(list, new BankAdListType().getType());
            }
        });
    }

    private static final class BankAdListType extends TypeToken<List<BankAd>> {
    }
}
