/*
 * Retrofit declarations for a single GET endpoint, offered both as a blocking call and as an
 * Observable.
 */
package com.torrizo.app.bank;

import retrofit.http.GET;
import rx.Observable;

public interface BankService {
    @GET("/bankconf/api/v1/banksmarknew")
    public BankListResponse getBankList();

    @GET("/bankconf/api/v1/banksmarknew")
    Observable<BankListResponse> getBankListObservable();
}
