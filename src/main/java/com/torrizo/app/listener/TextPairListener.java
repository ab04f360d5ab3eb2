/*
 * Callback that receives a token together with its text value as strings.
 */
package com.torrizo.app.listener;

public interface TextPairListener {
	
	public abstract void onText(String token, String value);
}
