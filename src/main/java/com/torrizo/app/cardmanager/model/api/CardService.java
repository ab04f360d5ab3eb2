package com.torrizo.app.cardmanager.model.api;

import com.torrizo.app.cardmanager.model.CardInfo;
import com.torrizo.app.cardmanager.model.CardRecord;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * 卡包服务：卡片列表、添加和修改卡片、卡片状态、卡片图片和储蓄卡的消费明细。
 * 调用是同步的，需在后台线程执行。
 */
public interface CardService {

    @GET("/cardgateway/api/v1/cards")
    CardListResponse getCards();

    @POST("/cardgateway/api/v1/cards")
    CardRecord addCard(@Body CardInfo card);

    @PUT("/cardgateway/api/v1/cards/{autoId}")
    CardRecord updateCard(@Path("autoId") long autoId, @Body CardInfo card);

    /** 修改卡片状态（0 正常，1 隐藏，2 删除） */
    @PUT("/cardgateway/api/v1/cards/{autoId}/status")
    ErrorResponse updateCardStatus(@Path("autoId") long autoId, @Body CardStatusRequest request);

    @Multipart
    @POST("/cardgateway/api/v1/cards/{autoId}/images")
    FileUploadResponse uploadCardImage(@Path("autoId") long autoId,
            @Part("cardType") int cardType, @Part("file") TypedFile file);

    @GET("/cardgateway/api/v1/shoppingsheets")
    ShoppingSheetListResponse getShoppingSheets(@Query("token") String token,
            @Query("userId") String userId, @Query("cardId") long cardId,
            @Query("endDate") long endDate);
}
