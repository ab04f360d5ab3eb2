package com.torrizo.app.common.activityconfig.lookup;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.app.common.activityconfig.model.ActivityConfigItem;
import com.torrizo.app.common.activityconfig.model.ActivityConfigResponse;
import com.torrizo.app.common.activityconfig.model.ActivityConfigStore;

/**
 * Picks the placements of one activity out of the stored activity configuration.
 */
public class ActivityConfigSelector {
    private final int activityId;

    public ActivityConfigSelector(int activityId) {
        this.activityId = activityId;
    }

    /**
     * The activity's third placement (the splash and share image); an empty item when the
     * configuration has none.
     */
    public ActivityConfigItem getOptionThree() {
        return find(3);
    }

    private ActivityConfigItem find(int option) {
        String json = ActivityConfigStore.getConfigJson();
        if (!TextUtils.isEmpty(json)) {
            try {
                ActivityConfigResponse config = new Gson().fromJson(json, ActivityConfigResponse.class);
                if (config != null && config.getActivities() != null) {
                    for (ActivityConfigItem item : config.getActivities()) {
                        if (item != null && item.getActivityId() == activityId && item.getOption() == option) {
                            return item;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ActivityConfigItem();
    }
}
