/*
 * Declares the Retrofit endpoints for Huabei bills, each returning an RxJava Observable, with path
 * segments filled from the debt id or bill id argument.
 */
package com.torrizo.app.huabei.model;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * lastModifyTime on the fetch is sent as a query parameter; it is the value
 * FetchHuabeiBillsRequest reads from SettingDb.
 */
public interface HuabeiService {

    /**
     * 删除花呗账单行
     */
    @DELETE("/liabilitygateway/api/v1/huabei/{debtid}/bills")
    rx.Observable<Response> deleteHuabeiBillLine(
            @Path("debtid") long debtId
    );

    /**
     * 更新账单还款状态
     */
    @PATCH("/liabilitygateway/api/v1/huabei/bills/{billid}")
    rx.Observable<HuabeiBillRepayBody> patchHuabeiBillRepayStatus(
            @Path("billid") long billId,
            @Body HuabeiBillRepayBody body
    );

    /**
     * 获取花呗账单
     */
    @GET("/liabilitygateway/api/v1/huabei/{debtid}/bills")
    rx.Observable<BillSyncResponse> getHuabeiBills(
            @Path("debtid") long debtId,
            @Query("lastModifyTime") String lastModifyTime
    );
}
