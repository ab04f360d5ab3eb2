package com.alnevio.antiharasscontacts;

import android.view.View;

import com.alnevio.antiharasscontacts.widget.DoubleButtonDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 停止操作
 *
 */
class StopClickListener implements View.OnClickListener {

	final AniHarasssActivity activity;
	final DoubleButtonDialog dialog;

	StopClickListener(AniHarasssActivity activity, DoubleButtonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * Dismisses the dialog, then calls runImport(false, true) on the import service.
	 */
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		// When the service is not yet bound, it binds it, and calls it only if it is connected by then.
		if (activity.importService != null) {
			activity.importService.runImport(false, true);
		} else {
			activity.bindImportService();
			if (activity.importService != null) {
				activity.importService.runImport(false, true);
			}
		}
	}
}
