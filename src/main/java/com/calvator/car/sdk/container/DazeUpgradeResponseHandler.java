/*
 * Handles the reply to an upgrade check for the web container by reading the first entry of
 * data.list and starting a download when that entry has a downloadUrl. The container's isUpdate
 * flag picks which download path runs. The loading view is hidden after every reply, whether it
 * succeeds or not.
 */
package com.calvator.car.sdk.container;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.calvator.car.sdk.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class DazeUpgradeResponseHandler extends AsyncHttpResponseHandler {

    DazeUpgradeResponseHandler(DazeContainerController dazecontainercontroller) {
        container = dazecontainercontroller;
    }

    @Override
    public void onSuccess(int i, Header headers[], byte responseBody[]) {
        try {
            JSONObject response = NBSJSONObjectInstrumentation.init(new String(responseBody, "utf-8"));
            if (response.optInt("code", -1) == 0) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    JSONArray list = data.optJSONArray("list");
                    if (list != null && list.length() > 0) {
                        JSONObject item = list.getJSONObject(0);
                        if (item != null) {
                            String downloadUrl = item.optString("downloadUrl");
                            // When isUpdate is false the hasNew flag is ignored and any non-empty
                            // URL is downloaded and installed for container.appId. When it is
                            // true, only an entry with hasNew set to true is downloaded.
                            if (!container.isUpdate) {
                                if (!StringUtils.isEmpty(downloadUrl))
                                    container.downloadAndInstallAppFile(downloadUrl, container.appId);
                            } else if (item.optBoolean("hasNew", false) && !StringUtils.isEmpty(downloadUrl))
                                container.downloadAppFile(downloadUrl);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // This sits outside the try, so the loading view is hidden even when parsing throws or the
        // code is not zero.
        container.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int i, Header headers[], byte responseBody[], Throwable throwable) {
        container.loadingView.setVisibility(View.GONE);
    }

    final DazeContainerController container;
}
