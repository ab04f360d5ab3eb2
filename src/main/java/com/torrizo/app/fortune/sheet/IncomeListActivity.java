/*
 * Hosts the income list screen: the base container activity asks createFragment for its content,
 * which returns a new IncomeListFragment with no arguments.
 */
package com.torrizo.app.fortune.sheet;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

/**
 * Description: 总收益列表界面
 * 
 */
public class IncomeListActivity extends BaseFragmentContainerActivity {

	/**
	 * Only forwards both bundles to the superclass.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}

	@Override
	protected Fragment createFragment() {
		return IncomeListFragment.newInstance();
	}
}
