/*
 * Argument-free open callback, unlike OpenListener, which also passes a code and content.
 */
package com.torrizo.app.listener;

public interface SimpleOpenListener {

	public abstract void onOpen();
}
