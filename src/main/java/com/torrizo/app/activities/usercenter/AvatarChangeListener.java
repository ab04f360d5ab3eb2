/*
 * Reacts to avatar-download broadcasts from BroadcastManager by logging under the
 * UserCenterActivity tag and reloading the avatar image into the activity's avatarView through
 * AvatarPicker.
 */
package com.torrizo.app.activities.usercenter;

import com.torrizo.app.image.AvatarPicker;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.util.LogUtil;

class AvatarChangeListener implements BroadcastManager.AvatarListener {
    final UserCenterActivity activity;

    AvatarChangeListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvatarDownload() {
        LogUtil.logDebug("UserCenterActivity", "onAvatarChanged");
        AvatarPicker.loadAvatar(this.activity, this.activity.avatarView);
    }
}
