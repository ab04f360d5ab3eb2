package com.alnevio.antiharasscontacts.b;

import android.os.Bundle;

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
		// Iterates without holding the listeners lock, so adding or removing a listener while this
		// loop runs can throw ConcurrentModificationException.
		for (ImportEventDispatcher.ImportStatusListener listener : hub.listeners) {
			listener.onEvent(what, extras, payload);
		}
	}

}
