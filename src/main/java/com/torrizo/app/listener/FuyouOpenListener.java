/*
 * Callback that receives an HTML string through onOpenFuyou and returns nothing.
 */
package com.torrizo.app.listener;

public interface FuyouOpenListener {

	public abstract void onOpenFuyou(String html);
}
