/*
 * Download listener that ends a pull-to-refresh. When the download ends it stops the spinner,
 * reloads the list, plays a sound and calls startRecommendation on the host. The host must be a
 * MainFragmentActivity or the cast fails; start and progress events are ignored.
 */
package com.torrizo.app.ubdetail;

import android.os.Bundle;

import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.util.SoundEffectPlayer;

class RefreshCallback implements BroadcastManager.DownloadListener2 {
    final UserBankInfoListFragment fragment;

    RefreshCallback(UserBankInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onDownloadEnd(Bundle data) {
        this.fragment.ubListSwipeRefresh.setRefreshing(false);
        this.fragment.startGetUserBankInfoListAsyncTask();
        SoundEffectPlayer.getInstance(this.fragment.getActivity()).playSound(4, false);
        ((MainFragmentActivity) this.fragment.getActivity()).startRecommendation();
    }

    @Override
    public void onDownloadProgress(Bundle data) {
    }
}
