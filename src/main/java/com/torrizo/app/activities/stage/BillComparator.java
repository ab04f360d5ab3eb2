/*
 * Orders BillStageInfo objects by ascending getMaxStageNum(), returning the difference of the two
 * values, after casting both raw arguments to BillStageInfo.
 */
package com.torrizo.app.activities.stage;

import com.torrizo.app.data.model.BillStageInfo;

import java.util.Comparator;

public class BillComparator implements Comparator {
	
	@Override
	public int compare(Object obj, Object obj1) {
		return compareBills((BillStageInfo) obj, (BillStageInfo) obj1);
	}
	
	public int compareBills(BillStageInfo bill1, BillStageInfo bill2) {
		return (bill1.getMaxStageNum() - bill2.getMaxStageNum());
	}
}
