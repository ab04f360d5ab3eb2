/*
 * Routes advertise clicks to the activity. URLs that contain "&campaign_id=" also open a trust
 * detail.
 */
package com.torrizo.app.activities.advertise;

import android.view.View;

import com.torrizo.app.activities.banka.BankaActivity;

class AdvertiseClickListener implements BankaActivity.OnWebAdvertiseListener {
    final WebAdvertiseActivity activity;

    AdvertiseClickListener(WebAdvertiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdvertise(View view, String url) {
        // This is not an either-or check. A campaign URL triggers onOpenTrustDetail and is then
        // still passed to onClickAdvertise.
        if (url.contains("&campaign_id=")) {
            activity.onOpenTrustDetail(url);
        }

        activity.onClickAdvertise(url);
    }
}
