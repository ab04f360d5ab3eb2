/*
 * Callback that CardItemClickListener invokes with the position of the clicked item.
 */
package com.torrizo.app.cardmanager.controller;

public interface CardPositionListener{
	public void onPositionSelected(int position);
}
