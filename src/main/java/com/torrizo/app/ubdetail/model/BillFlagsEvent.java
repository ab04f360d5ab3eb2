/*
 * Carries loading and changed flags; post sends this same instance on the default EventBus, so set
 * both flags first.
 */
package com.torrizo.app.ubdetail.model;

import de.greenrobot.event.EventBus;

public class BillFlagsEvent {
	private boolean loading;
	private boolean changed;

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public void post() {
		EventBus.getDefault().post(this);
	}
}
