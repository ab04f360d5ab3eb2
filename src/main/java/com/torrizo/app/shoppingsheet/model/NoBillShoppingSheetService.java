/*
 * A Retrofit interface for paged shopping sheet remarks. Retrofit builds the implementation, and
 * each call blocks the calling thread.
 */
package com.torrizo.app.shoppingsheet.model;

import retrofit.http.GET;
import retrofit.http.Query;

public interface NoBillShoppingSheetService {
    @GET("/shoppingsheetgateway/api/v1/shoppingsheetremarks")
    NoBillShoppingSheetResult queryNoBillShoppingSheet(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("lastModifyTime") String lastModifyTime);
}
