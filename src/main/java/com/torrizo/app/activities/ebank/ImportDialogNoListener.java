/*
 * Negative button of the import-complete dialog. It reports the tap through f.a and TCAgent under
 * different event names, then dismisses the dialog and leaves the user on the bank list.
 */
package com.torrizo.app.activities.ebank;

import android.view.View;

import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class ImportDialogNoListener implements View.OnClickListener {

	final ImportBankListActivity activity;
	final DoubleButtonDialog dialog;
	
	ImportDialogNoListener(ImportBankListActivity activity,
			DoubleButtonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		NBSEventTrace.onClickEvent(v);
		
		f.a(activity, "yuan_import_parse_dialog_no");
		TCAgent.onEvent(activity, "import_parse_dialog_no");
		
		try {
			// Any exception from dismiss is ignored, so it never propagates out of the click
			// handler.
			dialog.dismiss();
		} catch (Exception e) {
			// do nothing
		}
	}
}
