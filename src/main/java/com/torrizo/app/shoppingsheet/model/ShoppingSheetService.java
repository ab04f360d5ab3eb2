/*
 * A Retrofit interface for paged shopping sheets. Each call blocks the calling thread and returns
 * the Gson-parsed ShoppingSheetResult.
 */
package com.torrizo.app.shoppingsheet.model;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ShoppingSheetService {

    /**
     * Example: getShoppingSheet(1, 20, t) requests shoppingsheets with pageIndex=1, pageSize=20
     * and lastModifyTime=t as query parameters.
     */
    @GET("/shoppingsheetgateway/api/v1/shoppingsheets")
    ShoppingSheetResult getShoppingSheet(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
                                         @Query("lastModifyTime") String lastModifyTime);
}
