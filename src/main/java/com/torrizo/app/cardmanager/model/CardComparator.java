/*
 * Orders Card objects ascending by getSortKey; the raw Comparator casts both arguments, so a
 * non-Card throws ClassCastException.
 */
package com.torrizo.app.cardmanager.model;

import java.util.Comparator;

public class CardComparator implements Comparator{

	/**
	 * 按卡的SortKey比较
	 */
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByKey((Card) lhs, (Card) rhs);
    }
	
	/**
	 * 比较- 依据SortKey
	 */
    public int compareByKey(Card lhs, Card rhs){
        long k1 = lhs.getSortKey();
        long k2 = rhs.getSortKey();
        // Keys 422 and 511 give -1.
        return k2 > k1 ? -1 : k2 < k1 ? 1 : 0;
    }
}
