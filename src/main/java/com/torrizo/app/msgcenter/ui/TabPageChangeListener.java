/*
 * Keeps the two tab buttons in step with the message pager. When a page is selected, its tab is
 * checked and the other unchecked; if that tab is already checked, only its label text is set
 * again. Pages other than 0 and 1 change nothing.
 */
package com.torrizo.app.msgcenter.ui;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{

	final MsgCenterFragment fragment;


	TabPageChangeListener(MsgCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if(position == 0){
			if(fragment.msgHotNew.isChecked()){
				fragment.msgHotNew.setText("新鲜事");
			} else {
				fragment.msgNotic.setChecked(false);
				fragment.msgHotNew.setChecked(true);
			}
		} else if(position == 1){
			if(fragment.msgNotic.isChecked()){
				// The spaces in this label are non-breaking, so it cannot wrap between its two
				// characters.
				fragment.msgNotic.setText("消\u00a0\u00a0\u00a0息");
			} else {
				fragment.msgNotic.setChecked(true);
				fragment.msgHotNew.setChecked(false);
			}
		}
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
