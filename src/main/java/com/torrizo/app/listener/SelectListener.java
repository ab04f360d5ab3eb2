/*
 * Callback that receives the selected item as a string through onSelect.
 */
package com.torrizo.app.listener;

public interface SelectListener {

	public abstract void onSelect(String selectedItem);
}
