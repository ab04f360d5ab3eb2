/*
 * Gson wrapper for the add-card config reply; the result key holds the CardItem list, null when
 * absent.
 */
package com.torrizo.app.activities.main.addcard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CardItemsResponse implements Serializable{
	@SerializedName("result")
	private ArrayList<CardItem> result;

	public ArrayList<CardItem> getResult() {
		return result;
	}

}
