/*
 * Closes the period dialog, then sets the stage to the selected bank's fee item at the tapped
 * position and shows its period.
 */
package com.torrizo.app.activities.stage;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.widget.dialog.SimpleListDialog;

class PeriodPickListener implements AdapterView.OnItemClickListener{

	final StagingCalcActivity activity;
	final SimpleListDialog dialog;
	
	PeriodPickListener(StagingCalcActivity activity,SimpleListDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.dialog.dismiss();
		// selectedBank must already be set, and position must follow the order of its fee list.
		this.activity.selectedStage = this.activity.selectedBank.getFees().get(position);
		this.activity.countView.setText(this.activity.selectedStage.getPeriod() + "");
	}

}
