/*
 * Receives scan broadcasts and writes their state into the SMS bill activity's fields and progress
 * text. scan_start shows the progress text and resets the counter. Each update_sms copies counts
 * and the bill list from the extras, then reloads bills on every tenth update or when the refresh
 * flag is set. scan_finish clears the scanning flag, reloads bills and refreshes the list.
 */
package com.torrizo.app.activities.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

class SmsScanReceiver extends BroadcastReceiver {
	final SmsBillActivity activity;
	/**
	 * Counts update_sms broadcasts since the last periodic reload; it is reset on start, on finish
	 * and after every tenth update.
	 */
	private int receiveCount = 0;

	SmsScanReceiver(SmsBillActivity smsbillactivity) {
		super();
		this.activity = smsbillactivity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("scan_finish")) {
			activity.scanning = false;
			SmsBillActivity.LoadSmsBillTask loadTask = activity.new LoadSmsBillTask();
			Void[] params = new Void[0];
			if(!(loadTask instanceof AsyncTask)) {
	    		loadTask.execute(params);
	    	} else {
	    		NBSAsyncTaskInstrumentation.execute((AsyncTask) loadTask, params);
	    	}
			activity.msgCount = 1;
			activity.scanIndex = 1;
			receiveCount = 0;
			activity.progressText.setText("获取完毕");
			activity.refreshBillList();
			
		} else if (action.equals("scan_start")) {
			activity.progressText.setText("正在获取中 0%");
			activity.progressText.setVisibility(View.VISIBLE);
			activity.scanning = true;
			receiveCount = 0;
			
		} else if (action.equals("update_sms")) {
			activity.billDataRefresh = intent.getBooleanExtra("bill_data_refresh", false);
			activity.msgCount = intent.getIntExtra("msg_count", 1);
			activity.scanIndex = intent.getIntExtra("scan_index", 1);
			activity.billDataRefresh = intent.getBooleanExtra("bill_data_refresh", false);
			activity.smsBillList = intent.getParcelableArrayListExtra("sms_bill_list");
			receiveCount++;
			// Example: with no refresh flag, updates one to nine only post the handler message;
			// the tenth starts a load and sets the counter back to 0. A refresh-flag load does not
			// reset it.
			if(receiveCount == 10 || activity.billDataRefresh) {
				SmsBillActivity.LoadSmsBillTask loadTask = activity.new LoadSmsBillTask();
				Void[] params = new Void[0];
				if(!(loadTask instanceof AsyncTask)) {
		    		loadTask.execute(params);
		    	} else {
		    		NBSAsyncTaskInstrumentation.execute((AsyncTask) loadTask, params);
		    	}
				if(receiveCount == 10) {
					receiveCount = 0;
				}	
			}
			// Every update posts message 1 to the activity's handler after 600 ms, whether or not
			// a load was started.
			activity.handler.sendEmptyMessageDelayed(1, 600);
		}
	}

}
