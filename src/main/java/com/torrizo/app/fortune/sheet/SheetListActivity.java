/*
 * Hosts the account flow screen: createFragment reads the account kind from the launching intent
 * and builds a SheetFragment for it.
 */
package com.torrizo.app.fortune.sheet;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

/**
 * Description: 账户流水列表界面
 * 
 */
public class SheetListActivity extends BaseFragmentContainerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}

	private int sheetType = 0;
	@Override
	protected Fragment createFragment() {
		// The "extra_type" extra defaults to 0 when absent, and SheetFragment uses that value as
		// type 0.
		sheetType = getIntent().getIntExtra("extra_type" ,0);
		return SheetFragment.newInstance(sheetType);
	}
}
