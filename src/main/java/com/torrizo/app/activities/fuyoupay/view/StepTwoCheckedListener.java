/*
 * Saves the step-two save-info checkbox state to preferences, inverted: checked stores 0 and
 * unchecked stores 1.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.widget.CompoundButton;

import com.torrizo.app.data.prefs.AppPreferences;

class StepTwoCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final FuyouStepTwoView view;
	
	StepTwoCheckedListener(FuyouStepTwoView view){
		this.view = view;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		int saveInfoChecked = isChecked ? 0 : 1;
		AppPreferences.setSaveFuyouRepay(view.context.getApplicationContext(), saveInfoChecked);
	}
}
