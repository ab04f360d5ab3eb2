/*
 * Callback that pairs an argument-free action with an open result carrying a code and content.
 */
package com.torrizo.app.listener;

public interface ActionOpenListener {

	public abstract void onAction();
	
	public abstract void onOpenResult(int errCode, String content);
}
