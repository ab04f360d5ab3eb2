package com.torrizo.app.activities;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.torrizo.app.activities.main.TabFragment;
import com.torrizo.app.i.date.TabClickListener;

import java.util.List;

/**
 * Switches the main screen's tab fragments with the bottom radio group: the fragment of the
 * checked button is shown, the others hidden; the select listener hears the tap, the switch
 * listener the tab that is now shown.
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

	public interface TabSwitchListener {
		void onTabSwitched(int index);
	}

	private final FragmentActivity activity;
	private final List<TabFragment> fragments;
	private final int containerId;
	private final RadioGroup radioGroup;
	private TabSwitchListener pageChangeListener;
	private TabClickListener tabSelectListener;

	public FragmentTabAdapter(FragmentActivity activity, List<TabFragment> fragments, int containerId,
			RadioGroup radioGroup) {
		this.activity = activity;
		this.fragments = fragments;
		this.containerId = containerId;
		this.radioGroup = radioGroup;
		radioGroup.setOnCheckedChangeListener(this);
		int checked = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
		showTab(checked < 0 ? 0 : checked);
	}

	public void setPageChangeListener(TabSwitchListener listener) {
		this.pageChangeListener = listener;
	}

	public void setTabSelectListener(TabClickListener listener) {
		this.tabSelectListener = listener;
	}

	/** Selects a tab; with check, through its radio button, as a tap would. */
	public void selectTab(int index, boolean check) {
		if (index < 0 || index >= radioGroup.getChildCount()) {
			return;
		}
		if (check) {
			radioGroup.check(radioGroup.getChildAt(index).getId());
		} else {
			switchTo(index);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = group.indexOfChild(group.findViewById(checkedId));
		if (index < 0) {
			return;
		}
		if (tabSelectListener != null) {
			tabSelectListener.onTabSelected(index);
		}
		switchTo(index);
	}

	private void switchTo(int index) {
		showTab(index);
		if (pageChangeListener != null) {
			pageChangeListener.onTabSwitched(index);
		}
	}

	private void showTab(int index) {
		if (activity.isFinishing() || index >= fragments.size()) {
			return;
		}
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			TabFragment fragment = fragments.get(i);
			if (fragment == null || fragment.getId() != containerId) {
				continue;
			}
			if (i == index) {
				transaction.show(fragment);
			} else {
				transaction.hide(fragment);
			}
		}
		transaction.commitAllowingStateLoss();
	}
}
