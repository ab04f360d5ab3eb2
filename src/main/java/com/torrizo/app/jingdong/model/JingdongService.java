package com.torrizo.app.jingdong.model;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.Path;

/**
 * Baitiao endpoints under /liabilitygateway/api/v1/jingdong, keyed by the line's debt id, beside
 * the Huabei ones of HuabeiService.
 */
public interface JingdongService {

    /**
     * 获取京东白条账单
     */
    @GET("/liabilitygateway/api/v1/jingdong/{debtid}/bills")
    rx.Observable<BillListResponse> getJDBills(
            @Path("debtid") long accountId
    );

    /**
     * 删除京东白条账单行
     */
    @DELETE("/liabilitygateway/api/v1/jingdong/{debtid}/bills")
    rx.Observable<Response> deleteJDBillLine(
            @Path("debtid") long accountId
    );

    /**
     * 更新白条还款状态
     */
    @PATCH("/liabilitygateway/api/v1/jingdong/{debtid}/bills")
    rx.Observable<RepayStatusBody> patchJingDongBillRepayStatus(
            @Path("debtid") long accountId,
            @Body RepayStatusBody body
    );
}
