/*
 * Carries a status, message and time and posts itself on the default EventBus.
 */
package com.torrizo.app.ubdetail.model;

import de.greenrobot.event.EventBus;

public class BillUpdateEvent {
	public int status = 0;
	public String message = "";
	public long time;

	public void post() {
		EventBus.getDefault().post(this);
	}
}
