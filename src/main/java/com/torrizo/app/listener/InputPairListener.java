/*
 * Callback that receives a token and its input content as two strings.
 */
package com.torrizo.app.listener;

public interface InputPairListener {

	public abstract void onInput(String token, String content);
}
