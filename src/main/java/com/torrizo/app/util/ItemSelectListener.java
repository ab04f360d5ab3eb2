/*
 * Dialog list handler that treats the chosen entry as a phone number and passes it to
 * CommonMethod.showCallConfirm.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.content.DialogInterface;

final class ItemSelectListener implements DialogInterface.OnClickListener {
	final String[] items;
	final Context context;

	ItemSelectListener(String[] items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		// The position indexes items directly, so the array must be in the same order as the
		// dialog's list.
		String phone = items[position];
		CommonMethod.showCallConfirm(context, phone);
	}
}
