package com.torrizo.app.activities.yqs.sort;

import com.torrizo.app.data.model.moneytree.MoneyTreeConfig;

import java.util.Comparator;

/**
 * Orders the money-tree items by rank, lowest first.
 */
public class ItemComparator implements Comparator<MoneyTreeConfig> {

	@Override
	public int compare(MoneyTreeConfig current, MoneyTreeConfig other) {
		return current.getRank() < other.getRank() ? -1 : (current.getRank() == other.getRank() ? 0 : 1);
	}
}
