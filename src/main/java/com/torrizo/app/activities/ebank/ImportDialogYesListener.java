/*
 * Positive button of the import-complete dialog. It reports the tap through f.a and TCAgent,
 * dismisses the dialog, then calls goToMainPage, which opens the main page and finishes the bank
 * list.
 */
package com.torrizo.app.activities.ebank;

import android.view.View;

import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class ImportDialogYesListener implements View.OnClickListener{

	final ImportBankListActivity activity;
	final DoubleButtonDialog dialog;
	
	ImportDialogYesListener(ImportBankListActivity activity,
			DoubleButtonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		NBSEventTrace.onClickEvent(v);
		
		f.a(activity, "yuan_import_parse_dialog_yes");
		TCAgent.onEvent(activity, "import_parse_dialog_yes");
		
		try {
			dialog.dismiss();
		} catch (Exception e) {
			// do nothing
		}
		
		// Runs even if dismiss threw, because that exception is swallowed above.
		activity.goToMainPage();
	}
}
