package com.lanvilio.chinapay.net;

/**
 * Told by a CallbackTask when it starts, fails or completes.
 */
public interface TaskListener {
	void onTaskStart(CallbackTask task);

	void onTaskError(CallbackTask task, boolean abort, boolean cancelled, Throwable error);

	void onTaskComplete(CallbackTask task, Object result);
}
