/*
 * Dialog button listener that calls the number in the help screen's phoneText field straight away,
 * whichever button was pressed.
 */
package com.lanvilio.chinapay.net;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanvilio.chinapay.activity.HelpMain;

public class DialPhoneListener implements DialogInterface.OnClickListener {
	final HelpMain helpActivity;

	public DialPhoneListener(HelpMain activity) {
		this.helpActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_CALL dials without the dialer's confirmation and needs the CALL_PHONE permission;
		// the number is trimmed before it goes after tel:.
		Intent i_dial = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + helpActivity.phoneText.getText().toString().trim()));
		helpActivity.startActivity(i_dial);
	}

}
