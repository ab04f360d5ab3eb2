/*
 * Click handler that starts a direct-call intent for the stored phone number, reporting the click
 * to NBSEventTrace first.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DialPhoneListener implements View.OnClickListener {
	final String phone;
	final Context context;

	DialPhoneListener(String phone, Context context) {
		this.phone = phone;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		try {
			Intent intent = new Intent(Intent.ACTION_CALL);
			// A '#' is encoded as %23 so it survives tel: URI parsing; for example, "*123#"
			// becomes "tel:*123%23".
			intent.setData(Uri.parse("tel:" + phone.replaceAll("#", "%23")));
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
