/*
 * Implements SdkInfo so the network library reads its version code from FortuneApi.getFromCode on
 * each call.
 */
package com.torrizo.app.common.model;

import com.alnevio.android.netkit.data.SdkInfo;
import com.torrizo.app.fortune.api.FortuneApi;

/**
 * 提供version
 */
public class FortuneCodeProvider implements SdkInfo {
    @Override
    public int getVersionCode() {
        return FortuneApi.getFromCode();
    }

}
