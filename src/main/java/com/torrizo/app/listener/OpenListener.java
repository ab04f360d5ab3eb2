/*
 * Callback that receives an integer error code together with a content string.
 */
package com.torrizo.app.listener;

public interface OpenListener {

	public abstract void onOpen(int errCode, String content);
}
