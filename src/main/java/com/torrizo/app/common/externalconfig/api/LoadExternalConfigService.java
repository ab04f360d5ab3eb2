/*
 * Retrofit interface for the configuration gateway. The first method fetches every category under
 * a parent id and the second fetches one category by id; in both, the id is placed in the URL
 * path.
 */
package com.torrizo.app.common.externalconfig.api;

import com.torrizo.app.common.externalconfig.entity.ConfigQueryResult;
import com.torrizo.app.common.externalconfig.entity.ConfigRoot;

import retrofit.http.GET;
import retrofit.http.Path;

/**
 * 用于业务线处理，k-v形式的配置下载接口
 */

public interface LoadExternalConfigService {

    @GET("/externalgateway/api/v1/configuration-items/parent/{parentcategoryid}/items")
    ConfigRoot loadAllExternalConfigContent(@Path("parentcategoryid") String parentcategoryid);

    @GET("/externalgateway/api/v1/configuration-items/{categoryid}/items")
    ConfigQueryResult queryExternalConfigContent(@Path("categoryid") String categoryid);

}
