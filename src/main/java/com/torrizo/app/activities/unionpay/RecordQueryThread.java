/*
 * Fetches one page of deals off the main thread for UnionPayRecordActivity, using its user, city,
 * coordinates and paging fields. It then hands the result back to the UI thread as either a
 * RecordDataUpdater or a RecordLoadFailedRunnable.
 */
package com.torrizo.app.activities.unionpay;

import java.util.List;

import com.torrizo.app.api.unionpay.UnionpayDpApi;
import com.torrizo.app.data.model.unionpay.UnionCardInfo;

class RecordQueryThread extends Thread {

    final boolean reload;

    final String fromTime, toTime;

    final UnionPayRecordActivity activity;

    RecordQueryThread(UnionPayRecordActivity activity, String fromTime,
        String toTime, boolean reload) {
        this.activity = activity;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.reload = reload;
    }

    @Override
    public void run() {
        // When both coordinates are 0, no request is made and neither runnable is posted.
        if (activity.latitude != 0 || activity.longitude != 0) {
            UnionpayDpApi.DpDealResult result = UnionpayDpApi.getDpDeals(activity.userInfo.getUserId(), activity.userInfo.getToken(), fromTime, toTime, activity.city, activity.latitude, activity.longitude, 5000, "", activity.pageIndex, activity.pageSize);
            // A null result, a non-zero code or a null deal list all count as failure.
            if (result == null || result.getCode() != 0 || result.getDeals() == null) {

                // The page index steps back only when it is above 1, so the next attempt asks for
                // the same page again.
                if (activity.pageIndex > 1) {
                    activity.pageIndex--;
                }
                activity.runOnUiThread(new RecordLoadFailedRunnable(this));
            } else {
                List<UnionCardInfo> list = result.getDeals();
                // reload travels with the thread so the updater knows whether to clear the
                // existing records.
                activity.runOnUiThread(new RecordDataUpdater(this, list, result));
            }
        }

    }

}
