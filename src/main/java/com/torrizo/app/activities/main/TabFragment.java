/*
 * Base fragment for tabs that holds a visibility flag, false until setUserVisible is called. The
 * bill download listener checks this flag before showing dialogs.
 */
package com.torrizo.app.activities.main;

import com.torrizo.app.activities.BaseFragment;

public class TabFragment extends BaseFragment {
	/**
	 * 当前页签是否可见
	 */
	private boolean userVisible = false;

	public boolean getUserVisible() {
		return userVisible;
	}

	public void setUserVisible(boolean userVisible) {
		this.userVisible = userVisible;
	}
}
