package com.torrizo.app.activities.main;

import com.torrizo.app.image.AvatarPicker;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.util.LogUtil;

/**
 * Reloads the avatar image when an avatar download broadcast arrives.
 */
class BillMainAvatarListener implements BroadcastManager.AvatarListener {
    final BillMainFragment fragment;

    BillMainAvatarListener(BillMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAvatarDownload() {
        LogUtil.logDebug("BillMainFragment", "onAvatarChanged");
        // Skipped once the fragment is detached from its activity, since loading needs that
        // activity.
        if (fragment.getActivity() != null) {
            AvatarPicker.loadAvatar(fragment.getActivity(), fragment.avatarView);
        }
    }
}
