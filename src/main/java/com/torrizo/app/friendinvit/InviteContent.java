/*
 * Gson model of the invite response: error items, a nested activity block with icon, description,
 * url and its own hasNew flag, plus a top-level new flag and sub-description. Gson fills the
 * fields by reflection, so setHasNew is the only setter in the class.
 */
package com.torrizo.app.friendinvit;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.common.model.ApiErrorItem;

import java.util.List;

public class InviteContent {
	
	@SerializedName("errors")
	public List<ApiErrorItem> errors;
	
	@SerializedName("baseActivity")
	private BaseActivityInfo baseActivity;

	/**
	 * Kept as an int at this level, while the nested activity reads the same JSON key as a
	 * boolean.
	 */
	@SerializedName("hasNew")
	private int hasNew;
	
	@SerializedName("subDescription")
	private String subDescription;

	public void setHasNew(int hasNew) {
		this.hasNew = hasNew;
	}

	public BaseActivityInfo getBaseActivity() {
		return baseActivity;
	}

	public int getHasNew() {
		return hasNew;
	}
	
	public String getSubDescription() {
		return subDescription;
	}
	
	public static class BaseActivityInfo {
		@SerializedName("icon")
		private String icon;
	
		@SerializedName("description")
		private String description;

		@SerializedName("url")
		private String url;
		
		@SerializedName("hasNew")
		public boolean hasNew;
		
		public String getIcon() {
			return icon;
		}

		public String getDescription() {
			return description;
		}

		public String getUrl() {
			return url;
		}
	}
}
