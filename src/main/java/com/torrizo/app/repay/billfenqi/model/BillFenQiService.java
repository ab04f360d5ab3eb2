/*
 * Retrofit endpoint that fetches the installment bill list in one blocking call.
 */
package com.torrizo.app.repay.billfenqi.model;

import java.util.List;

import retrofit.http.GET;

public interface BillFenQiService {
    @GET("/forwardgateway/api/v1/bill/getUserBillingInfo")
    List<BillFenQiBill> queryBillFenQi();
}
