/*
 * Runs one report on an executor thread. It builds ReportManager.ReportParams from the context and
 * its two strings, which are passed as the action and the extra info, and hands only valid params
 * to saveReport.
 */
package com.torrizo.app.util;

import android.content.Context;

class  ReportThread extends Thread {
		final Context context;
		final String userId;
		final String token;
		final ReportManager reportManager;

		ReportThread(ReportManager reportmanager, Context context, String userId, String token) {
			super();
			this.reportManager = reportmanager;
			this.context = context;
			this.userId = userId;
			this.token = token;
		}

		@Override
		public void run() {
			super.run();

			ReportManager.ReportParams params = new ReportManager.ReportParams(context, userId, token);
			if (params.isValid())
				reportManager.saveReport(params);
		}
}
