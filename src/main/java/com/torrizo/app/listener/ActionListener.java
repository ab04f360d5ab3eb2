/*
 * Single-method callback, onAction, which takes no arguments and returns nothing.
 */
package com.torrizo.app.listener;

public interface ActionListener {
	public abstract void onAction();
}
