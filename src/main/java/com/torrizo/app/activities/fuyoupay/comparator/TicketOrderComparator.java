package com.torrizo.app.activities.fuyoupay.comparator;

import com.torrizo.app.data.model.fuyou.PaymentRecord;

import java.util.Comparator;

/**
 * 还款金排序方式定义<br>
 *
 * 排序逻辑：1、优先按到期日期从早到晚；<br>
 * 2、如果到期日期相同，则按金额从大到小；<br>
 * 3、如果金额数也相同，则按发放日期从早到晚；<br>
 * 4、如果发放日期也相同，视为同一对象
 */
public class TicketOrderComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		// Unchecked cast: any non-PaymentRecord element throws ClassCastException.
		return compareRecords((PaymentRecord) lhs, (PaymentRecord) rhs);
	}

	/**
	 * 比较两个还款金的排列顺序<br>
	 * <br>
	 * 返回：-1：lhs排列在rhs之前 <br>
	 * 1: lhs排列在rhs之后 <br>
	 * 0：lhs与rhs等同
	 *
	 * @param lhs
	 * @param rhs
	 * @return 排序结果
	 */
	public int compareRecords(PaymentRecord lhs, PaymentRecord rhs) {
		// 默认lhs排列在rhs之后
		int ret = 1;

		// When lhs ends later, ret stays 1, with no further checks.
		if (lhs.getEndTimeMillis() <= rhs.getEndTimeMillis()) {
			// 若lhs到期时间早于rhs，则呈现较先
			if (lhs.getEndTimeMillis() < rhs.getEndTimeMillis()) {
				ret = -1;
				// 若到期时间相同，则比较金额大小
			} else {
				// 若lhs金额大于rhs，则呈现较先
				if (lhs.getAmount() > rhs.getAmount()) {
					ret = -1;
					// 若lhs金额小于rhs，则呈现较后
				} else if (lhs.getAmount() < rhs.getAmount()) {
					ret = 1;
					// 若金额相同，则比较发放时间
				} else {
					// A later start date also falls through with ret still 1.
					if (lhs.getStartTimeMillis() <= rhs.getStartTimeMillis()) {
						ret = lhs.getStartTimeMillis() < rhs.getStartTimeMillis() ? -1 : 0;
					}
				}
			}
		}
		return ret;
	}

}
