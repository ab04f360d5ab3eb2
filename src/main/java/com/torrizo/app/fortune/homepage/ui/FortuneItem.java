/*
 * Serializable model for one fortune entry, built from a banner list item; fromItems maps a whole
 * list through fromItem.
 */
package com.torrizo.app.fortune.homepage.ui;

import com.torrizo.app.fortune.homepage.model.BannerListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FortuneItem implements Serializable {
	public int id;
	
	public String title;
	
	public String summary;
	
	/**
	 * Filled from the list item's badge; FortuneItemClickListener treats -3 as the red-dot case.
	 */
	public int type = 0;
	
	public String iconUrl;
	
	public String label;
	
	public String badge;
	
	public String url;
	
	public String trackingKey;
	
	public FortuneItem() {
	}
	
	/**
	 * Returns null for a null item. Several fields are copied under other names: contents goes
	 * into iconUrl, imgUrl into label, and label into badge.
	 */
	public static FortuneItem fromItem(BannerListResponse.ListItem item) {
		FortuneItem ret = null;
		if (null == item) {
			return ret;
		}
		ret = new FortuneItem();
		ret.id = item.appType;
		ret.title = item.title;
		ret.summary = item.subTitle;
		ret.iconUrl = item.contents;
		ret.label = item.imgUrl;
		ret.url = item.linkUrl;
		ret.type = item.badge;
		ret.badge = item.label;
		ret.trackingKey = item.desKey;
		return ret;
	}
	
	/**
	 * A null list gives null, and an empty list gives an empty list. A null element becomes a null
	 * entry, so callers must allow nulls inside the result.
	 */
	public static List<FortuneItem> fromItems(List<BannerListResponse.ListItem> items) {
		List<FortuneItem> ret =null;
		if (null == items) {
			return ret;
		}
		
		ret = new ArrayList<FortuneItem>();
		for (int i = 0; i < items.size(); i ++) {
			ret.add(fromItem(items.get(i)));
		}
		return ret;
	}
	
}
