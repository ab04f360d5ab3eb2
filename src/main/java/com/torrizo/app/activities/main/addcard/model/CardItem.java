/*
 * Gson model for one add-card entry, filled from the JSON keys in its SerializedName annotations
 * and exposed only through getters; lists of it arrive inside CardItemsResponse.
 */
package com.torrizo.app.activities.main.addcard.model;

import com.google.gson.annotations.SerializedName;

public class CardItem {
	@SerializedName("title")
	private String title;
	@SerializedName("subTitle")
	private String subTitle;
	@SerializedName("imgurl")
	private String imgUrl;
	/**
	 * The isRedPoint key is held as an int, not a boolean.
	 */
	@SerializedName("isRedPoint")
	private int redPoint;
	@SerializedName("linkUrl")
	private String linkUrl;
	/**
	 * No field has a setter, so only Gson fills this and the others.
	 */
	@SerializedName("desKey")
	private String desKey;
	@SerializedName("appType")
	private int appType;
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the subTitle
	 */
	public String getSubTitle() {
		return subTitle;
	}
	/**
	 * @return the imgUrl
	 */
	public String getImgUrl() {
		return imgUrl;
	}
	/**
	 * @return the redPoint
	 */
	public int getRedPoint() {
		return redPoint;
	}
	/**
	 * @return the linkUrl
	 */
	public String getLinkUrl() {
		return linkUrl;
	}
	
	public String getDesKey() {
		return desKey;
	}
	/**
	 * @return the appType
	 */
	public int getAppType() {
		return appType;
	}

}
