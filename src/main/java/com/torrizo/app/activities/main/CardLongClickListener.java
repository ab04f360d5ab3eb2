/*
 * Toggles the bill list between two display modes on a long press, after recording event BP016 and
 * playing sound 3. Mode 0 switches to the grid adapter that shows delete buttons and saves mode 1.
 * Any other mode switches back to the list adapter and saves mode 0, so the choice persists in
 * AppPreferences.
 */
package com.torrizo.app.activities.main;

import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.SoundEffectPlayer;

class CardLongClickListener implements View.OnLongClickListener {

	@Override
	public boolean onLongClick(View v) {
		AnalyticsUtil.trackPageAction(fragment.getActivity(), EventCodes.codeB007,
				"BP016", null);
		com.g.a.f.a(fragment.getActivity(), "BP016");
		// The sound player is created on the first long press and kept on the fragment for later
		// presses.
		if (fragment.soundPlayer == null) {
			fragment.soundPlayer = SoundEffectPlayer.getInstance(fragment.getActivity());
		}
		fragment.soundPlayer.playSound(3, false);
		if (fragment.listMode == 0) {
			// The position is stored as a tag under the layout id as key; a view without that tag
			// falls back to position 0.
			Object obj = v.getTag(R.layout.list_item_main_card_simple);
			int position = 0;
			if (obj != null) {
				position = (Integer) obj;
			}
			// 卡片显示删除按钮
			fragment.showBillGridAdapter(position);
			AppPreferences.setListMode(fragment.getActivity(), 1);
		} else {
			Object obj = v.getTag(R.layout.list_item_main_card_simple);
			int position = 0;
			if (obj != null) {
				position = (Integer) obj;
			}
			// 卡片隐藏删除按钮
			fragment.showBillListAdapter(position);
			AppPreferences.setListMode(fragment.getActivity(), 0);
		}
		return true;
	}

	final BillMainFragment fragment;

	CardLongClickListener(BillMainFragment fragment) {
		this.fragment = fragment;
	}
}
