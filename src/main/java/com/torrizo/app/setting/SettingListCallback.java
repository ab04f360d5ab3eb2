/*
 * Callback through which a finished list of setting rows is handed to its receiver.
 */
package com.torrizo.app.setting;

import com.torrizo.app.common.ui.setting.item.SettingItem;

import java.util.List;

public interface SettingListCallback {
    void onSettingsLoaded(List<SettingItem> settingItems);
}
