/*
 * Debounced click handler that opens the message center. It logs the click and launches
 * MsgCenterActivity for a result. It also resets both stored red-key preferences to 0.
 */
package com.torrizo.app.ubdetail;

import android.content.Intent;
import android.view.View;

import com.alnevio.android.uikit.DebouncedClickListener;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.msgcenter.ui.MsgCenterActivity;
import com.torrizo.app.util.AnalyticsUtil;

class MsgCenterClickListener extends DebouncedClickListener {
    final UserBankInfoListFragment fragment;

    MsgCenterClickListener(UserBankInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSingleClick(View v) {
        AnalyticsUtil.trackPageAction(this.fragment.getActivity(), EventCodes.codeB007, "BP017", null);
        com.g.a.f.a(this.fragment.getActivity(), "BP017");
        Intent i = new Intent();
        i.setClass(this.fragment.getActivity(), MsgCenterActivity.class);
        // Android delivers request code 1000 to this fragment's onActivityResult when
        // MsgCenterActivity finishes.
        this.fragment.startActivityForResult(i, 1000);
        // Both preferences are zeroed right after the launch, without waiting for the user to
        // return.
        AppPreferences.setMsgCenterAndHotRedKey(this.fragment.getActivity(), 0);
        AppPreferences.setMsgCenterRedKey(this.fragment.getActivity(), 0);
    }
}
