/*
 * Click handler for the friend invite entry on the me page. It records event code BP151, opens the
 * invite URL in the web page when one exists, and hides the red dot. For a new invite it also
 * starts FriendInviteLoadTask, turns the invite feature off, saves the invite content and
 * refreshes the tab badge.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.friendinvit.InviteContent;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class MeFriendInviteClickListener implements View.OnClickListener {

	final MeFragment fragment;

	final InviteContent.BaseActivityInfo invite;

	final InviteContent friendInvit;

	MeFriendInviteClickListener(MeFragment fragment, InviteContent.BaseActivityInfo invite, InviteContent friendInvit) {
		this.fragment = fragment;
		this.invite = invite;
		this.friendInvit = friendInvit;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsUtil.trackPageActionBoth(fragment.getActivity(), EventCodes.codeB091, "BP151", null);
		if (!TextUtils.isEmpty(invite.getUrl())) {
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), WebAdvertiseActivity.class);
			intent.putExtra("link_url", invite.getUrl());
			// Without a current user, empty strings are sent for both the id and the token.
			intent.putExtra("user_id", fragment.currentUser != null
					?
							fragment.currentUser.getUserId() : "");
			intent.putExtra("token", fragment.currentUser != null
					?
							fragment.currentUser.getToken() : "");
			fragment.startActivity(intent);
		}

		// The red dot is hidden on every click, even when no URL was opened.
		fragment.inviteRedDot.setVisibility(View.GONE);
		if (invite.hasNew) {
			new MeFragment.FriendInviteLoadTask().execute();
			// 关闭邀请功能，通过下次刷新来打开
			fragment.inviteEnabled = false;
			fragment.persistInviteInfo(friendInvit);
			fragment.updateTabBadge();
		}
	}
}
