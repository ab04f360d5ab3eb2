/*
 * Single-method callback that hands a Card to its implementer through onCardChanged.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.cardmanager.model.Card;

public interface CardChangeListener
{
	public void onCardChanged(Card result);
}
