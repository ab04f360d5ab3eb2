/*
 * Gson model of the banner config JSON. The "result" array becomes items, and each BannerItem
 * carries its placement, how a tap is routed, the image URL and a tracking key.
 */
package com.torrizo.app.config.model;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.data.model.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class BannerConfigResponse extends BaseResponse implements Serializable {

	@SerializedName("result")
	public List<BannerItem> items;

	public static class BannerItem {

		@SerializedName("locationType")
		public int locationType;

		@SerializedName("appType")
		public int appType;

		@SerializedName("desKey")
		public String desKey;

		@SerializedName("picLinkUrl")
		public String picUrl;

		@SerializedName("redirectUrl")
		public String redirectUrl;

		/** 不来自 JSON，由 BannerFragment 的 pageCode 填入 */
		public String pageCode;
	}
}
