/*
 * Raw Comparator that orders SmsBillInfo objects by ascending timestamp, built by the bill-loading
 * task of the SMS bill activity.
 */
package com.torrizo.app.activities.sms;

import com.torrizo.app.sms.SmsBillInfo;

import java.util.Comparator;

class BillDateComparator implements Comparator{

	final SmsBillActivity.LoadSmsBillTask task;
	BillDateComparator(SmsBillActivity.LoadSmsBillTask loadsmsbilltask) {
		super();
		this.task = loadsmsbilltask;
	}

	/**
	 * Both arguments are cast, so any element that is not an SmsBillInfo throws ClassCastException
	 * during sorting.
	 */
	public int compare(Object obj1, Object obj2) {
		return this.compareByDate((SmsBillInfo) obj1, (SmsBillInfo) obj2);
	}

	public int compareByDate(SmsBillInfo smsBill1, SmsBillInfo smsBill2) {
		// Orders by ascending timestamp; equal timestamps yield 0, so ties are
		// treated as equal.
		return smsBill1.getTimestamp() > smsBill2.getTimestamp() ? 1
				: (smsBill1.getTimestamp() < smsBill2.getTimestamp() ? -1 : 0);
	}

}
