/*
 * Wraps a compute step so it can run as a Runnable or a Callable, and reports start, error or
 * completion to an optional TaskListener. call drives that sequence; run only calls call and
 * prints whatever it throws.
 */
package com.lanvilio.chinapay.net;

import java.util.concurrent.Callable;

public abstract class CallbackTask implements Runnable, Callable {

	public static boolean abortOnError = true;
	protected TaskListener listener;
	public boolean cancelled;

	public CallbackTask(TaskListener listener) {
		this.listener = listener;
	}

	/**
	 * 执行计算任务主体代码
	 * 
	 * @return payload
	 */
	public abstract Object compute();

	@Override
	public Object call() {
		Object result = null;
		try {
			if (this.listener != null)
				this.listener.onTaskStart(this);
			// compute runs whatever abortOnError is; the flag is only passed on to onTaskError.
			result = compute();
		} catch (Throwable error) {
			if (this.listener != null)
				this.listener.onTaskError(this, abortOnError, this.cancelled,
						error);
			// Errors end here with a null result, including ones thrown by onTaskStart, and
			// onTaskComplete is skipped.
			return result;
		}
		if (this.listener != null)
			this.listener.onTaskComplete(this, result);
		return result;
	}

	public void run() {
		try {

			call();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
