/*
 * Raw Comparator that casts both arguments to ServiceConfig and orders them by ascending rank; for
 * example, ranks 3 and 7 give -1 and ranks 7 and 3 give 1. An argument of any other type fails
 * with a ClassCastException.
 */
package com.torrizo.app.activities.service.sort;

import com.torrizo.app.data.model.moneytree.ServiceConfig;

import java.util.Comparator;

public class ServiceRankComparator implements Comparator{

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByRank((ServiceConfig) arg0, (ServiceConfig) arg1);
	}
	
	/**
	 * Orders by ascending rank; equal ranks return 0.
	 */
	public int compareByRank(ServiceConfig current, ServiceConfig pre) {
		if (current.getRank() > pre.getRank()) {
			return 1;
		}
		if (current.getRank() < pre.getRank()) {
			return -1;
		}
		return 0;
	}

}
