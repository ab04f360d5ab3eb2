/*
 * Pairs a card with a mutable checked flag that MergeCardAdapter flips when the card's row is
 * tapped.
 */
package com.torrizo.app.activities.detail.adapter;

import com.torrizo.app.data.model.UserBankInfo;

public class SelectableItem
{

	public UserBankInfo card;
	public boolean checked = false;

	public SelectableItem(UserBankInfo card, boolean checked)
	{
		this.card = card;
		this.checked = checked;
	}

}
