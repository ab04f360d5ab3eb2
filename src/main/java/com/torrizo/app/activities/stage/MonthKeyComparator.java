/*
 * Orders "a/b" keys numerically, first by the integer before the slash and then by the one after,
 * and falls back to plain string order when either key does not split into two integers.
 */
package com.torrizo.app.activities.stage;

import java.util.Comparator;

class MonthKeyComparator implements Comparator {
	
	final StageBillAdapter adapter;

	MonthKeyComparator(StageBillAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	@Override
	public int compare(Object obj, Object obj1) {
		return compareKeys((String) obj, (String) obj1);
	}

	/**
	 * Example: "3/12" against "10/12" gives 3 - 10 = -7, so "3/12" sorts first, whereas string
	 * order would put "10/12" first. A key without a slash throws on parts[1] and takes the string
	 * fallback.
	 */
	public int compareKeys(String s, String s1) {
		int i;
		try {
			String parts[] = s.split("/");
			String parts1[] = s1.split("/");
			int first = Integer.parseInt(parts[0]);
			int first1 = Integer.parseInt(parts1[0]);
			int second = Integer.parseInt(parts[1]);
			int second1 = Integer.parseInt(parts1[1]);
			if(first - first1 != 0)
				i = first - first1;
			else
				i = second - second1;
		} catch(Exception exception) {
			i = s.compareTo(s1);
		}
		return i;
	}
}
