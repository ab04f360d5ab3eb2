/*
 * Keeps the add-card entry list as JSON text in app preferences. saveCardItems turns a whole
 * CardItemsResponse into JSON with Gson and stores it, ignoring null. loadCardItems reads that
 * text back and returns the result list, or null when nothing is stored, parsing fails or the list
 * is absent.
 */
package com.torrizo.app.activities.main.addcard.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.app.data.prefs.AppPreferences;

import java.util.ArrayList;

/**
 * 用于本地缓存卡列表配置信息
 */
public class CardItemsCache {
	private static String loadCachedJson() {
		return AppPreferences.getAddCardItemsConfig();
	}
	
	public static ArrayList<CardItem> loadCardItems(){
		ArrayList<CardItem> cardList = null;
		String json = loadCachedJson();
		if(TextUtils.isEmpty(json)){
			return null;
		}
		try {
			Gson g = new Gson();
			CardItemsResponse response = g.fromJson(json, CardItemsResponse.class);
			if(response!=null){
				ArrayList<CardItem> result = response.getResult();
				if(result!=null){
					cardList = result;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cardList;
	}
	
	
	public static void saveCardItems(CardItemsResponse response){
		try {
			if(response!=null){
				Gson g = new Gson();
				String json = g.toJson(response);
				AppPreferences.setAddCardItemsConfig(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
