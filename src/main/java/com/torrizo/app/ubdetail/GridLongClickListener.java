/*
 * Long-press handler that puts the bank list into compact mode 0. It logs the action, swaps the
 * RecyclerView to compactAdapter, saves the mode, hides the ad strip and plays a sound. Then it
 * scrolls so the pressed row stays under the finger.
 */
package com.torrizo.app.ubdetail;

import android.view.View;

import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.SoundEffectPlayer;

class GridLongClickListener implements View.OnLongClickListener {
    final UserBankInfoListFragment fragment;
    final int touchOffset;

    GridLongClickListener(UserBankInfoListFragment fragment, int offset) {
        this.fragment = fragment;
        this.touchOffset = offset;
    }

    @Override
    public boolean onLongClick(View v) {
        AnalyticsUtil.trackPageAction(this.fragment.getActivity(), EventCodes.codeB007, "BP016", null);
        com.g.a.f.a(this.fragment.getActivity(), "BP016");
        // The adapter, the stored list mode and listType all change to 0 in the same call, so the
        // fragment's state matches the saved preference.
        this.fragment.ubListRecyclerView.setAdapter(this.fragment.compactAdapter);
        AppPreferences.setListMode(this.fragment.getActivity(), 0);
        this.fragment.listType = 0;
        this.fragment.ubListAdvertiseScroller.setVisibility(8);
        SoundEffectPlayer.getInstance(this.fragment.getActivity()).playSound(3, false);
        Integer pos = 0;
        // The row position comes from the view's tag. A tag of a non-Integer type throws, is
        // swallowed and leaves 0; a null tag becomes 0 below.
        try {
            pos = (Integer) v.getTag();
        } catch (Exception e) {
        }
        // The offset puts the row at the touch point: touch Y 600 with touchOffset 120 places it
        // 480 px below the list's top.
        this.fragment.layoutManager.scrollToPositionWithOffset(pos != null ? pos.intValue() : 0, this.fragment.rootView.getTouchY() - this.touchOffset);
        this.fragment.postDelayedScrollTask();
        return true;
    }
}
