package com.alnevio.antiharasscontacts.b;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class DispatchEventTask implements Runnable {
	final int what;
	final Bundle extras;
	final Object payload;
	final ImportEventDispatcher hub;

	DispatchEventTask(ImportEventDispatcher hub, int what, Bundle extras,
			Object payload) {
		this.hub = hub;
		this.what = what;
		this.extras = extras;
		this.payload = payload;
	}

	@Override
	public void run() {
		// Iterates over a snapshot taken under the listeners lock, so listeners may be added or
		// removed while this loop runs.
		List<ImportEventDispatcher.ImportStatusListener> snapshot;
		synchronized (hub.listeners) {
			snapshot = new ArrayList<ImportEventDispatcher.ImportStatusListener>(hub.listeners);
		}
		for (ImportEventDispatcher.ImportStatusListener listener : snapshot) {
			listener.onEvent(what, extras, payload);
		}
	}

}
