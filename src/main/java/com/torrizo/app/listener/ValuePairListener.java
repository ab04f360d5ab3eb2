/*
 * Callback that receives a token together with its value through onValue.
 */
package com.torrizo.app.listener;

public interface ValuePairListener {

	public abstract void onValue(String token, String value);
}
