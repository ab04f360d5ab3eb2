/*
 * Retrofit interface for the repay record gateway. One call fetches a page of records
 * synchronously, and the other returns an Observable for a single trade's record.
 */
package com.torrizo.app.repayrecord.model;

import retrofit.http.GET;
import retrofit.http.Query;

public interface RepayRecordService {

    @GET("/repayrecordgateway/api/v1/repayrecords")
    RepayRecordPage queryRepayRecords(@Query("pageNo") int page, @Query("pageSize") int size, @Query("lastModifyTime") String time);

    @GET("/repayrecordgateway/api/v1/rpbrepayrecord")
    rx.Observable<RepayRecordItem> queryRPBRepayRecordObservable(@Query("tradeNo")String tradeNo);
}
