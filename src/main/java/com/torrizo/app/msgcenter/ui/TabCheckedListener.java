/*
 * Moves the message pager when a tab button is checked: the hot news tab shows page 0 and the
 * notice tab page 1, and other ids are ignored. Together with TabPageChangeListener it keeps tabs
 * and pages in step.
 */
package com.torrizo.app.msgcenter.ui;

import android.widget.RadioGroup;

import com.torrizo.app.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener{

	final MsgCenterFragment fragment;
	TabCheckedListener(MsgCenterFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == R.id.msg_hot_new_1){
			fragment.msgViewPager.setCurrentItem(0);
		} else if(checkedId == R.id.msg_notic_2){
			fragment.msgViewPager.setCurrentItem(1);
		}
	}
}
