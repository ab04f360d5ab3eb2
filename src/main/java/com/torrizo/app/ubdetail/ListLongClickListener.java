/*
 * Long-press counterpart of GridLongClickListener for normal mode 1. It sets normalAdapter, stores
 * list mode 1 and listType 1, and hides the ad scroller. It then plays the same sound and scrolls
 * back to the pressed row.
 */
package com.torrizo.app.ubdetail;

import android.view.View;

import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.SoundEffectPlayer;

class ListLongClickListener implements View.OnLongClickListener {
    final UserBankInfoListFragment fragment;
    final int touchOffset;

    ListLongClickListener(UserBankInfoListFragment fragment, int offset) {
        this.fragment = fragment;
        this.touchOffset = offset;
    }

    @Override
    public boolean onLongClick(View v) {
        AnalyticsUtil.trackPageAction(this.fragment.getActivity(), EventCodes.codeB007, "BP016", null);
        com.g.a.f.a(this.fragment.getActivity(), "BP016");
        this.fragment.ubListRecyclerView.setAdapter(this.fragment.normalAdapter);
        AppPreferences.setListMode(this.fragment.getActivity(), 1);
        this.fragment.ubListAdvertiseScroller.setVisibility(8);
        this.fragment.listType = 1;
        SoundEffectPlayer.getInstance(this.fragment.getActivity()).playSound(3, false);
        // A tag that is not an Integer is caught and leaves position 0. A null tag is mapped to 0
        // in the scroll call.
        Integer pos = 0;
        try {
            pos = (Integer) v.getTag();
        } catch (Exception e) {
        }
        // The row lands at the finger's Y minus touchOffset. For example, touch Y 300 with offset
        // 50 scrolls it to 250 px from the top.
        this.fragment.layoutManager.scrollToPositionWithOffset(pos != null ? pos.intValue() : 0, this.fragment.rootView.getTouchY() - this.touchOffset);
        // A delayed scroll-state update follows the jump, so the fragment reacts after the new
        // layout settles.
        this.fragment.postDelayedScrollTask();
        return true;
    }
}
