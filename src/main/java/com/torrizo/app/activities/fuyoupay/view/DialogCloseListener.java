/*
 * Cancel handler for the step-one bottom button dialog that dismisses confirmDialog when it is
 * showing.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class DialogCloseListener implements BottomMultiButtonDialog.OnCancelClickListener { 
	final FuyouStepOneView view;
	
	DialogCloseListener(FuyouStepOneView view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (view.confirmDialog != null && view.confirmDialog.isShowing()) {
			view.confirmDialog.dismiss();
		}
		
		
		// Nulled whether or not it was showing, as StepOneDialogItemListener also drops the
		// reference after a choice.
		view.confirmDialog = null;
	}
}
