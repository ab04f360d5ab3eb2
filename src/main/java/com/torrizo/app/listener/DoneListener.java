/*
 * Single-method callback invoked through onDone, with no arguments or return value.
 */
package com.torrizo.app.listener;

public interface DoneListener {

	public abstract void onDone();
}
