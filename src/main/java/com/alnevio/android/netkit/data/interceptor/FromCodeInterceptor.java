/*
 * Adds the common parameters plus a fromcode query parameter holding the SDK version code as text,
 * so 12 becomes "12"; fromcode is left out when NetKit.getSdkInfo returns null.
 */
package com.alnevio.android.netkit.data.interceptor;

import com.alnevio.android.netkit.NetKit;
import com.alnevio.android.netkit.data.SdkInfo;

import retrofit.RequestInterceptor;

/**
 * 人品专用拦截器
 *
 */
public class FromCodeInterceptor extends CommonParamsInterceptor {
    @Override
    public void intercept(RequestInterceptor.RequestFacade request) {
        // 添加公参
        super.intercept(request);
        SdkInfo sdkinfo = NetKit.getSdkInfo();
        if (null != sdkinfo) {
            request.addQueryParam("fromcode", sdkinfo.getVersionCode() + "");
        }
    }
}
