/*
 * Two-way lookup between card type codes 1 and 2 and their names, stored in a static map filled
 * once at class load.
 */
package com.torrizo.app.cardmanager.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

/**
 * 卡牌的类型名称定义
 * */
public class CardTypes {

	private static final HashMap<Integer, String> typeNames = new HashMap<Integer, String>();

	static {
		typeNames.put(1, "信用卡");
		typeNames.put(2, "储蓄卡");
	}

	public static String getTypeName(int typeCode) {
		return typeNames.containsKey(typeCode) ? typeNames.get(typeCode) : null;
	}

	public static int getTypeCode(String type) {
		Iterator<Entry<Integer, String>> iter = typeNames.entrySet().iterator();
		while (iter.hasNext()) {
			Entry<Integer, String> entry = iter.next();
			if (entry.getValue().equals(type)) {
				return entry.getKey();
			}
		}
		// Returns -1 for an unknown or null name, since no entry value equals it.
		return -1;
	}

}
