package com.torrizo.app.common.async;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.DeviceApi;

/**
 * Reports this device's ids at start-up: the anonymous activation (kept once per device by
 * DeviceApi) and the channel statistics.
 */
public class DeviceIdSyncTask extends CommonAsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        ZhangdanApplication app = ZhangdanApplication.getInstance();
        DeviceApi.reportDeviceActive(app, null);
        DeviceApi.reportStatisticsChannel(app, null);
        return null;
    }
}
