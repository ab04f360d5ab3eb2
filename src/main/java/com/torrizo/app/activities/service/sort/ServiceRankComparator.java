package com.torrizo.app.activities.service.sort;

import com.torrizo.app.data.model.moneytree.ServiceConfig;

import java.util.Comparator;

public class ServiceRankComparator implements Comparator{

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByRank((ServiceConfig) arg0, (ServiceConfig) arg1);
	}
	
	/**
	 * Never returns 0, so equal ranks always give -1 either way round, which breaks the Comparator
	 * contract. Subtracting ranks can overflow for values far apart.
	 */
	public int compareByRank(ServiceConfig current, ServiceConfig pre) {
		if ((current.getRank() - pre.getRank()) > 0) {
			return 1;
		}
		return -1;
	}

}
